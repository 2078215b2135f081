/*
 * Restates the Swing TreeModel methods and adds project-node operations: listing a node's children
 * as an Enumeration, and adding, updating or removing nodes. A node can be removed by itself or by
 * node and index, and each of these changes returns a boolean result.
 */
package ixravio.project;

import java.util.Enumeration;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public interface IProjectTreeModel extends TreeModel
{
  public void addTreeModelListener(TreeModelListener modelListener);
  public Object getChild(Object node, int index);
  public int getChildCount(Object node);
  public int getIndexOfChild(Object node, Object child);
  public Object getRoot();
  public boolean isLeaf(Object node);
  public void removeTreeModelListener(TreeModelListener modelListener);
  public void valueForPathChanged(TreePath path, Object value);
  
  public Enumeration getChildren(IProjectTreeNode node);
  public boolean addNode(IProjectTreeNode node);
  public boolean removeNode(IProjectTreeNode node,int index);
  public boolean removeNode(IProjectTreeNode node);
  public boolean updateNode(IProjectTreeNode node);
}
