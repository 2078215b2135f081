package ixravio.lpo.graphics;

import java.awt.Color;

import ixravio.graph.datastructure.DirectedEdge;
import ixravio.graph.datastructure.GraphElement;
import ixravio.graph.datastructure.Node;
import ixravio.graph.graphics.GIComponent;
import ixravio.graph.graphics.GenericGIDirectedGraph;
import ixravio.lpo.datastructure.LPOEdge;
import ixravio.lpo.datastructure.LPOGraph;

/**
 * Graphical counterpart of an {@link LPOGraph}. Besides the normal view it can show the edges
 * added by the transitive closure, highlight the skeleton edges, or show only the skeleton.
 */
public class GILPO extends GenericGIDirectedGraph<LPOGraph> {

	private static final long serialVersionUID = 1L;

	/** Colour of the edges added by the transitive closure. */
	public static final Color COLOR_TRANSITIVE_CLOSURE = Color.GRAY;

	/** Colour of highlighted skeleton edges. */
	public static final Color COLOR_SKELETON = new Color(0, 0, 160);

	/**
	 * By default only user-drawn edges are shown, with no skeleton filter or highlight.
	 */
	private boolean showTransClos_ = false;

	private boolean showOnlySkeleton_ = false;

	private boolean showSkeleton_ = false;

	public GILPO(LPOGraph lpo) {
		super(lpo);
	}

	public boolean getShowTransClos() {
		return showTransClos_;
	}

	/**
	 * Shows or hides the edges that were not drawn by the user.
	 */
	public void setShowTransClos(boolean showTransClos) {
		showTransClos_ = showTransClos;
		// Visibility updates at once here. The two skeleton setters below only store their flag.
		updateEdges();
	}

	public boolean getShowOnlySkeleton() {
		return showOnlySkeleton_;
	}

	public void setShowOnlySkeleton(boolean showOnlySkeleton) {
		// Only stores the flag. Edges are hidden or shown when showOnlySkeleton() is called.
		showOnlySkeleton_ = showOnlySkeleton;
	}

	public boolean getShowSkeleton() {
		return showSkeleton_;
	}

	public void setShowSkeleton(boolean showSkeleton) {
		// Only stores the flag. Colours change when paintSkeleton() is called.
		showSkeleton_ = showSkeleton;
	}

	/**
	 * Hides the edges that are not marked as skeleton edges while the only-skeleton flag is set,
	 * and shows them again otherwise. The marks must have been set by
	 * {@link LPOGraph#setSkeletonProperty()}.
	 */
	public void showOnlySkeleton() {
		updateEdges();
	}

	/**
	 * Colours the marked skeleton edges while the skeleton flag is set, and resets them
	 * otherwise.
	 */
	public void paintSkeleton() {
		for (GIComponent giEdge : getGIComponents(GILPODirectedEdge.class)) {
			// The default foreground reads the skeleton flag, so resetting to it applies or
			// removes the highlight.
			giEdge.setForeground(giEdge.getDefaultForeground());
		}
	}

	/**
	 * Removes every edge that is not marked as skeleton edge from the LPO.
	 * 
	 * @return true if an edge was removed.
	 */
	public boolean removeNonSkeleton() {
		boolean removed = false;
		for (Node node : getGraph().getNodes()) {
			for (DirectedEdge edge : node.getGoingEdges()) {
				if (!((LPOEdge) edge).getIsSkeletonEdge()) {
					getGraph().removeEdge(edge);
					removed = true;
				}
			}
		}
		return removed;
	}

	/**
	 * Shows the new edge as the current view requires. In the only-skeleton view, a new edge
	 * changes the skeleton, so the marks are set again for all edges.
	 */
	@Override
	public void graphElementAdded(GraphElement graphElement) {
		// Runs first so the graphical component of the new element exists before it is looked up
		// below.
		super.graphElementAdded(graphElement);
		if (showOnlySkeleton_ && graphElement instanceof DirectedEdge) {
			((LPOGraph) getGraph()).setSkeletonProperty();
			updateEdges();
		} else if (getGIComponent(graphElement) instanceof GILPODirectedEdge) {
			updateEdge((GILPODirectedEdge) getGIComponent(graphElement));
		}
	}

	/**
	 * In the only-skeleton view, a removed edge changes the skeleton, so the marks are set again.
	 */
	@Override
	public void graphElementRemoved(GraphElement graphElement) {
		super.graphElementRemoved(graphElement);
		if (showOnlySkeleton_ && graphElement instanceof DirectedEdge) {
			((LPOGraph) getGraph()).setSkeletonProperty();
			updateEdges();
		}
	}

	private void updateEdges() {
		for (GIComponent giEdge : getGIComponents(GILPODirectedEdge.class)) {
			updateEdge((GILPODirectedEdge) giEdge);
		}
	}

	/**
	 * An edge is shown if it was drawn by the user or the closure is shown, and, in the
	 * only-skeleton view, if it is a skeleton edge.
	 */
	void updateEdge(GILPODirectedEdge giEdge) {
		LPOEdge edge = (LPOEdge) giEdge.getGraphElement();
		// Example: with only-skeleton set, a user-drawn edge that is not a skeleton edge is
		// hidden. A closure edge that is a skeleton edge shows only while the closure is shown. An
		// edge without a graph element is never hidden by the skeleton filter.
		boolean visible = (giEdge.isUserDrawn() || showTransClos_)
				&& (!showOnlySkeleton_ || edge == null || edge.getIsSkeletonEdge());
		giEdge.setVisible(visible);
		// The colour is reset too, since it depends on the user-drawn and skeleton state.
		giEdge.setForeground(giEdge.getDefaultForeground());
	}
}
