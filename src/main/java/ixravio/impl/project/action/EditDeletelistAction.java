/*
 * Configures the Swing action for editing the delete list, whose description says its files are
 * deleted as soon as possible. The icon, accelerator and mnemonic come from shared constants, and
 * each is set only when that constant is non-null. The name and both descriptions are fixed
 * strings.
 */
package ixravio.impl.project.action;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ixravio.base.action.WindowAction;
import ixravio.impl.util.resources.ResourceLoader;
import ixravio.util.Locale;
import ixravio.util.resources.ResourceConstants;

public class EditDeletelistAction
    extends WindowAction
{
    //---------------------
    // MEMBER
    //---------------------
    
    //---------------------
    // METHODS
    //---------------------
    
    public EditDeletelistAction()
    {
        if (ResourceConstants.ICON_DELETELIST != null)
        {
            putValue(SMALL_ICON,
                     ResourceLoader.getInstance().getIcon(ResourceConstants.ICON_DELETELIST));
        }
        
        if (Locale.ACCELERATOR_KEY_EDIT_DELETELIST != null)
        {
            putValue(ACCELERATOR_KEY,
                     Locale.ACCELERATOR_KEY_EDIT_DELETELIST);
        }
        
        if (Locale.MNEMONIC_KEY_EDIT_DELETELIST != null)
        {
            putValue(MNEMONIC_KEY, Locale.MNEMONIC_KEY_EDIT_DELETELIST);
        }
        
        // The name is kept in a local and stored last, under Action.NAME, which menus and buttons
        // use as their label.
        String name = "Edit deletelist";
        
        putValue(SHORT_DESCRIPTION,
                 "files on this list will deleted as soon as possible");
        putValue(LONG_DESCRIPTION,
                 "files on this list will deleted as soon as possible");
        putValue(Action.NAME, name);
    }
    
    //---------------------
    // IMPLEMENTS a WindowAction.
    //---------------------
    public void actionPerformed(ActionEvent e)
    {
    }
}
