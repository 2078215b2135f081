/*
 * A place that carries its own name and draws it centred in its oval; clone keeps the name and,
 * for a VipCommonNode, the subclass too.
 */
package ixravio.algorithm.unfolding.pnetproc;

import java.awt.Color;
import java.awt.Graphics;

public class VipConditionNode extends VipPlace
{
    /**
     * Null until setName is called; drawing before then throws, because Graphics.drawString
     * rejects a null string.
     */
    private String name;
    VipConditionNode(int x, int y, int w, int h)	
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
        g.setColor(fillColor);
        g.fillOval(getX(), getY(), getWidth(), getHeight());
        g.setColor(color);
        g.drawOval(getX(), getY(), getWidth(),getHeight());
        // The text is centred by subtracting half its width from the node's centre; the baseline
        // is width/2 + width/6 below the top, for example 20 pixels on a 30-wide node.
        g.drawString(name,
                     getX()-g.getFontMetrics().stringWidth(name)/2+getWidth()/2,
                     getY()+getWidth()/2+getWidth()/6-0*getWidth());		
    }
        
    protected Object clone()
    {
        // A common node stays one, so that the copy keeps its fixed label.
        VipConditionNode clone = this instanceof VipCommonNode
                ? new VipCommonNode(getCenterX(), getCenterY(), getWidth(), getHeight())
                : new VipConditionNode(getCenterX(), getCenterY(), getWidth(), getHeight());
        clone.fillColor = new Color(fillColor.getRGB());
        clone.color = new Color(color.getRGB());
        clone.type = type;
        clone.name = name;
        // The offset is cloned, so the copy and the original do not share one VipOffset object.
        clone.setOffset((VipOffset)getOffset().clone());
        return clone; 
    }
}
