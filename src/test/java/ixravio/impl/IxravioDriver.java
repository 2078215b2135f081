package ixravio.impl;

import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import ixravio.impl.base.MainFrame;
import ixravio.impl.base.Workbench;

/**
 * Starts the program as its main does, prints what the window shows, optionally moves the window
 * to the bounds given as arguments, and exits through the program.
 */
public class IxravioDriver
{
	public static void main( String[] args ) throws Exception
	{
		Ixravio.main( new String[0] );
		// Read on the event thread after main has returned and the window is built.
		SwingUtilities.invokeAndWait( () -> {
			MainFrame frame = MainFrame.getInstance();
			JMenuBar bar = frame.getJMenuBar();
			StringBuilder menus = new StringBuilder();
			for ( int i = 0; i < bar.getMenuCount(); i++ )
				menus.append( bar.getMenu( i ).getText() ).append( ';' );
			System.out.println( "visible=" + frame.isVisible() + " title=" + frame.getTitle() + " menus=" + menus );
			System.out.println( "workspace=" + Workbench.getInstance().getCurrentWorkspace().getAbstractFile().getFullPath() );
			System.out.println( "bounds=" + frame.getX() + "," + frame.getY() + "," + frame.getWidth() + "," + frame.getHeight() );
			// Only exactly four arguments move the window: x, y, width, height.
			if ( args.length == 4 )
				frame.setBounds( Integer.parseInt( args[0] ), Integer.parseInt( args[1] ), Integer.parseInt( args[2] ), Integer.parseInt( args[3] ) );
		} );
		// Queued after the printing and resizing, so the exit sees the new bounds and goes through
		// the program's own shutdown.
		SwingUtilities.invokeLater( () -> Ixravio.getInstance().exit() );
	}
}
