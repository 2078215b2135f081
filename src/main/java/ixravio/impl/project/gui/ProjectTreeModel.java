package ixravio.impl.project.gui;

import java.util.Enumeration;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

import ixravio.project.IProjectTreeModel;
import ixravio.project.IProjectTreeNode;

/**
 * The model of the project tree. Its root is the workspace node. A node is a leaf if it does not
 * allow children, so an empty project or folder can still be expanded.
 */
public class ProjectTreeModel extends DefaultTreeModel implements IProjectTreeModel
{
	public ProjectTreeModel( ProjectTreeNode root )
	{
		super( root, true );
		// The root holds the model, so insert and remove on any node below it notify this model.
		root.setModel( this );
	}

	public void setRoot( TreeNode root )
	{
		( (ProjectTreeNode)root ).setModel( this );
		super.setRoot( root );
	}

	public Enumeration getChildren( IProjectTreeNode node )
	{
		return node.children();
	}

	/**
	 * Adds the node as the last child of the root.
	 */
	public boolean addNode( IProjectTreeNode node )
	{
		ProjectTreeNode root = (ProjectTreeNode)getRoot();
		// ProjectTreeNode.insert fires nodesWereInserted itself, so no event is sent here.
		root.insert( node, root.getChildCount() );
		return true;
	}

	/**
	 * Removes the child at index of node.
	 */
	public boolean removeNode( IProjectTreeNode node, int index )
	{
		// An index out of range returns false instead of throwing.
		if ( index < 0 || index >= node.getChildCount() )
			return false;

		node.remove( index );
		return true;
	}

	/**
	 * Removes the node from its parent.
	 */
	public boolean removeNode( IProjectTreeNode node )
	{
		// The root or a detached node has no parent and is left alone.
		if ( node.getParent() == null )
			return false;

		node.removeFromParent();
		return true;
	}

	public boolean updateNode( IProjectTreeNode node )
	{
		// Repaints this node only, not its children.
		nodeChanged( node );
		return true;
	}
}
