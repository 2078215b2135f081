package ixravio.algorithm.unfolding.pnetproc;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.geom.Ellipse2D;

/*
  Petri-Net place. This is a node in petri nets and has a number of token
  and a position.
*/

class VipPlace extends VipNetNode {


	private int tokens;	// number of tokens
	private Font tokenFont;


	VipPlace(int x, int y, int w, int h) {
		// x and y are the centre. w/2 is integer division: x=10, w=5 gives left edge 8.0.
		super(new Ellipse2D.Float((float)x-w/2,(float)y-h/2,w,h));
		type = "place";

		// token font is 1/3 of node width
		tokenFont = new Font("Arial",Font.PLAIN,w/3);
	}

	// draw place with given size and position
	void drawObject(Graphics g) {
		drawObject(g,fillColor);
	}

	// draws object
	void drawObject(Graphics g, Color fillColor) {
		g.setColor(fillColor);
		g.fillOval(getX(),getY(),getWidth(),getHeight());
		g.setColor(color);
		g.drawOval(getX(),getY(),getWidth(),getHeight());

		drawTokens(g);
	}

	// draw oval around the place
	void drawObjectSelected(Graphics g, Color color) {
		g.setColor(color);
		g.drawOval(getX()-2,getY()-2,getWidth()+4,getHeight()+4);
	}

	/**
	 * Counts 1 to 5 are drawn as dot patterns and larger counts as a number. Zero or a negative
	 * count draws nothing.
	 */
	private void drawTokens(Graphics g) {
		int tokenSize, radius;

		// Width 70 gives dot size 10 and radius 35. Dots sit at the centre or at the quarter
		// points.
		tokenSize = getWidth()/7;
		radius = getWidth()/2;

		// one token
		if (tokens==1 || tokens==3 || tokens==5) {
		    g.fillOval(getX()+radius-tokenSize/2,
					   getY()+radius-tokenSize/2,tokenSize,tokenSize);
		}

		// two tokens
		if (tokens==2 || tokens==3 || tokens==4 || tokens==5) {
			g.fillOval(getX()+radius/2-tokenSize/2,
					   getY()+radius/2-tokenSize/2,tokenSize,tokenSize);
		}

		// three tokens
		if (tokens==4 || tokens==5) {
			g.fillOval(getX()+radius+radius/2-tokenSize/2,
					   getY()+radius/2-tokenSize/2,tokenSize,tokenSize);
		}

		// four tokens
		if (tokens==4 || tokens==5) {
			g.fillOval(getX()+radius/2-tokenSize/2,
					   getY()+radius+radius/2-tokenSize/2,tokenSize,tokenSize);
		}

		// five tokens
		if (tokens==2 || tokens==3 || tokens==4 || tokens==5) {
			g.fillOval(getX()+radius+radius/2-tokenSize/2,
					   getY()+radius+radius/2-tokenSize/2,tokenSize,tokenSize);
		}

		// draw number of tokens
		g.setFont(tokenFont.deriveFont((float)(getWidth()/3)));
		// Text is centred horizontally; its baseline lies width/6 below the centre.
		if (tokens > 5) {
			g.drawString(new Integer(tokens).toString(),
						 getX()-g.getFontMetrics().stringWidth(new Integer(tokens).toString())/2+radius,
						 getY()+radius+getWidth()/6-0*getWidth());
		}
	}
	// set tokens
	void setTokens(int tokens) { this.tokens = tokens; }

	// get tokens
	int getTokens() { return tokens; }

	protected Object clone() {
		// The constructor takes the centre, so passing getCenterX/Y keeps the position.
		VipPlace clone = new VipPlace(getCenterX(),getCenterY(),getWidth(),getHeight());
		clone.tokens = tokens;
		clone.tokenFont = new Font(tokenFont.getName(),tokenFont.getStyle(),tokenFont.getSize());
		clone.fillColor = new Color(fillColor.getRGB());
		clone.color = new Color(color.getRGB());
		clone.type = type;
		clone.setOffset(((VipOffset)getOffset().clone()));
		return clone;
	}


}
