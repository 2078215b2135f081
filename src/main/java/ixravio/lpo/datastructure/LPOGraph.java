package ixravio.lpo.datastructure;

import ixravio.graph.datastructure.DirectedEdge;
import ixravio.graph.datastructure.DirectedGraph;
import ixravio.graph.datastructure.Node;
import ixravio.lpo.LanguageFlag;

/**
 * Directed graph whose nodes are LPO events. It carries a language flag, and its edges can be
 * marked as skeleton edges.
 */
public class LPOGraph
				extends DirectedGraph<LPOGraph> {
				
				/**
				 * The name used for the events created by the tool on demand.
				 */
				private static final String DEFAULT_EVENT_NAME = "Event";
				
				/**
				 * A variable to keep track of how many events were created in the LPO.
				 */
				private int lpoCounter_ = 1;

				/**
				 * Every new graph starts with the flag UNDECIDED until setLanguageFlag() is
				 * called.
				 */
				private LanguageFlag languageFlag = LanguageFlag.UNDECIDED;

				
				public LanguageFlag getLanguageFlag() {
					return languageFlag;
				}

				public void setLanguageFlag(LanguageFlag languageFlag) {
					this.languageFlag = languageFlag;
				}
				
				/**
				 * Creates a new LPO with a name.
				 * 
				 * @param name
				 *                The name of the LPO.
				 */
				public LPOGraph(String name) {
								super(name);
				}
				/**
				 * Marks all skeleton edges in the LPOGraph.
				 */
				public void setSkeletonProperty() {
								
								// Each edge node -> post is marked as a skeleton edge exactly when
								// testLoop(node, post, 2) returns false.
								Node[] nodeArray = getNodes();
								for (int i = 0; i < nodeArray.length; i++) {
												Node node = nodeArray[i];
												Node[] postNodes = node.getPostNodes();
												for (int j = 0; j < postNodes.length; j++) {
																// The edge is a skeleton edge only if testLoop fails for
																// both nodes.
																boolean isSkeleton = !testLoop(node, postNodes[j], 2);
																((LPOEdge) node.getEdgeToNode(postNodes[j])).setIsSkeletonEdge(isSkeleton);
												}
												
								}
								
				}
				/**
				 * Creates the skeleton graph for the graph.
				 * 
				 * @return The skeleton graph.
				 */
				public LPOGraph getSkeletonGraph() {
												// We simply delete all non skeleton edges from a clone of the LPO.
												LPOGraph lpo = (LPOGraph) clone();
												Node[] nodes = lpo.getNodes();
												for (int i = 0; i < nodes.length; i++) {
																Node node = nodes[i];
																DirectedEdge[] edges = node.getGoingEdges();
																for (int j = 0; j < edges.length; j++) {
																				if (!((LPOEdge) edges[j]).getIsSkeletonEdge()) {
																								lpo.removeEdge(edges[j]);
																				}
																}
												}
												return lpo;
				}
				
				/**
				 * {@inheritDoc}
				 */
				@Override
				public void addNode(Node node) {
								// Rejects any node whose runtime class is not LPOEvent or a
								// supertype of it.
								if (!node.getClass().isAssignableFrom(LPOEvent.class)) {
												throw new IllegalArgumentException("No LPOEvent should have been added to LPO");
								}
								// Only an empty name is replaced, and the counter advances only
								// then. The first unnamed event becomes "Event 1", the next "Event
								// 2".
								if (node.getName().length() == 0) {
												node.setName(DEFAULT_EVENT_NAME + " " + lpoCounter_++);
								}
								super.addNode(node);
				}
				
				/**
				 * {@inheritDoc}
				 */
				@Override
				public String getId() {
								return "lpo";
				}
				
				/**
				 * Rethrows the given exception unchanged without declaring it.
				 */
				@SuppressWarnings("unchecked")
				private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
								throw (T) thrown;
				}
}
