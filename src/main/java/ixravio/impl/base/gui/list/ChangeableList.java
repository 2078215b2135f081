package ixravio.impl.base.gui.list;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

/**
 * A panel holding a list whose elements can be added and removed through its
 * {@link ChangeableListModel}.
 */
public class ChangeableList extends JPanel
{
	private JList list_;
	private ChangeableListModel model_;

	/**
	 * Private; instances are built only through generateList.
	 */
	private ChangeableList( Vector elements, boolean multiSelect )
	{
		setBackground( Color.WHITE );
		setLayout( new BorderLayout() );
		model_ = new ChangeableListModel( elements );
		// The list shows the model, so changes made through getModel reach the view through the
		// model's events.
		list_ = new JList( model_ );
		// With multiSelect any intervals can be selected; otherwise exactly one element can be
		// selected.
		if ( multiSelect )
			list_.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
		else
			list_.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		add( list_, BorderLayout.CENTER );
	}

	/**
	 * Builds a list showing the given elements. The Vector is used as the list's data, so changes
	 * through the model are made to it.
	 * 
	 * @param elements the elements to show
	 * @param multiSelect true if more than one element can be selected
	 */
	public static ChangeableList generateList( Vector elements, boolean multiSelect )
	{
		return new ChangeableList( elements, multiSelect );
	}

	public JList getList()
	{
		return list_;
	}

	public ChangeableListModel getModel()
	{
		return model_;
	}
}
