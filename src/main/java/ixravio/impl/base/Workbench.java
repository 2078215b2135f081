package ixravio.impl.base;

import java.awt.Image;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import ixravio.base.IWorkbench;
import ixravio.base.action.IActionHandler;
import ixravio.base.editor.IEditor;
import ixravio.base.editor.IEditorManager;
import ixravio.base.editor.IEditorProvider;
import ixravio.base.error.CannotOpenFileException;
import ixravio.base.error.EditorException;
import ixravio.base.error.EditorNotOpenedException;
import ixravio.base.error.FileInterpreterProviderException;
import ixravio.base.error.IxraVioException;
import ixravio.base.error.IxraVioRuntimeException;
import ixravio.base.event.IWorkbenchListener;
import ixravio.base.event.WorkspaceChangeEvent;
import ixravio.base.gui.IChildWindow;
import ixravio.base.gui.IView;
import ixravio.base.gui.dialog.event.IStandardDialogListener;
import ixravio.base.gui.menu.IContextMenuManager;
import ixravio.base.gui.menu.IMenuBarManager;
import ixravio.base.gui.toolbar.IToolBarManager;
import ixravio.base.io.IFileInterpreter;
import ixravio.base.io.IFileInterpreterManager;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.base.io.IFileLocker;
import ixravio.base.wizard.IWizard;
import ixravio.impl.base.action.ActionHandler;
import ixravio.impl.base.editor.EditorManager;
import ixravio.impl.base.extendedPane.event.ActiveWindowChangeEvent;
import ixravio.impl.base.extendedPane.event.IExtendedPaneListener;
import ixravio.impl.base.extendedPane.event.WindowCloseEvent;
import ixravio.impl.base.gui.dialog.ExceptionDialog;
import ixravio.impl.base.gui.dialog.StandardModalDialog;
import ixravio.impl.base.gui.dialog.WizardDialog;
import ixravio.impl.base.gui.menu.ContextMenuManager;
import ixravio.impl.base.gui.menu.MenuBarManager;
import ixravio.impl.base.gui.toolbar.ToolBarManager;
import ixravio.impl.base.io.FileInterpreterManager;
import ixravio.impl.job.JobScheduler;
import ixravio.impl.job.gui.JobWindow;
import ixravio.impl.logger.Logger;
import ixravio.impl.preferences.PreferenceStore;
import ixravio.impl.project.AbstractFolderProvider;
import ixravio.impl.project.ProjectGuiLinker;
import ixravio.impl.project.gui.ProjectTreePane;
import ixravio.impl.util.resources.ResourceLoader;
import ixravio.job.IJobScheduler;
import ixravio.job.event.IJobSchedulerListener;
import ixravio.job.event.JobEvent;
import ixravio.logger.ILogger;
import ixravio.project.IAbstractFile;
import ixravio.project.IAbstractFolder;
import ixravio.project.IAbstractFolderProvider;
import ixravio.project.IProject;
import ixravio.project.IWorkspace;
import ixravio.util.resources.IResourceLoader;

/**
 * The IWorkbench interface allow plugins to send commands to IxraVio, to open views and editors,
 * and to process files.
 */
public class Workbench implements IWorkbench,
																	IJobSchedulerListener,
																	IExtendedPaneListener
{
	/** the one and only instance of this class */
	private static IWorkbench instance_ = null;

	/**
	 * Bookkeeping: openViews_ holds the open views. openEditors_ maps each file to the set of its
	 * open editors, and a file's key is removed once that set is empty. openEditorsList_ keeps all
	 * open editors in opening order.
	 */
	private IWorkspace workspace_ = null;
	private HashSet openViews_ = null;
	private HashMap openEditors_ = null;
	private ArrayList<IEditor> openEditorsList_ = null;
	private HashSet listeners_ = null;
	private String[] commandLine_ = null;
	
  /**
   * Registers with the job scheduler, so a started job opens the job window as a view.
   */
  private Workbench()
	{
		commandLine_ = null;
		openViews_ = new HashSet<> ();
		openEditors_ = new HashMap<> ();
		listeners_ = new HashSet<> ();
		openEditorsList_ = new ArrayList<IEditor>();
		JobScheduler.getInstance().addJobSchedulerListener( this );
	}
	
	/**
	 * @preconditions: none
	 * @postconditions: The method returns the one and only instance of this class.
	 *									 Multithreading safe.
	 *                   If the instance does not exist, it will be created.
	 */
	public static synchronized IWorkbench getInstance()
	{
		if ( instance_ == null )
			instance_ = new Workbench();
		
		return instance_;
	}
			
	// -----------------------------------------------------------------------------------------------------------------
	// Functions to access command line
	// -----------------------------------------------------------------------------------------------------------------

	public void setCommandLineOptions( String[] commandLine )
	{
		// security check - command line was already set
		if ( commandLine_ != null )
			return;
			
		// Only the first call takes effect. The array is cloned, so later changes by the caller
		// are not seen. A null argument throws NullPointerException.
		commandLine_ = commandLine.clone();
	}
	
	/**
	 * @see ixravio.base.IWorkbench#getCommandLineOptions()
	 */
	public String[] getCommandLineOptions()
	{
		// Returns a copy. setCommandLineOptions must have been called first, otherwise
		// commandLine_ is null and clone throws NullPointerException.
		return commandLine_.clone();
	}
	
	// -----------------------------------------------------------------------------------------------------------------
	// Functions to load and save resources
	// -----------------------------------------------------------------------------------------------------------------

	/**
	 * @see ixravio.base.IWorkbench#getAbstractFolderProvider()
	 */
	public IAbstractFolderProvider getAbstractFolderProvider()
	{
		return ( IAbstractFolderProvider )getFileInterpreterManager().
												  getFileInterpreterProvider( AbstractFolderProvider.class );
	}
	
	/**
	 * @param childWindow The window to open.
	 * @return true if the window was opened successfully, false otherwise.
	 */
	private boolean openChildWindow( IChildWindow childWindow )
	{
		// A null window is not opened, and callers then record nothing.
		if ( childWindow != null )
		{
			MainFrame.getInstance().getExtendedPane().addChildWindow( childWindow );
			return true;
		}
		return false;
	}
				
	/**
	 * @param childWindow The window to close.
	 * @param forceClose If forceClose is set to true, the window will be closed
	 *                    without asking whether if should be saved.
	 * @return true if the window was closed successfully, false otherwise.
	 */
	private boolean closeChildWindow( IChildWindow childWindow, boolean forceClose )
	{
		return MainFrame.getInstance().getExtendedPane().removeChildWindow( childWindow, forceClose );
	}
	
	private void fireWorkspaceChangeEvent( IWorkspace oldWorkspace )
	{
		// Built after workspace_ was replaced, so the new value of the event is the current
		// workspace.
		WorkspaceChangeEvent event = new WorkspaceChangeEvent( this, oldWorkspace, getCurrentWorkspace() );
		// The live listener set is iterated. A listener that adds or removes listeners from
		// workspaceChanged makes the HashSet iterator throw ConcurrentModificationException.
		Iterator iterator = listeners_.iterator();
	  while( iterator.hasNext() )
	  	( (IWorkbenchListener)( iterator.next()) ).workspaceChanged( event );
	}
	
	/**
	 * @see ixravio.base.IWorkbench#showDialog
	 */
	public void showDialog( IStandardDialogListener listener,
													String title,
													String mainDescription,
													JComponent introductionRegion,
													Image image,
													int buttonBar,
													int defaultButton )
	{
		StandardModalDialog dialog =
			new StandardModalDialog( title, mainDescription, introductionRegion, image, buttonBar, defaultButton );
		dialog.addStandardDialogListener( listener );
		dialog.setVisible(true);
	}
	
	/**
	 * @see ixravio.base.IWorkbench#getMainFrame()
	 */
	public JFrame getMainFrame()
	{
		return MainFrame.getInstance(); 
	}
	
	/**
	 * @see ixravio.base.IWorkbench#showExceptionInDialog(IxraVioException)
	 */
	public void showExceptionInDialog( IxraVioException e )
	{
		new ExceptionDialog( e );
	}
	
	/**
	 * @see ixravio.base.IWorkbench#showExceptionInDialog(IxraVioRuntimeException)
	 */
	public void showExceptionInDialog( IxraVioRuntimeException e )
	{
		new ExceptionDialog( e );
	}
	
	/**
	 * @see ixravio.base.IWorkbench#closeWindow
	 */
	public void closeWindow( IChildWindow window, boolean forceClose )
	{
		// Editors and views go through closeEditor and closeView so their tracking collections
		// stay in step. The IEditor test comes first, so a window that is both an editor and a
		// view is closed as an editor.
		if ( window instanceof IEditor )
			closeEditor( (IEditor)window, forceClose ); 			
		else if ( window instanceof IView )
			closeView( (IView)window, forceClose ); 			
		else
			closeChildWindow( window, forceClose );
	}
	
	/**
	 * @see ixravio.base.IWorkbench#setCurrentWorkspace
	 */
	public void setCurrentWorkspace( IWorkspace workspace )
	{
		// The workspace must not be null: its file path is written to the preferences. The
		// preferences are saved before listeners are notified.
		IWorkspace oldWorkspace = workspace_;
	  workspace_ = workspace; 		
		
	  // remember workspace
	  PreferenceStore.getInstance().getPreferenceChildNode( "preference.workspace" ).
	  	writeString( "preference.workspace.lastworkspace", workspace_.getAbstractFile().getFullPath() );
	  PreferenceStore.getInstance().savePreferences();
	  fireWorkspaceChangeEvent( oldWorkspace );
	}
	
	/**
	 * @see ixravio.base.IWorkbench#getCurrentWorkspace()
	 */
	public IWorkspace getCurrentWorkspace()
	{
		return workspace_;
	}
	
	/**
	 * @see ixravio.base.IWorkbench#getSelectedProject()
	 */
	public IProject getSelectedProject()
	{
		return ProjectGuiLinker.getInstance().getSelectedProject();
	}
	
	/**
	 * @see ixravio.base.IWorkbench#getSelectedFolder()
	 */
	public IAbstractFolder getSelectedFolder()
	{
		return ProjectGuiLinker.getInstance().getSelectedFolder();
	}
	
	/**
	 * @see ixravio.base.IWorkbench#getSelectedFile()
	 */
	public IAbstractFile getSelectedFile()
	{
		IAbstractFile element = ProjectGuiLinker.getInstance().getSelectedElement();
		// Folders are reported as null. A null selection also returns null.
		if ( !( element instanceof IAbstractFolder ) )
			return element;
		
		return null;
	}
	
	/**
	 * @see ixravio.base.IWorkbench#selectFile
	 */
	public void selectFile( IAbstractFile file )
	{
		ProjectGuiLinker.getInstance().makeVisible( file );
	}

	/**
	 * @see ixravio.base.IWorkbench#selectWindow
	 */
	public void selectWindow( IChildWindow window )
	{
		MainFrame.getInstance().getExtendedPane().selectWindow( window );
	}
	
	/**
	 * @see ixravio.base.IWorkbench#windowIsSelected
	 */
	public boolean windowIsSelected( IChildWindow window )
	{
		// Compares identity, not equals.
		if ( MainFrame.getInstance().getExtendedPane().getActiveWindow() == window )
			return true;
		
		return false;
	}
	
	/**
	 * @see ixravio.base.IWorkbench#openView
	 */
	public void openView( IView view )
	{
		// The contains check stops the same view from being added to the pane twice. The view is
		// recorded only if the pane accepted it.
		if ( ( !openViews_.contains( view ) ) && ( openChildWindow( view ) ) )
			openViews_.add( view );
	}
	
	/**
	 * @see ixravio.base.IWorkbench#closeView
	 */
	public  void closeView( IView view, boolean forceClose )
	{ 		
		// Untracked views are ignored. A view stays tracked if the pane does not close it.
		if ( ( openViews_.contains( view ) ) && ( closeChildWindow( view, forceClose ) ) )
			openViews_.remove( view );
	}
	
	/**
	 * @see ixravio.base.IWorkbench#closeAllViews(boolean)
	 */
	public void closeAllViews(boolean forceClose)
	{
		// Loops over an array copy because closeView removes entries from openViews_.
		IView[] views = getOpenViews();
		for ( int i = 0; i < views.length; i++ )
		{
			// do not close project tree view!
			if ( views[ i ] instanceof ProjectTreePane )
				continue;
			
			closeView( views[ i ], forceClose );
		}
	}
	
	/**
	 * @see ixravio.base.IWorkbench#getOpenViews()
	 */
	public IView[] getOpenViews()
	{
		return (IView[])openViews_.toArray( new IView[ openViews_.size() ] );
	}
	
	/**
	 * @see ixravio.base.IWorkbench#closeAllEditors(boolean)
	 */
	public void closeAllEditors( boolean forceClose )
	{
		// Loops over an array copy because closeEditor removes entries from openEditorsList_.
		IEditor[] editors = getOpenEditors();
		for( int i = 0; i < editors.length; i++ )
			closeEditor( editors[ i ], forceClose );
	}
	
	/**
	 * @see ixravio.base.IWorkbench#closeAllEditors(IAbstractFile, boolean)
	 */
	public void closeAllEditors( IAbstractFile file, boolean forceClose )
	{
		IEditor[] editors = findEditors( file );
		for( int i = 0; i < editors.length; i++ )
			closeEditor( editors[ i ], forceClose );
	}
	
	/**
	 * @see ixravio.base.IWorkbench#closeEditor
	 */
	public void closeEditor( IEditor editor, boolean forceClose )
	{
		// Bookkeeping changes only after the pane has actually closed the window. The file lock is
		// released before the editor leaves the per-file set, and the file key is dropped when its
		// set becomes empty.
		if ( openEditorsList_.contains( editor ) && closeChildWindow( editor, forceClose ) )
		{
			openEditorsList_.remove( editor );
			
			try
			{
				IAbstractFile file = editor.getAbstractFile();

				// un-lock the file
				file.releaseLock( editor );
				
				// remove editor from list of opened editors
				Set editors = (Set)openEditors_.get( file );
				editors.remove( editor );
				if ( editors.size() == 0 )
					openEditors_.remove( file );
			}
			catch ( EditorNotOpenedException e1 )
			{
			}
		}
	}
	
	/**
	 * @see ixravio.base.IWorkbench#findEditors
	 */
	public IEditor[] findEditors( IAbstractFile file )
	{
		// Never returns null. A file with no open editor yields an empty array.
		HashSet set = (HashSet)openEditors_.get( file );
		if ( set == null )
			return new IEditor[ 0 ];
		
		return (IEditor[])set.toArray( new IEditor[ set.size() ] );
	}
	
	public IEditor findLockingEditor( IAbstractFile file )
	{
		// TODO AbstractFile.getFileLocker() should directly return Ixravio Editor
		IFileLocker locker = file.getFileLocker();
		// Returns null when the file is unlocked or locked by something other than an editor.
		if ( locker instanceof IEditor )
			return (IEditor)locker;
		
		return null;
	}
	
	/**
	 * @see ixravio.base.IWorkbench#getOpenEditors()
	 */
	public IEditor[] getOpenEditors()
	{
		return openEditorsList_.toArray( new IEditor[ openEditorsList_.size()] );
	}
	
	/**
	 * @see ixravio.base.IWorkbench#openEditor
	 */
	public void openEditor( IEditor editor )
	{
		// The new editor is initialized before the duplicate check, so a duplicate is initialized
		// even though it is never shown.
		editor.initialize();
		// check whether the same editor is already open
	  try
	  {
	    Iterator iterator = openEditorsList_.iterator();
			IEditor nextEditor = null;
			
			// A duplicate is an editor of exactly the same class whose file is equal. The existing
			// one is selected and the new one is not opened.
			while( iterator.hasNext() )
			{
				nextEditor = ( IEditor )iterator.next();	
				
		    // check whether editor and next editor are of the same class and handle the same file
				if ( ( nextEditor.getClass().equals( editor.getClass() ) ) && 
		    	   ( nextEditor.getAbstractFile().equals( editor.getAbstractFile() ) ) )
		    {
		    	MainFrame.getInstance().getExtendedPane().selectWindow( nextEditor );
		    	return;
		    }
			}
	  }
	  catch( EditorNotOpenedException e )
	  {
    	// If a file cannot be read, the dialog is shown, the scan stops, and the new editor is
    	// still opened below.
    	showExceptionInDialog( e );
	  }

	  // An editor is tracked only after the pane accepted it.
	  if ( openChildWindow( editor ) )
		{
			// remember editor for file
			try
			{
				IAbstractFile file = editor.getAbstractFile();
				
				// remember editor for later use
				openEditorsList_.add( editor );
				
				// remember editor per file
				HashSet set = (HashSet)openEditors_.get( file );
				if ( set == null )
					set = new HashSet<> ();
					
				set.add( editor );
				// put is repeated on every call so the first editor for a file creates the key.
				openEditors_.put( file, set );
			}
			catch ( EditorNotOpenedException e1 ) 
			{
			}
		}
	}
	
	/**
	 * @see ixravio.base.IWorkbench#openFile(IAbstractFile)
	 */
	public void openFile( IAbstractFile file ) throws CannotOpenFileException
	{
		// The chain is default interpreter provider, then interpreter, then default editor
		// provider, then editor, then openEditor. Provider failures are rethrown as
		// CannotOpenFileException.
		IFileInterpreterProvider provider = FileInterpreterManager.getInstance().
																						getDefaultFileInterpreterProvider( file );
		if ( provider == null )
		{
			throw new CannotOpenFileException( file, "No default file interpreter found." +
					"This means there is no file interpreter to open the specified file!" );
		}
		
		try
		{
			IFileInterpreter interpreter = provider.createFromFile( file );
			openFile( interpreter );
		}
		catch ( FileInterpreterProviderException e )
		{
			throw new CannotOpenFileException( file, e );
		}
	}
	
	/**
	 * @see ixravio.base.IWorkbench#openFile(IFileInterpreter)
	 */
	public void openFile( IFileInterpreter interpreter ) throws CannotOpenFileException
	{
		// get default editor provider for interpreter provider
		IEditorProvider editorProvider = EditorManager.getInstance().getDefaultEditorProvider( interpreter );
		if ( editorProvider == null )
		{
			throw new CannotOpenFileException( interpreter.getAbstractFile(), "No default editor found." +
					"This means there is no editor to open the specified file!" );
		}

		// create editor instance and open editor
		try
		{
			IEditor editor = editorProvider.createEditor( interpreter );
			openEditor( editor );
		}
		catch ( EditorException e )
		{
			throw new CannotOpenFileException( interpreter.getAbstractFile(), e );
		}
	}
	
	/**
	 * @see ixravio.base.IWorkbench#openFile(IAbstractFile, IFileInterpreterProvider)
	 */
	public void openFile( IAbstractFile file, IFileInterpreterProvider provider )
	 				throws CannotOpenFileException
	{
		try
		{
			// The format is checked before an interpreter is created, so no interpreter is built
			// for an unreadable file.
			if ( !provider.matchFormat( file ) )
			{
			  throw new CannotOpenFileException( file,
					"The given file interpreter provider cannot read the given file format!" );
			}
			
			// create interpreter instance and open editor
			IFileInterpreter interpreter = provider.createFromFile( file );
			openFile( interpreter );
		}
		catch ( FileInterpreterProviderException e )
		{
			throw new CannotOpenFileException( file, e );
		}
	}
	
	/**
	 * @see ixravio.base.IWorkbench#openFile(IAbstractFile, IFileInterpreterProvider, IEditorProvider)
	 */
	public void openFile( IAbstractFile file, IFileInterpreterProvider provider, IEditorProvider editorProvider )
					throws CannotOpenFileException
	{
		// Compatibility of the two providers is checked first, before the file is read.
		if ( !editorProvider.accept( provider ) )
		{
			throw new CannotOpenFileException( file,
					"The given editor provider cannot open the specified file interpreter " +
					"provider!" );
		}
		
		try
		{
			if ( !provider.matchFormat( file ) )
			{
			  throw new CannotOpenFileException( file,
					"The given file interpreter provider cannot read the given file format!" );
			}
			
			// create interpreter instance and open editor
			IFileInterpreter interpreter = provider.createFromFile( file );
			
			// create editor instance and opeen editor
			IEditor editor = editorProvider.createEditor( interpreter );
			openEditor( editor );
		}
		catch ( FileInterpreterProviderException e )
		{
			throw new CannotOpenFileException( file, e );
		}
		catch ( EditorException e )
		{
			throw new CannotOpenFileException( file, e );
		}
	}
	
	/**
	 * @see ixravio.base.IWorkbench#addWorkbenchListener
	 */
	public void addWorkbenchListener( IWorkbenchListener listener )
	{
		// Null is ignored. Because this is a set, a listener added twice is notified once.
		if ( listener != null )
			listeners_.add( listener );
	}

	/**
	 * @see ixravio.base.IWorkbench#removeWorkbenchListener
	 */
	public void removeWorkbenchListener( IWorkbenchListener listener )
	{
		listeners_.remove( listener );
	}
	
	/**
	 * @see ixravio.base.IWorkbench#getFileInterpreterManager()
	 */
	public IFileInterpreterManager getFileInterpreterManager()
	{
		return FileInterpreterManager.getInstance();
	}
		
	/**
	 * @see ixravio.base.IWorkbench#getLogger()
	 */
	public ILogger getLogger()
	{
		return Logger.getInstance();
	}
	
	// ( implementation of IJobSchedulerListener )
	public void newJobWaiting( int position )	
	{
	}
	
	/**
	 * jobFinished and jobCancelled both only remove the job's panel. The job window stays open.
	 */
	public void jobFinished( JobEvent event )
	{
		JobWindow jobWindow = JobWindow.getInstance();
		jobWindow.removeJobPanel( event );
	}
	
	public void jobCancelled( JobEvent event )
	{
		JobWindow jobWindow = JobWindow.getInstance();
		jobWindow.removeJobPanel( event );
	}
	
	public void jobStarted( JobEvent event )
	{
		JobWindow jobWindow = JobWindow.getInstance();
		// The panel is added before openView. openView does nothing when the job window is already
		// open. Jobs start on their own threads, so the view is opened on the event dispatch thread.
		jobWindow.addJobPanel( event );
		SwingUtilities.invokeLater( () -> openView( jobWindow ) );
	}
	
	/**
	 * @see ixravio.base.IWorkbench#getActionHandler()
	 */
	public IActionHandler getActionHandler()
	{
		return ActionHandler.getInstance();
	}
	
	/**
	 * @see ixravio.base.IWorkbench#getContextMenuManager()
	 */
	public IContextMenuManager getContextMenuManager()
	{
		return ContextMenuManager.getInstance();
	}
	
	/**
	 * @see ixravio.base.IWorkbench#getEditorManager()
	 */
	public IEditorManager getEditorManager()
	{
		return EditorManager.getInstance();
	}
	
	/**
	 * @see ixravio.base.IWorkbench#getMenuBarManager()
	 */
	public IMenuBarManager getMenuBarManager()
	{
		return MenuBarManager.getInstance();
	}
	
	/**
	 * @see ixravio.base.IWorkbench#getToolBarManager()
	 */
	public IToolBarManager getToolBarManager()
	{
		return ToolBarManager.getInstance();
	}
	
	/**
	 * @see ixravio.base.IWorkbench#getJobScheduler()
	 */
	public IJobScheduler getJobScheduler()
	{
		return JobScheduler.getInstance();
	}
		
	/**
	 * @see ixravio.base.IWorkbench#startWizard
	 */
	public void startWizard( IWizard wizard )
	{
		new WizardDialog( wizard );
	}

	// ---- IWorkbench ----------------------------------------------------//

	public IResourceLoader getResourceLoader()
	{
		return ResourceLoader.getInstance();
	}

	/**
	 * Resolved against the current working directory. For example, a working directory of /home/u
	 * gives "/home/u/ixravio/" on Unix.
	 */
	public String getPropertyPath()
	{
		//TODO resolve the path in a more reproducible way (aka not relative to the working directory)
		
		
		String noLinkRoot = "ixravio";
		File file = new File( noLinkRoot );
		// If the directory cannot be created, an error is logged and the path is still returned.
		if ( !file.exists() ) 
			if (!file.mkdirs())
				Logger.getInstance().error("Cannot create settings path ");
		
		// The trailing separator lets callers append a file name directly.
		return file.getAbsolutePath()+File.separator;
	}
	// ---- implementation of IExtendedPaneListener ----------------------------------------------------//
	
	/**
	 * from IExtendedPaneListener
	 */
	public void activeWindowChanged( ActiveWindowChangeEvent event )
	{
	}
	
	/**
	 * from IExtendedPaneListener
	 */
	public void windowClose( WindowCloseEvent event )
	{
		// Uses closeWindow so the tracking collections are updated. forceClose is false, so the
		// window may still ask about saving.
		closeWindow( event.getWindowToClose(), false );
	}
}
