package ixravio.impl.text.editor.action;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;

import ixravio.base.error.EditorNotOpenedException;
import ixravio.impl.base.Workbench;
import ixravio.impl.text.editor.TextEditor;
import java.awt.datatransfer.StringSelection;
import ixravio.impl.util.resources.ResourceLoader;

/**
 * One action class serves all five commands; the int passed to the constructor picks both the look
 * set in generateAction and the behaviour in actionPerformed.
 */
public class TexteditorAction extends AbstractAction {

	/**
	 * The type codes are compared with ==, so each must stay distinct; a code matching none of
	 * them yields an action with no name, icon or effect.
	 */
	public static int ACTION_CLOSE = 1;
	public static int ACTION_SAVE = 2;
	public static int ACTION_CUT = 3;
	public static int ACTION_COPY = 4;
	public static int ACTION_PASTE = 5;
	
	private int type_;
	private TextEditor editor_;

	/**
	 * Default constructor.
	 * 
	 * @param type type of the action
	 * @param editor editor the action works on
	 */
	public TexteditorAction( int type, TextEditor editor ) {
		super();

		// The action is enabled from the start; nothing in this class disables it, even when no
		// text is selected.
		setEnabled(true);
		type_ = type;
		editor_ = editor;
		// Runs after type_ and editor_ are set, so the action already carries its name, icon and
		// key stroke when it is handed to a menu or toolbar.
		generateAction(type);
	}

	/**
	 * Sets icon, key stroke, mnemonic, descriptions and name for the given action type.
	 * 
	 * @param type type of the action
	 */
	public void generateAction( int type ) {
		
		if (type == ACTION_CLOSE){
			
			// set action image icon
			putValue(Action.SMALL_ICON, ResourceLoader.getInstance().getIcon("icon/closeFile16"));
			// set a key stroke
			putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke( "ctrl E" ));
			// set a mnemonic key underlayed
			putValue(Action.MNEMONIC_KEY, new Integer( KeyEvent.VK_S ));
			// set a short description
			putValue(Action.SHORT_DESCRIPTION, "Close");
			// set a long description
			putValue(Action.LONG_DESCRIPTION, "close the file without save");
			// set name of the action
			putValue(Action.NAME, "Close");			
			
		} else if (type == ACTION_SAVE){
			
			// set action image icon
			putValue(Action.SMALL_ICON, ResourceLoader.getInstance().getIcon("icon/saveFile16"));
			// set a key stroke
			putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke( "ctrl S" ));
			// set a mnemonic key underlayed
			putValue(Action.MNEMONIC_KEY, new Integer( KeyEvent.VK_S ));
			// set a short description
			putValue(Action.SHORT_DESCRIPTION, "Save");
			// set a long description
			putValue(Action.LONG_DESCRIPTION, "save the file");
			// set name of the action
			putValue(Action.NAME, "Save");
			
		}  else if (type == ACTION_COPY){
			
			// set action image icon
			putValue(Action.SMALL_ICON, ResourceLoader.getInstance().getIcon("icon/copyText16"));
			// set a key stroke
			putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke( "ctrl C" ));
			// set a mnemonic key underlayed
			putValue(Action.MNEMONIC_KEY, new Integer( KeyEvent.VK_C ));
			// set a short description
			putValue(Action.SHORT_DESCRIPTION, "Copy");
			// set a long description
			putValue(Action.LONG_DESCRIPTION, "copy selected text");
			// set name of the action
			putValue(Action.NAME, "Copy");
			
		} else if (type == ACTION_CUT){
			
			// set action image icon
			putValue(Action.SMALL_ICON, ResourceLoader.getInstance().getIcon("icon/cutText16"));
			// set a key stroke
			putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke( "ctrl X" ));
			// set a mnemonic key underlayed
			putValue(Action.MNEMONIC_KEY, new Integer( KeyEvent.VK_X ));
			// set a short description
			putValue(Action.SHORT_DESCRIPTION, "Cut");
			// set a long description
			putValue(Action.LONG_DESCRIPTION, "cut selected text");
			// set name of the action
			putValue(Action.NAME, "Cut");
			
		} else if (type == ACTION_PASTE){
			
			// set action image icon
			putValue(Action.SMALL_ICON, ResourceLoader.getInstance().getIcon("icon/pasteText16"));
			// set a key stroke
			putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke( "ctrl V" ));
			// set a mnemonic key underlayed
			putValue(Action.MNEMONIC_KEY, new Integer( KeyEvent.VK_V ));
			// set a short description
			putValue(Action.SHORT_DESCRIPTION, "Paste");
			// set a long description
			putValue(Action.LONG_DESCRIPTION, "paste clipboard at cursor position");
			// set name of the action
			putValue(Action.NAME, "Paste");
		}		
	}

	/**
	 * (non Javadoc)
	 * @see javax.swing.Action#actionPerformed(ActionEvent e)
	 */
	public void actionPerformed(ActionEvent e) {
		
		// The system clipboard is shared with other applications, so text copied here can be
		// pasted elsewhere and the reverse.
		Clipboard sysclip = Toolkit.getDefaultToolkit().getSystemClipboard();
		
		// Close and Save close and save the editor (TextEditor binds their keys, ctrl E and ctrl S).
		if (type_ == ACTION_CLOSE){
			Workbench.getInstance().closeEditor(editor_, false);
		}else if (type_ == ACTION_SAVE){
			try{
				editor_.save();
			}catch(EditorNotOpenedException ex){
				Workbench.getInstance().showExceptionInDialog(ex);
			}
		}else if (type_ == ACTION_COPY){
			// getSelectedText gives null when nothing is selected, and that null goes straight
			// into the transferable.
			String text = editor_.getTextPane().getSelectedText();
			sysclip.setContents(new StringSelection( text ), null);
			
		}else if (type_ == ACTION_CUT){
			String text = editor_.getTextPane().getSelectedText();
			sysclip.setContents(new StringSelection( text ), null);
			// The selection is removed only after its text has been put on the clipboard;
			// reversing these steps would copy an empty selection.
			editor_.getTextPane().replaceSelection("");
			
		}else if (type_ == ACTION_PASTE){
			
			// getContents is passed the editor as requestor; an empty clipboard is not checked
			// before isDataFlavorSupported is called.
			Transferable transfer = sysclip.getContents(editor_);
			
			if (transfer.isDataFlavorSupported( DataFlavor.stringFlavor )){
				try{
					String text = (String) transfer.getTransferData( DataFlavor.stringFlavor ); 
					
					// Pasted text goes in at the caret and leaves any current selection in place
					// rather than replacing it.
					editor_.getTextPane().getDocument().insertString(editor_.getTextPane().getCaretPosition(),text,null);
				}catch(Exception ex){
					// Failures to read or insert are only printed, so a failed paste leaves the
					// document unchanged without telling the user.
					ex.printStackTrace();
				}
			}
		}
	}
}
