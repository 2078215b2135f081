package ixravio.composedlpo.graphics.structurechart;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

import javax.swing.border.LineBorder;

import ixravio.composedlpo.datastructure.ItComponent;

/**
 *  GIItComponent is the representation of a ItComponent (ComposedLPO)
 * 
 *
 */
@SuppressWarnings("serial")
public class GIItComponent extends GIStructureContainer
{
	/**
	 *  Constructor
	 * 
	 * @param data  the data container containing all data for this representation
	 */
	public GIItComponent(ItComponent data)
	{
		super(data);

		setBorder(new LineBorder(Color.GRAY, 2));
		// symbolClass_ stays null here, so children are added side by side with no separator
		// symbols.
		setBackground(new Color(247, 250, 137, 200));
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
		
		g2D.drawRect(8,8,14,14);

		// The asterisk uses a 1.0 stroke, thinner than the 1.5 box outline, and all four strokes
		// cross at the box centre, 15,15.
		g2D.setStroke(new BasicStroke(1.0f));

		g2D.drawLine(15, 12, 15, 18);
		g2D.drawLine(12, 15, 18, 15);

		// Two diagonal lines (to complete the asterisk).
		g2D.drawLine(12, 12, 18, 18);
		g2D.drawLine(12, 18, 18, 12);
		
		// restore old stroke
		g2D.setStroke(stroke);
	}
}
