/*
 * A toolbar template with items managed by id and a parent template set through setParent. It
 * creates extended toolbars of an int type, optionally with an action filter and with both a
 * filter and a post-processor.
 */
package ixravio.base.gui.toolbar;

import java.awt.Component;

import ixravio.base.action.IActionFilter;
import ixravio.base.action.IActionPostProcessor;

public interface IToolBarTemplate {
	public void addToolBarItem( String id, String container, String position, int seek);
	public void removeToolBarItem( String id);
	
	public void setParent( IToolBarTemplate parent);
	
	public Component getToolBarItem( String id);
	
	public String getId();
	
	public IExtendedToolBar createToolBar( int toolbarType);
	public IExtendedToolBar createToolBar( int toolbarType, IActionFilter filter);
	public IExtendedToolBar createToolBar( int toolbarType, IActionFilter filter, IActionPostProcessor postProcessor);
}
