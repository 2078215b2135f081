package ixravio.graph.datastructure;

/**
 * Not very nice class for doing Depth First Traversal (DFS) on graphs (a simple set of criteria as
 * decision for proceeding or not).
 * 
 */
public interface DepthFirstSearch {

  /**
   * Returned by searchCriteria to descend into the node's successors; depthFirstSearch treats it
   * as the normal case.
   */
  public static final int CONTINUE = 0;

  /**
   * Stops descent below this node once the minimum length is used up; before that the node is
   * followed anyway.
   */
  public static final int DONT_FOLLOW = 1;

  /**
   * Aborts the whole search, making depthFirstSearch return false, but only once the minimum
   * length is used up.
   */
  public static final int CANCEL = 2;

  /**
   * Method yielding the criteria that is important for the search. The meaning of the return value
   * is: 0: continue 1: don't follow this path anymore 2: Cancel the search
   * 
   * @param n The node to check
   * @return DFS.CONTINUE, DFS.DONT_FOLLOW or DFS.CANCEL
   */
  public int searchCriteria(Node n);

}
