package ixravio.impl.project.gui;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

import ixravio.project.IProjectTreeModel;
import ixravio.project.IProjectTreeNode;

/**
 * A node of the project tree: the workspace (root), a project, a folder or a file. Its user object
 * is the shown name. Inserting and removing children is reported to the tree's model, so
 * ProjectGuiLinker can change the nodes directly.
 */
public class ProjectTreeNode extends DefaultMutableTreeNode implements IProjectTreeNode
{
	private boolean folder_ = false;
	private boolean project_ = false;
	private boolean workspace_ = false;
	/** Set on the root node only; the other nodes find the model through their root. */
	private ProjectTreeModel model_ = null;

	public ProjectTreeNode( String name )
	{
		super( name );
	}

	/**
	 * @param type "project", "folder" or "workspace"
	 */
	public ProjectTreeNode( String name, String type )
	{
		this( name );
		// Any other type, null included, gives a file node that allows no children.
		project_ = "project".equals( type );
		folder_ = "folder".equals( type );
		workspace_ = "workspace".equals( type );
	}

	void setModel( ProjectTreeModel model )
	{
		model_ = model;
	}

	public IProjectTreeModel getModel()
	{
		// Only the root holds the model. A node not under such a root gets null, and its changes
		// are not reported.
		TreeNode root = getRoot();
		if ( root instanceof ProjectTreeNode )
			return ( (ProjectTreeNode)root ).model_;

		return null;
	}

	public void insert( MutableTreeNode newChild, int childIndex )
	{
		// Inserted first, as nodesWereInserted expects the child already at its index.
		super.insert( newChild, childIndex );
		ProjectTreeModel model = (ProjectTreeModel)getModel();
		if ( model != null )
			model.nodesWereInserted( this, new int[] { childIndex } );
	}

	/**
	 * remove(MutableTreeNode) and removeFromParent come here as well.
	 */
	public void remove( int childIndex )
	{
		// Fetched before removal, because the event needs the removed child and its old index.
		TreeNode child = getChildAt( childIndex );
		super.remove( childIndex );
		ProjectTreeModel model = (ProjectTreeModel)getModel();
		if ( model != null )
			model.nodesWereRemoved( this, new int[] { childIndex }, new Object[] { child } );
	}

	/**
	 * Only the workspace, projects and folders have children.
	 */
	public boolean getAllowsChildren()
	{
		// File nodes are leaves, since the model asks getAllowsChildren.
		return workspace_ || project_ || folder_;
	}

	/**
	 * Redraws the node.
	 */
	public void update()
	{
		if ( getModel() != null )
			getModel().updateNode( this );
	}

	public void setFolder( boolean folder )
	{
		folder_ = folder;
	}

	public void setProject( boolean project )
	{
		project_ = project;
	}

	public void setWorkspace( boolean workspace )
	{
		workspace_ = workspace;
	}

	public boolean isFolder()
	{
		return folder_;
	}

	public boolean isProject()
	{
		return project_;
	}

	public boolean isWorkspace()
	{
		return workspace_;
	}
}
