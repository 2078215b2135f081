package ixravio.base.event;

import javax.swing.event.ListDataEvent;

public class ExtendedListDataEvent extends ListDataEvent {

    Object[] objects_;

    /**
     * Constructs a <code>ListDataEvent</code> object. If <code>index0</code>
     * is > <code>index1</code>, <code>index0</code> and
     * <code>index1</code> will be swapped such that
     * <code>index0</code> will always be <= <code>index1</code>.
     * <p>
     * 
     * @param source
     *            The source of the event (typically <code>this</code>)
     * @param type
     *            An int specifying <code>CONTENTS_CHANGED</code>,
     *            <code>INTERVAL_ADDED</code>, or
     *            <code> INTERVAL_REMOVED</code>
     * @param index0
     *            One end of the new interval
     * @param index1
     *            The other end of the new interval
     */
    public ExtendedListDataEvent(Object source, int type, int index0, int index1, Object[] objects) {
        // ListDataEvent may swap index0 and index1; the objects array is kept as passed and is not
        // reordered with them.
        super(source, type, index0, index1);
        objects_ = objects;
    }

    public Object[] getObjects() {
        // Returns the stored array itself, not a copy.
        return objects_;
    }
}
