package ixravio.lpo.graphics;

import java.awt.Color;

import ixravio.graph.datastructure.Node;
import ixravio.graph.graphics.GIDirectedEdge;
import ixravio.lpo.datastructure.LPOEdge;
import ixravio.lpo.datastructure.LPOEdgeProvider;
import ixravio.lpo.datastructure.LPOGraph;

/**
 * Graphical edge of an LPO. It knows whether the user drew it or whether it was added by the
 * transitive closure; {@link GILPO} shows or hides it accordingly.
 */
public class GILPODirectedEdge extends GIDirectedEdge {

	private static final long serialVersionUID = 1L;

	/**
	 * False for edges added by the transitive closure, until the user draws them.
	 */
	private boolean isUserDrawn_ = false;

	/**
	 * Creates the graphical edge of an existing LPO edge.
	 */
	public GILPODirectedEdge(GILPO giGraph, LPOEdge edge, LPOEdgeProvider provider) {
		super(giGraph, edge, provider);
	}

	/**
	 * Creates an edge that starts at the given event and is still being drawn.
	 */
	public GILPODirectedEdge(GILPO giGraph, Node<LPOGraph> from, LPOEdgeProvider provider) {
		super(giGraph, from, provider);
	}

	public boolean isUserDrawn() {
		return isUserDrawn_;
	}

	/**
	 * Marks the edge as drawn by the user (or not) and shows or hides it accordingly.
	 */
	public void setIsUserDrawn(boolean isUserDrawn) {
		// The graph applies visibility and colour for this edge straight away, without updating
		// the others.
		isUserDrawn_ = isUserDrawn;
		((GILPO) getGIDirectedGraph()).updateEdge(this);
	}

	/**
	 * Closure edges have their own colour, highlighted skeleton edges too.
	 */
	@Override
	public Color getDefaultForeground() {
		// The closure colour wins: a closure edge stays gray even when it is a skeleton edge.
		if (!isUserDrawn_) {
			return GILPO.COLOR_TRANSITIVE_CLOSURE;
		}
		// An edge without a graph element cannot be a skeleton edge, so it keeps the normal
		// colour.
		if (((GILPO) getGIDirectedGraph()).getShowSkeleton() && getGraphElement() != null
				&& ((LPOEdge) getGraphElement()).getIsSkeletonEdge()) {
			return GILPO.COLOR_SKELETON;
		}
		return super.getDefaultForeground();
	}
}
