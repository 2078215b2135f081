/*
 * Drives the EPC editor end to end. open builds an editor for a new or existing .epml file and
 * shows it in a frame, and tool picks a drawing tool through the action handler. click sends a
 * move, press, release and click to the component under a point, and describe turns the graph into
 * sorted text lines. The test draws nodes and arcs, saves, reopens the file in a new editor and
 * expects the same lines. Frames are disposed after each test, and all Swing work runs through
 * invokeAndWait.
 */
package ixravio.epc.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ixravio.base.IWorkbench;
import ixravio.base.action.ExtendedAction;
import ixravio.epc.EpcExtension;
import ixravio.epc.datastructure.Epc;
import ixravio.epc.io.EpcFile;
import ixravio.epc.io.EpcFileProvider;
import ixravio.graph.datastructure.DirectedEdge;
import ixravio.graph.datastructure.Node;
import ixravio.graph.graphics.GIContainer;
import ixravio.graph.graphics.GIDirectedEdge;
import ixravio.graph.graphics.GINode;
import ixravio.petrinet.PetriNetTestSupport;
import ixravio.project.FileSystem;

/**
 * Draws an EPC as the mouse does: AWT mouse events go to the component under the pointer of an
 * editor shown in a frame.
 */
class EpcEditorTest {

	private static IWorkbench workbench;
	/**
	 * Every frame opened in a test is collected here so that closeFrames can dispose of all of
	 * them.
	 */
	private List<JFrame> frames = new ArrayList<JFrame>();
	/**
	 * This is the editor opened last: a second open replaces it, so tool, click and describe then
	 * act on the reopened file.
	 */
	private EpcEditor editor;
	/**
	 * This holds the component that got the last press. Release and click are sent to it, as AWT
	 * does for a real button press.
	 */
	private Component pressed;

	/**
	 * Starts the default actions and templates, the graph and the EPC extension (an extension
	 * another test already created is only initialized).
	 */
	@BeforeAll
	static synchronized void start() throws Exception {
		// PetriNetTestSupport.start provides the workbench with its default actions, and the EPC
		// extension is then created or reused.
		workbench = PetriNetTestSupport.start();
		EpcExtension epc;
		try {
			epc = EpcExtension.getInstance();
		} catch (IllegalStateException notCreated) {
			epc = new EpcExtension();
		}
		if (epc.getWorkbench() == null)
			epc.initialize(workbench);
	}

	@AfterEach
	void closeFrames() throws Exception {
		SwingUtilities.invokeAndWait(() -> frames.forEach(JFrame::dispose));
	}

	/** Opens the file (a new one, as File > New creates it, if it does not exist) in a frame. */
	private void open(File file) throws Exception {
		EpcFileProvider provider = (EpcFileProvider) workbench.getFileInterpreterManager()
				.getFileInterpreterProvider(EpcFileProvider.class);
		EpcFile epcFile = (EpcFile) (file.exists() ? provider.createFromFile(FileSystem.getInstance().createAbstractFile(file))
				: provider.createNewFile(FileSystem.getInstance().createAbstractFile(file)));
		SwingUtilities.invokeAndWait(() -> {
			try {
				// Checked exceptions are rethrown as RuntimeException, which invokeAndWait passes
				// on wrapped in an InvocationTargetException, so a failed load fails the test.
				epcFile.load();
				editor = (EpcEditor) new EpcEditorProvider().createEditor(epcFile);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			editor.initialize();
			JFrame frame = new JFrame();
			frame.add(editor.getComponent());
			// The frame size must hold every point clicked below; the farthest is (300,350).
			frame.setSize(600, 500);
			frame.setVisible(true);
			frames.add(frame);
		});
		// The graph is validated in three separate event-dispatch turns before any click, so that
		// componentAt finds the nodes' bounds laid out.
		for (int i = 0; i < 3; i++)
			SwingUtilities.invokeAndWait(() -> editor.getGIDirectedGraph().validate());
	}

	/** Chooses a tool as its toolbar button or menu item does. */
	private void tool(String id) throws Exception {
		// Actions are looked up by the editor's hashCode together with the tool id.
		SwingUtilities.invokeAndWait(() -> workbench.getActionHandler().getAction(editor.hashCode(), id)
				.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, id)));
	}

	/** The topmost visible component of the graph at the point; the edge layer lies below all. */
	private Component componentAt(int x, int y) {
		// Swing lists the front-most child first, so the first match is the topmost node. Edges
		// and the edge layer are skipped, so a click on a node under a line still reaches the
		// node. An empty spot falls through to the edge layer.
		for (Component c : editor.getGIDirectedGraph().getComponents())
			if (!(c instanceof GIDirectedEdge) && !(c instanceof GIContainer.EdgeLayer) && c.isVisible()
					&& c.getBounds().contains(x, y))
				return c;
		return editor.getGIDirectedGraph().getEdgeLayer();
	}

	private void mouse(int id, int x, int y) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// Move and press go to whatever lies under the point; release and click go to the
			// pressed component.
			Component target = id == MouseEvent.MOUSE_MOVED || id == MouseEvent.MOUSE_PRESSED ? componentAt(x, y) : pressed;
			pressed = target;
			// The point is converted from graph coordinates into the target's own coordinates.
			Point p = SwingUtilities.convertPoint(editor.getGIDirectedGraph(), x, y, target);
			// A move carries click count 0 and no button; the other events carry click count 1 and
			// BUTTON1, with no modifiers.
			target.dispatchEvent(new MouseEvent(target, id, System.currentTimeMillis(), 0, p.x, p.y,
					id == MouseEvent.MOUSE_MOVED ? 0 : 1, false, id == MouseEvent.MOUSE_MOVED ? 0 : MouseEvent.BUTTON1));
		});
	}

	private void click(int x, int y) throws Exception {
		// The four events come in the order a real mouse click produces.
		for (int id : new int[] { MouseEvent.MOUSE_MOVED, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED,
				MouseEvent.MOUSE_CLICKED })
			mouse(id, x, y);
		for (int i = 0; i < 3; i++)
			SwingUtilities.invokeAndWait(() -> editor.getGIDirectedGraph().validate());
	}

	/** The nodes (kind, name, centre) and arcs as shown. */
	private TreeSet<String> describe() {
		// A TreeSet keeps the lines sorted and collapses duplicates, so the comparison after
		// reopening does not depend on the node iteration order.
		TreeSet<String> lines = new TreeSet<String>();
		for (Iterator<Node<Epc>> it = editor.getDirectedGraph().getNodeIterator(); it.hasNext();) {
			Node<Epc> node = it.next();
			GINode gi = editor.getGIDirectedGraph().getGINode(node);
			// Each node's centre is part of its line, so reopening must restore the layout as well
			// as the structure.
			lines.add(node.getClass().getSimpleName() + " " + node.getName() + " at " + gi.getCenterX() + "," + gi.getCenterY());
			for (DirectedEdge<Epc> edge : node.getOutEdges())
				lines.add("arc " + node.getName() + " -> " + edge.getTo().getName());
		}
		return lines;
	}

	@Test
	void drawSaveAndReopen(@TempDir File dir) throws Exception {
		File file = new File(dir, "chain.epml");
		open(file);
		// the connectors are in the submenu Draw > Connectors
		JMenu draw = null;
		// All top-level menus are searched for the Draw submenu; if none is found, draw stays null
		// and the next loop throws NullPointerException.
		for (int i = 0; i < editor.getMenuBar().getMenuCount(); i++)
			for (Component c : editor.getMenuBar().getMenu(i).getMenuComponents())
				if (c instanceof JMenu && "Draw".equals(((JMenu) c).getText()))
					draw = (JMenu) c;
		List<String> connectors = new ArrayList<String>();
		for (Component c : draw.getMenuComponents())
			if (c instanceof JMenu && "Connectors".equals(((JMenu) c).getText()))
				for (Component item : ((JMenu) c).getMenuComponents())
					connectors.add(((ExtendedAction) ((AbstractButton) item).getAction()).getIdKey());
		assertEquals(5, connectors.size());
		assertTrue(connectors.contains("epc.provider.xor"));

		// Nodes go to fixed points: the start at (100,60), two events at (100,150) and (300,150),
		// a function at (100,250) and the XOR at (100,350).
		tool("epc.provider.start");
		click(100, 60);
		tool("epc.provider.event");
		click(100, 150);
		click(300, 150);
		tool("epc.provider.function");
		click(100, 250);
		tool("epc.provider.xor");
		click(100, 350);
		// With the arc tool, each pair of clicks draws one arc from the first node to the second:
		// start to event, then event to function.
		tool("epc.provider.directededge");
		click(100, 60);
		click(100, 150);
		click(100, 150);
		click(100, 250);
		click(100, 150); // an event has one output only: this arc stays unfinished
		click(300, 150);
		// The arc tool is chosen anew before the last arc, which joins the function to the XOR.
		tool("epc.provider.directededge");
		click(100, 250);
		click(100, 350);
		// Switching back to the default tool ends drawing before the graph is described.
		tool("graph.default");
		TreeSet<String> drawn = describe();
		// Eight lines are expected: five nodes plus three arcs (start to Event 1, Event 1 to
		// Function 1, Function 1 to the XOR), with the refused arc missing.
		assertEquals(8, drawn.size(), drawn.toString());
		assertTrue(drawn.contains("arc Event 1 -> Function 1"), drawn.toString());
		SwingUtilities.invokeAndWait(() -> {
			try {
				// save runs on the event dispatch thread, and a failure fails the test.
				editor.save();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});

		// The file is reopened in a new editor and frame; its description must equal the one taken
		// before saving.
		open(file);
		assertEquals(drawn, describe());
	}
}
