/*
 * Checks LPO rules, views and storage against graphs built through the same providers the program
 * registers. The providers are static, so every test shares them, and they are registered once
 * before all tests, with "graph" set as the parent of "lpo". newFile gives each test an empty,
 * loaded file in its own temporary directory. draw builds an edge and flags its graphic component
 * as user drawn. The tests cover the refusal of duplicate and cyclic edges, the transitive-closure
 * and skeleton views, the removal of non-skeleton edges, and a save and reload that keeps
 * user-drawn flags and node positions.
 */
package ixravio.lpo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ixravio.graph.ProviderManager;
import ixravio.graph.datastructure.Node;
import ixravio.graph.graphics.NameLabelProvider;
import ixravio.lpo.datastructure.LPOEdge;
import ixravio.lpo.datastructure.LPOEdgeProvider;
import ixravio.lpo.datastructure.LPOEvent;
import ixravio.lpo.datastructure.LPOEventProvider;
import ixravio.lpo.datastructure.LPOGraph;
import ixravio.lpo.graphics.GILPO;
import ixravio.lpo.graphics.GILPODirectedEdge;
import ixravio.lpo.io.LPOFile;
import ixravio.lpo.io.LPOFileProvider;
import ixravio.project.FileSystem;
import ixravio.project.IAbstractFile;
import ixravio.util.resources.ResourceConstants;

class LPOTest {

	/**
	 * Static so that the instances registered in registerProviders are the same ones the tests
	 * create nodes and edges with.
	 */
	static LPOEventProvider events = new LPOEventProvider();
	static LPOEdgeProvider edges = new LPOEdgeProvider();

	/** Registers the providers as LPOExtension and GraphExtension do. */
	@BeforeAll
	static void registerProviders() {
		ProviderManager.getInstance("graph").registerProvider(new NameLabelProvider());
		ProviderManager.getInstance("lpo").registerProvider(events);
		ProviderManager.getInstance("lpo").registerProvider(edges);
		// Links the lpo registry to the graph registry, where the name label provider was
		// registered.
		ProviderManager.getInstance("lpo").setParent("graph");
	}

	/** An empty LPO file of a new file, loaded as the editor does. */
	private static LPOFile newFile(File dir) throws Exception {
		LPOFileProvider provider = new LPOFileProvider();
		IAbstractFile file = FileSystem.getInstance().createAbstractFile(new File(dir, "test.lpo"));
		// The format check runs on the file just created, and load then fills the graph that the
		// tests work on.
		LPOFile lpoFile = (LPOFile) provider.createNewFile(file);
		assertTrue(provider.matchFormat(file));
		lpoFile.load();
		return lpoFile;
	}

	/** Draws the edge as the LPO edge tool does: a user drawn edge. */
	private static LPOEdge draw(GILPO gi, LPOEvent from, LPOEvent to) {
		// The edge must exist first, because its graphic component is looked up from it.
		LPOEdge edge = edges.createDirectedEdge(from, to);
		((GILPODirectedEdge) gi.getGIComponent(edge)).setIsUserDrawn(true);
		return edge;
	}

	private static GILPODirectedEdge gi(GILPO gi, LPOEvent from, LPOEvent to) {
		// Finds the edge already joining from to to, and returns its graphic component.
		return (GILPODirectedEdge) gi.getGIComponent(from.getEdgeToNode(to));
	}

	@Test
	void duplicateAndCyclicEdgesAreRefused(@TempDir File dir) throws Exception {
		LPOGraph lpo = newFile(dir).getDirectedGraph();
		LPOEvent a = events.createNode(lpo, "");
		LPOEvent b = events.createNode(lpo, "");
		LPOEvent c = events.createNode(lpo, "");
		edges.createDirectedEdge(a, b);
		edges.createDirectedEdge(b, c);

		// With a->b->c, adding a->c runs parallel to the path and closes no cycle.
		assertTrue(c.canAddPreNode(a, LPOEdge.class));
		assertFalse(b.canAddPreNode(a, LPOEdge.class), "duplicate edge");
		assertFalse(a.canAddPreNode(b, LPOEdge.class), "reverse edge");
		// c->a would give the cycle a->b->c->a.
		assertFalse(a.canAddPreNode(c, LPOEdge.class), "edge closing the cycle a-b-c-a");
	}

	@Test
	void transitiveClosureOfChainIsShownOnlyInClosureView(@TempDir File dir) throws Exception {
		LPOFile file = newFile(dir);
		LPOGraph lpo = file.getDirectedGraph();
		GILPO gi = file.getGIDirectedGraph();
		LPOEvent a = events.createNode(lpo, "a");
		LPOEvent b = events.createNode(lpo, "b");
		LPOEvent c = events.createNode(lpo, "c");
		draw(gi, a, b);
		draw(gi, b, c);

		// as ShowTransitiveClosureAction does
		gi.setShowTransClos(true);
		lpo.calculateTransitiveClosure(edges);

		assertTrue(a.isPreNodeOf(c));
		assertFalse(c.isPreNodeOf(a));
		// The closure edge is added by the program, not drawn by the user.
		assertFalse(gi(gi, a, c).isUserDrawn());
		assertTrue(gi(gi, a, c).isVisible());
		assertEquals(GILPO.COLOR_TRANSITIVE_CLOSURE, gi(gi, a, c).getForeground());

		// back to the normal view: the closure edge stays in the LPO, hidden
		gi.setShowTransClos(false);
		assertFalse(gi(gi, a, c).isVisible());
		assertTrue(gi(gi, a, b).isVisible());
	}

	@Test
	void skeletonIsMarkedShownAndNonSkeletonEdgesRemoved(@TempDir File dir) throws Exception {
		LPOFile file = newFile(dir);
		LPOGraph lpo = file.getDirectedGraph();
		GILPO gi = file.getGIDirectedGraph();
		LPOEvent a = events.createNode(lpo, "a");
		LPOEvent b = events.createNode(lpo, "b");
		LPOEvent c = events.createNode(lpo, "c");
		LPOEdge ab = draw(gi, a, b);
		LPOEdge bc = draw(gi, b, c);
		LPOEdge ac = draw(gi, a, c);

		// a->c is implied by a->b->c, so only ab and bc are marked as skeleton edges.
		lpo.setSkeletonProperty();
		assertTrue(ab.getIsSkeletonEdge());
		assertTrue(bc.getIsSkeletonEdge());
		assertFalse(ac.getIsSkeletonEdge());

		// highlight the skeleton (ShowSkeletonAction)
		gi.setShowSkeleton(true);
		// Painting follows the flag set just before, so the flag must be set first.
		gi.paintSkeleton();
		assertEquals(GILPO.COLOR_SKELETON, gi(gi, a, b).getForeground());
		assertEquals(ResourceConstants.COLOR_DEFAULT_COMPONENT_FOREGROUND, gi(gi, a, c).getForeground());

		// only the skeleton (ShowOnlySkeletonAction), then normal again (ShowNormalLPOAction)
		gi.setShowOnlySkeleton(true);
		// showOnlySkeleton reads the flag each time, so it is called again after the flag changes.
		gi.showOnlySkeleton();
		assertFalse(gi(gi, a, c).isVisible());
		assertTrue(gi(gi, a, b).isVisible());
		gi.setShowOnlySkeleton(false);
		gi.showOnlySkeleton();
		assertTrue(gi(gi, a, c).isVisible());

		// remove non-skeleton edges (RemoveNonSkeletonAction)
		assertTrue(gi.removeNonSkeleton());
		assertFalse(a.isPreNodeOf(c));
		assertNull(gi.getGIComponent(ac));
		assertTrue(a.isPreNodeOf(b) && b.isPreNodeOf(c));
		assertFalse(gi.removeNonSkeleton(), "nothing left to remove");
	}

	@Test
	void savedLPOLoadsAgain(@TempDir File dir) throws Exception {
		LPOFile file = newFile(dir);
		LPOGraph lpo = file.getDirectedGraph();
		GILPO gi = file.getGIDirectedGraph();
		LPOEvent a = events.createNode(lpo, "");
		LPOEvent b = events.createNode(lpo, "");
		LPOEvent c = events.createNode(lpo, "");
		draw(gi, a, b);
		draw(gi, b, c);
		// Adds the closure edge a->c before saving, so the reload can check that it comes back as
		// not user drawn.
		lpo.calculateTransitiveClosure(edges);
		gi.getGINode(b).setPosition(40, 60);
		// A panel with no layout manager lets doLayout place the components at their set
		// positions, so their centres can be compared.
		new JPanel(null).add(gi);
		gi.doLayout();
		file.save();

		LPOFile reopened = new LPOFile(new LPOFileProvider(), file.getAbstractFile());
		reopened.load();
		Map<String, Node> loaded = new HashMap<String, Node>();
		for (Node n : reopened.getDirectedGraph().getNodes()) {
			loaded.put(n.getName(), n);
		}
		assertEquals(3, loaded.size());
		// Created with empty names, the three events come back as "Event 1" to "Event 3".
		LPOEvent a2 = (LPOEvent) loaded.get("Event 1");
		LPOEvent b2 = (LPOEvent) loaded.get("Event 2");
		LPOEvent c2 = (LPOEvent) loaded.get("Event 3");
		assertNotNull(a2);
		GILPO gi2 = reopened.getGIDirectedGraph();
		assertTrue(gi(gi2, a2, b2).isUserDrawn());
		assertTrue(gi(gi2, b2, c2).isUserDrawn());
		assertFalse(gi(gi2, a2, c2).isUserDrawn());
		assertFalse(c2.isPreNodeOf(a2));
		new JPanel(null).add(gi2);
		gi2.doLayout();
		assertEquals(gi.getGINode(b).getCenterX(), gi2.getGINode(b2).getCenterX());
		assertEquals(gi.getGINode(b).getCenterY(), gi2.getGINode(b2).getCenterY());
	}

	@Test
	void anEventWithAnEmptyNameLoadsWithTheDefaultName(@TempDir File dir) throws Exception {
		File lpo = new File(dir, "empty.lpo");
		// A minimal PNML file with one event whose name value is empty.
		Files.writeString(lpo.toPath(), "<?xml version=\"1.0\"?><pnml><lpo>"
				+ "<event id=\"e1\"><name><value/></name></event></lpo></pnml>");
		LPOFile file = new LPOFile(new LPOFileProvider(), FileSystem.getInstance().createAbstractFile(lpo));
		file.load();
		Node[] loaded = file.getDirectedGraph().getNodes();
		assertEquals(1, loaded.length);
		assertEquals("Event 1", loaded[0].getName());
	}
}
