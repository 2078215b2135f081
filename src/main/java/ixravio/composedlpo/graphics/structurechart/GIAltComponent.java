package ixravio.composedlpo.graphics.structurechart;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

import javax.swing.border.LineBorder;

import ixravio.composedlpo.datastructure.AltComponent;

/**
 *  GIAltComponent is the representation of a AltComponent (ComposedLPO)
 * 
 *
 */
@SuppressWarnings("serial")
public class GIAltComponent extends GIStructureContainer
{
	/**
	 *  Constructor
	 * 
	 * @param data  the data container containing all data for this representation
	 */
	public GIAltComponent(AltComponent data)
	{
		// The base constructor sets symbolClass_ to null, so the symbol class can only be assigned
		// after this call.
		super(data);

		setBorder(new LineBorder(Color.GRAY, 2));
		setBackground(new Color(200, 107, 210, 200));

		// Every child after the first is then preceded by a GIAltSymbol.
		this.symbolClass_ = GIAltSymbol.class;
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
		
		// The icon box spans 8 to 22 on both axes, and the plus below crosses at its centre,
		// 15,15.
		g2D.drawRect(8,8,14,14);
		
		g2D.drawLine(15, 12, 15, 18);
		g2D.drawLine(12, 15, 18, 15);
		
		// restore old stroke
		g2D.setStroke(stroke);
	}
}
