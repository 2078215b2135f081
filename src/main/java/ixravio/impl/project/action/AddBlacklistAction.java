/*
 * Defines the menu action that hides the project tree's selected node by passing it to
 * ProjectGuiLinker's blacklist. The constructor fills the standard Swing Action keys, taking the
 * icon, accelerator and mnemonic from shared constants, and actionPerformed reads the current tree
 * selection each time it fires.
 */
package ixravio.impl.project.action;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.tree.TreePath;

import ixravio.base.action.WindowAction;
import ixravio.impl.project.ProjectGuiLinker;
import ixravio.impl.project.gui.ProjectTreePane;
import ixravio.impl.util.resources.ResourceLoader;
import ixravio.project.IProjectTreeNode;
import ixravio.util.Locale;
import ixravio.util.resources.ResourceConstants;

public class AddBlacklistAction
    extends WindowAction
{
    //---------------------
    // MEMBER
    //---------------------
    
    //---------------------
    // METHODS
    //---------------------
    
    public AddBlacklistAction()
    {
        // The icon and the accelerator are set only when their constants are non-null, so a
        // missing constant leaves that property unset.
        if (ResourceConstants.ICON_BLACKLIST != null)
        {
            putValue(SMALL_ICON,
                     ResourceLoader.getInstance().getIcon(ResourceConstants.ICON_BLACKLIST));
        }
        
        if (Locale.ACCELERATOR_KEY_ADD_BLACKLIST != null)
        {
            putValue(ACCELERATOR_KEY,
                     Locale.ACCELERATOR_KEY_ADD_BLACKLIST);
        }
        
        if ("Hide" != null)
        {
            putValue(MNEMONIC_KEY, Locale.MNEMONIC_KEY_ADD_BLACKLIST);
        }
        
        String name = "Hide";
        
        putValue(SHORT_DESCRIPTION, "adds the file to the blacklist");
        putValue(LONG_DESCRIPTION, "adds the file to the blacklist");
        putValue(Action.NAME, name);
    }
    
    public void actionPerformed(ActionEvent e)
    {
        // The selection is read when the action fires. With nothing selected the action does
        // nothing; otherwise the last path component is the node the user picked.
        TreePath path = ProjectTreePane.getInstance().getTree().
                        getSelectionPath();
                        
        if (path != null)
        {
            IProjectTreeNode node = (IProjectTreeNode) path.
                                    getLastPathComponent();
            ProjectGuiLinker.getInstance().addToBlacklist(node);
        }
    }
}
