/*
 * Swing transfer handler that moves plain strings between the editor's text pane and drag and drop
 * or the clipboard. Incoming data goes through canImport and importData, which replace the current
 * selection. Outgoing data is built by createTransferable for drags and by exportToClipboard for
 * copy and cut, both from the selected text. After a move, exportDone or exportToClipboard removes
 * the selection from the source, so the text only stays where it was dropped or pasted.
 */
package ixravio.impl.text.editor.dnd;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.InputEvent;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import ixravio.impl.text.editor.TextEditor;

public class TextTransferhandler extends TransferHandler {
	
	private TextEditor textEditor_;

	public TextTransferhandler( TextEditor editor ) {
		textEditor_ = editor;

	}

	/**
	 * DnD support
	 * (non-Javadoc)
	 * @see javax.swing.TransferHandler#canImport(javax.swing.JComponent, java.awt.datatransfer.DataFlavor[])
	 */
	public boolean canImport(JComponent comp, DataFlavor[] transferFlavors) {

		// Accepts the transfer if any offered flavor is the plain string flavor; an empty array
		// returns false.
		for (int i = 0; i < transferFlavors.length; i++) {
			if (transferFlavors[i].equals(DataFlavor.stringFlavor))
				return true;
		}
		return false;
	}

	/**
	 * DnD and clipboard support
	 * (non-Javadoc)
	 * @see javax.swing.TransferHandler#importData(javax.swing.JComponent, java.awt.datatransfer.Transferable)
	 */
	public boolean importData(JComponent comp, Transferable t) {

		if (t.isDataFlavorSupported(DataFlavor.stringFlavor)) {
			try {
				String text = (String) t.getTransferData(DataFlavor.stringFlavor);
				// replaceSelection overwrites the selected text, or inserts at the caret when
				// nothing is selected.
				textEditor_.getTextPane().replaceSelection(text);
				return true;
			} catch (UnsupportedFlavorException e) {
				return false;
			} catch (IOException e) {
				return false;
			}
		}
		return false;
	}
	
	/**
	 * DnD support
	 * (non-Javadoc)
	 * @see javax.swing.TransferHandler#createTransferable(javax.swing.JComponent)
	 */
	public Transferable createTransferable(JComponent c) {

		// Drags are exported only from the editor's own component and only with a non-empty
		// selection; returning null starts no transfer.
		if (c == textEditor_.getComponent()) {
			String text = textEditor_.getTextPane().getSelectedText();
			
			if (text != null && text.length() > 0)
				return new StringSelection(text);
		}

		return null;
	}
	
	/**
	 * DnD support
	 * (non-Javadoc)
	 * @see javax.swing.TransferHandler#exportDone(javax.swing.JComponent, java.awt.datatransfer.Transferable, int)
	 */
	protected void exportDone(JComponent source, Transferable data, int action) {

		// Removing the selection only after a move relies on the source selection being unchanged
		// when the drag ends.
		if (action == MOVE && source == textEditor_.getComponent()) {

			textEditor_.getTextPane().replaceSelection("");
		}
	}

	/**
	 * DnD support
	 * (non-Javadoc)
	 * @see javax.swing.TransferHandler#getSourceActions(javax.swing.JComponent)
	 */
	public int getSourceActions(JComponent c) {

		// Lets a drag be either a copy or a move; the drop side chooses which.
		return COPY_OR_MOVE;
	}

	/**
	 * DnD support
	 * (non-Javadoc)
	 * @see javax.swing.TransferHandler#exportAsDrag(javax.swing.JComponent, java.awt.event.InputEvent, int)
	 */
	public void exportAsDrag(JComponent comp, InputEvent e, int action) {

		super.exportAsDrag(comp, e, action);
	}

	/**
	 * Clipboard support
	 * (non-Javadoc)
	 * @see javax.swing.TransferHandler#exportToClipboard(javax.swing.JComponent, java.awt.datatransfer.Clipboard, int)
	 */
	public void exportToClipboard(JComponent comp, Clipboard clip, int action) {

		if (comp == textEditor_.getComponent()) {
			String text = textEditor_.getTextPane().getSelectedText();
			
			if (text != null && text.length() > 0) {
				clip.setContents(new StringSelection(text), null);

				// A move export is a cut: the selected text is removed after it is put on the
				// clipboard.
				if (action == MOVE)
					textEditor_.getTextPane().replaceSelection("");
			}
		}
	}
}
