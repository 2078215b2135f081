package ixravio.impl.logger;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import ixravio.base.gui.IView;
import ixravio.console.IConsole;
import ixravio.logger.ILogger;
import ixravio.logger.LogObject;
import ixravio.logger.event.ILoggerChangedListener;
import ixravio.util.resources.ResourceConstants;

/**
 * A view showing the lines of a logger, one line per log object in DEFAULT_LOG_FORMAT and in the
 * colour of its level. It shows the lines logged before it was made, then each new one.
 */
public class LoggerConsole extends JScrollPane implements IView, IConsole, ILoggerChangedListener
{
	private String title_;
	private JTextPane text_;

	/**
	 * The console of the application logger.
	 */
	public LoggerConsole()
	{
		this( "Console", Logger.getInstance() );
	}

	/**
	 * A console of the given logger, e.g. the logger of a job.
	 */
	public LoggerConsole( String title, ILogger logger )
	{
		title_ = title;
		text_ = new JTextPane();
		// Read-only, so the lines come from the logger alone.
		text_.setEditable( false );
		text_.setFont( ResourceConstants.FONT_DEFAULT_CONSOLE );
		setViewportView( text_ );

		// The logger adds to its log vector before it tells the listeners, so holding the vector's
		// lock while copying and registering neither loses nor doubles a line.
		Vector logs = logger.getLogs();
		synchronized ( logs )
		{
			// Older lines in the order they were logged, before any new one.
			for ( int i = 0; i < logs.size(); i++ )
				append( (LogObject)logs.get( i ) );
			logger.addLoggerChangedListener( this );
		}
	}

	private void append( LogObject logObject )
	{
		SimpleAttributeSet attributes = new SimpleAttributeSet();
		StyleConstants.setForeground( attributes, getColor( logObject.getLevel() ) );
		StyledDocument document = text_.getStyledDocument();
		try
		{
			// Every log object becomes one line at the end of the document.
			document.insertString( document.getLength(),
			                       logObject.toString( ResourceConstants.DEFAULT_LOG_FORMAT ) + "\n",
			                       attributes );
		}
		catch ( BadLocationException e )
		{
			e.printStackTrace();
		}
		// Moving the caret to the end scrolls the pane to the newest line.
		text_.setCaretPosition( document.getLength() );
	}

	private Color getColor( int level )
	{
		// An unknown level is drawn in the default foreground colour.
		switch ( level )
		{
			case ILogger.DEBUG_LEVEL:
				return ResourceConstants.COLOR_CONSOLE_DEBUG;
			case ILogger.INFO_LEVEL:
				return ResourceConstants.COLOR_CONSOLE_INFO;
			case ILogger.WARRNING_LEVEL:
				return ResourceConstants.COLOR_CONSOLE_WARNING;
			case ILogger.ERROR_LEVEL:
				return ResourceConstants.COLOR_CONSOLE_ERROR;
			default:
				return ResourceConstants.COLOR_DEFAULT_COMPONENT_FOREGROUND;
		}
	}

	/**
	 * Lines logged by other threads are added on the event dispatch thread.
	 */
	public void logObjectAdded( final LogObject logObject )
	{
		// invokeLater keeps order, so queued lines appear in the order the logger reported them.
		if ( SwingUtilities.isEventDispatchThread() )
			append( logObject );
		else
			SwingUtilities.invokeLater( new Runnable()
			{
				public void run()
				{
					append( logObject );
				}
			} );
	}

	/**
	 * The loggers never remove a log object, so there is nothing to do.
	 */
	public void logObjectRemoved( LogObject logObject )
	{
	}

	public Component getComponent()
	{
		return this;
	}

	public String getTitle()
	{
		return title_;
	}

	public Icon getIcon()
	{
		return null;
	}

	public JMenuBar getMenuBar()
	{
		return null;
	}

	public JToolBar getToolBar()
	{
		return null;
	}

	public boolean canClose( boolean forceClose )
	{
		return true;
	}

	public void windowActivated()
	{
	}
}
