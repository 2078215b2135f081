package ixravio.graph.graphics;

import java.awt.Font;
import java.awt.Rectangle;

import ixravio.graph.Provider;
import ixravio.graph.datastructure.DirectedGraph;

/**
 * A <code>LabelProvider</code> is a special <code>Provider</code>, that may be
 * used to create <code>GILabel</code>s.
 *
 */
public interface LabelProvider<L extends GILabel, G extends DirectedGraph<G>> 
        extends Provider<L, L, G> {

	
	/**
	 * Creates a new label (the concrete implementation of <code>GILabel</code> 
	 * may depend on the input parameters) which is connected to a specific 
	 * <code>GIComponent</code>.
	 * 
	 * @param giGraph the <code>GIDirectedGraph</code>, the newly created label
	 * should be assigned to.
	 * @param alignAt the <code>GIComponent</code>, the label should be aligned
	 * to.
	 * @param initialText the initial text of the label
	 * @param labelFont the font of the label
	 * @param rectangle the bounding rectangle of the label, may be
	 * <code>null</code>
	 * 
	 * @return the newly created <code>Label</code> object
	 */
	public L createGILabel(GenericGIDirectedGraph<G> giGraph, 
			GIComponent alignAt, String initialText, 
			Font labelFont, Rectangle rectangle);
}
