/*
 * Runs the graph layout command through the workbench's action handler on a Petri net opened in
 * its editor, as the user does. A job scheduler listener puts each finished job in a queue, and
 * layout() waits on that queue, so the test goes on only after the layout job has ended. The test
 * checks that a net without a cycle is laid out by UncycledGraphLayouterJob in layers along its
 * arcs, and that a net with a cycle is laid out by GraphLayouterJob. The editor field holds the
 * editor of the running test, and close() saves and closes it after each test.
 */
package ixravio.algorithm.layout.graphlayouter.extension;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ixravio.base.IWorkbench;
import ixravio.graph.ProviderManager;
import ixravio.graph.datastructure.Node;
import ixravio.graph.graphics.GenericGIDirectedGraph;
import ixravio.impl.job.gui.JobWindow;
import ixravio.job.IJob;
import ixravio.job.event.IJobSchedulerListener;
import ixravio.job.event.JobEvent;
import ixravio.petrinet.PetriNetTestSupport;
import ixravio.petrinet.datastructure.DefaultEdgeProvider;
import ixravio.petrinet.datastructure.PetriNet;
import ixravio.petrinet.datastructure.PlaceProvider;
import ixravio.petrinet.datastructure.TransitionProvider;
import ixravio.petrinet.editor.PetriNetEditor;
import ixravio.petrinet.io.PetriNetFileProvider;
import ixravio.project.FileSystem;
import ixravio.project.IAbstractFile;

class GraphLayouterActionTest {

	private static IWorkbench workbench;
	private PetriNetEditor editor;
	/**
	 * The scheduler reports jobs through the listener, and the test waits with poll; the blocking
	 * queue hands each finished job from one to the other.
	 */
	private static LinkedBlockingQueue<IJob> finished = new LinkedBlockingQueue<IJob>();
	/**
	 * Only jobFinished records anything; the other scheduler events are ignored.
	 */
	private static IJobSchedulerListener listener = new IJobSchedulerListener() {
		public void newJobWaiting(int numberOfJobs) {
		}

		public void jobStarted(JobEvent event) {
		}

		public void jobFinished(JobEvent event) {
			finished.add(event.getJob());
		}

		public void jobCancelled(JobEvent event) {
		}
	};

	@BeforeAll
	static void start() throws Exception {
		workbench = PetriNetTestSupport.start();
		new GraphLayouterExtension().initialize(workbench);
		// Added once for all tests and removed again in stop(), so later tests in the same JVM do
		// not fill the queue.
		workbench.getJobScheduler().addJobSchedulerListener(listener);
	}

	@AfterAll
	static void stop() throws Exception {
		workbench.getJobScheduler().removeJobSchedulerListener(listener);
		// getInstance returns the extension created in start(), so the same instance that was
		// initialized is terminated.
		GraphLayouterExtension.getInstance().terminate();
	}

	/** Saves and closes the editor, as the user does, so no dialog asks later. */
	@AfterEach
	void close() throws Exception {
		// Saving and closing touch Swing components, so both run on the event dispatch thread; a
		// checked exception from save is rethrown unchecked so that the test fails.
		SwingUtilities.invokeAndWait(() -> {
			try {
				editor.save();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			workbench.closeEditor(editor, true);
		});
	}

	/** Runs the layout command on the editor and returns the job that finished. */
	private IJob layout() throws Exception {
		// The action is looked up under the editor's hash code and the command id, and it runs on
		// the event thread; it may return before the job has finished, hence the wait on the
		// queue.
		SwingUtilities.invokeAndWait(() -> workbench.getActionHandler()
				.getAction(editor.hashCode(), "algorithm.layout.graphlayouter")
				.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "")));
		// After 60 seconds without a finished job, poll returns null, and the getClass call in the
		// test then fails.
		IJob job = finished.poll(60, TimeUnit.SECONDS);
		// An empty task on the event thread returns only after every event queued before it has
		// run, so the caller reads the graph after any update the job queued there.
		SwingUtilities.invokeAndWait(() -> { });
		return job;
	}

	/** The nodes' bounds; all of them lie apart from each other. */
	private static Rectangle[] boundsApart(GenericGIDirectedGraph gi, Node... nodes) {
		// Each rectangle is compared with all earlier ones, so three nodes give three pairs.
		Rectangle[] bounds = new Rectangle[nodes.length];
		for (int i = 0; i < nodes.length; i++) {
			bounds[i] = gi.getGINode(nodes[i]).getBounds();
			for (int j = 0; j < i; j++)
				assertFalse(bounds[i].intersects(bounds[j]), nodes[i] + " overlaps " + nodes[j]);
		}
		return bounds;
	}

	@Test
	void layoutOfAnOpenNetWithAndWithoutCycle(@TempDir File dir) throws Exception {
		IAbstractFile file = FileSystem.getInstance().createAbstractFile(new File(dir, "n.pnml"));
		SwingUtilities.invokeAndWait(() -> {
			try {
				// as File > New with a Petri net does: the new file opens in its editor
				workbench.openFile(workbench.getFileInterpreterManager()
						.getFileInterpreterProvider(PetriNetFileProvider.class).createNewFile(file));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		// openFile created exactly one editor for the new file, and it is the first one
		// findEditors returns.
		editor = (PetriNetEditor) workbench.findEditors(file)[0];
		PetriNet net = (PetriNet) editor.getDirectedGraph();
		ProviderManager providers = ProviderManager.getInstance("petrinet");
		// The providers are taken by id from the registry the workbench set up, so the nodes are
		// made by the same providers the editor uses.
		PlaceProvider places = (PlaceProvider) providers.getProvider("petrinet.provider.place");
		TransitionProvider transitions = (TransitionProvider) providers.getProvider("petrinet.provider.transition");
		DefaultEdgeProvider arcs = (DefaultEdgeProvider) providers.getProvider("petrinet.provider.weightededge");
		Node[] nodes = new Node[3];
		// The net belongs to an open editor, so it is changed on the event thread.
		SwingUtilities.invokeAndWait(() -> {
			nodes[0] = places.createNode(net, "p0");
			nodes[1] = transitions.createNode(net, "t");
			nodes[2] = places.createNode(net, "p1");
			arcs.createDirectedEdge(nodes[0], nodes[1]);
			arcs.createDirectedEdge(nodes[1], nodes[2]);
		});
		GenericGIDirectedGraph gi = editor.getGIDirectedGraph();
		// Read before the layout, to show afterwards that the layout moved p0.
		Point before = gi.getGINode(nodes[0]).getPosition();

		// without a cycle: in layers along the arcs
		assertEquals(UncycledGraphLayouterJob.class, layout().getClass());
		Rectangle[] bounds = boundsApart(gi, nodes);
		assertNotEquals(before, gi.getGINode(nodes[0]).getPosition());
		// The arcs run p0→t→p1, so the layers put p0 above t and t above p1.
		assertTrue(bounds[0].y < bounds[1].y && bounds[1].y < bounds[2].y, Arrays.toString(bounds));
		// After a layout job has run, the job window is among the open views.
		assertTrue(Arrays.asList(workbench.getOpenViews()).contains(JobWindow.getInstance()));

		// an arc back closes a cycle: force-directed
		SwingUtilities.invokeAndWait(() -> arcs.createDirectedEdge(nodes[2], nodes[1]));
		assertEquals(GraphLayouterJob.class, layout().getClass());
		// Arrays.equals compares the rectangles by value, so at least one node must have moved or
		// changed its size.
		assertFalse(Arrays.equals(bounds, boundsApart(gi, nodes)));
	}
}
