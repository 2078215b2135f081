package ixravio.composedlpo.graphics.structurechart;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.border.LineBorder;

import ixravio.composedlpo.datastructure.LPOComponent;

@SuppressWarnings("serial")
/**
 *  GILpoComponent is the representation of a LpoComponent (ComposedLPO)
 * 
 *
 */
public class GILpoComponent extends JLabel
{
	/**
	 *  Constructor
	 * 
	 * @param data  the data container containing all data for this representation
	 */
	public GILpoComponent(LPOComponent data)
	{
		// The label text is the data name, read once here.
		super(data.getName(), JLabel.CENTER);
		
		data_ = data;
		
		// JLabel paints its background only when opaque, so without this the white fill would not
		// show.
		setOpaque(true);
		setBackground(Color.WHITE);
		setBorder(new LineBorder(Color.BLACK, 3));
		setVisible(true);
		setFont(new Font("sans-serif", Font.BOLD, 18));
	}
	
	// the container data component
	protected LPOComponent data_;
}
