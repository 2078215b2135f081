package ixravio.graph.editor.action;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import ixravio.base.action.INonModAction;
import ixravio.graph.GraphExtension;
import ixravio.graph.graphics.GIComponent;

/**
 * An Action to release the currently performing Action which implements the INonModAction interface.
 */
public class ReleaseAction extends Action implements INonModAction {
    /**
     * This is the Action which is to release.
     */
    private Action action_;

    /**
     * Initialize the ReleaseAction.
     *
     * @param action The Action to release.
     */
    public void initialize(Action action) {
            // initialize must be called before release, because action_ starts null.
            action_ = action;

        }

    public void actionPerformed(ActionEvent actionEvent) {
        GraphExtension.getInstance().getLogger().warning("Release Action has not to be called out of a menu");
    }

    /**
     * Returning null ends this action after a single event.
     */
    public Action perform(GIComponent giComponent, MouseEvent mouseEvent) {
        return null;
    }

    public Cursor getCursor() {
        return Cursor.getDefaultCursor();
    }

    public boolean canPerform(GIComponent giComponent, MouseEvent mouseEvent) {
        return true;
    }

    /**
     * All the work happens here: it releases the stored action rather than this one.
     */
    public void release() {
        // releases the stored Action
        action_.release();
    }

}
