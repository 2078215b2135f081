/*
 * Picks the icon and text colour of each project tree cell after the default renderer has set its
 * text and selection look. Nodes that are not IProjectTreeNode get the default file icon. Other
 * nodes are drawn black or red by ProjectGuiLinker.isValid, projects and folders use their open or
 * closed icon, and files take the linker's icon.
 */
package ixravio.impl.project.gui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import ixravio.impl.project.ProjectGuiLinker;
import ixravio.impl.util.resources.ResourceLoader;
import ixravio.project.IProjectTreeNode;
import ixravio.util.resources.ResourceConstants;

/**
 * Renders the project tree: a locked file in red, projects, folders and the workspace with their
 * open or closed icon, and a file with the icon of its default file interpreter provider.
 */
public class ProjectTreeCellRenderer extends DefaultTreeCellRenderer
{
	/**
	 * The icons are loaded once per renderer, not once per painted cell.
	 */
	private Icon project_ = ResourceLoader.getInstance().getIcon( ResourceConstants.ICON_PROJECT );
	private Icon projectOpen_ = ResourceLoader.getInstance().getIcon( ResourceConstants.ICON_PROJECT_OPEN );
	private Icon folder_ = ResourceLoader.getInstance().getIcon( ResourceConstants.ICON_FOLDER );
	private Icon folderOpen_ = ResourceLoader.getInstance().getIcon( ResourceConstants.ICON_FOLDER_OPEN );
	private Icon defaultFile_ = ResourceLoader.getInstance().getIcon( ResourceConstants.ICON_DEFAULT_FILE );

	public Component getTreeCellRendererComponent( JTree tree, Object value, boolean selected, boolean expanded,
	                                               boolean leaf, int row, boolean hasFocus )
	{
		// This sets text, selection colours and a default icon; the code below only overrides the
		// icon and the foreground.
		super.getTreeCellRendererComponent( tree, value, selected, expanded, leaf, row, hasFocus );

		if ( !( value instanceof IProjectTreeNode ) )
		{
			setIcon( defaultFile_ );
			return this;
		}

		IProjectTreeNode node = (IProjectTreeNode)value;
		// The label is reused for every cell, so the colour is set each time, or one red cell
		// would tint the next.
		setForeground( ProjectGuiLinker.getInstance().isValid( node ) ? Color.BLACK : Color.RED );
		if ( node.isProject() )
			setIcon( expanded ? projectOpen_ : project_ );
		else if ( node.isWorkspace() || node.isFolder() )
			setIcon( expanded ? folderOpen_ : folder_ );
		else
		{
			Icon icon = ProjectGuiLinker.getInstance().getIconForNode( node );
			// If the linker has no icon for the file, the default file icon is used.
			setIcon( icon != null ? icon : defaultFile_ );
		}
		return this;
	}
}
