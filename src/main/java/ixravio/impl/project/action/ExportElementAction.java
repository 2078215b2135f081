/*
 * Configures the Swing Export action for elements, folders and projects. It sets a fixed name and
 * descriptions, the defaultFile16 icon loaded through ResourceLoader, and the accelerator and
 * mnemonic from Locale.
 */
package ixravio.impl.project.action;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ixravio.base.action.WindowAction;
import ixravio.impl.util.resources.ResourceLoader;
import ixravio.util.Locale;

public class ExportElementAction
    extends WindowAction
{
    //---------------------
    // MEMBER
    //---------------------
    
    //---------------------
    // METHODS
    //---------------------
    
    public ExportElementAction()
    {
        String name = "Export";
        
        if ("icon/defaultFile16" != null)
        {
            putValue(SMALL_ICON, ResourceLoader.getInstance().getIcon(
                         "icon/defaultFile16"));
        }
        
        // A key whose Locale constant is null is left unset, so no shortcut is bound for it.
        if (Locale.ACCELERATOR_KEY_EXPORT != null)
        {
            putValue(ACCELERATOR_KEY,
                     Locale.ACCELERATOR_KEY_EXPORT);
        }
        
        if (Locale.MNEMONIC_KEY_EXPORT != null)
        {
            putValue(MNEMONIC_KEY, Locale.MNEMONIC_KEY_EXPORT);
        }
        
        // Swing shows the short description as the tooltip; here both descriptions carry the same
        // text.
        putValue(SHORT_DESCRIPTION, "export the element/folder/project");
        putValue(LONG_DESCRIPTION, "export the element/folder/project");
        putValue(Action.NAME, name);
    }
    
    public void actionPerformed(ActionEvent e)
    {
    }
}
