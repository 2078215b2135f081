/*
 * A layered Swing pane that holds the graphical pieces of a graph and keeps edges out of the
 * normal child list. Edges live in a single EdgeLayer child placed on EDGE_LAYER, which paints
 * them itself, hit-tests them and forwards its mouse input back to this container. The component
 * methods (getComponent, getComponentCount, getComponents, getIndexOf) present one combined index
 * space: real Swing children first, then the edge layer's edges. addImpl routes each added piece
 * by its type and records it in giComponents_, the map from graph element to graphical piece that
 * the lookup methods read. Scale changes move child positions and recurse into nested containers.
 */
package ixravio.graph.graphics;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.ContainerEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuDragMouseEvent;

import ixravio.graph.GraphExtension;
import ixravio.graph.datastructure.DirectedEdge;
import ixravio.graph.datastructure.DirectedGraph;
import ixravio.graph.datastructure.GraphElement;
import ixravio.graph.datastructure.Node;
import ixravio.graph.graphics.layout.DefaultLayoutManager;

public abstract class GIContainer<D extends DirectedGraph<D>> extends JLayeredPane {
	
	/**
	 * Auto generated serial-version.
	 */
	private static final long serialVersionUID = 4846971982456284899L;
	
	/**
	 * Pixel distance within which a point still counts as hitting an edge; used for edge-layer hit
	 * tests and mouse event routing.
	 */
	public static int MOUSE_TOLERANCE = 3;
	
	/**
	 * JLayeredPane layer numbers, where higher values paint above lower ones: edges (10) at the
	 * bottom, then drag points, other components, labels and nodes (20), with DRAG_LAYER (100)
	 * above all.
	 */
	public static Integer EDGE_LAYER = new Integer(10);
	public static Integer DRAG_POINT_LAYER = new Integer(15);
	public static Integer COMPONENT_LAYER = new Integer(16);
	public static Integer LABEL_LAYER = new Integer(17);
	public static Integer NODE_LAYER = new Integer(20);
	public static Integer DRAG_LAYER = new Integer(100);
	
	/** additional layer for edges */
	private EdgeLayer<D> edgeLayer_;
	
	@SuppressWarnings("unchecked")
	public class EdgeLayer<E> extends JComponent {
		
		/**
		 * Auto generated serial-version.
		 */
		private static final long serialVersionUID = 8164778794480122204L;
		
		/**
		 * Paint and hit-test order: earlier edges win in getEdgeAt, and later edges paint over
		 * earlier ones.
		 */
		private ArrayList<GIDirectedEdge> edges_ = new ArrayList<GIDirectedEdge>();
		
		public EdgeLayer() {
			super();
			// Enabling these masks makes Swing deliver mouse events to the process methods below
			// even with no listeners registered, so the layer can forward them.
			enableEvents(MouseEvent.MOUSE_EVENT_MASK | MouseEvent.MOUSE_MOTION_EVENT_MASK | MouseEvent.MOUSE_WHEEL_EVENT_MASK);
		}
		
		private void addEdge(GIDirectedEdge giEdge) {
			// Duplicate adds are ignored, so an edge is painted and counted once.
			if (!edges_.contains(giEdge)) {
				edges_.add(giEdge);
				repaint();
			}
		}
		
		private void removeEdge(GIDirectedEdge giEdge) {
			edges_.remove(giEdge);
			repaint();
		}
		
		/**
		 * Returns the first edge hit at the given point that has a graph element assigned.
		 */
		public GIDirectedEdge getEdgeAt(int x, int y, int tolerance) {
			Iterator<GIDirectedEdge> it = edges_.iterator();
			GIDirectedEdge giEdge;
			while (it.hasNext()) {
				giEdge = it.next();
				// Edges without a graph element are skipped, so the hit passes through them to a
				// later edge or to null.
				if (giEdge.intersectsContent(x, y, tolerance) && giEdge.getGraphElement() != null) {
					return giEdge;
				}
			}
			return null;
		}
		
		public GIDirectedEdge getEdgeAt(Point point, int tolerance) {
			return getEdgeAt(point.x, point.y, tolerance);
		}
		
		public int getIndexOf(Component component) {
			return edges_.indexOf(component);
		}
		
		/**
		 * Rebuilds the event with a new source: a hit edge keeps the layer-local point, while a
		 * miss makes the layer the source and moves the point into the container's coordinates.
		 * The subtype (wheel, menu drag, plain) is kept, so the cast in processMouseWheelEvent
		 * holds.
		 */
		private MouseEvent convertMouseEvent(MouseEvent e) {
			GIDirectedEdge giEdge = getEdgeAt(e.getPoint(), MOUSE_TOLERANCE);
			Component component;
			Point point;
			if (giEdge != null) {
				component = giEdge;
				point = e.getPoint();
			} else {
				component = this;
				// With the layer at (0,0), as the constructor places it, the point is unchanged; a
				// layer at (5,8) would turn (10,10) into (15,18).
				point = SwingUtilities.convertPoint(this, e.getPoint(), GIContainer.this);
			}
			if (e instanceof MouseWheelEvent) {
				MouseWheelEvent we = (MouseWheelEvent)e;
				e = new MouseWheelEvent(component, we.getID(), we.getWhen(), we.getModifiers(), point.x, point.y, we.getClickCount(), we.isPopupTrigger(), we.getScrollType(), we.getScrollAmount(), we.getWheelRotation());
			} else if (e instanceof MenuDragMouseEvent) {
				MenuDragMouseEvent me = (MenuDragMouseEvent)e;
				e = new MenuDragMouseEvent(component, me.getID(), me.getWhen(), me.getModifiers(), point.x, point.y, me.getClickCount(), me.isPopupTrigger(), me.getPath(), me.getMenuSelectionManager());
			} else {
				e = new MouseEvent(component, e.getID(), e.getWhen(), e.getModifiers(), point.x, point.y, e.getClickCount(), e.isPopupTrigger(), e.getButton());
			}
			return e;
		}
		
		protected void processMouseEvent(MouseEvent e) {
			e = convertMouseEvent(e);
			// Handing the rebuilt event to the outer container lets its listeners receive clicks
			// on edges and on empty space alike.
			GIContainer.this.processMouseEvent(e);
		}
		
		protected void processMouseMotionEvent(MouseEvent e) {
			e = convertMouseEvent(e);
			GIContainer.this.processMouseMotionEvent(e);
		}
		
		protected void processMouseWheelEvent(MouseWheelEvent e) {
			e = (MouseWheelEvent)convertMouseEvent(e);
			GIContainer.this.processMouseWheelEvent(e);
		}
		
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			
			Iterator<GIDirectedEdge> it = edges_.iterator();
			while (it.hasNext()) {
				GIDirectedEdge edge = it.next();
				edge.paintContent((Graphics2D)g);
			}
		}
		
		public Component add(Component component) {
			add(component, null, -1);
			return component;
		}
		
		public Component add(Component component, int integer) {
			add(component, null, integer);
			return component;
		}
		
		public void add(Component component, Object object) {
			add(component, object, -1);
		}
		
		public void add(Component component, Object object, int integer) {
			addImpl(component, object, integer);
		}
		
		/**
		 * Only edges are accepted; anything else is logged and not added.
		 */
		protected void addImpl(Component component, Object object, int integer) {
			if (component instanceof GIDirectedEdge) {
				addEdge((GIDirectedEdge)component);
			} else {
				GraphExtension.getInstance().getLogger().warning("A component that is not a GIDirectedEdge should be added from the container (" + component + "). The operation is ignored.");
			}
		}
		
		/**
		 * The index counts into edges_, not into Swing children.
		 */
		public void remove(int index) {
			Component component = getComponent(index);
			remove(component);
		}
		
		public void remove(Component component) {
			if (component instanceof GIDirectedEdge) {
				removeEdge((GIDirectedEdge)component);
			} else {
				GraphExtension.getInstance().getLogger().warning("A component that is not a GIDirectedEdge should be removed from the container (" + component + "). The operation is ignored.");
			}
		}
		
		public void removeAll() {
			edges_.clear();
			repaint();
		}
		
		
		/**
		 * Swing lookups that reach this layer resolve to an edge within MOUSE_TOLERANCE or to
		 * null.
		 */
		public Component findComponentAt(int x, int y) {
			return getEdgeAt(x, y, MOUSE_TOLERANCE);
		}
		
		public Component findComponentAt(Point point) {
			return findComponentAt(point.x, point.y);
		}
		
		public Component getComponent(int index) {
			return edges_.get(index);
		}
		
		public Component getComponentAt(int x, int y) {
			return getEdgeAt(x, y, MOUSE_TOLERANCE);
		}
		
		public Component getComponentAt(Point point) {
			return findComponentAt(point.x, point.y);
		}
		
		public int getComponentCount() {
			return edges_.size();
		}
		
		public Component[] getComponents() {
			return edges_.toArray(new Component[edges_.size()]);
		}
	}
	
	/**
	 * Scale currently applied to child positions; setScalefactor divides by it to recover unscaled
	 * positions, so it has to stay non-zero.
	 */
	private double scalefactor_ = 1.0d;
	
	/**
	 * Maps each graph element to its graphical piece; filled by addImpl and emptied per element by
	 * remove(int).
	 */
	HashMap<GraphElement, GIComponent> giComponents_;
	
	/**
	 * Every component accepted by addImpl, edges included; a second add of the same component is
	 * skipped because of this set.
	 */
	private HashSet<Component> components_;
	
	public GIContainer() {
		super();
		edgeLayer_ = new EdgeLayer<D>();
		giComponents_ = new HashMap<GraphElement, GIComponent>();
		components_ = new HashSet<Component>();
		
		// The edge layer is a real child on EDGE_LAYER, and edges go inside it; pinning it at the
		// origin keeps layer and container coordinates equal.
		add(edgeLayer_, EDGE_LAYER, 0);
		edgeLayer_.setLocation(0, 0);
		
		setLayout(new DefaultLayoutManager());
		setDoubleBuffered(true);
	}
	
	/**
	 * Returns the GINode associated with the given graph node.
	 * @param node graph node. It should belong to this graph layer
	 * @return the GINode associated with the given graph node.
	 */
	public GINode getGINode(Node<D> node) {
		return (GINode)giComponents_.get(node);
	}
	
	public GIDirectedEdge getGIDirectedEdge(DirectedEdge<D> edge) {
		return (GIDirectedEdge)giComponents_.get(edge);
	}
	
	public GIComponent getGIComponent(GraphElement graphElement) {
		return (GIComponent)giComponents_.get(graphElement);
	}
	
	/**
	 * Keeps components whose class is the filter or a subclass of it, over both real children and
	 * edges; the set drops duplicates but not the child order.
	 */
	public GIComponent[] getGIComponents(Class<? extends Component> filter) {
		Component[] components = getComponents(); 
		HashSet<Component> componentsToReturn = new HashSet<Component>();
		for (int i = 0; i < components.length; i++) {
			Component component = components[i];
			if (filter.isAssignableFrom(component.getClass())) {
				componentsToReturn.add(component);
			}
		}
		return componentsToReturn.toArray(new GIComponent[componentsToReturn.size()]);
	}
	
	public GIDirectedEdge getEdgeAt(int x, int y, int tolerance) {
		return edgeLayer_.getEdgeAt(x, y, tolerance);
	}
	
	public GIDirectedEdge getEdgeAt(Point point, int tolerance) {
		return getEdgeAt(point.x, point.y, tolerance);
	}
	
	@SuppressWarnings({"unchecked", "rawtypes"})
	public GenericGIDirectedGraph<D> getGIDirectedGraph() {
		// Returns this when it is itself a graph view, otherwise asks the parent, walking up
		// nested containers until a graph view is found or a non-container parent ends the walk
		// with null.
		Container container = getParent();
		
		if (this instanceof GenericGIDirectedGraph) {
			return (GenericGIDirectedGraph<D>)this;
		} else if (this instanceof GIDirectedGraph) {
			return (GIDirectedGraph)this;
		} else if (container instanceof GIContainer) {
			return ((GIContainer<D>)container).getGIDirectedGraph();
		} else {
			return null;
		}
	}
	
	public EdgeLayer<D> getEdgeLayer() {
		return edgeLayer_;
	}
	
	public double getScalefactor() {
		return scalefactor_;
	}
	/**
	 * Each position is taken back to unscaled space and then into the new scale: (40, 20) at 2.0
	 * becomes (20, 10), then (30, 15) at 1.5. Nested containers receive the new factor and rescale
	 * their own children.
	 */
	public void setScalefactor(double scalefactor) {
		Component[] components = getComponents();
		for (int i = 0; i < components.length; i++) {
			if (components[i] instanceof GIContainer<?>) {
				((GIContainer<D>)components[i]).setScalefactor(scalefactor);
			} else if (components[i] instanceof GIComponent) {
				GIComponent giComponent = (GIComponent)components[i]; 
				Point2D position = giComponent.getPosition2D();
				double x = position.getX();
				double y = position.getY();
				
				x /= this.scalefactor_;
				y /= this.scalefactor_;
				
				x *= scalefactor;
				y *= scalefactor;
				
				giComponent.setPosition2D(new Point2D.Double(x, y));
			}
		}
		// Stored only after the loop, because every position above is divided by the old factor.
		this.scalefactor_ = scalefactor;
	}
	
	/**
	 * Counts real Swing children only, the edge layer itself included but not its edges; the
	 * combined index space uses this count as the index of the first edge.
	 */
	private int getComponentCountWithoutEdges() {
		return super.getComponentCount();
	}
	
	public Component add(Component component) {
		add(component, null, -1);
		return component;
	}
	
	public Component add(Component component, int integer) {
		add(component, null, integer);
		return component;
	}
	
	public void add(Component component, Object object) {
		add(component, object, -1);
	}
	
	public void add(Component component, Object object, int integer) {
		addImpl(component, object, integer);
	}
	
	protected void addImpl(Component component, Object object, int integer) {
		// Re-adding a component already present is a no-op.
		if (components_.contains(component)) {
			return;
		}
		if (component instanceof GIComponent){
			GIComponent giComponent = (GIComponent)component;
			
			// Edges are not Swing children, so they skip super.addImpl and fire COMPONENT_ADDED by
			// hand; an edge without a graph element is kept but not mapped.
			if (giComponent instanceof GIDirectedEdge) {
				GIDirectedEdge giEdge = (GIDirectedEdge)giComponent;
				edgeLayer_.add(giEdge);
				if (giEdge.getGraphElement() != null) {
					giComponents_.put(giEdge.getGraphElement(), giEdge);
				}
				processContainerEvent(new ContainerEvent(this, ContainerEvent.COMPONENT_ADDED, component));
				return;
			} else if (giComponent instanceof GINode) {
				GINode giNode = (GINode)giComponent;
				// A node without a graph element is rejected with IllegalStateException before
				// anything is recorded.
				if (giNode.getGraphElement() == null) {
					throw new IllegalStateException("Can't add the GINode to the GIDirectedGraph, because there is no node assigned to it. (" + giNode + ")");
				} else {
					giComponents_.put(giNode.getGraphElement(), giNode);
				}
				// Nodes always go on NODE_LAYER, whatever constraint the caller passed.
				object = NODE_LAYER;
			} else if (giComponent instanceof GIDirectedEdge.EdgePoint){
				// ignore
			} else {
				// Any other graphical piece is mapped by its element without a null check.
				giComponents_.put(giComponent.getGraphElement(), giComponent);
			}
		}
		// Components that get no layer above default to COMPONENT_LAYER.
		if (object == null) {
			object = COMPONENT_LAYER;
		}
		super.addImpl(component, object, integer);
		components_.add(component);
		invalidate();
	}
	
	/**
	 * Indices at or beyond getComponentCountWithoutEdges() address edges, per getComponent.
	 * The component is dropped from components_, so it can be added again later (e.g. by a redo).
	 */
	public void remove(int index) {
		// getComponent resolves the combined index, so this works for edges as well as for real
		// children.
		Component component = getComponent(index);
		components_.remove(component);
		if (component instanceof GIComponent) {
			// Edge points are left out of the map here, as addImpl never stores them.
			if (!(component instanceof GIDirectedEdge.EdgePoint)) {
				giComponents_.remove(((GIComponent)component).getGraphElement());
			}
			if (component instanceof GIDirectedEdge) {
				edgeLayer_.remove(component);
				// Edges skip super.remove, since they are not Swing children, and fire
				// COMPONENT_REMOVED by hand.
				processContainerEvent(new ContainerEvent(this, ContainerEvent.COMPONENT_REMOVED, component));
				return;
			}
		}
		super.remove(index);
		invalidate();
	}
	
	public void remove(Component component) {
		// Unknown components get -1, making the call a no-op.
		int index = getIndexOf(component);
		if (index >= 0) {
			remove(index);
		}
	}
	
	public void removeAll() {
		// Removing from the end keeps the lower indices valid; the edge layer itself stays.
		for (int i = getComponentCount() - 1; i >= 0; i--) {
			if (getComponent(i) != edgeLayer_) {
				remove(i);
			}
		}
	}
	
	/**
	 * With 3 real children and 2 edges, index 3 returns the first edge and index 4 the second.
	 */
	public Component getComponent(int index) {
		int components = getComponentCountWithoutEdges();
		if (index >= components) {
			return edgeLayer_.getComponent(index - components);
		} else {
			return super.getComponent(index);
		}
	}
	
	/**
	 * When Swing's lookup lands on the edge layer, the hit is narrowed to the edge under the
	 * point, or null.
	 */
	public Component getComponentAt(int x, int y) {
		Component component = super.getComponentAt(x, y);
		if (component instanceof EdgeLayer) {
			component = ((EdgeLayer)component).getComponentAt(x, y);
		}
		return component;
	}
	
	public Component getComponentAt(Point point) {
		return getComponentAt(point.x, point.y);
	}
	
	public int getComponentCount() {
		return getComponentCountWithoutEdges() + edgeLayer_.getComponentCount();
	}
	
	/**
	 * Real children first, then edges, in the same order getComponent uses.
	 */
	public Component[] getComponents() {
		int componentCount = getComponentCountWithoutEdges();
		
		Component[] components = new Component[getComponentCount()];
		Component[] containerComponents = super.getComponents();
		for (int i = 0; i < containerComponents.length; i++) {
			components[i] = containerComponents[i];
		}
		System.arraycopy(edgeLayer_.getComponents(), 0, components, componentCount, edgeLayer_.getComponentCount());
		return components;
	}
	
	/**
	 * Layout calls are mirrored on the edge layer, since its edges sit outside Swing's child tree.
	 */
	public void validate() {
		super.validate();
		edgeLayer_.validate();
	}
	
	public void revalidate() {
		super.revalidate();
		edgeLayer_.revalidate();
	}
	
	public void invalidate() {
		super.invalidate();
		edgeLayer_.invalidate();
	}
	
	public void repaint() {
		super.repaint();
		edgeLayer_.repaint();
	}
	
	public int getComponentCountInLayer(int integer) {
		// EDGE_LAYER queries count edges rather than the single edge layer component.
		if (integer == EDGE_LAYER.intValue()) {
			return edgeLayer_.getComponentCount();
		} else {
			return super.getComponentCountInLayer(integer);
		}
	}
	
	public Component[] getComponentsInLayer(int integer) {
		if (integer == EDGE_LAYER.intValue()) {
			return edgeLayer_.getComponents();
		} else {
			return super.getComponentsInLayer(integer);
		}
	}
	
	public int getIndexOf(Component component) {
		if (component instanceof GIDirectedEdge) {
			// An edge that is not in the edge layer has no index.
			if (edgeLayer_.getIndexOf(component) < 0) {
				return -1;
			}
			// Offset by the real child count so the index fits the combined space.
			return getComponentCountWithoutEdges() + edgeLayer_.getIndexOf(component);
		} else {
			return super.getIndexOf(component);
		}
	}
	
	public int getLayer(Component component) {
		if (component instanceof GIDirectedEdge) {
			// Edges report EDGE_LAYER even though they are not Swing children.
			return EDGE_LAYER;
		} else {
			return super.getLayer(component);
		}
	}
	
	protected Integer getObjectForLayer(int integer) {
		if (integer == EDGE_LAYER.intValue())
			return EDGE_LAYER;
		else if (integer == DRAG_POINT_LAYER.intValue())
			return DRAG_POINT_LAYER;
		else if (integer == COMPONENT_LAYER.intValue())
			return COMPONENT_LAYER;
		else if (integer == LABEL_LAYER.intValue())
			return LABEL_LAYER;
		else if (integer == NODE_LAYER.intValue())
			return NODE_LAYER;
		else
			return super.getObjectForLayer(integer);
	}
	
	/**
	 * For edges the position is the index within the edge list.
	 */
	public int getPosition(Component component) {
		if (component instanceof GIDirectedEdge) {
			return edgeLayer_.getIndexOf(component);
		} else {
			return super.getPosition(component);
		}
	}
	
	public int highestLayer() {
		int highestLayer = super.highestLayer();
		// When the superclass reports DEFAULT_LAYER but edges exist, EDGE_LAYER is returned
		// instead.
		if (highestLayer == DEFAULT_LAYER && edgeLayer_.getComponentCount() > 0) {
			return EDGE_LAYER;
		}
		return highestLayer;
	}
	
	protected int insertIndexForLayer(int layer, int position) {
		// Insert positions in EDGE_LAYER count from the first edge in the combined index.
		if (layer == EDGE_LAYER.intValue()) {
			return getComponentCountWithoutEdges() + position;
		} else {
			return super.insertIndexForLayer(layer, position);
		}
	}
	
	public int lowestLayer() {
		int lowestLayer = super.lowestLayer();
		if (lowestLayer == DEFAULT_LAYER && edgeLayer_.getComponentCount() > 0) {
			return EDGE_LAYER;
		}
		return lowestLayer;
	}
	
	public void moveToFront(Component component) {
		// Edge stacking follows the edge list, so moves and layer changes are ignored for edges.
		if (component instanceof GIDirectedEdge) {
			return;
		} else {
			super.moveToFront(component);
		}
	}
	
	public void moveToBack(Component component) {
		if (component instanceof GIDirectedEdge) {
			return;
		} else {
			super.moveToBack(component);
		}
	}
	
	public void setLayer(Component component, int integer) {
		if (component instanceof GIDirectedEdge) {
			return;
		} else {
			super.setLayer(component, integer);
		}
	}
	
	public void setLayer(Component component, int integer1, int integer2) {
		if (component instanceof GIDirectedEdge) {
			return;
		} else {
			super.setLayer(component, integer1, integer2);
		}
	}
}
