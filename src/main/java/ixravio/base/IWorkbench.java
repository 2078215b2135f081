package ixravio.base;

import java.awt.Image;

import javax.swing.JComponent;
import javax.swing.JFrame;

import ixravio.base.action.IActionHandler;
import ixravio.base.editor.IEditor;
import ixravio.base.editor.IEditorManager;
import ixravio.base.editor.IEditorProvider;
import ixravio.base.error.CannotOpenFileException;
import ixravio.base.error.IxraVioException;
import ixravio.base.error.IxraVioRuntimeException;
import ixravio.base.event.IWorkbenchListener;
import ixravio.base.gui.IChildWindow;
import ixravio.base.gui.IView;
import ixravio.base.gui.dialog.event.IStandardDialogListener;
import ixravio.base.gui.menu.IContextMenuManager;
import ixravio.base.gui.menu.IMenuBarManager;
import ixravio.base.gui.toolbar.IToolBarManager;
import ixravio.base.io.IFileInterpreter;
import ixravio.base.io.IFileInterpreterManager;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.base.wizard.IWizard;
import ixravio.job.IJobScheduler;
import ixravio.logger.ILogger;
import ixravio.project.IAbstractFile;
import ixravio.project.IAbstractFolder;
import ixravio.project.IAbstractFolderProvider;
import ixravio.project.IProject;
import ixravio.project.IWorkspace;
import ixravio.util.resources.IResourceLoader;

public interface IWorkbench {

  /**
   * Returns the abstract folder provider that is used to create IAbstractFolder instances.
   *
   * @return the abstract folder provider
   */
  public IAbstractFolderProvider getAbstractFolderProvider();

  /**
   * Shows a dialog box.
   *
   * @param listener receives events from the dialog; may be null
   * @param title the title of the dialog window
   * @param message the message to display in the dialog
   * @param content the component to display in the dialog
   * @param icon the icon to display in the dialog; may be <code>null</code>
   * @param width the width of the dialog box; must be valid, i.e., -1 means preferred size, positive values mean pixels, other values are invalid
   * @param height the height of the dialog box; must be valid, i.e., -1 means preferred size, positive values mean pixels, other values are invalid
   */
  public void showDialog(
      IStandardDialogListener listener, String title, String message, JComponent content, Image icon, int width, int height
  );

  /**
   * Lets you obtain the main frame.
   *
   * @return the main frame
   */
  public JFrame getMainFrame();

  /**
   * Selects a window and brings it to the front so that it can be modified.
   *
   * @param window the window to select
   */
  public void selectWindow(IChildWindow window);

  /**
   * Returns whether the given window is currently selected. Please note that a
   * window is only selected when the user interacts with the window (clicking,
   * it does not suffice the window is in front of other windows); all other
   * windows that are currently open are deselected.
   *
   * @param window the window which you would like to check
   * @return true if the window is selected, false if it is not
   */
  public boolean windowIsSelected(IChildWindow window);

  /**
   * Shows the given exception in a dialog box.
   *
   * @param exception the exception to display in the dialog box
   */
  public void showExceptionInDialog(IxraVioException exception);

  /**
   * Shows the given exception in a dialog box.
   *
   * @param exception the exception to display in the dialog box
   */
  public void showExceptionInDialog(IxraVioRuntimeException exception);

  /**
   * Closes the given window.
   *
   * @param window the window to close
   * @param force closes the window even if it is locked
   */
  public void closeWindow(IChildWindow window, boolean force);

  /**
   * Sets the current working space.
   *
   * @param workspace the workspace to be selected
   */
  public void setCurrentWorkspace(IWorkspace workspace);

  /**
   * Returns the current working space.
   *
   * @return current working space or null if no workspace has been loaded
   */
  public IWorkspace getCurrentWorkspace();

  /**
   * Returns the currently selected project.
   *
   * @return the currently selected project
   */
  public IProject getSelectedProject();

  /**
   * Returns the currently selected folder.
   *
   * @return the currently selected folder
   */
  public IAbstractFolder getSelectedFolder();

  /**
   * Returns the currently selected file.
   *
   * @return the currently selected file
   */
  public IAbstractFile getSelectedFile();

  /**
   * Selects the given file in the project explorer.
   *
   * @param file file which should be selected in the project
   *     explorer
   */
  public void selectFile(IAbstractFile file);

  /**
   * Opens the given view. Has no effect if the view is already open.
   *
   * @param view the view to open
   */
  public void openView(IView view);

  /**
   * Closes the given view. Has no effect if the view is not open.
   *
   * @param view the view to close
   * @param force closes the view even if it is locked
   */
  public void closeView(IView view, boolean force);

  /**
   * Closes all open views.
   *
   * @param force closes the views even if they are locked
   */
  public void closeAllViews(boolean force);

  /**
   * Returns a list of all open views.
   *
   * @return list of all open views
   */
  public IView[] getOpenViews();

  /**
   * Opens the given editor. Has no effect if the editor is already open.
   *
   * @param editor the editor to open
   */
  public void openEditor(IEditor editor);

  /**
   * Returns all editors that have been loaded from the given file. If no
   * editors were opened for this file, it returns <code>null</code>.
   *
   * @param file the file which you would like to find editors for
   * @return all editors that have been created for this file
   */
  public IEditor[] findEditors(IAbstractFile file);

  /**
   * Returns the editor that locks the given file.
   *
   * @param file file you would like to find the lock for
   * @return editor that locks this file for editing
   */
  public IEditor findLockingEditor(IAbstractFile file);

  /**
   * Closes the given editor. Has no effect if the editor is not open.
   *
   * @param editor the editor to close
   * @param force closes the editor even if it is locked
   */
  public void closeEditor(IEditor editor, boolean force);

  /**
   * Closes all open editors.
   *
   * @param force closes the editors even if they are locked
   */
  public void closeAllEditors(boolean force);

  /**
   * Closes all open editors.
   *
   * @param file all editors that have been opened on this file will be closed
   * @param force closes the editors even if they are locked
   */
  public void closeAllEditors(IAbstractFile file, boolean force);

  /**
   * Returns a list of all open editors.
   *
   * @return list of all open editors
   */
  public IEditor[] getOpenEditors();

  /**
   * Opens the given file in the appropriate editor. If an editor is already
   * open for this file, the existing editor is selected. To make sure the
   * file has already been imported, call
   * <code>Importer#importAll(IAbstractFile, IWorkbench)</code> before you
   * call this method.
   *
   * @param file file for which an editor should be opened
   * @throws CannotOpenFileException error occurred while opening the file
   */
  public void openFile(IAbstractFile file) throws CannotOpenFileException;

  /**
   * Opens the editor for the file loaded by the given interpreter. If an
   * editor is already open for this file, the existing editor is selected.
   * To make sure the file has already been imported, call
   * <code>Importer#importAll(IAbstractFile, IWorkbench)</code> for the
   * interpreter's source file before you call this method.
   *
   * @param interpreter interpreter for the file that should be openened
   * @throws CannotOpenFileException error occurred while opening the file
   */
  public void openFile(IFileInterpreter interpreter) throws CannotOpenFileException;

  /**
   * Opens the given file in the appropriate editor. If an editor is already
   * open for this file, the existing editor is selected. If more than one
   * interpreter provider is registered for this file type, it chooses the
   * provider that has highest priority (i.e., the lowest priority number).
   * To make sure the file has already been imported, call
   * <code>Importer#importAll(IAbstractFile, IWorkbench)</code> for the
   * interpreter's source file before you call this method.
   *
   * @param file file for which an editor should be opened
   * @param interpreterProvider provider for the interpreter that should parse
   *     the source file
   * @throws CannotOpenFileException error occurred while opening the file
   */
  public void openFile(IAbstractFile file, IFileInterpreterProvider interpreterProvider)
      throws CannotOpenFileException;

  /**
   * Opens the given file in the appropriate editor. If an editor is already
   * open for this file, the existing editor is selected. If more than one
   * interpreter provider is registered for this file type, it chooses the
   * provider that has highest priority (i.e., the lowest priority number).
   * To make sure the file has already been imported, call
   * <code>Importer#importAll(IAbstractFile, IWorkbench)</code> for the
   * interpreter's source file before you call this method.
   *
   * @param file file for which an editor should be opened
   * @param interpreterProvider provider for the interpreter that should parse
   *     the source file
   * @param editorProvider provider for the editor class that is used to
   *     create editors; even if more than one editor is registered for the
   *     file type, only the editor for this class is created
   * @throws CannotOpenFileException error occurred while opening the file
   */
  public void openFile(
      IAbstractFile file, IFileInterpreterProvider interpreterProvider, IEditorProvider editorProvider
  ) throws CannotOpenFileException;

  /**
   * Adds a listener that is notified in case of any workbench events
   * (e.g., closing down the application).
   *
   * @param listener workbench listener
   */
  public void addWorkbenchListener(IWorkbenchListener listener);

  /**
   * Removes a workbench listener.
   *
   * @param listener workbench listener
   */
  public void removeWorkbenchListener(IWorkbenchListener listener);

  /**
   * Returns the file interpreter manager. It maintains all file interpreter
   * providers available in the system and lets you create a selection dialog
   * to choose from them at runtime.
   *
   * @return file interpreter manager
   */
  public IFileInterpreterManager getFileInterpreterManager();

  /**
   * Returns the logger to use for all plugin messages to make sure every piece
   * of information gets stored in the same log file.
   *
   * @return logger
   */
  public ILogger getLogger();

  /**
   * Returns the menu bar manager.
   *
   * @return menu bar manager
   */
  public IMenuBarManager getMenuBarManager();

  /**
   * Returns the tool bar manager.
   *
   * @return tool bar manager
   */
  public IToolBarManager getToolBarManager();

  /**
   * Returns the context (i.e., popup) menu manager.
   *
   * @return context menu manager
   */
  public IContextMenuManager getContextMenuManager();

  /**
   * Returns the action handler.
   *
   * @return the action handler
   */
  public IActionHandler getActionHandler();

  /**
   * Returns the editor manager.
   *
   * @return the editor manager
   */
  public IEditorManager getEditorManager();

  /**
   * Returns the job scheduler.
   *
   * @return job scheduler
   */
  public IJobScheduler getJobScheduler();

  /**
   * Opens the wizard and provides feedback to the user. If <code>setUp()</code> fails,
   * it displays an error message and does not execute the wizard. This method
   * should be invoked by the action handler in the
   * <code>IAction#actionPerformed(ActionEvent)</code> method. It also
   * must not be called within a job.
   *
   * @param wizard the wizard to execute
   */
  public void startWizard(IWizard wizard);

  /**
   * Returns a resource loader. The API can use it to load required resources (e.g.,
   * XML config files). This way, the API still works if it was parsed to
   * a different file structure in a deployment.
   *
   * @return resource loader
   */
  public IResourceLoader getResourceLoader();

  /**
   * Returns an absolute path to the directory that contains general application
   * properties. In JAR files, this is the same path that contains the launcher
   * class.
   *
   * @return path to properties directory (absolute to the JAR file)
   */
  public String getPropertyPath();

  /**
   * Returns the command line options.
   *
   * @return command line options
   */
  public String[] getCommandLineOptions();
}
