/*
 * Gives toolbar actions empty hooks to set up a slider, combo box or text field, plus a no-op
 * change handler; action events still reach WindowAction's child-window dispatch.
 */
package ixravio.base.action;

import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Base class for actions represented by components in the toolbar.
 *
 */
public abstract class ExtendedToolbarAction extends WindowAction implements
        ChangeListener,
        ActionListener {

    public void initSlider( JSlider slider ) {
    }

    public void initCombobox( JComboBox box ) {
    }

    public void initTextfield( JTextField field ) {
    }

    /**
     * Does nothing, so subclasses override it only when their component fires change events.
     */
    @Override
    public void stateChanged( ChangeEvent e ) {
    }
}
