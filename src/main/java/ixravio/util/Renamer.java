package ixravio.util;

import java.awt.Component;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoableEdit;
import javax.swing.undo.UndoableEditSupport;

import ixravio.base.IWorkbench;

/**
 * The <code>Renamer</code> class offers in-place renaming of any <code>Renameable</code> object.
 * The class brings up a component of similar size on top of the original component and replaces
 * all mouseListeners so they don't interfer.
 */
public class Renamer extends JComponent implements FocusListener, KeyListener, MouseListener, UndoableEdit {
    /**
     * Reference to the workbench where we're editing.
     */
    private IWorkbench workbench_;

    /**
     * Inputfield where the renaming takes place.
     */
    private ExtendedJTextPane inputField_;

    /**
     * The object that is currently being renamed.
     */
    private Renameable object_;

    /**
     * The objects old name before renaming
     */
    private String oldName_;

    /**
     * The objects new name.
     */
    private String newName_;

    /**
     * Store the glasspane so we can restore it when we're finished renaming.
     */
    private Component glassPane_;

    /**
     * UndoableEditSupport supports this component by post-creeating UndoableEdit-objects on it.
     */
    private UndoableEditSupport undoableEditSupport_;

    /**
     * Constructor that takes all the neccessary parameters and creates the renaming environment.
     * @param workbench
     *                  The application where this method is run.
     * @param rectangle
     *                  The size and placement of the input field.
     * @param object
     *                  The object that should be renamed.
     * @param relativeTo
     *                  A component used for relative coordinate transformations.
     * @param inputField
     *                  The actual textfield where the user inputs and edits text.
     * @param undoableEditSupport
     *                  UndoableEditSupport supports this component by post-creeating UndoableEdit-objects on it.
     *                  If Null, no undo-redo is possible.
     */
    public Renamer(IWorkbench workbench, Rectangle rectangle,
                   Renameable object, Component relativeTo, ExtendedJTextPane inputField,
                   UndoableEditSupport undoableEditSupport) {

        object_ = object; // The object that should be renamed.
        // getName must not return null, because the length of oldName_ is read to select the text.
        oldName_ = object_.getName(); // Get the old name so we can restore it.
        undoableEditSupport_ = undoableEditSupport;
        workbench_ = workbench; // Store a reference to the workbench where we're editing.

        // Since we set our own glasspane, we need to restore the current one when we've finished renaming.
        glassPane_ = workbench_.getMainFrame().getRootPane().getGlassPane();

        // Set our own glasspane so we can add a custom component to the top-level frame.
        workbench_.getMainFrame().getRootPane().setGlassPane(this);

        // This runs after this component became the glass pane, so the rectangle is converted
        // relative to the root pane's top layer.
        rectangle = SwingUtilities.convertRectangle(relativeTo, rectangle, this); // Convert the rectangle to this component's coordinates.

        // Create the editfield.
        inputField_ = inputField;

        // Get the font of the object being renamed, so we can mimic the original look.
        Font objectFont = object.getFont();
        inputField_.setFont(objectFont);

        // Set the initial state of the value.
        inputField_.setText(oldName_);
        inputField_.setCaretPosition(0);
        // Setting the caret to 0 and then moving it to the end selects the whole name, so typing
        // replaces it.
        inputField_.moveCaretPosition(oldName_.length());

        // Add the input field to the component.
        add(inputField_);

        // Place the field just inside the original bounds and enlarge it a little.
        inputField_.setSize(rectangle.width - 2 + 15, rectangle.height - 2 + 20);
        // The offset of 1 matches the 2 subtracted from the size, which keeps the field inside the
        // original bounds before the enlargement.
        inputField_.setLocation(rectangle.x + 1, rectangle.y + 1);

        // Make the field visible.
        setVisible(true);

        // Give the focus to the input field.
        inputField_.requestFocus();

        // Add some input listeners so we can respond to keys and focus.
        inputField_.addFocusListener(this);
        // The focus and key listeners sit on both the field and the glass pane, so losing focus or
        // clicking outside the field ends the rename.
        inputField_.addKeyListener(this);
        addFocusListener(this);
        addKeyListener(this);
        addMouseListener(this);
    }

    /**
     * Called when we're done editing the text.
     */
    private void endRename() {
        // isValidName is called even for empty text. Empty text is rejected whatever isValidName
        // returns.
        if (object_.isValidName(inputField_.getText()) && inputField_.getText().length() > 0) { // The name is legal.
            newName_ = inputField_.getText();
            object_.setName(newName_);

            // Hiding the field takes its focus away, which must not end the rename a second time.
            inputField_.removeFocusListener(this);
            setVisible(false); // Make the text field invisible again.
            // The previous glass pane comes back only when a rename is accepted. A rejected name
            // keeps this overlay in place.
            workbench_.getMainFrame().getRootPane().setGlassPane(glassPane_); // Restore the previous glasspane.

            if (undoableEditSupport_ != null) {
                // This object itself is the edit, because it holds both the old and the new name.
                undoableEditSupport_.postEdit(this);
            }
        } else { // The name is NOT legal, get the focus back to renaming.
            inputField_.requestFocus();
        }
    }

    // Overriding FocusListener methods.
    public void focusGained(FocusEvent e) {}

    public void focusLost(FocusEvent e) {
        endRename();
    }

    // Overriding KeyListener methods.
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            if (e.isShiftDown()) {
                // Shift+Enter inserts a line break.
                try {
                    // The line break is inserted at the caret, and any selected text is kept.
                    inputField_.getStyledDocument().insertString(inputField_.getCaretPosition(), "\n", null);
                } catch (BadLocationException ex) {
                    ex.printStackTrace();
                }
            } else {
                // The event is consumed so the field does not also insert a line break for a plain
                // Enter.
                e.consume();
                endRename();
            }
        }
    }

    public void keyReleased(KeyEvent e) {}

    public void keyTyped(KeyEvent e) {}

    // Overriding MouseListener functions.
    public void mouseClicked(MouseEvent mouseEvent) {
        endRename();
    }

    public void mouseEntered(MouseEvent mouseEvent) {}

    public void mouseExited(MouseEvent mouseEvent) {}

    public void mousePressed(MouseEvent mouseEvent) {}

    public void mouseReleased(MouseEvent mouseEvent) {}

    // Stuff related to to UndoableEdit.
    public boolean addEdit(UndoableEdit edit) {
        // Returning false keeps every rename as its own edit and never merges it with another.
        return false;
    }

    public boolean canRedo() {
        // This is always true, so redo and undo can be repeated any number of times.
        return true;
    }

    public boolean canUndo() {
        return true;
    }

    public void die() {}

    public String getPresentationName() {
        // The label uses the object's toString, not its name.
        return "rename " + object_;
    }

    public String getRedoPresentationName() {
        return getPresentationName();
    }

    public String getUndoPresentationName() {
        return getPresentationName();
    }

    public boolean isSignificant() {
        return true;
    }

    public void redo() throws CannotRedoException {
        if (canRedo()) {
            // This reapplies the name accepted in endRename.
            object_.setName(newName_);
        }
    }

    public boolean replaceEdit(UndoableEdit edit) {
        return false;
    }

    public void undo() throws CannotUndoException {
        if (canUndo()) {
            // This restores the name read when the renamer was built.
            object_.setName(oldName_);
        }
    }
}
