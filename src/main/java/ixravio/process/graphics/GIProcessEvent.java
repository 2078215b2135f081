/*
 * Draws a process event as a light gray square whose side is size, placed at point.
 * ProcessEventProvider supplies its fixed event size.
 */
package ixravio.process.graphics;

import java.awt.Color;
import java.awt.Point;
import java.awt.geom.Rectangle2D;

import ixravio.graph.graphics.GINode;
import ixravio.process.datastructure.ProcessEvent;
import ixravio.process.datastructure.ProcessEventProvider;

public class GIProcessEvent extends GINode {

	public GIProcessEvent(GIProcess giGraph, ProcessEvent processEvent, ProcessEventProvider provider, Point point, double size){
		super( new Rectangle2D.Double(0, 0, size, size), processEvent, giGraph, provider, point);	
		this.setBackground(Color.lightGray);
	}
}
