/*
 * Loads context menu definitions from URIs, which may throw XMLException, and builds a context
 * menu for a file selection.
 */
package ixravio.base.gui.menu;

import java.net.URI;

import ixravio.base.error.XMLException;
import ixravio.base.gui.selection.IAbstractFileSelection;

public interface IContextMenuManager {
	void addContextMenu(URI menuDefinition) throws XMLException;
	IExtendedContextMenu createContextMenu(IAbstractFileSelection selection);
}
