/*
 * Shows an exception in a modal error dialog: the message, or the class name when the message is
 * null, as header text, and the stack trace in a scrollable monospaced area. Both public
 * constructors pass to the private one, which builds a dialog with only an OK button, sets the
 * error icons and shows it.
 */
package ixravio.impl.base.gui.dialog;

import java.awt.Font;
import java.awt.Image;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import ixravio.base.error.IxraVioException;
import ixravio.base.error.IxraVioRuntimeException;
import ixravio.base.gui.dialog.DialogConstants;
import ixravio.impl.util.resources.ResourceLoader;
import ixravio.util.resources.ResourceConstants;

/**
 * Shows an exception: its message, and its stack trace below. The constructor shows the dialog
 * and returns when it is closed.
 */
public class ExceptionDialog extends StandardModalDialog
{
	/**
	 * The cast selects the private Throwable constructor.
	 */
	public ExceptionDialog( IxraVioException exception )
	{
		this( (Throwable)exception );
	}

	public ExceptionDialog( IxraVioRuntimeException exception )
	{
		this( (Throwable)exception );
	}

	private ExceptionDialog( Throwable exception )
	{
		super( "Error",
		       exception.getMessage() != null ? exception.getMessage() : exception.getClass().getName(),
		       createTrace( exception ),
		       ResourceLoader.getInstance().getImage( ResourceConstants.IMAGE_ERROR ),
		       DialogConstants.BUTTON_OK,
		       DialogConstants.BUTTON_OK );
		ArrayList<Image> icons = new ArrayList<Image>();
		icons.add( ResourceLoader.getInstance().getImage( ResourceConstants.ICON_ERROR_SMALL ) );
		icons.add( ResourceLoader.getInstance().getImage( ResourceConstants.ICON_ERROR_BIG ) );
		setIconImages( icons );
		// The dialog is modal, so this call blocks until it is closed.
		setVisible( true );
	}

	private static JScrollPane createTrace( Throwable exception )
	{
		StringWriter trace = new StringWriter();
		// The trace is written into the StringWriter so it can be shown as text.
		exception.printStackTrace( new PrintWriter( trace ) );
		JTextArea text = new JTextArea( trace.toString(), 12, 60 );
		text.setFont( new Font( "Monospaced", Font.PLAIN, 11 ) );
		text.setEditable( false );
		// A caret at 0 keeps the view at the top of the trace.
		text.setCaretPosition( 0 );
		return new JScrollPane( text );
	}
}
