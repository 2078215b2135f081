/*
 * Closes all open editors for the selected file. A folder, or the file the project itself returns
 * as its own, is left alone.
 */
package ixravio.impl.project.action;

import java.awt.event.ActionEvent;

import ixravio.base.action.AbstractFileSelectionAction;
import ixravio.impl.base.Workbench;
import ixravio.project.IAbstractFile;
import ixravio.project.IAbstractFolder;

public class CloseElementAction
    extends AbstractFileSelectionAction
{
    //---------------------
    // MEMBER
    //---------------------

    //---------------------
    // METHODS
    //---------------------

    /**
     * Implements the workbench action.
     *
     * @param event an ActionEvent
     * @param file  the selected file
     */
    public void actionPerformed(ActionEvent event, IAbstractFile file)
    {
        // This is an identity comparison: only the exact object the project returns is skipped.
        if (file.getProject().getAbstractFile() != file &&
                !(file instanceof IAbstractFolder))
        {
            Workbench.getInstance().closeAllEditors(file, false);
        }
    }
}
