/*
 * A transition that carries a name and draws it over the normal transition shape; clone copies the
 * name, colours, type and a cloned offset into a new VipEventNode.
 */
package ixravio.algorithm.unfolding.pnetproc;

import java.awt.Color;
import java.awt.Graphics;

public class VipEventNode extends VipTransition
{
    private String name;
    
    VipEventNode(int x, int y, int w, int h)
    {
        super(x, y, w, h);
    }

    String getName()
    {
        return name;	
    }
    
    void setName(String name)
    {
        this.name = name;	
    }
   
    void drawObject(Graphics g, Color fillColor)
    {
        super.drawObject(g,fillColor);
        // The name must be set before drawing; it is centred horizontally, with its baseline
        // width/2 + width/6 below the top.
        g.drawString(name,
                     getX()-g.getFontMetrics().stringWidth(name)/2+getWidth()/2,
                     getY()+getWidth()/2+getWidth()/6-0*getWidth()); 
    }
    protected Object clone()
    {
        VipEventNode clone = new VipEventNode (getCenterX(), getCenterY(), getWidth(), getHeight());
        clone.fillColor = new Color(fillColor.getRGB());
        clone.color = new Color(color.getRGB());
        clone.type = type;
        clone.name = name;
        clone.setOffset((VipOffset)getOffset().clone());
        return clone; 
    }
}
