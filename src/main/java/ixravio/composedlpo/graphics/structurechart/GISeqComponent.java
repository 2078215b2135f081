package ixravio.composedlpo.graphics.structurechart;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.Polygon;
import java.awt.Stroke;

import javax.swing.border.LineBorder;

import ixravio.composedlpo.datastructure.SeqComponent;

/**
 *  GISeqComponent is the representation of a SeqComponent  (ComposedLPO)
 * 
 *
 */
@SuppressWarnings("serial")
public class GISeqComponent extends GIStructureContainer
{
	/**
	 *  Constructor
	 * 
	 * @param data  the data container containing all data for this representation
	 */
	public GISeqComponent(SeqComponent data)
	{
		super(data);
		setBorder(new LineBorder(Color.GRAY, 2));
		setBackground(new Color(114, 248, 157, 200));
		// This is assigned after super(data), which resets symbolClass_ to null.
		this.symbolClass_ = GISeqSymbol.class;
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
		
		// Polygon a filled triangle
		Polygon polygon = new Polygon();
		polygon.addPoint(15, 18);
		polygon.addPoint(12, 15);
		polygon.addPoint(18, 15);

		Stroke stroke = g2D.getStroke();
		
		// Box surrounding the triangle
		g2D.setStroke(new BasicStroke(1.5f));
		g2D.drawRect(8,8,14,14);

		// vertical line down to the triangle
		g2D.drawLine(15, 12, 15, 18);

		// filled triangle at the bottom of the line above
		g2D.fillPolygon(polygon);
		
		// restore old stroke
		g2D.setStroke(stroke);
	}

	/**
	 *  Add a new component to layout.
	 *  
	 * @param component the element to add
	 */
	public Component add(Component component)
	{
		// The base add inserts a GISeqSymbol before every child but the first, so the new child is
		// last, its symbol second last and the previous child third last.
		super.add(component);
		if (getComponentCount() >= 3)
		{
			if (symbolClass_ != null)
			{
				// set insets of the "right" element, the first component 
				Component c = getComponent(getComponentCount() - 3);
				// getConstraints returns a copy, so changes take effect only through
				// setConstraints.
				GridBagConstraints constraints = layout_.getConstraints(c);
				// This restores the full right inset the base add halved; the gap to the next
				// child is vertical, 15 below this one plus 15 above it.
				constraints.insets.right = INSET;
				constraints.insets.bottom = INSET/2;
				layout_.setConstraints(c, constraints);
				
				// set insets of the "bottom" element, the second component
				c = getComponent(getComponentCount() - 1);
				constraints = layout_.getConstraints(c);
				constraints.insets.left = INSET;
				constraints.insets.top = INSET/2;
				layout_.setConstraints(c, constraints);
				
				c = getComponent(getComponentCount() - 2);
				constraints = layout_.getConstraints(c);
				constraints.gridwidth = GridBagConstraints.REMAINDER;
				layout_.setConstraints(c, constraints);
			}
		}
		
		GridBagConstraints constraints = layout_.getConstraints(component);
		// Each child ends its row, so children and symbols stack from top to bottom.
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		layout_.setConstraints(component, constraints);
		return component;
	}

}
