/*
 * Registers toolbar templates, given directly, created empty under a parent id or parsed from a
 * URI (which may throw XMLException), and builds a Swing toolbar by template id for a window.
 */
package ixravio.base.gui.toolbar;

import java.net.URI;

import javax.swing.JToolBar;

import ixravio.base.error.XMLException;
import ixravio.base.gui.IWindow;

public interface IToolBarManager {
	void addTemplate( IToolBarTemplate template);
	void addEmptyTemplate( String id, String parentId);
	void addTemplate( URI menuDefinition) throws XMLException;

	IToolBarTemplate getTemplate( String id);
	JToolBar createToolBar( String id, IWindow window);
}
