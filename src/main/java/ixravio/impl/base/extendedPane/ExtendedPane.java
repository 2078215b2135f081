package ixravio.impl.base.extendedPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.w3c.dom.Element;

import ixravio.base.gui.IChildWindow;
import ixravio.impl.base.extendedPane.event.ActiveWindowChangeEvent;
import ixravio.impl.base.extendedPane.event.IExtendedPaneListener;
import ixravio.impl.base.extendedPane.event.WindowCloseEvent;
import ixravio.impl.util.resources.ResourceLoader;
import ixravio.util.resources.ResourceConstants;

/**
 * The docking pane of the main frame. Child windows are kept in named groups, and each group is a
 * tabbed pane whose tabs show the window's icon, title and a close button. The first group fills
 * the pane; openGroup puts another group beside everything opened so far, in a split pane.
 * A window goes into the first group, in creation order, whose window type it is an instance of.
 * The active window is the one whose tab was selected, or that got the focus, last.
 */
public class ExtendedPane extends JPanel
{
	/** Positions for openGroup, relative to the groups opened before. */
	public static final int TOP = 0;
	public static final int BOTTOM = 1;
	public static final int LEFT = 2;
	public static final int RIGHT = 3;

	/**
	 * A named group of windows: one tabbed pane.
	 */
	private class Group implements ChangeListener
	{
		private Class windowType_;
		/** A group that hides when empty is a side panel: it also keeps its size on resizing. */
		private boolean hideWhenEmpty_;
		/**
		 * The first group is opened by the constructor, so openGroup never splits it off again.
		 */
		private boolean opened_ = false;
		private JTabbedPane tabs_ = new JTabbedPane();
		/** The window whose tab was selected last, to tell real selection changes. */
		private IChildWindow selected_ = null;

		private Group( Class windowType, boolean hideWhenEmpty )
		{
			windowType_ = windowType;
			hideWhenEmpty_ = hideWhenEmpty;
			// A group that hides when empty starts hidden, before it has any window.
			tabs_.setVisible( !hideWhenEmpty );
			tabs_.addChangeListener( this );
		}

		private IChildWindow getSelectedWindow()
		{
			// Null when the group has no tab, or while a tab is added before its component is in
			// componentToWindow_.
			return (IChildWindow)componentToWindow_.get( tabs_.getSelectedComponent() );
		}

		public void stateChanged( ChangeEvent event )
		{
			IChildWindow window = getSelectedWindow();
			// Selecting the same window again, e.g. through selectWindow right after addTab, fires
			// no second activation.
			if ( window == selected_ )
				return;

			selected_ = window;
			// While a tab is removed, removeChildWindow decides about the active window.
			if ( window != null && !removing_ )
				setActiveWindow( window );
		}
	}

	/**
	 * The tab of a window: icon, title and the close button, which asks the listeners to close it.
	 */
	private class TabHeader extends JPanel
	{
		private JLabel label_;
		private JButton closeButton_;

		private TabHeader( final IChildWindow window )
		{
			super( new FlowLayout( FlowLayout.LEFT, 4, 0 ) );
			setOpaque( false );
			// Title and icon are read once here; later changes to the window do not update the
			// tab.
			label_ = new JLabel( window.getTitle(), window.getIcon(), JLabel.LEFT );
			closeButton_ = new JButton( closeInactiveIcon_ );
			closeButton_.setBorder( BorderFactory.createEmptyBorder() );
			closeButton_.setContentAreaFilled( false );
			closeButton_.setFocusable( false );
			closeButton_.setToolTipText( "Close" );
			closeButton_.addActionListener( new ActionListener()
			{
				public void actionPerformed( ActionEvent event )
				{
					fireWindowClose( window );
				}
			} );
			add( label_ );
			add( closeButton_ );
		}
	}

	/**
	 * Group by name, kept in creation order: addChildWindow takes the first group whose window
	 * type fits.
	 */
	private LinkedHashMap groups_ = new LinkedHashMap();
	private HashMap windowToGroup_ = new HashMap();
	/**
	 * Maps each window's component back to its window, for tab selection and focus changes.
	 */
	private HashMap componentToWindow_ = new HashMap();
	private HashMap windowToHeader_ = new HashMap();
	private ArrayList listeners_ = new ArrayList();
	private IChildWindow activeWindow_ = null;
	/**
	 * True only while removeChildWindow takes a tab out, so that the selection change this causes
	 * does not pick the active window.
	 */
	private boolean removing_ = false;
	/** The close icon of the active window's tab, and of the other tabs. */
	private Icon closeIcon_ = ResourceLoader.getInstance().getIcon( ResourceConstants.ICON_CLOSE );
	private Icon closeInactiveIcon_ = ResourceLoader.getInstance().getIcon( ResourceConstants.ICON_CLOSEINACTIVE );
	/** What fills the pane: the first group's tabs, or the split pane made by the last openGroup. */
	private Component root_ = null;

	/**
	 * A focus change into a window of this pane, or onto a group's tabs, makes that window active.
	 */
	private PropertyChangeListener focusListener_ = new PropertyChangeListener()
	{
		public void propertyChange( PropertyChangeEvent event )
		{
			// Walks up from the new focus owner to the pane. Focus outside the pane reaches null
			// and changes nothing.
			for ( Component c = (Component)event.getNewValue(); c != null && c != ExtendedPane.this; c = c.getParent() )
			{
				IChildWindow window = (IChildWindow)componentToWindow_.get( c );
				if ( window == null )
				{
					Group group = findGroupOfTabs( c );
					if ( group == null )
						continue;
					window = group.getSelectedWindow();
				}
				if ( window != null )
					setActiveWindow( window );
				// The innermost window or group found decides, even when its group has no selected
				// window.
				return;
			}
		}
	};

	/**
	 * Creates the pane with its first group, which fills the pane until other groups are opened.
	 *
	 * @param group name of the first group
	 * @param windowType the class the windows of the group are instances of
	 * @param hideWhenEmpty true if the group is hidden while it holds no window
	 */
	public ExtendedPane( String group, Class windowType, boolean hideWhenEmpty )
	{
		super( new BorderLayout() );
		createGroup( group, windowType, hideWhenEmpty );
		Group first = (Group)groups_.get( group );
		// The first group counts as opened, so openGroup ignores it.
		first.opened_ = true;
		root_ = first.tabs_;
		add( root_, BorderLayout.CENTER );
	}

	public void addExtendedPaneListener( IExtendedPaneListener listener )
	{
		if ( listener != null && !listeners_.contains( listener ) )
			listeners_.add( listener );
	}

	public void removeExtendedPaneListener( IExtendedPaneListener listener )
	{
		listeners_.remove( listener );
	}

	/**
	 * Creates a group; it is shown once openGroup is called for it.
	 */
	public void createGroup( String name, Class windowType, boolean hideWhenEmpty )
	{
		// A name that exists keeps its first group; the new type and flag are dropped.
		if ( !groups_.containsKey( name ) )
			groups_.put( name, new Group( windowType, hideWhenEmpty ) );
	}

	/**
	 * Shows a created group beside all groups opened before, e.g. RIGHT of them. Extra space on
	 * resizing goes to the group that does not hide when empty (the main area).
	 *
	 * @param position TOP, BOTTOM, LEFT or RIGHT
	 */
	public void openGroup( String name, int position )
	{
		Group group = (Group)groups_.get( name );
		if ( group == null || group.opened_ )
			return;

		boolean before = ( position == TOP || position == LEFT );
		int orientation = ( position == TOP || position == BOTTOM ) ? JSplitPane.VERTICAL_SPLIT
		                                                              : JSplitPane.HORIZONTAL_SPLIT;
		remove( root_ );
		JSplitPane split = new JSplitPane( orientation,
		                                   before ? group.tabs_ : root_,
		                                   before ? root_ : group.tabs_ );
		// Each call wraps everything opened so far. Example: a group opened RIGHT that hides when
		// empty gets weight 1.0, so the main area on the left grows. Opened LEFT, it gets 0.0, and
		// the main area on the right grows.
		split.setContinuousLayout( true );
		// Resize weight 1 gives extra space to the left or top component.
		split.setResizeWeight( before == group.hideWhenEmpty_ ? 0.0 : 1.0 );
		group.opened_ = true;
		root_ = split;
		add( root_, BorderLayout.CENTER );
		revalidate();
	}

	/**
	 * Adds a window as a new tab of its group and selects it. A window already in the pane is only
	 * selected; a window that fits no group is not added.
	 */
	public void addChildWindow( IChildWindow window )
	{
		// A window is in at most one group; adding it again only selects it.
		if ( windowToGroup_.containsKey( window ) )
		{
			selectWindow( window );
			return;
		}

		Group group = null;
		for ( Iterator it = groups_.values().iterator(); it.hasNext() && group == null; )
		{
			Group next = (Group)it.next();
			if ( next.windowType_.isInstance( window ) )
				group = next;
		}
		if ( group == null )
			return;

		windowToGroup_.put( window, group );
		// Must come before addTab: adding the first tab fires stateChanged, which looks the window
		// up here.
		componentToWindow_.put( window.getComponent(), window );
		TabHeader header = new TabHeader( window );
		windowToHeader_.put( window, header );

		// Shows a hidden group again as soon as it gets a window.
		group.tabs_.setVisible( true );
		group.tabs_.addTab( window.getTitle(), window.getIcon(), window.getComponent(), window.getToolTipText() );
		group.tabs_.setTabComponentAt( group.tabs_.indexOfComponent( window.getComponent() ), header );
		selectWindow( window );
		revalidate();
		repaint();
	}

	/**
	 * Removes a window from the pane. The window is asked with canClose(forceClose); unless the
	 * close is forced, a false answer keeps it.
	 *
	 * @return true if the window was removed
	 */
	public boolean removeChildWindow( IChildWindow window, boolean forceClose )
	{
		Group group = (Group)windowToGroup_.get( window );
		if ( group == null )
			return false;

		// canClose is always asked, even when the close is forced, so the window can react. Its
		// answer is ignored then.
		if ( !window.canClose( forceClose ) && !forceClose )
			return false;

		removing_ = true;
		group.tabs_.remove( window.getComponent() );
		removing_ = false;
		// The maps are cleared only after the tab is gone, because the remove fires stateChanged,
		// which reads them.
		windowToGroup_.remove( window );
		componentToWindow_.remove( window.getComponent() );
		windowToHeader_.remove( window );

		// Groups that do not hide when empty stay visible with no tabs.
		if ( group.tabs_.getTabCount() == 0 && group.hideWhenEmpty_ )
			group.tabs_.setVisible( false );
		// The active window passes to the tab now selected in the same group, if any.
		if ( activeWindow_ == window )
			setActiveWindow( group.getSelectedWindow() );

		revalidate();
		repaint();
		return true;
	}

	/**
	 * Selects the window's tab, makes it the active window and gives it the focus.
	 */
	public void selectWindow( IChildWindow window )
	{
		Group group = (Group)windowToGroup_.get( window );
		if ( group == null )
			return;

		// May fire stateChanged, which already makes the window active; setActiveWindow then
		// returns at once.
		group.tabs_.setSelectedComponent( window.getComponent() );
		setActiveWindow( window );
		// The focus follows, so that its return after a menu closes keeps this window active.
		window.getComponent().requestFocusInWindow();
	}

	/**
	 * @return the active window, or null if there is none
	 */
	public IChildWindow getActiveWindow()
	{
		return activeWindow_;
	}

	/**
	 * Moves the divider between the window's group and its neighbour, e.g. 200 pixels from the
	 * left for a group on the left.
	 */
	public void setDividerLocation( IChildWindow window, int location )
	{
		Group group = (Group)windowToGroup_.get( window );
		// Only groups that openGroup placed in a split pane have a divider. The first group has
		// one only after another group has been opened.
		if ( group != null && group.tabs_.getParent() instanceof JSplitPane )
			( (JSplitPane)group.tabs_.getParent() ).setDividerLocation( location );
	}

	/**
	 * Sets the colour of the title in the window's tab.
	 */
	public void setForegroundForTab( IChildWindow window, Color color )
	{
		TabHeader header = (TabHeader)windowToHeader_.get( window );
		if ( header != null )
			header.label_.setForeground( color );
	}

	/**
	 * Called by MainFrame.layoutMainFrame, which nothing calls. The program defines no layout
	 * format, so the layout made by the constructor, createGroup and openGroup stays as it is.
	 */
	public void loadLayoutFromXML( Element root )
	{
	}

	public void addNotify()
	{
		super.addNotify();
		// Listens while the pane is displayable. "permanentFocusOwner" ignores temporary focus,
		// e.g. while a menu is open. removeNotify unregisters, so the global manager does not keep
		// the pane.
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener( "permanentFocusOwner",
		                                                                                 focusListener_ );
	}

	public void removeNotify()
	{
		KeyboardFocusManager.getCurrentKeyboardFocusManager().removePropertyChangeListener( "permanentFocusOwner",
		                                                                                    focusListener_ );
		super.removeNotify();
	}

	private Group findGroupOfTabs( Component c )
	{
		for ( Iterator it = groups_.values().iterator(); it.hasNext(); )
		{
			Group group = (Group)it.next();
			if ( group.tabs_ == c )
				return group;
		}
		return null;
	}

	/**
	 * A new active window gets the active close icon, the listeners are told, and then the window
	 * itself.
	 */
	private void setActiveWindow( IChildWindow window )
	{
		// Also stops when both are null, e.g. after the last window of a group is removed.
		if ( window == activeWindow_ )
			return;

		// A null window or a removed one has no header here, so only existing tabs change icon.
		TabHeader header = (TabHeader)windowToHeader_.get( activeWindow_ );
		if ( header != null )
			header.closeButton_.setIcon( closeInactiveIcon_ );
		header = (TabHeader)windowToHeader_.get( window );
		if ( header != null )
			header.closeButton_.setIcon( closeIcon_ );

		activeWindow_ = window;
		ActiveWindowChangeEvent event = new ActiveWindowChangeEvent( this, window );
		// Listeners are copied first, so a listener may add or remove listeners during the call.
		IExtendedPaneListener[] listeners =
			(IExtendedPaneListener[])listeners_.toArray( new IExtendedPaneListener[ listeners_.size() ] );
		for ( int i = 0; i < listeners.length; i++ )
			listeners[ i ].activeWindowChanged( event );

		// The window is told after all listeners have seen the change.
		if ( window != null )
			window.windowActivated();
	}

	private void fireWindowClose( IChildWindow window )
	{
		WindowCloseEvent event = new WindowCloseEvent( this, window );
		// The window stays in the pane; only the listeners decide whether to remove it.
		IExtendedPaneListener[] listeners =
			(IExtendedPaneListener[])listeners_.toArray( new IExtendedPaneListener[ listeners_.size() ] );
		for ( int i = 0; i < listeners.length; i++ )
			listeners[ i ].windowClose( event );
	}
}
