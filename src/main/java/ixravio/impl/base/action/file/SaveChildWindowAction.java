/*
 * Saves the editor shown in the child window the action was invoked on. The editor's file is
 * reached through its file interpreter. An unlocked file is always saved, while a locked file is
 * saved only when its lock holder equals this editor. A file locked by any other holder is left
 * unsaved without a message. A window that is not an editor, or an EditorNotOpenedException, is
 * reported in a dialog.
 */
package ixravio.impl.base.action.file;

import java.awt.event.ActionEvent;

import ixravio.base.action.WindowAction;
import ixravio.base.editor.IEditor;
import ixravio.base.error.EditorNotOpenedException;
import ixravio.base.error.IxraVioException;
import ixravio.base.gui.IChildWindow;
import ixravio.impl.base.Workbench;
import ixravio.project.IAbstractFile;

public class SaveChildWindowAction extends WindowAction {

    /* (non-Javadoc)
     * @see ixravio.base.action.WindowAction#actionPerformed(java.awt.event.ActionEvent,
     *      ixravio.base.gui.IChildWindow)
     */
    @Override
	public void actionPerformed(ActionEvent event, IChildWindow window) {
        if (window instanceof IEditor) {
            IEditor editor = (IEditor) window;
            IAbstractFile file;
            try {
                file = editor.getFileInterpreter().getAbstractFile();
                if (file.isLocked()) {
                    if (file.getFileLocker().equals(editor)) {
                        editor.save();
                    }
                } else {
                    editor.save();
                }    
            } catch (EditorNotOpenedException exception) {
                Workbench.getInstance().showExceptionInDialog(exception);
            }
        } else {
            Workbench.getInstance().showExceptionInDialog(
                    new IxraVioException(
                            "SaveChildWindowAction: was preformed on a window that is not an editor ("
                                    + window + ")"));
        }
    }

}
