package ixravio.impl.project;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import ixravio.base.editor.IEditor;
import ixravio.impl.base.MainFrame;
import ixravio.impl.base.Workbench;
import ixravio.impl.base.action.ActionHandler;
import ixravio.impl.base.gui.menu.MenuBarManager;
import ixravio.impl.base.gui.toolbar.ToolBarManager;
import ixravio.impl.project.gui.ProjectTreeNode;
import ixravio.impl.project.gui.ProjectTreePane;
import ixravio.impl.project.io.ProjectFileProvider;
import ixravio.impl.project.io.WorkspaceFileProvider;
import ixravio.impl.text.editor.TextEditor;
import ixravio.impl.util.resources.ResourceLoader;
import ixravio.project.FileSystem;
import ixravio.project.IProject;
import ixravio.project.IWorkspace;
import ixravio.util.resources.action.ActionConstants;
import ixravio.util.resources.menu.MenuConstants;
import ixravio.util.resources.toolbar.ToolBarConstants;

/**
 * Starts the parts of the program that the workspace, project tree and editor jobs use, in the
 * order of the program start (templates before the main window), and drives modal dialogs.
 */
public class ProjectsTestSupport
{
	/**
	 * Like Runnable, but it may throw checked exceptions, which edt hands back to the caller.
	 */
	public interface Step
	{
		void run() throws Exception;
	}

	/** Runs the step on the event dispatch thread and waits for it (runs it at once there). */
	public static void edt( Step step ) throws Exception
	{
		// On the event dispatch thread invokeAndWait throws an Error, so a step there runs at
		// once; this lets steps call edt again.
		if ( SwingUtilities.isEventDispatchThread() )
		{
			step.run();
			return;
		}
		// An exception of the step is carried out in the array and thrown on the caller's thread;
		// errors such as failed assertions come back from invokeAndWait as an
		// InvocationTargetException.
		Exception[] failure = new Exception[1];
		SwingUtilities.invokeAndWait( () -> {
			try
			{
				step.run();
			}
			catch ( Exception e )
			{
				failure[0] = e;
			}
		} );
		if ( failure[0] != null )
			throw failure[0];
	}

	/** The main window with its templates, the providers and the project tree's linker. */
	public static void start() throws Exception
	{
		edt( () -> {
			// start runs before each test in the same JVM; actions and templates are added only
			// while the default menu template is missing.
			if ( MenuBarManager.getInstance().getTemplate( "default" ) == null )
			{
				ResourceLoader loader = ResourceLoader.getInstance();
				ActionHandler.getInstance().addActions( loader.getResource( ActionConstants.XML_ACTIONS_DEFAULT ) );
				MenuBarManager.getInstance().addTemplate( loader.getResource( MenuConstants.XML_MENU_DEFAULT_CLOSED ) );
				MenuBarManager.getInstance().addTemplate( loader.getResource( MenuConstants.XML_MENU_DEFAULT_OPENED ) );
				ToolBarManager.getInstance().addTemplate( loader.getResource( ToolBarConstants.XML_TOOLBAR_DEFAULT_CLOSED ) );
				ToolBarManager.getInstance().addTemplate( loader.getResource( ToolBarConstants.XML_TOOLBAR_DEFAULT_OPENED ) );
			}
			// These are touched so that they exist before the main window is initialized.
			Workbench.getInstance().getFileInterpreterManager();
			Workbench.getInstance().getEditorManager();
			ProjectGuiLinker.getInstance();
			// The tree pane has a parent only once the main window has been initialized, so
			// initialize runs once.
			if ( ProjectTreePane.getInstance().getParent() == null )
				MainFrame.getInstance().initialize();
			MainFrame.getInstance().setVisible( true );
		} );
	}

	/** A new workspace dir/w.wks with the project dir/p, made current as Load Workspace does. */
	public static IProject workspace( File dir ) throws Exception
	{
		// The project's folder must exist before its project file is made in it.
		new File( dir, "p" ).mkdirs();
		IWorkspace workspace = (IWorkspace)new WorkspaceFileProvider().createNewFile(
			FileSystem.getInstance().createAbstractFile( new File( dir, "w.wks" ) ) );
		IProject project = (IProject)new ProjectFileProvider().createNewFile(
			FileSystem.getInstance().createAbstractFile( new File( dir, "p/p.prj" ) ) );
		workspace.addProject( project );
		// The workspace is saved and read back, so the current one is the workspace as loaded from
		// disk, not the object built here.
		workspace.save();
		edt( () -> Workbench.getInstance().setCurrentWorkspace( (IWorkspace)new WorkspaceFileProvider()
			.createFromFile( FileSystem.getInstance().createAbstractFile( new File( dir, "w.wks" ) ) ) ) );
		// The project of the loaded workspace, not the one made above.
		return Workbench.getInstance().getCurrentWorkspace().getProjects()[0];
	}

	/** The text editor open on the file at the path of tree nodes, or null. */
	public static TextEditor editor( String... names )
	{
		IEditor[] editors = Workbench.getInstance().findEditors( ProjectGuiLinker.getInstance().getAbstractFile( node( names ) ) );
		// The first editor of the file is taken as a text editor, so callers use this only for
		// files opened in the text editor.
		return editors.length == 0 ? null : (TextEditor)editors[0];
	}

	/** Saves and closes the editors of the files in the folder, so that no question stops other tests. */
	public static void closeEditors( File dir ) throws Exception
	{
		edt( () -> {
			for ( IEditor editor : Workbench.getInstance().getOpenEditors() )
				if ( editor.getAbstractFile().getFile().getPath().startsWith( dir.getPath() ) )
				{
					// A modified editor is saved first, so closing it has nothing to ask.
					if ( editor.isModified() )
						editor.save();
					Workbench.getInstance().closeEditor( editor, true );
				}
		} );
	}

	/** The node of the project tree at the path of names below the workspace node. */
	public static ProjectTreeNode node( String... names )
	{
		// The root is the workspace node, so the first name is a project.
		TreeNode node = (TreeNode)ProjectTreePane.getInstance().getTree().getModel().getRoot();
		for ( String name : names )
		{
			TreeNode parent = node;
			node = null;
			// Children are matched by their text; with equal names the last one wins, and an
			// unknown name makes the whole result null.
			for ( int i = 0; i < parent.getChildCount(); i++ )
				if ( parent.getChildAt( i ).toString().equals( name ) )
					node = parent.getChildAt( i );
			if ( node == null )
				return null;
		}
		return (ProjectTreeNode)node;
	}

	/** Selects the node at the path, as a click on its row does. */
	public static void select( String... names ) throws Exception
	{
		// The names must lead to a node, or this throws NullPointerException.
		edt( () -> ProjectTreePane.getInstance().getTree().setSelectionPath( new TreePath( node( names ).getPath() ) ) );
	}

	/** Clicks the row of the node at the path with the given button and click count. */
	public static void click( int button, int count, String... names ) throws Exception
	{
		edt( () -> {
			JTree tree = ProjectTreePane.getInstance().getTree();
			TreePath path = new TreePath( node( names ).getPath() );
			// makeVisible opens the parents, so the path has a row and getPathBounds does not
			// return null.
			tree.makeVisible( path );
			// the press of the click selects the row
			tree.setSelectionPath( path );
			Rectangle row = tree.getPathBounds( path );
			// Only a click event is sent; a right click carries the meta mask and is a popup
			// trigger, as AWT reports button 3.
			int modifiers = button == MouseEvent.BUTTON3 ? InputEvent.META_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK;
			// Five pixels into the row and halfway down it lie on the node's label.
			tree.dispatchEvent( new MouseEvent( tree, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), modifiers,
				row.x + 5, row.y + row.height / 2, count, button == MouseEvent.BUTTON3, button ) );
		} );
	}

	/**
	 * Right-clicks the node at the path and returns the names of the shown context menu, a
	 * submenu as "name[item,...]".
	 */
	public static List<String> contextMenu( String... names ) throws Exception
	{
		edt( () -> {
			// Menus left open by an earlier call are hidden first, so popup finds the new one.
			for ( JPopupMenu shown = popup(); shown != null; shown = popup() )
				shown.setVisible( false );
		} );
		select( names );
		click( MouseEvent.BUTTON3, 1, names );
		List<String> items = new ArrayList<String>();
		edt( () -> {
			// This fails with NullPointerException if the right-click showed no menu.
			for ( Component item : popup().getComponents() )
				if ( item instanceof JMenu )
				{
					List<String> sub = new ArrayList<String>();
					for ( Component subItem : ( (JMenu)item ).getMenuComponents() )
						sub.add( ( (JMenuItem)subItem ).getText() );
					// A list's text is its items in brackets joined by ", ": the submenu "Open
					// with" with the one item Texteditor gives "Open with[Texteditor]".
					items.add( ( (JMenu)item ).getText() + sub );
				}
				else if ( item instanceof JMenuItem && item.isVisible() )
					items.add( ( (JMenuItem)item ).getText() );
		} );
		return items;
	}

	/** The item at the path of names in the shown context menu. */
	public static JMenuItem menuItem( String... names ) throws Exception
	{
		JMenuItem[] found = new JMenuItem[1];
		edt( () -> {
			Component[] items = popup().getComponents();
			// Each name is looked for among the items of the submenu found for the name before it,
			// so ("Open with", "Texteditor") reaches the submenu's item; if a later name is
			// missing, the last match is returned.
			for ( String name : names )
				for ( Component item : items )
					if ( item instanceof JMenuItem && name.equals( ( (JMenuItem)item ).getText() ) )
					{
						found[0] = (JMenuItem)item;
						if ( item instanceof JMenu )
							items = ( (JMenu)item ).getMenuComponents();
					}
		} );
		return found[0];
	}

	private static JPopupMenu popup()
	{
		for ( Window window : Window.getWindows() )
		{
			// The first showing menu of any window, or null.
			JPopupMenu popup = find( window, JPopupMenu.class, JPopupMenu::isShowing );
			if ( popup != null )
				return popup;
		}
		return null;
	}

	/** Starts the step later on the event dispatch thread, for steps that show a modal dialog. */
	public static void later( Step step )
	{
		// invokeLater returns at once, so the test can go on to answer the modal dialog that the
		// step blocks on; an exception of the step is thrown on the event dispatch thread, not in
		// the test.
		SwingUtilities.invokeLater( () -> {
			try
			{
				step.run();
			}
			catch ( Exception e )
			{
				throw new RuntimeException( e );
			}
		} );
	}

	/** Waits for the shown dialog with the given title. */
	public static JDialog dialog( String title ) throws Exception
	{
		// Up to 100 looks 100 ms apart, about 10 s, before the test fails; each look runs on the
		// event dispatch thread.
		for ( int i = 0; i < 100; i++ )
		{
			JDialog[] found = new JDialog[1];
			SwingUtilities.invokeAndWait( () -> {
				for ( Window window : Window.getWindows() )
					if ( window instanceof JDialog && window.isShowing() && title.equals( ( (JDialog)window ).getTitle() ) )
						found[0] = (JDialog)window;
			} );
			if ( found[0] != null )
				return found[0];
			Thread.sleep( 100 );
		}
		throw new AssertionError( "no dialog " + title );
	}

	/** The first component of the class in the container that the predicate accepts, or null. */
	public static <T> T find( Container container, Class<T> type, Predicate<T> predicate )
	{
		// Depth first in component order; a container that matches is returned before its
		// children, and the predicate sees only instances of the type.
		for ( Component component : container.getComponents() )
		{
			if ( type.isInstance( component ) && predicate.test( type.cast( component ) ) )
				return type.cast( component );
			if ( component instanceof Container )
			{
				T found = find( (Container)component, type, predicate );
				if ( found != null )
					return found;
			}
		}
		return null;
	}
}
