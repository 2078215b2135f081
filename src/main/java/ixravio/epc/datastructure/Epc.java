package ixravio.epc.datastructure;

import ixravio.graph.datastructure.DirectedGraph;
import ixravio.graph.datastructure.Node;

/**
 * An event-driven process chain: a directed graph of events, functions and connectors.
 */
public class Epc extends DirectedGraph<Epc>
{
  /**
   * the default name for events
   */
  private static final String DEFAULT_EVENT_NAME = "Event";

  /**
   * the default name for functions
   */
  private static final String DEFAULT_FUNCTION_NAME = "Function";

  /**
   * The number the next unnamed event gets
   */
  private int eventCounter_ = 1;

  /**
   * The number the next unnamed function gets
   */
  private int functionCounter_ = 1;

  /**
   * Creates a new instance of Epc.
   * 
   * @param name the name of the EPC
   */
  public Epc(String name)
  {
    super(name);
  }

  /**
   * Gives events and functions created without a name (as the editor creates them) a numbered
   * default name.
   * 
   * @see DirectedGraph#addNode(ixravio.graph.datastructure.Node)
   */
  public void addNode(Node node)
  {
    if (node instanceof Event)
    {
      // Only an empty name counts as unnamed, and a given name is kept.
      if (node.getName().length() == 0)
        node.setName(DEFAULT_EVENT_NAME + " " + eventCounter_);
      // The counter grows for every event, named or not, so default numbers can skip; e.g. a named
      // event followed by an unnamed one gives "Event 2".
      eventCounter_++;
    }
    else if (node instanceof Function)
    {
      if (node.getName().length() == 0)
        node.setName(DEFAULT_FUNCTION_NAME + " " + functionCounter_);
      // As with events, every function counts, named or not.
      functionCounter_++;
    }
    // The default name is set before the graph receives the node.
    super.addNode(node);
  }

  /**
   * Returns the unique id for this underlying data structure; it names the "epc" provider
   * manager and the menu and toolbar templates.
   * 
   * @return the id of EPCs
   */
  public String getId()
  {
    return "epc";
  }
}
