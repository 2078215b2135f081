/*
 * Logs one error before a LoggerConsole exists and one info line from another thread after it
 * exists. It then checks that the console's text pane holds both lines in order, each ending in
 * its level and message, and that each line is coloured by its level.
 */
package ixravio.impl.logger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.jupiter.api.Test;

import ixravio.util.resources.ResourceConstants;

class LoggerConsoleTest
{
	@Test
	void consoleShowsEarlierAndNewLinesInTheirLevelsColour() throws Exception
	{
		StandardLogger logger = new StandardLogger();
		logger.error( "before the console" );
		LoggerConsole console = new LoggerConsole( "job", logger );
		// a line from another thread is added on the event dispatch thread
		Thread thread = new Thread( () -> logger.info( "after the console" ) );
		thread.start();
		thread.join();
		// The join waits for the log call; the empty task then waits until the line it queued for
		// the event dispatch thread has been appended.
		SwingUtilities.invokeAndWait( () -> { } );

		// The view of the console's viewport is the text pane that holds the log.
		StyledDocument document = ( (JTextPane)console.getViewport().getView() ).getStyledDocument();
		String text = document.getText( 0, document.getLength() );
		String[] lines = text.split( "\n" );
		assertEquals( 2, lines.length );
		assertTrue( lines[ 0 ].endsWith( "ERROR before the console" ) );
		assertTrue( lines[ 1 ].endsWith( "INFO after the console" ) );
		// Character 0 lies in the error line and the first INFO in the info line, so each check
		// reads one line's colour.
		assertEquals( ResourceConstants.COLOR_CONSOLE_ERROR,
		              StyleConstants.getForeground( document.getCharacterElement( 0 ).getAttributes() ) );
		assertEquals( ResourceConstants.COLOR_CONSOLE_INFO,
		              StyleConstants.getForeground( document.getCharacterElement( text.indexOf( "INFO" ) ).getAttributes() ) );
	}
}
