package ixravio.lpo.datastructure;

import ixravio.graph.datastructure.DirectedEdge;

/**
 * This is the directed edge for {@link LPOGraph}s.
 * 
 * 
 */
public class LPOEdge extends DirectedEdge<LPOGraph>
{
	/**
	 * May stay null; neither the main constructor nor this class ever sets it.
	 */
	private int[] flow_;

	private boolean isSkeletonEdge_;

	/**
	 * Creates a LPOEdge that goes from "from" to "to" and has the LPOProvider
	 * "provider".
	 * 
	 * @param from
	 *            the {@link LPOEvent} form which this edge starts.
	 * @param to
	 *            the {@link LPOEvent} to which this edge goes.
	 * @param provider
	 *            the provider of this edge.
	 */
	public LPOEdge(LPOEvent from, LPOEvent to, LPOEdgeProvider provider) {
		super(from, to, provider);

		// Edges start unmarked; the mark is package-private and is set when the graph computes its
		// skeleton.
		this.isSkeletonEdge_ = false;
	}

	/**
	 * Used to clone this edge. <BR>
	 * This method calls the super method "protected DirectedEdge(DirectedEdge
	 * directedEdge)".
	 * 
	 * @param edge
	 *            the edge that will be cloned.
	 */
	protected LPOEdge(LPOEdge edge) {
		super(edge);
		// The clone holds the same flow array, not a copy, so a change to either edge's array
		// shows in both.
		this.flow_ = edge.getFlow();
		this.isSkeletonEdge_ = edge.getIsSkeletonEdge();
	}

	/**
	 * @return the flow_
	 */
	public int[] getFlow() {
		return this.flow_;
	}

	/**
	 * @param newFlow
	 *            the new flow of this edge.
	 */
	public void setFlow(int[] newFlow) {
		this.flow_ = newFlow;
	}

	/**
	 * @return true if this edge is marked as edge in the skeleton of a poset
	 */
	public boolean getIsSkeletonEdge() {
		return this.isSkeletonEdge_;
	}

	/**
	 * Package-private so that only classes in this package can change the skeleton mark.
	 */
	void setIsSkeletonEdge(boolean isSkeletonEdge) {
		this.isSkeletonEdge_ = isSkeletonEdge;
	}

	@Override
	protected LPOEdge newInstance() {
		return new LPOEdge(this);
	}
}
