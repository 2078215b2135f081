/*
 * Configures the Swing action for viewing and editing the list of hidden files, the list the Hide
 * action adds to. It shares the blacklist icon constant with AddBlacklistAction and takes its
 * accelerator and mnemonic from Locale.
 */
package ixravio.impl.project.action;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ixravio.base.action.WindowAction;
import ixravio.impl.project.gui.ProjectTreePane;
import ixravio.impl.util.resources.ResourceLoader;
import ixravio.util.Locale;
import ixravio.util.resources.ResourceConstants;

public class EditBlacklistAction
    extends WindowAction
{
    //---------------------
    // MEMBER
    //---------------------
    
    //---------------------
    // METHODS
    //---------------------
    
    public EditBlacklistAction()
    {
        // The icon is requested only when its resource constant is non-null; the accelerator and
        // mnemonic below follow the same rule.
        if (ResourceConstants.ICON_BLACKLIST != null)
        {
            putValue(SMALL_ICON,
                     ResourceLoader.getInstance().getIcon(ResourceConstants.ICON_BLACKLIST));
        }
        
        if (Locale.ACCELERATOR_KEY_EDIT_BLACKLIST != null)
        {
            putValue(ACCELERATOR_KEY,
                     Locale.ACCELERATOR_KEY_EDIT_BLACKLIST);
        }
        
        if (Locale.MNEMONIC_KEY_EDIT_BLACKLIST != null)
        {
            putValue(MNEMONIC_KEY, Locale.MNEMONIC_KEY_EDIT_BLACKLIST);
        }
        
        putValue(SHORT_DESCRIPTION, "shows list of hidden files");
        putValue(LONG_DESCRIPTION,
                 "shows list of hidden files which can be edited");
        putValue(Action.NAME, "Edit hidden files");
    }
    
    public void actionPerformed(ActionEvent e)
    {
        ProjectTreePane.getInstance().getTree().getSelectionPath();
    }
}
