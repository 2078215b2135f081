/*
 * Opens a WizardDialog on a two-page wizard and clicks its Next, Back and Finish buttons. After
 * each click it checks which page's content is showing and which buttons are enabled. It then
 * checks that Finish disposes the dialog and that finish is called before windowClosed. The dialog
 * is created with invokeLater and found by polling the open windows, so the test thread never
 * waits on the constructor.
 */
package ixravio.impl.base.gui.dialog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import ixravio.base.gui.dialog.DialogConstants;
import ixravio.base.gui.dialog.IStandardModalDialog;
import ixravio.base.wizard.IWizardPage;
import ixravio.base.wizard.WizardAdapter;

class WizardDialogTest
{
	static class Page implements IWizardPage
	{
		JLabel content_;

		Page( String text ) { content_ = new JLabel( text ); }
		public boolean canGoToPrevoius() { return true; }
		public Image getImage() { return null; }
		public String getMainDescription() { return content_.getText(); }
		public JComponent getContent() { return content_; }
	}

	/** Two pages; Next on the first, Finish on the second, as ExtensionsWizard sets them. */
	static class Wizard extends WizardAdapter
	{
		/**
		 * Page 0 holds the text first and page 1 the text second; page_ is the index of the
		 * current page and is moved only by getNextPage and getPreviousPage.
		 */
		Page[] pages_ = { new Page( "first" ), new Page( "second" ) };
		int page_ = 0;
		IStandardModalDialog dialog_;
		List<String> calls_ = new ArrayList<String>();

		/**
		 * Keeps the dialog so that getNextPage can switch its buttons later; only Next is enabled
		 * here.
		 */
		public IWizardPage getFirstPage( IStandardModalDialog dialog )
		{
			dialog_ = dialog;
			dialog.setButtonsEnabled( DialogConstants.BUTTON_NEXT, true );
			return pages_[ 0 ];
		}
		public IWizardPage getNextPage()
		{
			// On the second page there is no further page, so null is returned.
			if ( page_ == 1 )
				return null;
			// Moving to the second page disables Next and enables Finish, as the button checks
			// below expect.
			dialog_.setButtonsEnabled( DialogConstants.BUTTON_NEXT, false );
			dialog_.setButtonsEnabled( DialogConstants.BUTTON_FINISH, true );
			return pages_[ ++page_ ];
		}
		/**
		 * Touches no buttons, so Back being disabled and Next enabled after going back are both
		 * done by the dialog.
		 */
		public IWizardPage getPreviousPage() { return page_ == 0 ? null : pages_[ --page_ ]; }
		public void finish() { calls_.add( "finish" ); }
		public void cancel() { calls_.add( "cancel" ); }
		public String getTitle() { return "Test"; }
		/**
		 * Records the close so the test can check it comes after finish.
		 */
		public void windowClosed( WindowEvent event ) { calls_.add( "closed" ); }
	}

	@Test
	void wizardIsDrivenThroughItsPages() throws Exception
	{
		Wizard wizard = new Wizard();
		SwingUtilities.invokeLater( () -> new WizardDialog( wizard ) );
		WizardDialog dialog = waitForDialog();

		SwingUtilities.invokeAndWait( () -> {
			// On the first page both Back and Finish start disabled.
			assertFalse( button( dialog, "< Back" ).isEnabled() );
			assertFalse( button( dialog, "Finish" ).isEnabled() );
			button( dialog, "Next >" ).doClick();
			// isShowing is true only while the page's label is inside the displayed dialog, so it
			// shows which page is current.
			assertTrue( wizard.pages_[ 1 ].content_.isShowing() );
			assertTrue( button( dialog, "< Back" ).isEnabled() );

			button( dialog, "< Back" ).doClick();
			assertTrue( wizard.pages_[ 0 ].content_.isShowing() );
			assertFalse( button( dialog, "< Back" ).isEnabled() );
			assertTrue( button( dialog, "Next >" ).isEnabled() );

			// Going forward again re-enables Finish, which is then clicked.
			button( dialog, "Next >" ).doClick();
			button( dialog, "Finish" ).doClick();
		} );
		// The empty task waits until events queued while Finish ran, such as the window-closed
		// event, have been handled.
		SwingUtilities.invokeAndWait( () -> { } );
		assertFalse( dialog.isDisplayable() );
		assertEquals( List.of( "finish", "closed" ), wizard.calls_ );
	}

	/**
	 * Polls up to 100 times, 100 ms apart, which is about ten seconds, before failing.
	 */
	private static WizardDialog waitForDialog() throws InterruptedException
	{
		for ( int i = 0; i < 100; i++ )
		{
			for ( Window window : Window.getWindows() )
				if ( window instanceof WizardDialog && window.isShowing() )
					return (WizardDialog)window;
			Thread.sleep( 100 );
		}
		throw new AssertionError( "the wizard dialog was not shown" );
	}

	/**
	 * Depth-first search for a JButton whose text equals the given text exactly; returns null when
	 * there is none.
	 */
	private static JButton button( Container container, String text )
	{
		for ( Component child : container.getComponents() )
		{
			if ( child instanceof JButton && text.equals( ( (JButton)child ).getText() ) )
				return (JButton)child;
			if ( child instanceof Container )
			{
				JButton button = button( (Container)child, text );
				if ( button != null )
					return button;
			}
		}
		return null;
	}
}
