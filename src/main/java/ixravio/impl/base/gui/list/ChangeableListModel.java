package ixravio.impl.base.gui.list;

import java.util.Vector;

import javax.swing.AbstractListModel;

/**
 * A list model over a Vector which is shared with the caller, so elements added or removed
 * through the model are added to or removed from that Vector.
 */
public class ChangeableListModel extends AbstractListModel
{
	private Vector elements_;

	public ChangeableListModel( Vector elements )
	{
		// Changes made directly to the Vector fire no events, so the list does not see them.
		elements_ = elements;
	}

	public int getSize()
	{
		return elements_.size();
	}

	public Object getElementAt( int index )
	{
		return elements_.get( index );
	}

	public void addElement( Object element )
	{
		elements_.add( element );
		// The new element is last: the third element gives the interval 2..2.
		fireIntervalAdded( this, elements_.size() - 1, elements_.size() - 1 );
	}

	/**
	 * Removes the element at the given index.
	 */
	public void removeElement( int index )
	{
		// Later elements shift up by one. An index out of range throws from the Vector before any
		// event is fired.
		elements_.remove( index );
		fireIntervalRemoved( this, index, index );
	}
}
