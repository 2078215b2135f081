/*
 * An event node outlined in light grey that adds VipFakt's two inner lines to the drawing from
 * drawObject(Graphics) and clones itself with its name.
 */
package ixravio.algorithm.unfolding.pnetproc;

import java.awt.Color;
import java.awt.Graphics;

public class VipFaktNode extends VipEventNode {
	VipFaktNode(int x, int y, int w, int h) {
		super(x, y, w, h);
		color = Color.lightGray;
	}
	
	void drawObject(Graphics g) {
		super.drawObject(g);
		// Both lines measure their vertical offset from the width, so on a non-square node the
		// horizontal line still sits width/3 below the top.
		g.drawLine(getX()+getWidth()/3, getY(), getX()+getWidth()/3, getY()+getHeight());
		g.drawLine(getX()+getWidth()/3, getY()+getWidth()/3, getX()+getWidth(),getY()+getWidth()/3);
	}
	
	protected Object clone() {
		// The copy is a VipFaktNode with the same size, position and colours.
		VipFaktNode clone = new VipFaktNode(getCenterX(), getCenterY(), getWidth(),
				getHeight());
		clone.fillColor = new Color(fillColor.getRGB());
		clone.color = new Color(color.getRGB());
		clone.type = type;
		// The name is copied through setName, so the clone draws the same label.
		clone.setName(getName());
		clone.setOffset((VipOffset) getOffset().clone());
		return clone;
	}
}
