/*
 * Builds an ExtendedPane with three groups on the event dispatch thread and drives it through
 * adding, selecting, closing and removing child windows. After each step it checks the tab count,
 * the active window and what a recording listener has received. A View is a panel whose answer to
 * canClose comes from a flag. A Listener keeps every active-window change and close request in the
 * order they arrive. Each assertion reads the state left by the step before it, so the steps must
 * stay in this order.
 */
package ixravio.impl.base.extendedPane;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import ixravio.base.editor.IEditor;
import ixravio.base.gui.IChildWindow;
import ixravio.base.gui.IView;
import ixravio.impl.base.extendedPane.event.ActiveWindowChangeEvent;
import ixravio.impl.base.extendedPane.event.IExtendedPaneListener;
import ixravio.impl.base.extendedPane.event.WindowCloseEvent;
import ixravio.impl.project.gui.ProjectTreePane;

class ExtendedPaneTest
{
	/** A view that answers canClose as told. */
	static class View extends JPanel implements IView
	{
		/**
		 * Returned by canClose whatever forceClose says, so what a forced close does is decided by
		 * the pane alone.
		 */
		boolean closeable_ = true;
		String title_;

		View( String title ) { title_ = title; }
		public Component getComponent() { return this; }
		public String getTitle() { return title_; }
		public Icon getIcon() { return null; }
		public JMenuBar getMenuBar() { return null; }
		public JToolBar getToolBar() { return null; }
		public boolean canClose( boolean forceClose ) { return closeable_; }
		public void windowActivated() { }
	}

	/** Records the active windows and close requests it is told about. */
	static class Listener implements IExtendedPaneListener
	{
		/**
		 * Holds every reported window in event order, null included, so comparing it with a list
		 * checks both the count of events and their sequence.
		 */
		List<IChildWindow> active_ = new ArrayList<IChildWindow>();
		List<IChildWindow> close_ = new ArrayList<IChildWindow>();

		public void activeWindowChanged( ActiveWindowChangeEvent event ) { active_.add( event.getActiveWindow() ); }
		public void windowClose( WindowCloseEvent event ) { close_.add( event.getWindowToClose() ); }
	}

	@Test
	void windowsAreAddedClosedAndActivated() throws Exception
	{
		// All pane work runs on the event dispatch thread; an assertion failing inside comes back
		// as an InvocationTargetException, which fails the test.
		SwingUtilities.invokeAndWait( () -> {
			// the pane as MainFrame builds it
			ExtendedPane pane = new ExtendedPane( "projects", ProjectTreePane.class, false );
			Listener listener = new Listener();
			pane.addExtendedPaneListener( listener );
			pane.createGroup( "editors", IEditor.class, false );
			pane.openGroup( "editors", ExtendedPane.RIGHT );
			pane.createGroup( "common", IView.class, true );
			pane.openGroup( "common", ExtendedPane.BOTTOM );

			View console = new View( "Console" );
			View jobs = new View( "Jobs" );
			pane.addChildWindow( console );
			pane.addChildWindow( jobs );
			// Both windows share one tabbed pane, reached through the console's parent; jobs,
			// added last, is the active window.
			JTabbedPane tabs = (JTabbedPane)console.getParent();
			assertEquals( 2, tabs.getTabCount() );
			assertSame( jobs, pane.getActiveWindow() );

			pane.selectWindow( console );
			// Each add and the select fire one event: console when added, jobs when added, console
			// again when selected.
			assertEquals( List.of( console, jobs, console ), listener.active_ );

			// the close button of a tab only asks the listeners
			findButton( tabs.getTabComponentAt( 0 ) ).doClick();
			// The button is found by a recursive search of the first tab's component, which
			// belongs to console; clicking it reports console to the listeners but removes no tab.
			assertEquals( List.of( console ), listener.close_ );
			assertEquals( 2, tabs.getTabCount() );

			// a window that refuses stays, unless the close is forced
			console.closeable_ = false;
			// With canClose answering false, an unforced removal returns false and console keeps
			// both its tab and the active place.
			assertFalse( pane.removeChildWindow( console, false ) );
			assertSame( console, pane.getActiveWindow() );
			// The forced removal succeeds although canClose still answers false, and the remaining
			// window, jobs, becomes active.
			assertTrue( pane.removeChildWindow( console, true ) );
			assertEquals( 1, tabs.getTabCount() );
			assertSame( jobs, pane.getActiveWindow() );

			// the last window of the common group leaves no active window and hides the group
			assertTrue( pane.removeChildWindow( jobs, false ) );
			// Once jobs, the group's last window, is removed, no window is active, the last event
			// reports null, and the tabbed pane is hidden.
			assertNull( pane.getActiveWindow() );
			assertNull( listener.active_.get( listener.active_.size() - 1 ) );
			assertFalse( tabs.isVisible() );
			// A window that is no longer in the pane cannot be removed, even with force.
			assertFalse( pane.removeChildWindow( jobs, true ) );
		} );
	}

	/**
	 * Depth-first search that returns the first JButton found, or null when there is none; every
	 * component that is not a button is cast to Container, so it must be one.
	 */
	private static JButton findButton( Component component )
	{
		if ( component instanceof JButton )
			return (JButton)component;
		for ( Component child : ( (Container)component ).getComponents() )
		{
			JButton button = findButton( child );
			if ( button != null )
				return button;
		}
		return null;
	}
}
