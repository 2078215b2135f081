package ixravio.impl.base.gui.dialog;

import ixravio.base.gui.dialog.DialogConstants;
import ixravio.base.gui.dialog.event.ButtonClickedEvent;
import ixravio.base.gui.dialog.event.IStandardDialogListener;
import ixravio.base.wizard.IWizard;
import ixravio.base.wizard.IWizardPage;

/**
 * Runs a wizard: shows its pages with the buttons Back, Next, Finish and Cancel. Next, Back and
 * Finish start disabled; the wizard enables Next and Finish through setButtonsEnabled, and Back is
 * enabled on every page after the first that allows going back. The wizard listens to the
 * dialog's window events. The constructor shows the dialog and returns when it is closed.
 */
public class WizardDialog extends StandardModalDialog implements IStandardDialogListener
{
	private IWizard wizard_;
	/** The index of the shown page, 0 for the first. */
	private int page_ = 0;

	public WizardDialog( IWizard wizard )
	{
		// The empty text and the two nulls leave the page to fill the description, image and
		// content through showPage.
		super( wizard.getTitle(), "", null, null, DialogConstants.BUTTON_SET_WIZARD, DialogConstants.BUTTON_FINISH );
		wizard_ = wizard;
		// Back, Next and Finish start disabled. Cancel stays enabled, so the dialog can always be
		// left.
		setButtonsEnabled( DialogConstants.BUTTON_SET_WIZARD_NOCANCEL, false );
		addStandardDialogListener( this );
		addWindowListener( wizard );
		// The wizard gets the dialog so it can enable Next and Finish. This runs before
		// setVisible, because a modal dialog blocks there until it is closed.
		showPage( wizard.getFirstPage( this ) );
		setLocationRelativeTo( getOwner() );
		setVisible( true );
	}

	private void showPage( IWizardPage page )
	{
		setMainDescription( page.getMainDescription() );
		setImage( page.getImage() );
		setContent( page.getContent() );
		// Reads page_, so callers change the index before calling showPage. On the first page
		// (index 0) Back is always disabled.
		setButtonsEnabled( DialogConstants.BUTTON_PREVIOUS, page_ > 0 && page.canGoToPrevoius() );
		// Resizes the dialog to the content of the new page.
		pack();
	}

	/**
	 * Next and Back keep the dialog open and stay on the page when the wizard has no page there.
	 * Finish and Cancel tell the wizard and close the dialog.
	 */
	public void buttonClicked( ButtonClickedEvent event )
	{
		IWizardPage page;
		switch ( event.getType() )
		{
			case DialogConstants.BUTTON_NEXT:
				event.dontCloseWindow();
				page = wizard_.getNextPage();
				if ( page != null )
				{
					// Incremented before showPage so the Back check sees the new index.
					page_++;
					showPage( page );
				}
				break;
			case DialogConstants.BUTTON_PREVIOUS:
				event.dontCloseWindow();
				page = wizard_.getPreviousPage();
				if ( page != null )
				{
					page_--;
					showPage( page );
					// the page that was left follows this one
					setButtonsEnabled( DialogConstants.BUTTON_NEXT, true );
				}
				break;
			case DialogConstants.BUTTON_FINISH:
				wizard_.finish();
				break;
			case DialogConstants.BUTTON_CANCEL:
				wizard_.cancel();
				break;
		}
	}
}
