package ixravio.composedlpo.graphics.structurechart;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

import javax.swing.border.LineBorder;

import ixravio.composedlpo.datastructure.ParComponent;

/**
 *  GIParComponent is the representation of a ParComponent (ComposedLPO)
 * 
 *
 */
@SuppressWarnings("serial")
public class GIParComponent extends GIStructureContainer
{
	/**
	 *  Constructor
	 * 
	 * @param data  the data container containing all data for this representation
	 */
	public GIParComponent(ParComponent data)
	{
		super(data);
		
		setBorder(new LineBorder(Color.GRAY, 2));
		setBackground(new Color(4, 214, 251, 200));
		
		// This is assigned after super(data), which resets symbolClass_ to null; a GIParSymbol
		// then separates neighbouring children.
		this.symbolClass_ = GIParSymbol.class;
		
	}

	/**
	 *  Draw the component
	 * 
	 *  @param g the graphics context 
	 *  
	 */
	@Override
	protected void paintComponent(Graphics g)
	{
		Graphics2D g2D;
		
		g2D = (Graphics2D)g;
		
		super.paintComponent(g);
		
		Stroke stroke = g2D.getStroke();
		
		// First the Box
		g2D.setStroke(new BasicStroke(1.5f));
		
		// The box spans 8 to 22, and the two bars at x 13 and 17 sit two pixels either side of its
		// centre.
		g2D.drawRect(8,8,14,14);

		// symbolLines
		g2D.drawLine(13, 12, 13, 18);
		g2D.drawLine(17, 12, 17, 18);

		// restore old stroke
		g2D.setStroke(stroke);		
	}
}
