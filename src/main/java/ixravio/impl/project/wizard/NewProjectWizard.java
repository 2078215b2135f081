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
import ixravio.impl.project.io.ProjectFileProvider;
import ixravio.impl.util.resources.ResourceLoader;
import ixravio.project.FileSystem;
import ixravio.project.IProject;

/**
 * Wizard with a single page asking for the project's name and directory. Finishing creates the
 * ".prj" file there and adds the project to the current workspace.
 */
public class NewProjectWizard extends WizardAdapter {

  /**
   * Page for selecting the project's name and path.
   */
  private class ProjectPage implements IWizardPage, IPathBrowserPanelListener {

    /**
     * The path browser.
     */
    private PathBrowserPanel pathBrowser_ = new PathBrowserPanel();

    /**
     * Creates the project page.
     */
    public ProjectPage() {

      // The listener callbacks below write to the outer dialog_, so they need getFirstPage to have
      // assigned a dialog first.
      pathBrowser_.addPathBrowserPanelListener(this);
    }
    
    /**
     * Returns the project path as selected by the user.
     * 
     * @return Path.
     */
    public String getPath() {
      
      return (pathBrowser_.getSelectedPath());
    }
    
    /**
     * Returns the project name as selected by the user.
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
      
      return ResourceLoader.getInstance().getImage("icon/project16");
    }

    /**
     * @see ixravio.base.wizard.IWizardPage#getMainDescription()
     */
    public String getMainDescription() {
      
      return ("Enter Project info...");
    }

    /**
     * @see ixravio.base.gui.component.event.IPathBrowserPanelListener#focusGainedOnName()
     */
    public void focusGainedOnName() {
      
      // dialog_ is the dialog most recently passed to getFirstPage.
      dialog_.setDetailedDescription(
        "Enter a new name for the project here");
    }

    /**
     * @see ixravio.base.gui.component.event.IPathBrowserPanelListener#focusGainedOnPath()
     */
    public void focusGainedOnPath() {
      
      dialog_.setDetailedDescription(
        "Select a path for your new project");    
    }

    /**
     * @see ixravio.base.gui.component.event.IPathBrowserPanelListener#focusLost()
     */
    public void focusLost() {
      
      // An empty string clears the hint set by the focus handlers above.
      dialog_.setDetailedDescription("");
    }

    /**
     * @see ixravio.base.gui.component.event.IPathBrowserPanelListener#nameNotValid()
     */
    public void nameNotValid() {
      
      dialog_.setNotice(
        "Please enter a valid name for the project!", 
        DialogConstants.TYPE_ERROR);
    }

    /**
     * @see ixravio.base.gui.component.event.IPathBrowserPanelListener#pathNotValid()
     */
    public void pathNotValid() {

      dialog_.setNotice(
        "Please enter a valid path for the project!", 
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
   * The page for selecting the project's name and path.
   */
  private ProjectPage projectPage_ = null;

  /**
   * The provider for project files.
   */
  private ProjectFileProvider provider_ = null;
  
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
   * @param provider The project file provider.
   */
  public NewProjectWizard(ProjectFileProvider provider) {
    
    provider_ = provider;
  }
  
  /**
   * @see ixravio.base.wizard.IWizard#cancel()
   */
  public void cancel() {
  }

  /**
   * Creates a project by using the project file provider.
   */
  public void finish() {

    try {
      
      // Creates the chosen directory and any missing parents before the provider writes into it.
      // The boolean result is not checked.
      new File(projectPage_.getPath()).mkdirs();

      // The separator is inserted here because getPath returns no trailing one. Example: path
      // "work" and name "demo" give "work/demo.prj" where the separator is "/".
      IProject project = (IProject) provider_.createNewFile(FileSystem.getInstance().createAbstractFile(
        projectPage_.getPath() + File.separator + projectPage_.getName() + ProjectFileProvider.SUFFIX));
      
      // Add the new project to the current workspace!
      Workbench.getInstance().getCurrentWorkspace().addProject(project);
    }
    catch (FileInterpreterProviderException exception) {
      
      // On failure the project is not added to the workspace, but finished_ is still set below.
      Workbench.getInstance().showExceptionInDialog(exception);
    }

    // Set after both success and failure, so windowClosed never calls cancel once finish has run.
    finished_ = true;
  }
  
  /**
   * @see ixravio.base.wizard.IWizard#getFirstPage(IStandardModalDialog dialog)
   */
  public synchronized IWizardPage getFirstPage(IStandardModalDialog dialog) {
    
    // The page is built once and reused if the wizard is shown again, which keeps the earlier name
    // and path.
    if (projectPage_ == null) {

      projectPage_ = new ProjectPage();
    }
    
    // Replaced on every call, so page messages always go to the latest dialog.
    dialog_ = dialog;
    
    return (projectPage_);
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
   * @return title
   */
  public String getTitle() {
    
    return ("New Project");
  }

  /**
   * @see ixravio.base.wizard.WizardAdapter#windowActivated(java.awt.event.WindowEvent)
   */
  public void windowActivated(WindowEvent event) {

    // Defaults the path to the directory holding the current workspace file. This needs a current
    // workspace backed by a file, and needs getFirstPage to have created the page. It runs on the
    // first activation only, so a later one keeps what the user entered.
    if (initialized_) {
      
      return;
    }
    initialized_ = true;
    String path = Workbench.getInstance().getCurrentWorkspace().getAbstractFile().getFile().
      getParentFile().getAbsolutePath();
    
    ((PathBrowserPanel) projectPage_.getContent()).initialize(path, true);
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
