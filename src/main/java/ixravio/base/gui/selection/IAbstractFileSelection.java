/*
 * A selection of project items that can be read as files only, as folders only, or as all elements
 * together.
 */
package ixravio.base.gui.selection;

import ixravio.project.IAbstractFile;
import ixravio.project.IAbstractFolder;

public interface IAbstractFileSelection extends ISelection {
	IAbstractFile[] getFileElements();
	IAbstractFolder[] getFolderElements();
	IAbstractFile[] getAllElements();
}
