/*
 * Declares the link between the project tree view and the projects behind it. Given tree nodes, an
 * implementation reports whether a node is open or valid and which icon it shows, and it runs file
 * operations such as copy, move, import, delete and folder creation. It also maps nodes to
 * projects, abstract files and on-disk files. Each boolean result reports whether the operation
 * succeeded.
 */
package ixravio.project;

import java.io.File;

import javax.swing.Icon;

public interface IProjectGuiLinker
{
  public boolean isOpen(IProjectTreeNode node);
  public void makeVisible(IAbstractFile file);
  public boolean isValid(IProjectTreeNode node);
  public Icon getIconForNode(IProjectTreeNode node);
  public boolean copy(IProjectTreeNode src,IProjectTreeNode trg);
  public boolean createFolder(IProjectTreeNode parent,String folder);
  public boolean delete(IProjectTreeNode node);
  public File getFile(IProjectTreeNode node);
  public IAbstractFile getAbstractFile(IProjectTreeNode node);
  public boolean importFile(File file,IProjectTreeNode target);
  public boolean move(IProjectTreeNode src,IProjectTreeNode trg);
  public void run(IProjectTreeNode node);
  public String getProjectPath(IProjectTreeNode node);
  public void addToBlacklist(IProjectTreeNode node);
  public void close(IProjectTreeNode node);
  public void closeProject(IProjectTreeNode node);
  public void save(IProjectTreeNode node);
  public void saveProject(IProjectTreeNode node);
  public void saveWorkspace();
  
  public IProject getProjectToNode(IProjectTreeNode node);
  public IProject getSelectedProject();
  public IAbstractFolder getSelectedFolder();
  public IAbstractFile getSelectedElement();
  public boolean isProject(IAbstractFile file);
}
