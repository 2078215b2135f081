/*
 * Restates the Swing mutable tree node contract and adds three flags that mark a node as a folder,
 * a project or a workspace, each with its own setter and query. A node can also be asked to update
 * itself and gives access to the IProjectTreeModel it belongs to.
 */
package ixravio.project;

import java.util.Enumeration;

import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

public interface IProjectTreeNode extends MutableTreeNode,TreeNode
{
  public Enumeration children();
  public boolean getAllowsChildren();
  public TreeNode getChildAt(int index);
  public int getChildCount();
  public int getIndex(TreeNode node);
  public TreeNode getParent();
  public boolean isLeaf();
  public void insert(MutableTreeNode newChild, int childIndex);
  public void remove(int index);
  public void remove(MutableTreeNode node);
  public void removeFromParent();
  public void setParent(MutableTreeNode newParent);
  public void setUserObject(Object object);
  
  public void setFolder(boolean folder);
  public void setProject(boolean project);
  public void setWorkspace(boolean workspace);
  
  public boolean isFolder();
  public boolean isProject();
  public boolean isWorkspace();
  
  public void update();
  public IProjectTreeModel getModel();
}
