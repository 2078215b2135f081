/*
 * Configures the Swing Import action, described as copying a file into the project folder and
 * adding it to the tree. The icon, accelerator and mnemonic come from shared constants, each
 * applied only when non-null. The name and descriptions are fixed.
 */
package ixravio.impl.project.action;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ixravio.base.action.WindowAction;
import ixravio.impl.project.gui.ProjectTreePane;
import ixravio.impl.util.resources.ResourceLoader;
import ixravio.util.Locale;
import ixravio.util.resources.ResourceConstants;

public class ImportAction
    extends WindowAction
{
    //---------------------
    // MEMBER
    //---------------------
    
    //---------------------
    // METHODS
    //---------------------
    
    public ImportAction()
    {
        if (ResourceConstants.ICON_IMPORT != null)
        {
            putValue(SMALL_ICON,
                     ResourceLoader.getInstance().getIcon(ResourceConstants.ICON_IMPORT));
        }
        
        if (Locale.ACCELERATOR_KEY_IMPORT != null)
        {
            putValue(ACCELERATOR_KEY,
                     Locale.ACCELERATOR_KEY_IMPORT);
        }
        
        if (Locale.MNEMONIC_KEY_IMPORT != null)
        {
            putValue(MNEMONIC_KEY, Locale.MNEMONIC_KEY_IMPORT);
        }
        
        // The tooltip text is shorter than the long description stored next to it.
        putValue(SHORT_DESCRIPTION, "import a file to project");
        putValue(LONG_DESCRIPTION,
                 "copies a file to the projectfolder and adds it to tree");
        putValue(Action.NAME, "Import");
    }
    
    public void actionPerformed(ActionEvent e)
    {
        ProjectTreePane.getInstance().getTree().getSelectionPath();
    }
}
