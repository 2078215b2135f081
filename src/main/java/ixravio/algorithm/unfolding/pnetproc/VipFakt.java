/*
 * A transition with type "ftransition" that draws two extra lines inside its box and clones itself
 * as the same class.
 */
package ixravio.algorithm.unfolding.pnetproc;

import java.awt.Color;
import java.awt.Graphics;

public class VipFakt extends VipTransition
{
    public VipFakt(int x,int y,int w,int h)	
    {
        super(x, y, w, h);
        type = "ftransition";
    }
    void drawObject(Graphics g)
    {
        super.drawObject(g);
        // The vertical line runs at one third of the width; the horizontal one starts there,
        // width/3 below the top, and reaches the right edge, so a 30 by 30 box at (0, 0) gets
        // lines x=10 from y 0 to 30 and y=10 from x 10 to 30.
        g.drawLine(getX()+getWidth()/3, getY(), getX()+getWidth()/3, getY()+getHeight());
        g.drawLine(getX()+getWidth()/3, getY()+getWidth()/3, getX()+getWidth(),getY()+getWidth()/3);
    }
	
    protected Object clone()
    {
        VipFakt clone = new VipFakt(getCenterX(), getCenterY(), getWidth(), getHeight());
        clone.fillColor = new Color(fillColor.getRGB());
        clone.color = new Color(color.getRGB());
        clone.type = type;
        clone.setOffset((VipOffset)getOffset().clone());
        return clone;
    }
}
