package ixravio.impl.project.wizard;

import java.awt.Image;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JComponent;

import ixravio.base.error.FileInterpreterProviderException;
import ixravio.base.gui.component.PathBrowserPanel;
import ixravio.base.gui.component.event.IPathBrowserPanelListener;
import ixravio.base.gui.dialog.DialogConstants;
import ixravio.base.gui.dialog.IStandardModalDialog;
import ixravio.base.wizard.IWizardPage;
import ixravio.base.wizard.WizardAdapter;
import ixravio.impl.base.Workbench;
import ixravio.impl.project.io.WorkspaceFileProvider;
import ixravio.impl.util.resources.ResourceLoader;
import ixravio.project.FileSystem;
import ixravio.project.IWorkspace;
import ixravio.util.resources.ResourceConstants;

/**
 * The wizard to ask for the new workspace data and create the new workspace.
 */
public class NewWorkspaceWizard extends WizardAdapter {

  /**
   * Page for selecting the workspace's name and path.
   */
  private class WorkspacePage implements IWizardPage, IPathBrowserPanelListener {

    /**
     * The path browser.
     */
    private PathBrowserPanel pathBrowser_ = new PathBrowserPanel();

    /**
     * Creates the workspace page.
     */
    public WorkspacePage() {

      // Callbacks write to the outer dialog_, which getFirstPage sets.
      pathBrowser_.addPathBrowserPanelListener(this);
    }
    
    /**
     * Returns the workspace path as selected by the user.
     * 
     * @return Path.
     */
    public String getPath() {
      
      // A trailing separator is appended, so finish joins the name directly. Example: "work"
      // becomes "work/" where the separator is "/".
      return (pathBrowser_.getSelectedPath() + File.separatorChar);
    }
    
    /**
     * Returns the workspace name as selected by the user.
     * 
     * @return Name.
     */
    public String getName() {

      return (pathBrowser_.getSelectedName());
    }

    /**
     * There is no page which can be selected before this page.
     * 
     * @return Always false.
     */
    public boolean canGoToPrevoius() {
      
      return (false);
    }

    /**
     * @see ixravio.base.wizard.IWizardPage#getContent()
     */
    public JComponent getContent() {
      
      return (pathBrowser_);
    }

    /**
     * @see ixravio.base.wizard.IWizardPage#getImage()
     */
    public Image getImage() {
      
      return ResourceLoader.getInstance().getImage("icon/ixravio16");
    }

    /**
     * @see ixravio.base.wizard.IWizardPage#getMainDescription()
     */
    public String getMainDescription() {
      
      return ("Enter Workspace info...");
    }

    /**
     * @see ixravio.base.gui.component.event.IPathBrowserPanelListener#focusGainedOnName()
     */
    public void focusGainedOnName() {
      
      dialog_.setDetailedDescription(
        "Enter a new name for the workspace here");
    }

    /**
     * @see ixravio.base.gui.component.event.IPathBrowserPanelListener#focusGainedOnPath()
     */
    public void focusGainedOnPath() {
      
      dialog_.setDetailedDescription(
        "Select a path for your new workspace");
    }

    /**
     * @see ixravio.base.gui.component.event.IPathBrowserPanelListener#focusLost()
     */
    public void focusLost() {
      
      // An empty string clears the hint set by the focus handlers.
      dialog_.setDetailedDescription("");
    }

    /**
     * @see ixravio.base.gui.component.event.IPathBrowserPanelListener#nameNotValid()
     */
    public void nameNotValid() {
      
      dialog_.setNotice(
        "Please enter a valid name for the workspace!", 
        DialogConstants.TYPE_ERROR);
    }

    /**
     * @see ixravio.base.gui.component.event.IPathBrowserPanelListener#pathNotValid()
     */
    public void pathNotValid() {
      
      dialog_.setNotice(
        "Please enter a valid path for the workspace!", 
        DialogConstants.TYPE_ERROR);
    }
    
    /**
     * @see ixravio.base.gui.component.event.IPathBrowserPanelListener#validated()
     */
    public void validated() {
      
      dialog_.removeNotice();
      // Called once name and path are both valid. It clears any earlier notice and re-enables the
      // finish button.
      dialog_.setButtonsEnabled(DialogConstants.BUTTON_FINISH, true);
    }
  }

  /**
   * The page for selecting the workspace's name and path.
   */
  private WorkspacePage workspacePage_ = null;

  /**
   * The provider for workspace's.
   */
  private WorkspaceFileProvider provider_ = null;
  
  /**
   * The dialog in which the pages are shown.
   */
  private IStandardModalDialog dialog_ = null;
  
  /**
   * Is set true as soon as finish has run.
   */
  private boolean finished_ = false;;
  
  /**
   * Is set true once the path browser has been initialized.
   */
  private boolean initialized_ = false;
  
  /**
   * Constructor.
   * 
   * @param provider The workspace provider.
   */
  public NewWorkspaceWizard(WorkspaceFileProvider provider) {
    
    provider_ = provider;
  }
  
  /**
   * @see ixravio.base.wizard.IWizard#cancel()
   */
  public void cancel() {
  }

  /**
   * Creates a workspace by using the workspace file provider.
   */
  public void finish() {

    try {
      
      // Creates the directory and any missing parents, using the path with its trailing separator.
      // The boolean result is not checked.
      new File(workspacePage_.getPath()).mkdirs();

      // No separator is added here because getPath already ends with one. Example: "work/" plus
      // "demo" gives "work/demo.wks".
      IWorkspace wks = (IWorkspace) provider_.createNewFile(FileSystem.getInstance().createAbstractFile(
        workspacePage_.getPath() + workspacePage_.getName() + WorkspaceFileProvider.SUFFIX));
      
      // Add the created workspace as current one.
      Workbench.getInstance().setCurrentWorkspace(wks);
    }
    catch (FileInterpreterProviderException exception) {
      
      // On failure the current workspace is left unchanged, but finished_ is still set below.
      Workbench.getInstance().showExceptionInDialog(exception);
    }
    
    // Set after both success and failure, so windowClosed never calls cancel once finish has run.
    finished_ = true;
  }
  
  /**
   * @see ixravio.base.wizard.IWizard#getFirstPage(IStandardModalDialog dialog)
   */
  public synchronized IWizardPage getFirstPage(IStandardModalDialog dialog) {
    
    // The page is built once and reused on later calls, keeping the earlier input.
    if (workspacePage_ == null) {

      workspacePage_ = new WorkspacePage();
    }
    
    // Replaced on every call, so page messages go to the latest dialog.
    dialog_ = dialog;
    
    return (workspacePage_);
  }

  /**
   * @see ixravio.base.wizard.IWizard#getNextPage()
   */
  public IWizardPage getNextPage() {

    // Single-page wizard: there is no next page.
    return (null);
  }

  /**
   * @see ixravio.base.wizard.IWizard#getPreviousPage()
   */
  public IWizardPage getPreviousPage() {

    return (null);
  }

  /**
   * @return "New Workspace"
   */
  public String getTitle() {
    
    return ("New Workspace");
  }

  /**
   * @see ixravio.base.wizard.WizardAdapter#windowActivated(java.awt.event.WindowEvent)
   */
  public void windowActivated(WindowEvent event) {

    if (initialized_) {
      
      return;
    }
    initialized_ = true;
    ((PathBrowserPanel) workspacePage_.getContent()).initialize(
      ResourceConstants.PATH_DEFAULT_WORKSPACE, true);
  }

  /**
   * @see ixravio.base.wizard.WizardAdapter#windowClosed(java.awt.event.WindowEvent)
   */
  public void windowClosed(WindowEvent event) {

    // Closing the window without finishing counts as cancelling.
    if (finished_ == false) {
      
      cancel();
    }
  }
}
