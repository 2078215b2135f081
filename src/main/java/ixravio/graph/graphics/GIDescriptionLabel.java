/*
 * A bordered, resizable, multi-line label with a fixed size; dragging shifts both the stored
 * position and the Swing location by the same delta.
 */
package ixravio.graph.graphics;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.border.LineBorder;

import ixravio.graph.datastructure.DirectedGraph;

public class GIDescriptionLabel extends GILabel implements Resizeable {
	
	public GIDescriptionLabel(DescriptionLabelProvider<? extends DirectedGraph> labelProvider, Font font, String text, int x, int y, int width, int height) {
		super(labelProvider, font, text, x, y); 
		setSize(width, height);
		setBorder(LineBorder.createGrayLineBorder());
	}
	
	/**
	 * Fixed 5-pixel offset on both axes.
	 */
	protected Point getOffset() {
		return new Point(5, 5);
	}
	
	public Dimension getUnrotatedDimension() {
		return getSize();
	}
	
	public void dragAbout(int dx, int dy) {
		setPosition(getPosition().x + dx, getPosition().y + dy);
		setLocation(getX() + dx, getY() + dy);
	}
	
	/**
	 * Turns an absolute target into a delta: position (10, 10) dragged to (25, 5) gives dx 15 and
	 * dy -5.
	 */
	public void dragTo(int x, int y) {
		int dx = x - getPosition().x;
		int dy = y - getPosition().y;
		dragAbout(dx, dy);
	}
	
	public void reframe(int width, int height) {
		setSize(width, height);
	}
	
	public boolean isMultiLine() {
		return true;
	}
}
