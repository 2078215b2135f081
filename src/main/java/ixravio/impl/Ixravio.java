/*
 * Starts and ends the application around a single lazily created instance. main stores the
 * command-line options, then runs start on the Swing event thread and waits for it to finish.
 * start shows a splash window and loads preferences and the default actions, menu and tool bar
 * templates. It then builds the main frame, loads the auto-load extensions, opens a workspace,
 * optionally adds a "-project" file and restores the window bounds before the splash is disposed.
 * exit writes the same four window-bound keys that start reads, then saves the preferences.
 */
package ixravio.impl;

import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import ixravio.base.IWorkbench;
import ixravio.base.error.IxraVioException;
import ixravio.base.io.IFileInterpreterManager;
import ixravio.impl.base.MainFrame;
import ixravio.impl.base.Workbench;
import ixravio.impl.base.gui.menu.MenuBarManager;
import ixravio.impl.base.gui.toolbar.ToolBarManager;
import ixravio.impl.base.io.FileInterpreterManager;
import ixravio.impl.base.action.ActionHandler;
import ixravio.impl.extension.ExtensionManager;
import ixravio.impl.logger.Logger;
import ixravio.impl.preferences.PreferenceStore;
import ixravio.impl.project.ProjectGuiLinker;
import ixravio.impl.project.io.WorkspaceFileProvider;
import ixravio.impl.util.resources.ResourceConstants;
import ixravio.impl.util.resources.ResourceLoader;
import ixravio.project.FileSystem;
import ixravio.project.IAbstractFile;
import ixravio.project.IWorkspace;
import ixravio.preferences.IPreferenceNode;
import ixravio.util.CommandLineParser;
import ixravio.util.resources.action.ActionConstants;
import ixravio.util.resources.menu.MenuConstants;
import ixravio.util.resources.preference.PreferenceConstants;
import ixravio.util.resources.toolbar.ToolBarConstants;

/**
 * The application: starts the workbench with its main window and ends it.
 * Command line: <code>-project &lt;file&gt;</code> adds a project file to the current workspace.
 */
public class Ixravio
{
	/**
	 * Created on the first call to getInstance; main makes that call before start runs, so
	 * instance_ is set when it is used.
	 */
	private static Ixravio instance_ = null;

	private Ixravio()
	{
	}

	public static synchronized Ixravio getInstance()
	{
		if ( instance_ == null )
			instance_ = new Ixravio();

		return instance_;
	}

	public static void main( String[] args ) throws Exception
	{
		getInstance();
		( (Workbench)Workbench.getInstance() ).setCommandLineOptions( args );
		// invokeAndWait blocks the main thread until start has returned on the event thread; an
		// exception thrown in start comes back wrapped in an InvocationTargetException and leaves
		// main through its throws clause.
		SwingUtilities.invokeAndWait( () -> instance_.start() );
	}

	public IFileInterpreterManager getFileInterpreterManager()
	{
		return FileInterpreterManager.getInstance();
	}

	/**
	 * The start sequence: preferences, core providers, default actions and templates, the main
	 * window, the project tree, the extensions and the last (or the default) workspace.
	 */
	private void start()
	{
		JWindow splash = new JWindow();
		splash.getContentPane().add( new JLabel( new ImageIcon( ResourceLoader.getInstance().getImage( ResourceConstants.IMAGE_SPLASH_SCREEN ) ) ) );
		splash.pack();
		splash.setLocationRelativeTo( null );
		splash.setVisible( true );

		Logger.getInstance().info( "IxraVio " + ResourceConstants.IXRAVIO_VERSION + " starts" );
		PreferenceStore.getInstance().loadPreferences( null );
		// The return values of these two calls are discarded, so only the effect of fetching them
		// at this point, before the templates and the window, matters.
		getFileInterpreterManager();
		Workbench.getInstance().getEditorManager();
		// All five loads share one try, so the first failure skips the remaining loads; the error
		// is only logged and startup goes on.
		try
		{
			ActionHandler.getInstance().addActions( ResourceLoader.getInstance().getResource( ActionConstants.XML_ACTIONS_DEFAULT ) );
			MenuBarManager.getInstance().addTemplate( ResourceLoader.getInstance().getResource( MenuConstants.XML_MENU_DEFAULT_CLOSED ) );
			MenuBarManager.getInstance().addTemplate( ResourceLoader.getInstance().getResource( MenuConstants.XML_MENU_DEFAULT_OPENED ) );
			ToolBarManager.getInstance().addTemplate( ResourceLoader.getInstance().getResource( ToolBarConstants.XML_TOOLBAR_DEFAULT_CLOSED ) );
			ToolBarManager.getInstance().addTemplate( ResourceLoader.getInstance().getResource( ToolBarConstants.XML_TOOLBAR_DEFAULT_OPENED ) );
		}
		catch ( IxraVioException e )
		{
			Logger.getInstance().error( e.getMessage() );
		}

		MainFrame frame = MainFrame.getInstance();
		frame.initialize();
		frame.addWindowListener( new WindowAdapter()
		{
			public void windowClosing( WindowEvent e )
			{
				// Closing the window goes through exit, which may return without ending the
				// program while editors stay open.
				exit();
			}
		} );
		ProjectGuiLinker.getInstance();
		ExtensionManager.getInstance().loadAutoLoadExtensions();
		// The workspace must be current before addProject below, which adds to the current
		// workspace.
		openWorkspace();

		String project = new CommandLineParser( Workbench.getInstance().getCommandLineOptions() ).getArgument( "-project" );
		if ( project != null )
			addProject( new File( project ) );

		IPreferenceNode window = PreferenceStore.getInstance().getPreferenceChildNode( PreferenceConstants.PREFERENCE_NODE_WINDOW );
		Rectangle bounds = frame.getBounds();
		// The stored values are read with the frame's present bounds as defaults, so a key that is
		// missing keeps the bounds set by initialize.
		frame.setBounds( window.readInt( PreferenceConstants.PREFERENCE_WINDOW_LEFT, bounds.x ),
			window.readInt( PreferenceConstants.PREFERENCE_WINDOW_TOP, bounds.y ),
			window.readInt( PreferenceConstants.PREFERENCE_WINDOW_WIDTH, bounds.width ),
			window.readInt( PreferenceConstants.PREFERENCE_WINDOW_HEIGHT, bounds.height ) );
		frame.setVisible( true );
		splash.dispose();
	}

	/**
	 * Makes the last workspace of the preferences current, else the default workspace, which is
	 * created when it is missing.
	 */
	private void openWorkspace()
	{
		String last = PreferenceStore.getInstance().getPreferenceChildNode( PreferenceConstants.PREFERENCE_NODE_WORKSPACE )
			.readString( PreferenceConstants.PREFERENCE_LAST_WORKSPACE, null );
		// The last workspace is used only if its path names an existing regular file; otherwise
		// the default path is built from the fully qualified ResourceConstants, which is a
		// different class from the imported one.
		File file = last != null && new File( last ).isFile() ? new File( last )
			: new File( ixravio.util.resources.ResourceConstants.PATH_DEFAULT_WORKSPACE + ResourceConstants.WORKSPACE_DEFAULT_NAME );
		WorkspaceFileProvider provider = new WorkspaceFileProvider();
		try
		{
			IAbstractFile abstractFile = FileSystem.getInstance().createAbstractFile( file );
			// A missing default workspace is created first, with its parent directories, and
			// saved, so createFromFile below always reads a file that exists.
			if ( !file.exists() )
			{
				file.getParentFile().mkdirs();
				provider.createNewFile( abstractFile ).save();
			}
			Workbench.getInstance().setCurrentWorkspace( (IWorkspace)provider.createFromFile( abstractFile ) );
		}
		catch ( IxraVioException e )
		{
			Workbench.getInstance().showExceptionInDialog( e );
		}
	}

	private void addProject( File file )
	{
		try
		{
			IAbstractFile abstractFile = FileSystem.getInstance().createAbstractFile( file );
			ixravio.impl.project.io.ProjectFileProvider provider = new ixravio.impl.project.io.ProjectFileProvider();
			// A file that does not match the project format is ignored without any message.
			if ( provider.matchFormat( abstractFile ) )
				Workbench.getInstance().getCurrentWorkspace().addProject( (ixravio.project.IProject)provider.createFromFile( abstractFile ) );
		}
		catch ( IxraVioException e )
		{
			Workbench.getInstance().showExceptionInDialog( e );
		}
	}

	/**
	 * Closes the editors (each may ask to save; a refusal keeps the program running), saves the
	 * workspace, the window geometry and the preferences and ends the program.
	 */
	public void exit()
	{
		IWorkbench workbench = Workbench.getInstance();
		workbench.closeAllEditors( false );
		// If any editor is still open, for example because saving was refused, nothing is saved
		// and the program keeps running.
		if ( workbench.getOpenEditors().length > 0 )
			return;

		try
		{
			// A failed workspace save is only logged, and exit still stores the window bounds and
			// preferences and ends.
			workbench.getCurrentWorkspace().save();
		}
		catch ( IxraVioException e )
		{
			Logger.getInstance().error( e.getMessage() );
		}
		MainFrame frame = MainFrame.getInstance();
		IPreferenceNode window = PreferenceStore.getInstance().getPreferenceChildNode( PreferenceConstants.PREFERENCE_NODE_WINDOW );
		// These keys are the ones start reads to restore the frame bounds on the next launch.
		window.writeInt( PreferenceConstants.PREFERENCE_WINDOW_LEFT, frame.getX() );
		window.writeInt( PreferenceConstants.PREFERENCE_WINDOW_TOP, frame.getY() );
		window.writeInt( PreferenceConstants.PREFERENCE_WINDOW_WIDTH, frame.getWidth() );
		window.writeInt( PreferenceConstants.PREFERENCE_WINDOW_HEIGHT, frame.getHeight() );
		PreferenceStore.getInstance().savePreferences();
		Logger.getInstance().info( "IxraVio ends" );
		// The JVM is ended explicitly, which also stops the Swing threads that are still running.
		System.exit( 0 );
	}
}
