/*
 * A menu whose items are added, removed and looked up by string id, and placed by container,
 * insertion point and seek offset. It also holds a replaceable action filter and post-processor,
 * plus listeners for added and removed elements.
 */
package ixravio.base.gui.menu;

import java.awt.Component;

import ixravio.base.action.ExtendedAction;
import ixravio.base.action.IActionFilter;
import ixravio.base.action.IActionPostProcessor;
import ixravio.base.gui.menu.event.IExtendedMenuListener;

public interface IExtendedMenu {
	
	void setFilter( IActionFilter filter);
	void setPostProcessor( IActionPostProcessor postProcessor);
	
	IActionFilter getFilter();
	IActionPostProcessor getPostProcessor();
	
	ExtendedAction addMenuItem( String id, String container, String insertAt, int seek);
	ExtendedAction removeMenuItem( String id);
	
	void addExtendedMenuListener( IExtendedMenuListener listener);
	void removeExtendedMenuListener( IExtendedMenuListener listener);
	
	Component getMenuItem( String id);
}
