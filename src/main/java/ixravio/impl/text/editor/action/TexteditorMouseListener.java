/*
 * Builds one popup menu for its editor and reuses it on every click. Both press and release run
 * the same check, because the platform decides which of the two reports the popup trigger.
 */
package ixravio.impl.text.editor.action;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

import ixravio.impl.text.editor.TextEditor;

/**
 * Shows the text editor's popup menu with cut, copy and paste.
 */
public class TexteditorMouseListener extends MouseAdapter
{
	private JPopupMenu popup_ = new JPopupMenu();

	public TexteditorMouseListener( TextEditor editor )
	{
		popup_.add( new TexteditorAction( TexteditorAction.ACTION_CUT, editor ) );
		popup_.add( new TexteditorAction( TexteditorAction.ACTION_COPY, editor ) );
		popup_.add( new TexteditorAction( TexteditorAction.ACTION_PASTE, editor ) );
	}

	public void mousePressed( MouseEvent e )
	{
		showPopup( e );
	}

	public void mouseReleased( MouseEvent e )
	{
		showPopup( e );
	}

	private void showPopup( MouseEvent e )
	{
		// The menu opens at the click point on the clicked component, and other clicks are
		// ignored.
		if ( e.isPopupTrigger() )
			popup_.show( e.getComponent(), e.getX(), e.getY() );
	}
}
