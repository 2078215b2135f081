package ixravio.graph.graphics;

/**
 * A <code>Resizeable</code> reacts graphically on selection actions.
 *
 */
public interface Resizeable extends Draggable {
	/**
	 * Modifies the shape of this <code>Resizeable</code> object, due to
	 * a selection move.<br> 
	 * <br>
	 * <b>Example usage:</b><br> 
	 * This method is used for <code>Resizeable</code>s, if the user drags only
	 * one corner of the selection square.
	 * 
	 * @param x the horizontial part of the position of the corner that is dragged
	 * @param y the vertical part of the position of the corner that is dragged
	 */
	public void reframe(int x, int y);
}
