package ixravio.graph.io;

import java.util.HashMap;
import java.util.Map;

import ixravio.base.error.FileInterpreterException;
import ixravio.base.gui.IChildWindow;
import ixravio.base.io.FileInterpreter;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.graph.datastructure.DirectedGraph;
import ixravio.graph.editor.GraphEditor;
import ixravio.graph.graphics.GenericGIDirectedGraph;
import ixravio.project.IAbstractFile;

/**
 * Represents the logical part of a graph file. Contains methods to load or
 * save a graph file.
 * 
 */
public abstract class GraphFile<D extends DirectedGraph<D>> extends
    FileInterpreter
{
  // ====================================================================
  // Properties
  // ====================================================================

  /**
   * True if loading this file requires layouting the graph.
   */
  protected boolean layoutNecessary_ = false;

  /**
   * True, if this graph-file will be shown within a Component (only if there is
   * a Component at all!)
   */
  private boolean isShown_ = false;

  /**
   * The generic-graph-item editor used to edit the graph.
   */
  protected GraphEditor<D> graphEditor_;

  /**
   * This map holds the generic-graph-item containers for the graphs contained
   * within this file, accessible by the graph names.
   */
  protected Map<String, GenericGIDirectedGraph<D>> giGraphsByNames = 
    new HashMap<String, GenericGIDirectedGraph<D>>();

  // ====================================================================
  // Methods
  // ====================================================================

  /**
   * Creates a new graph file for the given file.
   */
  public GraphFile(IFileInterpreterProvider provider, IAbstractFile file)
  {
    super(provider, file);
  }

  /**
   * Event-Handler: called when it is necessary to layout the graph.
   */
  protected void giDirectedGraphMustBeLayouted()
  {
    // TODO: add a layouter
  }

  /**
   * If <code>isNecessary</code> is true, then the generic-graph-item-directed
   * graph has to be layouted.
   */
  public void setLayoutNecessary(boolean isNecessary)
  {
    // Only load() reads this flag, so setting it after load has run has no effect until the next
    // load.
    layoutNecessary_ = isNecessary;
  }

  /**
   * Sets this graph file isShown value. True, if this graph-file will be shown
   * within a Component (only if there is a Component at all!)
   */
  public void setIsShown(boolean isShown)
  {
    isShown_ = isShown;
  }

  /**
   * Returns the isShown flag, that is true, if this graph-file is shown within
   * a Component, false otherwise.
   */
  public boolean getIsShown()
  {
    return isShown_;
  }

  /**
   * Gets the graph with name <code>name</code>. If the graph with the name
   * <code>name</code> is loaded (or already created) the corresponding one is
   * returned, otherwise a new graph with the given name is created and
   * returned.
   * 
   * @param name
   *          the name of the graph to return.
   * 
   * @return the graph with name name.
   */
  public DirectedGraph getGraph(String name)
  {
    // A name missing from giGraphsByNames yields a new graph that is not put into the map, so two
    // calls with the same unknown name return two different graph objects.
    DirectedGraph graph = null;
    if (giGraphsByNames.containsKey(name))
      graph = giGraphsByNames.get(name).getGraph();
    else
      graph = new DirectedGraph<D>(name);
    return graph;
  }

  /**
   * Loads this graph file into the graphs.
   */
  @Override
  public void load() throws FileInterpreterException
  {
    // test, whether a layout is necessary or not
    if (layoutNecessary_)
      giDirectedGraphMustBeLayouted();
    // The file is marked as shown after the optional layout step, on every load, whether or not
    // any component exists.
    setIsShown(true);
  }

  /**
   * Saves this file.
   */
  public abstract void save() throws FileInterpreterException;

  /**
   * Gets the child window of this graph-file, that is the used
   * <code>GraphEditor</code>.
   */
  public IChildWindow getChildWindow()
  {
    // This is null until a subclass assigns graphEditor_, since nothing in this class sets it.
    return graphEditor_;
  }

}
