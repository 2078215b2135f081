package ixravio.impl.text.editor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.dnd.DropTarget;

import javax.swing.ActionMap;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import ixravio.base.editor.Editor;
import ixravio.base.editor.IEditor;
import ixravio.base.editor.IEditorProvider;
import ixravio.base.error.EditorNotAcceptedException;
import ixravio.base.error.EditorNotOpenedException;
import ixravio.base.error.FileInterpreterException;
import ixravio.base.gui.IChildWindow;
import ixravio.impl.base.Workbench;
import ixravio.impl.base.gui.menu.MenuBarManager;
import ixravio.impl.base.gui.toolbar.ToolBarManager;
import ixravio.impl.text.editor.action.TexteditorAction;
import ixravio.impl.text.editor.action.TexteditorMouseListener;
import ixravio.impl.text.editor.dnd.TextDropTargetListener;
import ixravio.impl.text.editor.dnd.TextTransferhandler;
import ixravio.impl.text.io.TextFile;

/**
 * Editor that shows the content of a text file in a text pane.
 */
public class TextEditor extends Editor implements IChildWindow, DocumentListener, IEditor {

  /**
   * The global JTextPane.
   */
  private JTextPane textpane_;

  /**
   * The TextFile instance whose data is shown in this editor.
   */
  private TextFile element_;

  /**
   * The editors toolbar.
   */
  private JToolBar toolbar_;

  /**
   * The menubar
   */
  private JMenuBar menubar_;
  
  /**
   * The content of the editor.
   */
  private JScrollPane content_;
  
  /**
   * Creates the text editor for the given file.
   */
  public TextEditor(IEditorProvider provider, TextFile element) {

    // The editor is always tied to the workbench singleton.
    super(Workbench.getInstance(), provider);

    JPanel panel = new JPanel();
    content_ = new JScrollPane();

    element_ = element;

    textpane_ = new JTextPane();

    textpane_.setCursor(
      new Cursor(Cursor.TEXT_CURSOR));

    // this is necessary to determine the popup menu
    textpane_.addMouseListener(
      new TexteditorMouseListener(this));

    // create and add the toolbar
    toolbar_ = ToolBarManager.getInstance().createToolBar("default.opened", this);

    // create and add the menubar
    menubar_ = MenuBarManager.getInstance().createMenuBar("default.opened", this);

    // add the actionlisteners receiving the shortkeys
    InputMap imap = textpane_.getInputMap();

    // The names bound here must match the ActionMap keys below, or the keystroke triggers nothing.
    imap.put(
      KeyStroke.getKeyStroke("ctrl X"), "cut");

    imap.put(
      KeyStroke.getKeyStroke("ctrl C"), "copy");

    imap.put(
      KeyStroke.getKeyStroke("ctrl V"), "paste");

    imap.put(
      KeyStroke.getKeyStroke("ctrl S"), "save");

    imap.put(
        KeyStroke.getKeyStroke("ctrl E"), "close");
    
    // add the actions to the actionmap
    ActionMap map = textpane_.getActionMap();

    // Each name maps to a TexteditorAction for this editor. These keys are what the input map
    // bindings above resolve to.
    map.put(
      "copy", new TexteditorAction(TexteditorAction.ACTION_COPY, this));

    map.put(
      "cut", new TexteditorAction(TexteditorAction.ACTION_CUT, this));

    map.put(
      "paste", new TexteditorAction(TexteditorAction.ACTION_PASTE, this));

    map.put(
      "save", new TexteditorAction(TexteditorAction.ACTION_SAVE, this));

    map.put(
      "close", new TexteditorAction(TexteditorAction.ACTION_CLOSE, this));
    
    // The transfer handler supplies drag data, and setDragEnabled lets the user start a drag from
    // a selection.
    textpane_.setTransferHandler(
      new TextTransferhandler(this));

    textpane_.setDragEnabled(true);

    // Drops go to a dedicated listener that holds this editor.
    textpane_.setDropTarget(
      new DropTarget(
        textpane_, new TextDropTargetListener(this)));

    textpane_.setAutoscrolls(true);

    // create the layout;
    panel.setLayout(new GridLayout());
    // The one-cell GridLayout makes the text pane fill the panel. The panel, not the pane, becomes
    // the viewport view.
    panel.add(textpane_);
    
    content_.setViewport(new JViewport());
    content_.setViewportView(panel);
  }

  /**
   * Returns the text that is shown in this texeditor.
   * 
   * @return The text.
   */
  public String getText() {
    
    return (textpane_.getText());
  }

  /**
   * Sets the text for this texeditor.
   * 
   * @param text The text to set.
   */
  public void setText(String text) {
    
    textpane_.setText(text);
  }
  
  /**
   * Returns the JtextPane.
   * 
   * @return JTextpane
   */
  public JTextPane getTextPane() {

    return (textpane_);
  }

  /**
   * Saves the TextFile connected to this editor and marks the editor as unmodified.
   * 
   * @throws EditorNotOpenedException Thrown if the editor doesn't hold an opened file!
   */
  public void save() throws EditorNotOpenedException {

    try {
      
      // now save the file
      element_.save();
      
      // Reached only when the save succeeded. On failure the error is shown and the editor stays
      // marked modified.
      setModified(false);
    }
    catch (FileInterpreterException exception) {
      
      Workbench.getInstance().showExceptionInDialog(exception);
    }
  }

  /**
   * @see ixravio.base.editor.IEditor#getComponent()
   */
  public Component getComponent() {

    return (this.content_);
  }
  
  /**
   * The method to return the resource icon to identify the editor type in the icon view.
   * 
   * @return Icon
   */
  public Icon getIcon() {

    return element_.getProvider().getIcon();
  }

  /**
   * Returns the menubar for this texteditor.
   * 
   * @return The JMenuBar.
   */
  public JMenuBar getMenuBar() {

    return (menubar_);
  }

  /**
   * Returns the toolbar for this texteditor.
   * 
   * @return The JToolBar.
   */
  public JToolBar getToolBar() {

    return (toolbar_);
  }

  /**
   * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
   */
  public void changedUpdate(DocumentEvent e) {

    // Compares the whole pane text with the file's text on every change. An edit undone back to
    // the saved text therefore clears the modified flag.
    setModified(!(textpane_.getText().equals(element_.getText())));
  }

  /**
   * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
   */
  public void insertUpdate(DocumentEvent e) {

    setModified(!(textpane_.getText().equals(element_.getText())));
  }

  /**
   * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
   */
  public void removeUpdate(DocumentEvent e) {

    setModified(!(textpane_.getText().equals(element_.getText())));
  }

  /**
   * {@inheritDoc}
   */
  public String getToolTipText() {

    // Example: for title "a.txt" this returns: The file "a.txt" is displayed as text here!
    return 
      new StringBuilder("The file \"").
        append(getTitle()).append("\" is displayed as text here!").
        toString();
  }

  /**
   * @see ixravio.base.editor.Editor#initialize()
   */
  public void initialize() {

    // The document listener is added only here, so edits before initialize are not tracked.
    // Removing it first prevents a double registration on repeated calls. If open is rejected, the
    // text is not loaded and the listener stays removed.
    try {
      
      // First remove the documentlistener so that setting the
      // text isn't reported as a modification.
      textpane_.getStyledDocument().removeDocumentListener(this);

      // Open the file
      super.open(element_);

      // Visualize it
      textpane_.setText(element_.getText());

      // Not yet modified
      setModified(false);

      // And now listening for modifications again.
      textpane_.getStyledDocument().addDocumentListener(this);
    }
    catch (EditorNotAcceptedException exception) {
      
      getWorkbench().showExceptionInDialog(exception);
    }
  }

  /**
   * This will set the background to red and deactivates
   * the editing.
   *
   */
  public void fileLocked() {

    // A light red background signals that the file is locked, and editing is disabled.
    textpane_.setBackground(new Color(251, 189, 189));
    textpane_.setEditable(false);
  }

  /**
   * This will set the normal color (white) and
   * activates the edit function again.
   *
   */
  public void fileUnlocked() {

    // Always restores white and editing, whatever the background was before the lock.
    textpane_.setBackground(Color.WHITE);
    textpane_.setEditable(true);
  }
}
