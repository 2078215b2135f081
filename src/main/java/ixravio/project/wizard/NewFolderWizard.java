/*
 * One-page wizard that asks for a folder name and a parent location, then creates the folder.
 * getFirstPage must run first, because it lazily builds the page and stores the dialog that every
 * page callback writes to. On window activation the panel starts from the workbench selection;
 * finish builds the abstract folder, has the provider create it, refreshes the project and selects
 * the folder. windowClosed calls cancel only when finish never ran.
 */
package ixravio.project.wizard;

import java.awt.Image;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JComponent;

import ixravio.base.IWorkbench;
import ixravio.base.error.FileInterpreterProviderException;
import ixravio.base.gui.component.FileNamePanel;
import ixravio.base.gui.component.FolderTreePanel;
import ixravio.base.gui.component.event.IFileNamePanelListener;
import ixravio.base.gui.dialog.DialogConstants;
import ixravio.base.gui.dialog.IStandardModalDialog;
import ixravio.base.wizard.IWizardPage;
import ixravio.base.wizard.WizardAdapter;
import ixravio.project.FileSystem;
import ixravio.project.IAbstractFolder;
import ixravio.project.IAbstractFolderProvider;
import ixravio.project.IProject;

public class NewFolderWizard extends WizardAdapter
{
  protected IFolderPage folderPage_=null;
  protected IAbstractFolderProvider provider_=null;
  /**
   * Full path returned by getCreatedFolder; finish assigns it only after the provider call
   * succeeds.
   */
  protected String folder_=null;
  protected IStandardModalDialog dialog_=null;
  /**
   * finish sets this even after a failed creation, so windowClosed then skips cancel.
   */
  protected boolean finished_=false;
  protected IWorkbench workbench_=null;
  
  // Hilfsklassen
  protected interface IFolderPage extends IWizardPage,IFileNamePanelListener
  {
    public String getEnteredName();
    public FolderTreePanel.FolderTreeSelection getSelectedPath();
    public FileNamePanel getPanel();
  }
  
  protected class FolderPage implements IFolderPage
  {
    // Instanzvariablen
    protected FileNamePanel panel_;
    
    // Konstruktoren
    public FolderPage()
    {
      super();
      
      // Reads workbench_ from the enclosing wizard. Registering the page as the panel's listener
      // sends the panel's focus and validation callbacks to the methods below, and those methods
      // write to dialog_.
      panel_=new FileNamePanel(workbench_);
      panel_.addFileNamePanelListener(this);
      panel_.disableNewFolder();
    }
    
    // Zugriff
    public String getEnteredName()
    {
      return panel_.getEnteredName();
    }
    
    public FolderTreePanel.FolderTreeSelection getSelectedPath()
    {
      return panel_.getSelectedPath();
    }
    
    public FileNamePanel getPanel()
    {
      return panel_;
    }
    
    // IWizardPage
    public boolean canGoToPrevoius()
    {
      // The wizard has one page, so there is nothing to go back to.
      return false;
    }
    
    public JComponent getContent()
    {
      return panel_;
    }
    
    public Image getImage()
    {
      return workbench_.getResourceLoader().getImage("icon/defaultFile16");
    }
    
    public String getMainDescription()
    {
      return "Enter folder name...";
    }
    
    public void focusGainedOnName()
    {
      dialog_.setDetailedDescription("Please enter the name for the new "+
                                     "folder");
    }
    
    public void focusGainedOnPathTree()
    {
      dialog_.setDetailedDescription("Please select the parent folder");
    }
    
    public void focusLost()
    {
      dialog_.setDetailedDescription(null);
    }
    
    public void nameNotValid()
    {
      dialog_.setNotice("Please enter a name for the new folder!",DialogConstants.TYPE_ERROR);
      // The finish button stays disabled until validated enables it again.
      dialog_.setButtonsEnabled(DialogConstants.BUTTON_FINISH,false);
    }
    
    public void validated()
    {
      dialog_.removeNotice();
      dialog_.setButtonsEnabled(DialogConstants.BUTTON_FINISH,true);
    }
  }
  
  // Konstruktoren
  public NewFolderWizard(IWorkbench workbench,IAbstractFolderProvider provider)
  {
    super();
    
    workbench_=workbench;
    provider_=provider;
  }
  
  // Zugriff
  public String getCreatedFolder()
  {
    return folder_;
  }
  
  /**
   * Does nothing here; windowClosed calls it only when finish has not run.
   */
  public void cancel()
  {
  }
  
  public void finish()
  {
    IAbstractFolder folder=null;
    
    FolderTreePanel.FolderTreeSelection selection=folderPage_.getSelectedPath();
    try
    {
      // If the selection has no folder, the project root was chosen, so the path is getPathFile's
      // absolute path plus separator and name. For example, /work/demo and docs give
      // /work/demo/docs where the separator is a slash.
      if (selection.getFolder()==null)
      {
        folder=FileSystem.getInstance().createAbstractFolder(
                                         selection.getProject(),
                                           selection.getProject().
                                             getAbstractFile().
                                             getPathFile().
                                             getAbsolutePath()+File.separator+
                                           folderPage_.getEnteredName());
        provider_.createNewFile(folder);
      }
      else
      {
        // Otherwise the selected folder is passed as the parent, and the path is built the same
        // way from that folder's full path.
        folder=FileSystem.getInstance().createAbstractFolder(
                                         selection.getProject(),
                                         selection.getFolder(),
                                         selection.getFolder().
                                           getFullPath()+File.separator+
                                         folderPage_.getEnteredName());
        provider_.createNewFile(folder);
      }
      
      folder_=folder.getFullPath();
      
      // Refreshes the project with updateFiles(true) before the new folder is selected in the
      // workbench.
      selection.getProject().updateFiles(true);
      if (folder!=null) workbench_.selectFile(folder);
    }
    catch (FileInterpreterProviderException exc)
    {
      // The failure is shown to the user; folder_ keeps its earlier value, and the wizard still
      // counts as finished.
      workbench_.showExceptionInDialog(exc);
    }
    finished_=true;
  }
  
  /**
   * Synchronized so that two concurrent calls cannot build two pages; each call replaces the
   * stored dialog.
   */
  public synchronized IWizardPage getFirstPage(IStandardModalDialog dialog)
  {
    if (folderPage_==null) folderPage_=new FolderPage();
    dialog_=dialog;
    
    return folderPage_;
  }
  
  public IWizardPage getNextPage()
  {
    return null;
  }
  
  public IWizardPage getPreviousPage()
  {
    return null;
  }
  
  public String getTitle()
  {
    return "New Folder";
  }
  
  /**
   * Prefers the selected folder, then the selected project, then the first project in the current
   * workspace's array. Relies on getFirstPage having already created folderPage_.
   */
  public void windowActivated(WindowEvent event)
  {
    IProject project=workbench_.getSelectedProject();
    IAbstractFolder folder=workbench_.getSelectedFolder();
    
    if (folder!=null)
    {
      folderPage_.getPanel().initialize(folder,null);
    }
    else
    {
      if (project!=null)
        folderPage_.getPanel().initialize(project,null);
      else
      {
        folderPage_.getPanel().initialize(
                      workbench_.getCurrentWorkspace().getProjects()[0],
                      null);
      }
    }
  }
  
  public void windowClosed(WindowEvent event)
  {
    if (!finished_) cancel();
  }
}
