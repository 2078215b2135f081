/*
 * Lays out a graph by simulated forces: drag points are cleared from every edge, each graphics
 * node gets a wrapper from NodeTranslator at a random spot in 0..600, and then rounds repeat. In
 * each round every wrapper sums its forces against the others, its linked nodes and the centroid;
 * then it is moved, and the whole set is shifted and written back to the graphics nodes. Rounds
 * stop once the largest force or the cooling temperature is no longer above 1.
 */
package ixravio.algorithm.layout.graphlayouter;

import java.util.ArrayList;
import java.util.Iterator;

import ixravio.graph.graphics.GIComponent;
import ixravio.graph.graphics.GIDirectedEdge;
import ixravio.graph.graphics.GINode;
import ixravio.graph.graphics.GenericGIDirectedGraph;

/**
 * This class provides a force-directed graph layouting algorithm. All existing drag points
 * of the edges are removed before layouting.
 */
public class GraphLayouter {
	/**
	 * Step cap at the start. Each round it is scaled by 0.995^i, so it drops below 1 after about
	 * 956 rounds, which bounds the loop.
	 */
	static double TEMPERATURE = 120;
	static double K = 115;
	
	private ArrayList nodes_;
	private GenericGIDirectedGraph graph_;
	private double energie_;
	private double sx_ = 0;
	private double sy_ = 0;

	public GraphLayouter(GenericGIDirectedGraph graph) {
		this.graph_ = graph;
		
		this.nodes_ = new ArrayList();
	}
	
	/**
	 * This function invokes the graph layouting algorithm. It is scheduleing elements and 
	 * making some calculations to visualize a graph in a netter way.
	 */
	public void layout() {
		double temperature;
		int i = 1;
		

		// Both start above 1 only so that the loop condition holds on the first pass; the first
		// round replaces them.
		temperature = 2;
		energie_ = 2;
		
		GIComponent[] edges = this.graph_.getGIComponents(GIDirectedEdge.class);
		for (int index = 0; index < edges.length; index++) {
			GIDirectedEdge edge = (GIDirectedEdge) edges[index];
			edge.removeAllDragPoints();
		}
		
		GIComponent[] nodes = this.graph_.getGIComponents(GINode.class);
		NodeTranslator translator = new NodeTranslator(this.graph_);

		for (int index = 0; index < nodes.length; index++) {
			Node node = translator.getNode((GINode)nodes[index]);
			
			double x = Math.random() * 600;
            double y = Math.random() * 600;
            
			node.setX(x);
			node.setY(y);			
            
			nodes_.add(node);
		}
		
		
		while (this.energie_ > 1 && temperature > 1) {
			// fit actual temperatur 
			temperature = Math.pow(0.995, i) * TEMPERATURE;
			i++;
			
			double max = 0;
			int index = 0;
			
			this.sx_ = 0;
			this.sy_ = 0;
			
			Iterator it = this.nodes_.iterator();
			while (it.hasNext()) {
				Node node = (Node)it.next();
				this.sx_ += node.getX();
				this.sy_ += node.getY();
			}
			// Needs at least one node, as does the read of element 0 further down.
			this.sy_ /= this.nodes_.size();
			this.sx_ /= this.nodes_.size();
			
			it = this.nodes_.iterator();
			while(it.hasNext()) {
				Node node = (Node)it.next();
				node.calculatePosition(K, this.nodes_, this.sx_, this.sy_);
				
				if (max < node.getForce()) {
					max = node.getForce();
					index = this.nodes_.indexOf(node);
				}				
			}

			// The energy is the largest force of this round.
			Node node = (Node)this.nodes_.get(index);
			this.energie_ = node.getForce();
			
			it = nodes_.iterator();
			while (it.hasNext()) {
				node = (Node)it.next();

				// A force longer than the temperature is cut to that length. For example, force
				// (30,40) with temperature 10 moves the node by (6,8).
				if (node.getForce() > temperature) {
					double x = node.getX();
					double y = node.getY();
					
					x += node.getForceX() / node.getForce() * temperature;
					y += node.getForceY() / node.getForce() * temperature;

					node.setX(x);
					node.setY(y);
				}
				else {
					double x = node.getX();
					double y = node.getY();
					
					x += node.getForceX();
					y += node.getForceY();

					node.setX(x);
					node.setY(y);
				}
			}
			
			double x = ((Node)nodes_.get(0)).getX();
			double y = ((Node)nodes_.get(0)).getY();
			
			// The minimum is taken on truncated ints, so after the shift the smallest coordinates
			// sit at 100.
			int nimx = (int)x; 
			int nimy = (int)y; 
			
			it = nodes_.iterator();
			while (it.hasNext()) {
				node = (Node)it.next();
				
				if (node.getX() < nimx)
					nimx = (int)node.getX();
				
				if (node.getY() < nimy)
					nimy = (int)node.getY();
			}
				
			it = nodes_.iterator();
			while (it.hasNext()) {
				node = (Node)it.next(); 
				
				x = (int)node.getX() - nimx + 100;
				y = (int)node.getY() - nimy + 100;
				
				node.setX(x);
				node.setY(y);
				node.updateNode();
			}
			
			// Busy-waits about 0.1 ms after each round.
			long start = System.nanoTime();
			while( System.nanoTime() - start < 100000);
		}	
	}	
}
