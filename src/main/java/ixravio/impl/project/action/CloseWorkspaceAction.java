/*
 * Configures a Swing action for closing the workspace. It sets a fixed name and descriptions, the
 * ixravio16 icon loaded through ResourceLoader, and the accelerator and mnemonic from Locale when
 * those constants are set.
 */
package ixravio.impl.project.action;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ixravio.base.action.WindowAction;
import ixravio.impl.util.resources.ResourceLoader;
import ixravio.util.Locale;

public class CloseWorkspaceAction
    extends WindowAction
{
    //---------------------
    // MEMBER
    //---------------------
    
    //---------------------
    // METHODS
    //---------------------
    
    public CloseWorkspaceAction()
    {
        String name = "Close Workspace";
        
        if ("icon/ixravio16" != null)
        {
            putValue(SMALL_ICON, ResourceLoader.getInstance().getIcon(
                         "icon/ixravio16"));
        }
        
        // Each optional key is set only when its Locale constant is non-null, so components bound
        // to the action show no shortcut for a missing one.
        if (Locale.ACCELERATOR_KEY_CLOSE_WORKSPACE != null)
        {
            putValue(ACCELERATOR_KEY,
                     Locale.ACCELERATOR_KEY_CLOSE_WORKSPACE);
        }
        
        if (Locale.MNEMONIC_KEY_CLOSE_WORKSPACE != null)
        {
            putValue(MNEMONIC_KEY, Locale.MNEMONIC_KEY_CLOSE_WORKSPACE);
        }
        
        putValue(SHORT_DESCRIPTION, "close the workspace");
        putValue(LONG_DESCRIPTION, "close the workspace");
        putValue(Action.NAME, name);
    }
    
    public void actionPerformed(ActionEvent e)
    {
    }
}
