/*
 * Opens Petri net files in a PetriNetEditor shown in a visible frame and drives the editor with
 * synthetic AWT mouse events and toolbar actions. It then checks the drawn net, firing, undo and
 * redo, label rectangles, and a save followed by a reopen. mouse sends each event to the component
 * under the point, as componentAt finds it, and keeps the pressed component as the target of
 * drags, releases and clicks until the next press. After each action, flush validates the graph on
 * the event thread so components have their bounds before the next lookup. describe turns the
 * shown net into sorted text lines, so two editors can be compared.
 */
package ixravio.petrinet.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ixravio.base.IWorkbench;
import ixravio.graph.datastructure.DirectedEdge;
import ixravio.graph.datastructure.Node;
import ixravio.graph.graphics.GIComponent;
import ixravio.graph.graphics.GIContainer;
import ixravio.graph.graphics.GIDescriptionLabel;
import ixravio.graph.graphics.GIDirectedEdge;
import ixravio.graph.graphics.GINode;
import ixravio.graph.graphics.GenericGIDirectedGraph;
import ixravio.graph.graphics.Selection;
import ixravio.petrinet.PetriNetTestSupport;
import ixravio.petrinet.datastructure.DefaultEdge;
import ixravio.petrinet.datastructure.PetriNet;
import ixravio.petrinet.datastructure.Place;
import ixravio.petrinet.datastructure.Transition;
import ixravio.petrinet.io.PetriNetFile;
import ixravio.petrinet.io.PetriNetFileProvider;
import ixravio.project.FileSystem;
import ixravio.project.IAbstractFile;

/**
 * Drives the Petri net editor as the mouse does: AWT mouse events are sent to the component under
 * the pointer of an editor shown in a frame.
 */
class PetriNetEditorTest {

	/**
	 * Started once for all tests, because the file provider and the editor's tool actions are
	 * looked up through it.
	 */
	private static IWorkbench workbench;
	/**
	 * Every frame opened during a test, so that all of them are disposed afterwards.
	 */
	private ArrayList<JFrame> frames = new ArrayList<JFrame>();
	private PetriNetEditor editor;
	/**
	 * The target of the last press. Drag, release and click events go to it, as AWT sends them to
	 * the component where the button went down.
	 */
	private Component pressed;

	@TempDir
	File tempDir;

	@BeforeAll
	static void start() throws Exception {
		workbench = PetriNetTestSupport.start();
	}

	@AfterEach
	void closeFrames() throws Exception {
		// Disposal runs on the event thread, where the frames were built.
		SwingUtilities.invokeAndWait(() -> frames.forEach(JFrame::dispose));
	}

	/** Opens the file (a new one if it does not exist) in a Petri net editor shown in a frame. */
	private PetriNetEditor open(File file) throws Exception {
		PetriNetFileProvider provider = (PetriNetFileProvider) workbench.getFileInterpreterManager()
				.getFileInterpreterProvider(PetriNetFileProvider.class);
		IAbstractFile abstractFile = FileSystem.getInstance().createAbstractFile(file);
		// An existing file is read, and a missing one gives a new empty net. That is how the
		// second open in savedNetReopensUnchanged reads back what was saved.
		PetriNetFile petriNetFile = (PetriNetFile) (file.exists() ? provider.createFromFile(abstractFile)
				: provider.createNewFile(abstractFile));
		// The editor and its frame are built on the event thread. A checked exception from
		// createEditor is rethrown unchecked, because a Runnable cannot throw it.
		SwingUtilities.invokeAndWait(() -> {
			try {
				editor = (PetriNetEditor) new PetriNetEditorProvider().createEditor(petriNetFile);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			editor.initialize();
			JFrame frame = new JFrame();
			frame.add(editor.getComponent());
			// 600 by 500 leaves room for every point the tests use, up to 350,340.
			frame.setSize(600, 500);
			frame.setVisible(true);
			frames.add(frame);
		});
		flush();
		return editor;
	}

	private void flush() throws Exception {
		// Three validate passes on the event thread. Each invokeAndWait also waits until the
		// events queued before it have run.
		for (int i = 0; i < 3; i++)
			SwingUtilities.invokeAndWait(() -> editor.getGIDirectedGraph().validate());
	}

	/** Chooses a tool as its toolbar button does. */
	private void tool(String id) throws Exception {
		// The action is looked up by this editor's hash code and the tool id, then fired as if its
		// toolbar button were pressed.
		SwingUtilities.invokeAndWait(() -> workbench.getActionHandler().getAction(editor.hashCode(), id)
				.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, id)));
	}

	/** The topmost visible component of the graph at the point; the edge layer lies below all. */
	private Component componentAt(int x, int y) {
		GenericGIDirectedGraph<?> gi = editor.getGIDirectedGraph();
		// The first child containing the point wins; in Swing, a lower child index is painted on
		// top. Edges and the edge layer are skipped, so a point on an arc or on empty space falls
		// through to the edge layer.
		for (Component component : gi.getComponents())
			if (!(component instanceof GIDirectedEdge) && !(component instanceof GIContainer.EdgeLayer)
					&& component.isVisible() && component.getBounds().contains(x, y))
				return component;
		return gi.getEdgeLayer();
	}

	private void mouse(int id, int x, int y, int button) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// Moves, presses and wheel events go to the component under the point; all other
			// events go to the last pressed component.
			Component target = (id == MouseEvent.MOUSE_MOVED || id == MouseEvent.MOUSE_PRESSED
					|| id == MouseEvent.MOUSE_WHEEL) ? componentAt(x, y) : pressed;
			if (id == MouseEvent.MOUSE_PRESSED)
				pressed = target;
			// Coordinates are given relative to the graph and converted to the target's own. For
			// example, 100,100 on a component whose top left corner is at 80,80 becomes 20,20.
			Point p = SwingUtilities.convertPoint(editor.getGIDirectedGraph(), x, y, target);
			// A move carries no click count, and every other event carries one.
			int clicks = id == MouseEvent.MOUSE_MOVED ? 0 : 1;
			// as AWT does: while the button is down it is in the modifiers
			int modifiers = (id == MouseEvent.MOUSE_PRESSED || id == MouseEvent.MOUSE_DRAGGED)
					&& button == MouseEvent.BUTTON1 ? MouseEvent.BUTTON1_DOWN_MASK : 0;
			// For wheel events, the button argument is passed as the wheel rotation. drawNet
			// passes -1, which is one notch up.
			if (id == MouseEvent.MOUSE_WHEEL)
				target.dispatchEvent(new MouseWheelEvent(target, id, System.currentTimeMillis(), 0, p.x, p.y, 0,
						false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, button));
			else
				target.dispatchEvent(new MouseEvent(target, id, System.currentTimeMillis(), modifiers, p.x, p.y,
						clicks, false, id == MouseEvent.MOUSE_DRAGGED ? MouseEvent.NOBUTTON : button));
		});
	}

	private void click(int x, int y) throws Exception {
		mouse(MouseEvent.MOUSE_MOVED, x, y, MouseEvent.NOBUTTON);
		// A full click is a move, a press, a release and a click, followed by a flush so the
		// editor's changes are laid out before the next lookup.
		mouse(MouseEvent.MOUSE_PRESSED, x, y, MouseEvent.BUTTON1);
		mouse(MouseEvent.MOUSE_RELEASED, x, y, MouseEvent.BUTTON1);
		mouse(MouseEvent.MOUSE_CLICKED, x, y, MouseEvent.BUTTON1);
		flush();
	}

	private Node<PetriNet> nodeAt(int x, int y) {
		// Only valid where a node lies under the point; the node is the graph element of that
		// GINode.
		return (Node<PetriNet>) ((GINode) componentAt(x, y)).getGraphElement();
	}

	private static int tokens(Node<PetriNet> place) {
		// A place without a token object counts as zero tokens.
		return ((Place) place).getToken() == null ? 0 : ((Place) place).getToken().getMultiplicity();
	}

	/**
	 * Draws: place (100,100), transition (200,250), place (300,100); arcs place 1 -> transition and
	 * transition -> place 2 with a bend at (300,250); two tokens in place 1; weight 2 on the first
	 * arc.
	 */
	private void drawNet() throws Exception {
		tool("petrinet.provider.place");
		click(100, 100);
		click(300, 100);
		tool("petrinet.provider.transition");
		click(200, 250);
		// With the edge tool, an arc is built by clicks: the first on its start node, then clicks
		// on empty points that become bends, and finally a click on its end node.
		tool("petrinet.provider.weightededge");
		click(100, 100);
		click(300, 100); // a place cannot follow a place: the arc is not finished here
		// This click on the transition ends the first arc, and the next click on it starts the
		// second arc there.
		click(200, 250);
		click(200, 250);
		// An empty point becomes a bend; it is the one DragPoint that the undo test counts.
		click(300, 250);
		click(300, 100);
		tool("petrinet.provider.token");
		// Two clicks with the token tool give place 1 its two tokens.
		click(100, 100);
		click(100, 100);
		tool("graph.default");
		// 150,175 is the midpoint of the first arc, halfway between 100,100 and 200,250.
		mouse(MouseEvent.MOUSE_WHEEL, 150, 175, -1); // one notch up on the first arc
		flush();
	}

	@Test
	void drawArcsTokensAndFire() throws Exception {
		open(new File(tempDir, "net.pnml"));
		drawNet();

		Node<PetriNet> p1 = nodeAt(100, 100), p2 = nodeAt(300, 100), t = nodeAt(200, 250);
		assertEquals(Place.class, p1.getClass());
		assertEquals(Transition.class, t.getClass());
		assertNull(p1.getEdgeToNode(p2), "no arc from a place to a place");
		assertEquals(2, ((DefaultEdge) p1.getEdgeToNode(t)).getWeight());
		DirectedEdge<PetriNet> arc = t.getEdgeToNode(p2);
		assertNotNull(arc);
		assertEquals(2, tokens(p1));

		tool("petrinet.firetransition");
		// Firing takes 2 tokens from place 1 over the weight-2 arc and puts 1 into place 2 over
		// the second arc.
		click(200, 250);
		assertEquals(0, tokens(p1));
		assertEquals(1, tokens(p2));
		click(200, 250); // not enabled any more
		assertEquals(1, tokens(p2));

		// undo and redo the last arc with its bend
		tool("graph.undo");
		flush();
		assertNull(t.getEdgeToNode(p2));
		assertEquals(0, editor.getGIDirectedGraph().getGIComponents(GIDirectedEdge.DragPoint.class).length);
		tool("graph.redo");
		flush();
		assertEquals(arc, t.getEdgeToNode(p2));
		assertEquals(1, editor.getGIDirectedGraph().getGIComponents(GIDirectedEdge.DragPoint.class).length);
	}

	@Test
	void redoAfterANewEditDoesNotReplayTheUndoneEdit() throws Exception {
		open(new File(tempDir, "redo.pnml"));
		tool("petrinet.provider.place");
		click(100, 100);
		tool("graph.undo");
		flush();
		// Adding a new place after an undo must clear the redo history, so the redo below adds
		// nothing back.
		tool("petrinet.provider.place");
		click(300, 100);
		tool("graph.redo");
		flush();

		assertEquals(Place.class, nodeAt(300, 100).getClass());
		// One line only: the new place, with no arcs.
		assertEquals(1, describe(editor).size());
	}

	@Test
	void undoingADraggedSelectionMovesAllOfItBack() throws Exception {
		open(new File(tempDir, "drag.pnml"));
		tool("petrinet.provider.place");
		click(100, 100);
		click(300, 100);
		tool("graph.default");
		GINode first = (GINode) componentAt(100, 100), second = (GINode) componentAt(300, 100);
		SwingUtilities.invokeAndWait(() -> {
			// Both places are selected directly, so dragging one of them moves the whole
			// selection.
			Selection selection = new Selection();
			selection.add(first);
			selection.add(second);
			editor.setNewSelection(selection);
		});
		mouse(MouseEvent.MOUSE_PRESSED, 100, 100, MouseEvent.BUTTON1);
		// The drag starts with a zero step at the press point. The next step of 50,30 moves both
		// places, taking the second one from 300,100 to 350,130.
		mouse(MouseEvent.MOUSE_DRAGGED, 100, 100, MouseEvent.BUTTON1);
		mouse(MouseEvent.MOUSE_DRAGGED, 150, 130, MouseEvent.BUTTON1);
		mouse(MouseEvent.MOUSE_RELEASED, 150, 130, MouseEvent.BUTTON1);
		flush();
		assertEquals(new Point(350, 130), new Point(second.getCenterX(), second.getCenterY()));

		tool("graph.undo");
		flush();
		// A single undo moves both places back, so the drag was recorded as one edit.
		assertEquals(new Point(100, 100), new Point(first.getCenterX(), first.getCenterY()));
		assertEquals(new Point(300, 100), new Point(second.getCenterX(), second.getCenterY()));
		tool("graph.redo");
		flush();
		assertEquals(new Point(350, 130), new Point(second.getCenterX(), second.getCenterY()));
	}

	@Test
	void aLabelRectangleKeepsItsPressedCornerAndARightClickTakesItAway() throws Exception {
		open(new File(tempDir, "labels.pnml"));
		tool("graph.provider.descriptionlabel");
		mouse(MouseEvent.MOUSE_PRESSED, 200, 200, MouseEvent.BUTTON1);
		mouse(MouseEvent.MOUSE_DRAGGED, 200, 200, MouseEvent.BUTTON1);
		// The drag first goes left of the pressed corner to 150,220. The last drag to 260,230 must
		// still give a rectangle from 200,200, 60 wide and 30 high.
		mouse(MouseEvent.MOUSE_DRAGGED, 150, 220, MouseEvent.BUTTON1);
		mouse(MouseEvent.MOUSE_DRAGGED, 260, 230, MouseEvent.BUTTON1);
		mouse(MouseEvent.MOUSE_RELEASED, 260, 230, MouseEvent.BUTTON1);
		flush();
		GIComponent[] labels = editor.getGIDirectedGraph().getGIComponents(GIDescriptionLabel.class);
		assertEquals(1, labels.length);
		assertEquals(new Rectangle(200, 200, 60, 30), labels[0].getBounds());

		mouse(MouseEvent.MOUSE_PRESSED, 300, 300, MouseEvent.BUTTON1);
		mouse(MouseEvent.MOUSE_DRAGGED, 300, 300, MouseEvent.BUTTON1);
		mouse(MouseEvent.MOUSE_DRAGGED, 350, 340, MouseEvent.BUTTON1);
		// A second rectangle is begun and a right click ends it. Afterwards the graph may hold
		// only GIComponents and the edge layer, so no unfinished rectangle is left behind.
		mouse(MouseEvent.MOUSE_CLICKED, 350, 340, MouseEvent.BUTTON3);
		flush();
		for (Component component : editor.getGIDirectedGraph().getComponents())
			assertTrue(component instanceof GIComponent || component instanceof GIContainer.EdgeLayer, component.toString());
	}

	/** Describes the nodes (kind, name, centre, tokens) and arcs (ends, weight, bends) as shown. */
	private TreeSet<String> describe(PetriNetEditor shown) {
		// A TreeSet sorts the lines and drops duplicates, so the order of nodes and edges does not
		// affect the comparison.
		TreeSet<String> lines = new TreeSet<String>();
		GenericGIDirectedGraph gi = shown.getGIDirectedGraph();
		for (Iterator<Node<PetriNet>> it = shown.getDirectedGraph().getNodeIterator(); it.hasNext();) {
			Node<PetriNet> node = it.next();
			GINode giNode = gi.getGINode(node);
			// A place's line ends with its token count, and a transition's line has none.
			lines.add(node.getClass().getSimpleName() + " " + node.getName() + " at " + giNode.getCenterX() + ","
					+ giNode.getCenterY() + (node instanceof Place ? " tokens " + tokens(node) : ""));
			for (DirectedEdge<PetriNet> edge : node.getOutEdges()) {
				StringBuilder line = new StringBuilder("arc " + node.getName() + " -> " + edge.getTo().getName()
						+ " weight " + ((DefaultEdge) edge).getWeight() + " points");
				// Bend points are appended in the edge's point order, so a moved bend changes the
				// line.
				for (Iterator<Point> points = gi.getGIDirectedEdge(edge).getPointIterator(); points.hasNext();)
					line.append(" ").append(points.next());
				lines.add(line.toString());
			}
		}
		return lines;
	}

	@Test
	void savedNetReopensUnchanged() throws Exception {
		File file = new File(tempDir, "saved.pnml");
		open(file);
		drawNet();
		TreeSet<String> drawn = describe(editor);
		SwingUtilities.invokeAndWait(() -> {
			try {
				// Saving runs on the event thread, and a checked exception is rethrown unchecked.
				editor.save();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});

		// The file now exists, so this open reads it. The new editor replaces the field, and the
		// first frame stays open until the test ends.
		open(file);
		assertEquals(drawn, describe(editor));
		// Five lines: three nodes and two arcs. The refused place-to-place arc adds none.
		assertEquals(5, drawn.size());
	}
}
