/*
 * Lets the editor's text pane take string drops from drag and drop. The constructor records the
 * pane's cursor, dragEnter swaps in the copy-drop cursor, and dragExit and drop put the recorded
 * cursor back. drop then inserts the dropped string into the pane's document.
 */
package ixravio.impl.text.editor.dnd;

import java.awt.Cursor;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

import ixravio.impl.text.editor.TextEditor;

public class TextDropTargetListener implements DropTargetListener {
	
	private TextEditor editor_;
	private Cursor cursor_;
		
	public TextDropTargetListener( TextEditor editor ) {
		editor_ = editor;
		// Captured once here, so any cursor set on the pane after construction is replaced by this
		// one when a drag leaves or drops.
		cursor_ = editor.getTextPane().getCursor();
	}
	
	public void dragEnter(DropTargetDragEvent dtde) {
		
		editor_.getTextPane().setCursor(DragSource.DefaultCopyDrop);
	}

	public void dragExit(DropTargetEvent dte) {
		editor_.getTextPane().setCursor(cursor_);
	}

	public void dragOver(DropTargetDragEvent dtde) {
		
	}

	// TODO neuen Text mittig in der selektierten Region einfuegen. Wenn keine Region selektiert, dann an Cursor-Position einfuegen.
	public void drop(DropTargetDropEvent dtde) {
			
		editor_.getTextPane().setCursor(cursor_);
		
		if (dtde.getTransferable().isDataFlavorSupported( DataFlavor.stringFlavor )) {
			
			// The source's move request is honoured and anything else is accepted as a copy, so
			// the source learns which one happened.
			if (dtde.getDropAction() == DnDConstants.ACTION_MOVE) {
				dtde.acceptDrop(DnDConstants.ACTION_MOVE);
			} else {
				dtde.acceptDrop(DnDConstants.ACTION_COPY);
			}
			
			try {
				String text = (String) dtde.getTransferable().getTransferData( DataFlavor.stringFlavor );
				
				// The text goes in at the current caret position, not at the point under the
				// mouse.
				editor_.getTextPane().getDocument().insertString(editor_.getTextPane().getCaretPosition(),text,null);
				
				dtde.dropComplete( true );
			} catch (Exception ex) {
				// A failed read or insert reports the drop as unsuccessful.
				dtde.dropComplete( false );
			}
		}		
	}

	public void dropActionChanged(DropTargetDragEvent dtde) {
	
	}
}
