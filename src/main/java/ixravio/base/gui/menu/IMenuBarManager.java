/*
 * Registers menu templates, given directly, parsed from a URI or created empty under a parent id,
 * and builds a Swing menu bar from a template id for a window.
 */
package ixravio.base.gui.menu;

import java.net.URI;

import javax.swing.JMenuBar;

import ixravio.base.error.XMLException;
import ixravio.base.gui.IWindow;

public interface IMenuBarManager {
	void addTemplate( IMenuTemplate template);
	void addTemplate( URI menuDefinition) throws XMLException;
	void addEmptyTemplate( String id, String parentId);
	
	JMenuBar createMenuBar( String id, IWindow window);
	IMenuTemplate getTemplate( String id);
}
