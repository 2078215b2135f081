/*
 * Gives access to the file that a file-choosing dialog reports as selected.
 */
package ixravio.base.gui.dialog;

import java.io.File;

public interface IFileChooserDialog {
	public File getSelectedFile();
}
