/*
 * Variant of the folder wizard that picks an existing folder instead of naming a new one;
 * getCreatedFolder then returns the chosen path. Name entry is disabled on the page. finish
 * creates something only for a virtual folder selection, and it uses the workbench's folder
 * provider, not the one passed to the constructor.
 */
package ixravio.project.wizard;

import ixravio.base.IWorkbench;
import ixravio.base.error.FileInterpreterProviderException;
import ixravio.base.gui.component.FileNamePanel;
import ixravio.base.gui.component.FolderTreePanel;
import ixravio.base.gui.dialog.DialogConstants;
import ixravio.base.gui.dialog.IStandardModalDialog;
import ixravio.base.wizard.IWizardPage;
import ixravio.project.FileSystem;
import ixravio.project.IAbstractFolderProvider;

public class SelectFolderWizard extends NewFolderWizard
{
  // Hilfsklassen
  private class FolderPage extends NewFolderWizard.FolderPage
  {
    // Konstruktoren
    public FolderPage()
    {
      super();
      
      // The superclass constructor has already built and wired a panel; it is replaced here with
      // one that has name entry disabled, so getContent and getPanel return the new panel.
      panel_=new FileNamePanel(workbench_);
      panel_.addFileNamePanelListener(this);
      panel_.disableEnterName();
    }
    
    // IWizardPage
    public String getMainDescription()
    {
      return "Select a folder...";
    }
    
    public void focusGainedOnPathTree()
    {
      dialog_.setDetailedDescription("Please select a folder");
    }
    
    public void focusLost()
    {
      dialog_.setDetailedDescription(null);
    }
    
    public void nameNotValid()
    {
      dialog_.setNotice("You have to select a folder!",DialogConstants.TYPE_ERROR);
      dialog_.setButtonsEnabled(DialogConstants.BUTTON_FINISH,false);
    }
    
    public void validated()
    {
      dialog_.removeNotice();
      dialog_.setButtonsEnabled(DialogConstants.BUTTON_FINISH,true);
    }
  }
  
  // Konstruktoren
  public SelectFolderWizard(IWorkbench workbench,IAbstractFolderProvider provider)
  {
    super(workbench,provider);
  }
  
  public void finish()
  {
    FolderTreePanel.FolderTreeSelection selection=folderPage_.getSelectedPath();
    try
    {
      // Only a virtual folder is created. Without a parent it is built from the project and the
      // folder's full path, and skipped if the folder is null; with a parent it is built under
      // that parent.
      if (selection.isVirtualFolder())
      {
        IAbstractFolderProvider provider=workbench_.getAbstractFolderProvider();
        if (selection.getParent()==null)
        {
          if (selection.getFolder()!=null)
          {
            provider.createNewFile(FileSystem.getInstance().
                                   createAbstractFolder(selection.getProject(),
                                                        selection.getFolder().
                                                          getFullPath()));
          }
        }
        else
        {
          provider.createNewFile(FileSystem.getInstance().
                                   createAbstractFolder(selection.getProject(),
                                                        selection.getParent(),
                                                        selection.getFolder().
                                                          getFullPath()));
        }
      }
    }
    catch (FileInterpreterProviderException exc)
    {
      workbench_.showExceptionInDialog(exc);
      
      // Unlike the superclass, a failure returns before finished_ is set, so closing the window
      // afterwards runs cancel.
      return;
    }
    
    // If no folder is selected, the project itself was chosen, so its path file's absolute path is
    // reported.
    if (selection.getFolder()==null)
      folder_=selection.getProject().getAbstractFile().getPathFile().getAbsolutePath();
    else
      folder_=selection.getFolder().getFullPath();
    
    finished_=true;
  }
  
  /**
   * Overridden so that new FolderPage() builds this class's page, which has name entry disabled.
   */
  public synchronized IWizardPage getFirstPage(IStandardModalDialog dialog)
  {
    if (folderPage_==null) folderPage_=new FolderPage();
    dialog_=dialog;
    
    return folderPage_;
  }
  
  public String getTitle()
  {
    return "Select Folder";
  }
}
