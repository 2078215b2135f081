/*
 * A menu template with items managed by id and a parent template set through setParent. It creates
 * extended menus of an int type, optionally with an action filter and with both a filter and a
 * post-processor.
 */
package ixravio.base.gui.menu;

import java.awt.Component;

import ixravio.base.action.IActionFilter;
import ixravio.base.action.IActionPostProcessor;

public interface IMenuTemplate {
	public void addMenuItem( String id, String container, String position, int seek);
	public void removeMenuItem( String id);
	
	public void setParent( IMenuTemplate parent);
	
	public Component getMenuItem( String id);
	
	public String getId();
	
	public IExtendedMenu createMenu( int menuType);
	public IExtendedMenu createMenu( int menuType, IActionFilter filter);
	public IExtendedMenu createMenu( int menuType, IActionFilter filter, IActionPostProcessor postProcessor);
}
