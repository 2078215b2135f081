package ixravio.algorithm.unfolding.pnetproc;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.geom.Rectangle2D;

/*
 	Number and text offset. This is fixed to a NetNode and moves/resizes
    accordingly.
*/

class VipOffset extends VipDragObject {

	private String text;
	private Font font;
	private VipNetNode netNode;
	private FontMetrics fm;
	
	/**
	 * Recomputed after every move, so moveToRel can follow the node.
	 */
	private int relX,relY;	// position relative to netnode
	
	VipOffset(VipNetNode netNode, String text, Font font, FontMetrics fm) {
		// This fixed frame stays until setFont or setText resizes it.
		super(new Rectangle2D.Float(100,100,200,150));
		
		this.netNode = netNode;
		this.text = text;		
		this.font = font;
		this.fm = fm;
		
		color = Color.black;
		
		setRel();
	}
	
	void move(int x, int y) {
		super.move(x,y);
		setRel();
	}
	
	void moveTo(int x, int y) {
		super.moveTo(x,y);
		setRel();
	}
	
	void moveToRel() {
		// Places the offset at the node position plus the stored distance and keeps its size.
		node.setFrame(netNode.getX()+relX,netNode.getY()+relY,node.getWidth(),node.getHeight());
		setRel();
	}
	
	// get position
	int getRelX() { return relX; }
	int getRelY() { return relY; }
	
	void setRel() {
		relX = getX()-netNode.getX();
		relY = getY()-netNode.getY();
	}
	
	// get font
	Font getFont() {
		return font;
	}
	
	// set font
	void setFont(Font font, FontMetrics fm) {
		this.font = font;
		this.fm = fm;
		setWidth(fm.stringWidth(text));
		// Height is two thirds of the font height; drawObject puts the baseline at the bottom
		// edge.
		setHeight(fm.getHeight()*2/3);
	}
	
	// set text
	void setText(String s) {
		text = s;
		setWidth(fm.stringWidth(text));
		setHeight(fm.getHeight()*2/3);
	}
	
	// sets net node
	void setNetNode(VipNetNode netNode) {
		this.netNode=netNode;
	}
	
	// get text
	String getText() { return text; }
	
	void drawObject(Graphics g) {
		
		// draw text at the bottom left of the rectangle
		g.setColor(color);
		g.setFont(font);
		g.drawString(text,getX(),getY()+getHeight());
	}
	
	void drawObjectSelected(Graphics g, Color color) {
		
	}
	
	// sets zoom to object ALL local information must be set relative to zoom factor
	void setZoom(double zoom) {
		// Scales from the current font size, so repeated calls compound: 12 at zoom 1.5 gives 18,
		// and a second call at 1.5 gives 27.
		setFont(getFont().deriveFont((float)(getFont().getSize()*zoom)),fm);
		super.setZoom(zoom);
		setRel();
	}
	
	protected Object clone() {
		VipOffset clone = new VipOffset(netNode,text,font,fm);
		clone.moveTo(getCenterX(),getCenterY());
		clone.setWidth(getWidth());
		clone.setHeight(getHeight());
		clone.setColor(getColor());
		return clone;
	}

}
