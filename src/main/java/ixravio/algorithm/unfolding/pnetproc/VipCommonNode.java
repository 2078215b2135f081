/*
 * Draws a condition node as a filled oval, outlined in light grey, with a fixed "C" label instead
 * of its name.
 */
package ixravio.algorithm.unfolding.pnetproc;

import java.awt.Color;
import java.awt.Graphics;

public class VipCommonNode extends VipConditionNode
{
        VipCommonNode(int x, int y, int w, int h)
	{
            super(x, y, w, h);
            color = Color.lightGray;
	}

	void drawObject(Graphics g, Color fillColor)
	{			
            g.setColor(fillColor);
            g.fillOval(getX(), getY(), getWidth(), getHeight());
            g.setColor(color);
            g.drawOval(getX(), getY(), getWidth(),getHeight());
            // The label is centred horizontally, with its baseline width/2 + width/6 below the
            // top: 20 pixels down on a 30-wide node; the zero term adds nothing.
            g.drawString("C",
                         getX()-g.getFontMetrics().stringWidth("C")/2+getWidth()/2,
                         getY()+getWidth()/2+getWidth()/6-0*getWidth());		
    }
	
}
