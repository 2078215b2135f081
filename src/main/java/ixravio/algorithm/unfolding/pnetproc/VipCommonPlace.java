/*
 * A place variant with type "cplace" that draws as an oval with a fixed "C" label and clones
 * itself as the same class.
 */
package ixravio.algorithm.unfolding.pnetproc;

import java.awt.Color;
import java.awt.Graphics;

public class VipCommonPlace extends VipPlace
{
    VipCommonPlace(int x, int y, int w, int h)	
    {
        super(x, y, w, h);
        type = "cplace";
    }
    void drawObject(Graphics g, Color fillColor)
    {			
        g.setColor(fillColor);
        g.fillOval(getX(), getY(), getWidth(), getHeight());
        g.setColor(color);
        g.drawOval(getX(), getY(), getWidth(),getHeight());
        g.drawString("C",
                     getX()-g.getFontMetrics().stringWidth("C")/2+getWidth()/2,
                     getY()+getWidth()/2+getWidth()/6-0*getWidth());		
    }
    protected Object clone()
    {
        // The clone gets the centre coordinates as its x and y, new colour objects and a cloned
        // offset, so the two objects share no VipOffset; colours rebuilt from getRGB are opaque,
        // because Color(int) ignores the alpha bits.
        VipCommonPlace clone = new VipCommonPlace (getCenterX(), getCenterY(), getWidth(), getHeight());
        clone.fillColor = new Color(fillColor.getRGB());
        clone.color = new Color(color.getRGB());
        clone.type = type;
        clone.setOffset((VipOffset)getOffset().clone());
        return clone;
    }
}
