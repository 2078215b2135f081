package ixravio.impl.base.gui.dialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import ixravio.base.gui.dialog.DialogConstants;
import ixravio.base.gui.dialog.IStandardModalDialog;
import ixravio.base.gui.dialog.event.ButtonClickedEvent;
import ixravio.base.gui.dialog.event.IStandardDialogListener;
import ixravio.util.resources.ResourceConstants;

/**
 * A modal dialog with a header (main description, detailed description, image), a notice line,
 * the content, and a row of buttons chosen by DialogConstants flags. A click on a button is sent
 * to the listeners as a ButtonClickedEvent; then the dialog closes, unless a listener called
 * dontCloseWindow. The constructor does not show the dialog.
 */
public class StandardModalDialog extends JDialog implements IStandardModalDialog
{
	/** The buttons in the order they are shown, with their labels. */
	private static final int[] BUTTON_IDS = { DialogConstants.BUTTON_PREVIOUS, DialogConstants.BUTTON_NEXT,
	                                          DialogConstants.BUTTON_FINISH, DialogConstants.BUTTON_OK,
	                                          DialogConstants.BUTTON_YES, DialogConstants.BUTTON_NO,
	                                          DialogConstants.BUTTON_RETRY, DialogConstants.BUTTON_IGNORE,
	                                          DialogConstants.BUTTON_CANCEL };
	/**
	 * Same index as BUTTON_IDS: BUTTON_NAMES[i] is the label of BUTTON_IDS[i].
	 */
	private static final String[] BUTTON_NAMES = { "< Back", "Next >", "Finish", "OK", "Yes", "No", "Retry",
	                                               "Ignore", "Cancel" };

	private ArrayList listeners_ = new ArrayList();
	private HashMap buttons_ = new HashMap();
	private JLabel mainDescription_;
	private JLabel detailedDescription_;
	private JLabel image_;
	private JLabel notice_;
	private JPanel content_;

	/**
	 * @param title the window title
	 * @param mainDescription the bold text of the header
	 * @param content the component in the middle, may be null
	 * @param image shown at the right of the header, may be null
	 * @param buttons the DialogConstants flags of the buttons, e.g. BUTTON_SET_OKCANCEL
	 * @param defaultButton the flag of the button that Enter presses
	 */
	public StandardModalDialog( String title, String mainDescription, JComponent content, Image image, int buttons,
	                            int defaultButton )
	{
		// The owner is whatever window is active when the dialog is built, and may be null.
		super( KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(), title,
		       ModalityType.APPLICATION_MODAL );
		setDefaultCloseOperation( WindowConstants.DISPOSE_ON_CLOSE );
		getContentPane().setLayout( new BorderLayout() );

		// header
		mainDescription_ = new JLabel( mainDescription );
		mainDescription_.setFont( ResourceConstants.FONT_DEFAULT_LABEL );
		// A blank keeps the line's height when there is no text.
		detailedDescription_ = new JLabel( " " );
		notice_ = new JLabel( " " );
		// The empty one-pixel border is as wide as the notice's line border, so showing a notice
		// does not move the layout.
		notice_.setBorder( BorderFactory.createEmptyBorder( 1, 1, 1, 1 ) );
		JPanel texts = new JPanel( new GridLayout( 3, 1, 0, 2 ) );
		texts.setOpaque( false );
		texts.add( mainDescription_ );
		texts.add( detailedDescription_ );
		texts.add( notice_ );
		image_ = new JLabel();
		setImage( image );
		JPanel header = new JPanel( new BorderLayout( 10, 0 ) );
		header.setBackground( Color.WHITE );
		header.setBorder( BorderFactory.createCompoundBorder( BorderFactory.createMatteBorder( 0, 0, 1, 0, Color.GRAY ),
		                                                      BorderFactory.createEmptyBorder( 6, 8, 6, 8 ) ) );
		header.add( texts, BorderLayout.CENTER );
		header.add( image_, BorderLayout.EAST );
		getContentPane().add( header, BorderLayout.NORTH );

		// content
		content_ = new JPanel( new BorderLayout() );
		content_.setBorder( BorderFactory.createEmptyBorder( 8, 8, 8, 8 ) );
		setContent( content );
		getContentPane().add( content_, BorderLayout.CENTER );

		// buttons
		JPanel buttonBar = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
		for ( int i = 0; i < BUTTON_IDS.length; i++ )
		{
			// Each id is a bit flag. Only buttons whose bit is set in buttons are created, so no
			// button is ever stored under 0.
			if ( ( buttons & BUTTON_IDS[ i ] ) == 0 )
				continue;

			final int id = BUTTON_IDS[ i ];
			final JButton button = new JButton( BUTTON_NAMES[ i ] );
			button.addActionListener( new ActionListener()
			{
				public void actionPerformed( ActionEvent event )
				{
					buttonClicked( button, id );
				}
			} );
			buttons_.put( Integer.valueOf( id ), button );
			buttonBar.add( button );
		}
		// If defaultButton was not among buttons, the lookup is null and Enter presses no button.
		getRootPane().setDefaultButton( (JButton)buttons_.get( Integer.valueOf( defaultButton ) ) );
		getContentPane().add( buttonBar, BorderLayout.SOUTH );

		// The size fits the parts given here; a later setContent does not pack again.
		pack();
		setLocationRelativeTo( getOwner() );
	}

	private void buttonClicked( JButton button, int id )
	{
		// All listeners get the same event, so one that calls dontCloseWindow keeps the dialog
		// open for all of them.
		ButtonClickedEvent event = new ButtonClickedEvent( this, button, id );
		IStandardDialogListener[] listeners =
			(IStandardDialogListener[])listeners_.toArray( new IStandardDialogListener[ listeners_.size() ] );
		for ( int i = 0; i < listeners.length; i++ )
			listeners[ i ].buttonClicked( event );

		// Checked only after every listener has run.
		if ( event.getCloseDialog() )
		{
			setVisible( false );
			dispose();
		}
	}

	public void addStandardDialogListener( IStandardDialogListener listener )
	{
		// Duplicates are not checked; a listener added twice is called twice per click.
		if ( listener != null )
			listeners_.add( listener );
	}

	public void removeStandardDialogListener( IStandardDialogListener listener )
	{
		listeners_.remove( listener );
	}

	/**
	 * @param type DialogConstants.TYPE_WARNING or TYPE_ERROR
	 */
	public void setNotice( String notice, int type )
	{
		// Any type other than TYPE_ERROR gets the warning colours.
		boolean error = ( type == DialogConstants.TYPE_ERROR );
		notice_.setText( notice );
		notice_.setOpaque( true );
		notice_.setBackground( error ? ResourceConstants.COLOR_ERROR_LIGHT : ResourceConstants.COLOR_WARNING_LIGHT );
		notice_.setBorder( BorderFactory.createLineBorder( error ? ResourceConstants.COLOR_ERROR_DARK
		                                                         : ResourceConstants.COLOR_WARNING_DARK ) );
		notice_.repaint();
	}

	public void removeNotice()
	{
		notice_.setText( " " );
		notice_.setOpaque( false );
		// Back to the empty border of the same width, so the line keeps its height.
		notice_.setBorder( BorderFactory.createEmptyBorder( 1, 1, 1, 1 ) );
		notice_.repaint();
	}

	/**
	 * Enables or disables every button whose flag is in ids.
	 */
	public void setButtonsEnabled( int ids, boolean enabled )
	{
		for ( int i = 0; i < BUTTON_IDS.length; i++ )
		{
			// BUTTON_IDS[i] & ids is the flag itself when it is in ids, and 0 otherwise. Nothing
			// is stored under 0, so that lookup gives null.
			JButton button = (JButton)buttons_.get( Integer.valueOf( BUTTON_IDS[ i ] & ids ) );
			if ( button != null )
				button.setEnabled( enabled );
		}
	}

	public void setContent( JComponent component )
	{
		content_.removeAll();
		// Null leaves the content area empty.
		if ( component != null )
			content_.add( component, BorderLayout.CENTER );
		content_.revalidate();
		content_.repaint();
	}

	public void setDetailedDescription( String description )
	{
		// A blank keeps the line's height when there is no text.
		detailedDescription_.setText( description == null || description.length() == 0 ? " " : description );
	}

	public void setImage( Image image )
	{
		image_.setIcon( image == null ? null : new ImageIcon( image ) );
	}

	public void setMainDescription( String description )
	{
		mainDescription_.setText( description );
	}
}
