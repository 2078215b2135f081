package ixravio.util;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.undo.UndoableEditSupport;

import ixravio.base.IWorkbench;

/**
 * Class that offers in-place renaming of any <code>Renameable</code> object. The class brings up a
 * component of similar size on top of the original component and replaces all mouseListeners so
 * they don't interfer.
 */
public class SingleLineRenamer extends Renamer {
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
     * @param undoableEditSupport
     *                  UndoableEditSupport supports this component by post-creeating UndoableEdit-objects on it.
     *                  If Null, no undo-redo is possible.
     */
    public SingleLineRenamer(IWorkbench workbench, Rectangle rectangle, Renameable object, Component relativeTo,
                            UndoableEditSupport undoableEditSupport) {
        // Shift+Enter in Renamer.keyPressed inserts a line break here just as in MultiLineRenamer,
        // since this class adds no key handling. Constructing this object immediately installs it
        // as the glass pane.
        super(workbench, rectangle, object, relativeTo, new ExtendedJTextPane(), undoableEditSupport);
    }
}
