/*
 * Editor as seen by the workbench: a child window that also locks files, exposing its file,
 * interpreter, modified state and provider. The getters throw until the editor has been opened.
 */
package ixravio.base.editor;

import ixravio.base.error.EditorNotOpenedException;
import ixravio.base.gui.IChildWindow;
import ixravio.base.io.IFileInterpreter;
import ixravio.base.io.IFileLocker;
import ixravio.project.IAbstractFile;

public interface IEditor extends IChildWindow, IFileLocker {

	public static final String GROUP_NAME = "editors";

	public void save() throws EditorNotOpenedException;

	public void initialize();

	public boolean isOpen();

	public boolean isModified() throws EditorNotOpenedException;

	public IFileInterpreter getFileInterpreter() throws EditorNotOpenedException;

	public IAbstractFile getAbstractFile() throws EditorNotOpenedException;

	public IEditorProvider getProvider();

}
