package ixravio.impl.project.gui;

import java.awt.Component;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;

import javax.swing.Icon;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.JTree;

import ixravio.base.gui.IView;
import ixravio.impl.project.action.ProjectDropTargetListener;
import ixravio.impl.project.action.ProjectTreeMouseListener;
import ixravio.impl.util.resources.ResourceLoader;
import ixravio.util.resources.ResourceConstants;

/**
 * The view of the project tree: the current workspace with its projects, folders and files.
 * ProjectGuiLinker fills the tree; files dropped onto it are imported.
 */
public class ProjectTreePane extends JScrollPane implements IView
{
	private static ProjectTreePane instance_ = null;

	private JTree tree_;

	private ProjectTreePane()
	{
		// The root is named "" until resetTree gives the workspace its name.
		ProjectTreeNode root = new ProjectTreeNode( "", "workspace" );
		tree_ = new JTree( new ProjectTreeModel( root ) );
		// Shows expand handles on the root's children, the projects.
		tree_.setShowsRootHandles( true );
		// A double click is handled by ProjectTreeMouseListener alone: it opens a file, and it
		// updates and expands or collapses a project or folder.
		tree_.setToggleClickCount( 0 );
		tree_.setCellRenderer( new ProjectTreeCellRenderer() );
		tree_.addMouseListener( new ProjectTreeMouseListener() );
		// Drags and clipboard copies leave through the transfer handler; drops come in through the
		// drop target listener.
		tree_.setTransferHandler( TreeDragAndDropSupport.getInstance() );
		// Without this no drag starts from the tree.
		tree_.setDragEnabled( true );
		// The DropTarget installs itself on the tree, so no reference needs to be kept.
		new DropTarget( tree_, DnDConstants.ACTION_COPY_OR_MOVE, new ProjectDropTargetListener( tree_ ) );
		setViewportView( tree_ );
	}

	public static synchronized ProjectTreePane getInstance()
	{
		if ( instance_ == null )
			instance_ = new ProjectTreePane();

		return instance_;
	}

	/**
	 * The tree's model is a ProjectTreeModel and its nodes are ProjectTreeNodes.
	 */
	public JTree getTree()
	{
		return tree_;
	}

	/**
	 * Empties the tree: a new workspace root with the given name.
	 */
	public void resetTree( String rootName )
	{
		( (ProjectTreeModel)tree_.getModel() ).setRoot( new ProjectTreeNode( rootName, "workspace" ) );
	}

	public Component getComponent()
	{
		return this;
	}

	public String getTitle()
	{
		return "Projects";
	}

	public Icon getIcon()
	{
		return ResourceLoader.getInstance().getIcon( ResourceConstants.ICON_WORKSPACE );
	}

	public JMenuBar getMenuBar()
	{
		return null;
	}

	public JToolBar getToolBar()
	{
		return null;
	}

	public boolean canClose( boolean forceClose )
	{
		return true;
	}

	public void windowActivated()
	{
	}
}
