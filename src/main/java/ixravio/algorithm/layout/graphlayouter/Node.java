package ixravio.algorithm.layout.graphlayouter;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Iterator;

import ixravio.graph.graphics.GINode;

/**
 * Virtual node holding working coordinates and the force acting on it. The graphics node only
 * changes in updateNode().
 */
public class Node {
	/**
	 * Used instead of a zero distance. With distance 0, K / distance is infinite, and infinity
	 * times a zero offset gives NaN.
	 */
	private static double MINIMAL_DISTANCE = 0.00001;
	
	private GINode giNode_;

	private double forceX_;
	private double forceY_;
	private double force_;
	
	private double x_;
	private double y_;
	
	private NodeTranslator translator_;
		
	public Node (NodeTranslator translator, GINode giNode) {
		this.giNode_ = giNode;
		this.translator_ = translator;
		
		// Starts from the graphics node's position. GraphLayouter.layout() overwrites it with a
		// random one.
		x_ = giNode.getPosition().x;
		y_ = giNode.getPosition().y;		
	}
	
	/**
	 * Sets the x coordiantes to x. Only, if you call updateNode() the new coordinates will be
	 * set.
	 * 
	 * @param x - the new x coordiante
	 */
	public void setX(double x) {
		this.x_ = x;
	}

	/**
	 * Sets the y coordiantes to y. Only, if you call updateNode() the new coordinates will be
	 * set.
	 * 
	 * @param y - the new y coordiante
	 */
	public void setY(double y) {
		this.y_ = y;		
	}
		
	/**
	 * Sets the force component of the x direction of the virtual node	 
	 */
	public void setForceX(double forceX) {
		this.forceX_ = forceX;
	}
	
	/**
	 * Gets the force component of the x direction of the virtual node
	 * 
	 * @return virtual node's force component x direction
	 */
	public double getForceX() {
		return this.forceX_;
	}

	/**
	 * Sets the force component of the y direction of the virtual node	 
	 */
	public void setForceY(double forceY) {
		this.forceY_ = forceY;
	}
	
	/**
	 * Gets the force component of the y direction of the virtual node
	 * 
	 * @return virtual node's force component y direction
	 */
	public double getForceY() {
		return this.forceY_;
	}

	/**
	 * Sets the force of the virtual node	 
	 */
	public void setForce(double force) {
		this.force_ = force;		
	}
	
	/**
	 * Gets the force of the virtual node
	 * 
	 * @return virtual node's force
	 */
	public double getForce() {
		return this.force_;
	}
	
	/**
	 * Gets the virtual node's x coordiante
	 * 
	 * @return virtual node's x coordiante
	 */
	public double getX() {
		return this.x_;
	}
	
	/**
	 * Gets the virtual node's y coordiante
	 * 
	 * @return virtual node's y coordiante
	 */
	public double getY() {
		return this.y_;
	}
	
	/**
	 * Gets the representing GINode object
	 * 
	 * @return representing nodes GINode object
	 */
	public GINode getGINode() {
		return this.giNode_;
	}
	
	/**
	 * Updates the graphics node to its current coordinates
	 *
	 */
	public void updateNode() {
		// Coordinates are truncated toward zero, so 12.9 becomes 12 and -3.7 becomes -3.
		Point position = new Point((int)x_, (int)y_);
		giNode_.setPosition(position);
		giNode_.setLocation(position);		
	}
	
	/**
	 * Makes all necessary calculations to generate a 
	 * new force of the virtual node.
	 * 
	 * @param K - algorithm specific force constant 
	 * @param nodes - ArrayList containing all other virtual nodes of this graph
	 * @param sx - x coordiante of the center of all nodes
	 * @param sy - y coordinate of the center of all nodes
	 */
	public void calculatePosition(double K, ArrayList nodes, double sx, double sy) {
		double dir_x;
		double dir_y;
		double distance;
						
		// Forces are rebuilt from zero on every call, and nothing carries over between passes.
		this.forceX_ = 0;
		this.forceY_ = 0;
		this.force_ = 0;
		
		Iterator it = nodes.iterator();
		while (it.hasNext()) {
			Node node = (Node) it.next();
			// equals is not overridden here, so only this node itself is skipped.
			if (!node.equals(this)) {
				distance = Math.sqrt(Math.pow(node.getX() - this.getX(), 2) + Math.pow(node.getY() - this.getY(), 2));
			
				if (distance == 0)
					distance = MINIMAL_DISTANCE;
			
				// Repulsion from every other node has magnitude K² / distance. With K = 115 and a
				// distance of 230, it is 57.5.
				dir_x = -Math.pow(K / distance, 2) * (node.getX() - this.getX()); 
				dir_y = -Math.pow(K / distance, 2) * (node.getY() - this.getY());

				this.forceX_ += dir_x;
				this.forceY_ += dir_y;
			}
		}
		
		// Attraction along edges has magnitude distance² / K. A node that is both predecessor and
		// successor pulls twice.
		it = ((ixravio.graph.datastructure.Node)this.giNode_.getGraphElement()).getPreNodeIterator();
		while (it.hasNext()) {
			Node node = this.translator_.getNode((ixravio.graph.datastructure.Node) it.next());
			distance = Math.sqrt(Math.pow(node.getX() - this.getX(), 2) + Math.pow(node.getY() - this.getY(), 2));
			
			if (distance == 0)
				distance = MINIMAL_DISTANCE;
			
			dir_x = distance / K * (node.getX() - this.getX()); 
			dir_y = distance / K * (node.getY() - this.getY());

			this.forceX_ += dir_x;
			this.forceY_ += dir_y;
		}

		it = ((ixravio.graph.datastructure.Node)this.giNode_.getGraphElement()).getPostNodeIterator();
		while (it.hasNext()) {
			Node node = this.translator_.getNode((ixravio.graph.datastructure.Node) it.next());
			distance = Math.sqrt(Math.pow(node.getX() - this.getX(), 2) + Math.pow(node.getY() - this.getY(), 2));
			
			if (distance == 0)
				distance = MINIMAL_DISTANCE;
			
			dir_x = distance / K * (node.getX() - this.getX()); 
			dir_y = distance / K * (node.getY() - this.getY());

			this.forceX_ += dir_x;
			this.forceY_ += dir_y;
		}
		
		distance = Math.sqrt(Math.pow(sx - this.getX(), 2) + Math.pow(sy - this.getY(), 2));
		if (distance == 0)
			distance = MINIMAL_DISTANCE;
			
		// Pull toward the centroid has a constant magnitude of 12 per node, whatever the distance.
		// With 5 nodes it is 60.
		dir_x = (nodes.size() * 12) / distance * (sx - this.getX()); 
		dir_y = (nodes.size() * 12) / distance * (sy - this.getY());

		this.forceX_ += dir_x;
		this.forceY_ += dir_y;
		
		// This magnitude is what GraphLayouter compares with the temperature and takes as the
		// energy.
		this.force_ = Math.sqrt(Math.pow(this.forceX_, 2) + Math.pow(this.forceY_, 2));
	}
}
