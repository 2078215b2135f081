/*
 * Builds the one application frame: a toolbar in the north and an ExtendedPane in the center that
 * holds the projects group, an editors group opened on the right and a "common" group of views
 * opened at the bottom. getInstance creates the frame lazily, and initialize then fills the pane
 * with the project tree and log console and registers the Workbench as a pane listener. As the
 * pane's own listener, the frame swaps its menu bar, toolbar and title to match the active child
 * window, and falls back to its defaults when none is active.
 */
package ixravio.impl.base;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import org.w3c.dom.Element;

import ixravio.base.editor.IEditor;
import ixravio.base.gui.IView;
import ixravio.base.gui.IWindow;
import ixravio.impl.base.extendedPane.ExtendedPane;
import ixravio.impl.base.extendedPane.event.ActiveWindowChangeEvent;
import ixravio.impl.base.extendedPane.event.IExtendedPaneListener;
import ixravio.impl.base.extendedPane.event.WindowCloseEvent;
import ixravio.impl.base.gui.menu.MenuBarManager;
import ixravio.impl.base.gui.toolbar.ToolBarManager;
import ixravio.impl.logger.LoggerConsole;
import ixravio.impl.project.gui.ProjectTreePane;
import ixravio.impl.util.resources.ResourceLoader;
import ixravio.util.resources.ResourceConstants;

/**
 * This is the application frame for IxraVio.
 *
 */
public class MainFrame extends JFrame implements IExtendedPaneListener, IWindow
{
	private static MainFrame instance_ = null;
	
	private ExtendedPane extendedPane_ = null;
	private JToolBar toolbar_ = null;
	private BorderLayout layoutManager_ = null;
	private JToolBar defaultToolBar_ = null;
	private JMenuBar defaultMenuBar_ = null;
	private int netCounter_ = 0;
	private LoggerConsole logConsole_;
	
	/**
	 * Creates the application mainframe for IxraVio.
	 */
	
	private MainFrame()
	{
		super( "IxraVio" );

		// Assigned before the rest of construction, so any getInstance call reached while the
		// constructor is still running returns this frame instead of building a second one.
		instance_ = this;
		// The title bar's close button neither hides nor disposes the frame by itself.
		setDefaultCloseOperation( WindowConstants.DO_NOTHING_ON_CLOSE );
		// setup main layout and content pane
		layoutManager_ = new BorderLayout();
		getContentPane().setLayout( layoutManager_ );
		
		// create top level panes
		extendedPane_ = new ExtendedPane( ResourceConstants.GROUP_PROJECTS, ProjectTreePane.class, false );
		extendedPane_.addExtendedPaneListener( this );
		extendedPane_.createGroup( ResourceConstants.GROUP_EDITORS, IEditor.class, false );
		extendedPane_.openGroup( ResourceConstants.GROUP_EDITORS, ExtendedPane.RIGHT );
		extendedPane_.createGroup( "common", IView.class, true );
		extendedPane_.openGroup( "common", ExtendedPane.BOTTOM );
		
		// create menubar and toolbar
		defaultToolBar_ = ToolBarManager.getInstance().createToolBar( "default", this );
		defaultMenuBar_ = MenuBarManager.getInstance().createMenuBar( "default", this );
		setToolBar( defaultToolBar_ );
		setMenu( defaultMenuBar_ );
		getContentPane().add( extendedPane_, BorderLayout.CENTER );
		this.setIconImage( ResourceLoader.getInstance().getImage( "icon/ixravio16" ) );
		
		// Center mainframe on screen
		Rectangle rc = new Rectangle();
		// On a 1920 by 1080 screen, x is (1920 - 1000) / 2 = 460 and y is (1080 - 535) / 2 = 272,
		// and the frame is then sized 900 by 535.
		rc.x =  ( (int) Toolkit.getDefaultToolkit().getScreenSize().getWidth() - 1000 ) / 2;
		rc.y =  ( (int) Toolkit.getDefaultToolkit().getScreenSize().getHeight() - 535 ) / 2;
		rc.width = 900;
		rc.height = 535;
		setBounds( rc );
	}
	
	/**
	 * Synchronized, so threads racing on the first call cannot create two frames.
	 */
	public static synchronized MainFrame getInstance()
	{
		if ( instance_ == null )
			instance_ = new MainFrame();

		return instance_;
	}
	
	public void initialize()
	{
		extendedPane_.addChildWindow( ProjectTreePane.getInstance() );
		logConsole_ = new LoggerConsole();
		// Opened through the Workbench so that it is recorded among its open views, unlike the
		// project tree, which is added to the pane directly.
		Workbench.getInstance().openView( logConsole_ );
		extendedPane_.setDividerLocation( logConsole_, ResourceConstants.CONSOLE_DIVIDER_LOCATION );
		extendedPane_.setDividerLocation( ProjectTreePane.getInstance(), ResourceConstants.PROJECTTREE_DIVIDER_LOCATION );//few adjustements on pane divider
		
		// Registered last, so the pane's close requests go to Workbench.windowClose, which routes
		// them through closeWindow.
		extendedPane_.addExtendedPaneListener( (Workbench)Workbench.getInstance() );
	}
	

	public int getNetCounter()
	{
		return netCounter_;
	}
	
	public void incrementNetCounter()
	{
		netCounter_++;
	}
	
	public ExtendedPane getExtendedPane()
	{
		return extendedPane_;
	}
	
	public JFrame getWindow()
	{
		return this;
	}
	
  public JToolBar getDefaultToolBar()
	{
  	return defaultToolBar_;
	}
	
	private void setMenu( JMenuBar menu )
	{
		// security check
		if ( getJMenuBar() == menu )
			return;
		
		// A null bar, as the active window may supply, falls back to the default menu bar.
		if ( menu == null )
			menu = defaultMenuBar_;

		setJMenuBar( menu );
		// The bar is invalidated and the frame revalidated so the new bar is laid out at once.
		menu.invalidate();
		validate();	
	}
	
	private void setToolBar( JToolBar toolbar )
	{
		// first remove the old toolbar
		if ( toolbar_ == toolbar )
			return;
			
		// JFrame.remove forwards to the content pane, where the previous toolbar was added at
		// NORTH.
		if ( toolbar_ != null )
			remove( toolbar_ );
		
		// set the new toolbar
		toolbar_ = toolbar;
		if ( toolbar == null )
			toolbar_ = defaultToolBar_;
			
		// configure toolbar
		toolbar_.setFloatable( false );
		toolbar_.setOrientation( SwingConstants.HORIZONTAL );
			
		// add toolbar to contentpane
		getContentPane().add( toolbar_, BorderLayout.NORTH );
		toolbar_.invalidate();
		validate();
		repaint();
	}
	
	public void layoutMainFrame( Element root )
	{
		extendedPane_.loadLayoutFromXML( root );
	}
	
	public void setVisible( boolean visible )
	{
		super.setVisible( visible );
	}
	
	// ---- implementation of IExtendedPaneListener ----------------------------------------------------//
	
	public void activeWindowChanged( ActiveWindowChangeEvent event )
	{
		// No active window, for example after the last one closes, restores the default bars and
		// the plain title.
		if ( event.getActiveWindow() == null )
		{
			setMenu( defaultMenuBar_ );
			setToolBar( defaultToolBar_ );
			setTitle( "IxraVio" );
			return;
		}
		
		// Either bar may be null, and setMenu and setToolBar then substitute the defaults.
		setMenu( event.getActiveWindow().getMenuBar() );
		setToolBar( event.getActiveWindow().getToolBar() );		
		setTitle( "IxraVio - " + event.getActiveWindow().getTitle() );
	}
	
	/**
	 * Does nothing here: closing is handled by the Workbench, which listens to the same pane.
	 */
	public void windowClose( WindowCloseEvent event )
	{
	}
	public Component getComponent()
	{
		return this;
	}
	public Icon getIcon()
	{
		// Wraps the frame's icon image in a new ImageIcon on every call.
		return new ImageIcon(getIconImage());
	}
}
