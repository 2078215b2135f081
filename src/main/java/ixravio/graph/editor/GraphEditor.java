package ixravio.graph.editor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.AffineTransform;

import javax.swing.JMenuBar;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.JViewport;

import ixravio.base.action.WindowActionPostProcessor;
import ixravio.base.action.undo.IUndoManager;
import ixravio.base.editor.Editor;
import ixravio.base.error.EditorNotAcceptedException;
import ixravio.base.error.EditorNotOpenedException;
import ixravio.graph.GraphExtension;
import ixravio.graph.datastructure.DirectedGraph;
import ixravio.graph.editor.action.Action;

/**
 * The editor for working with graphs.
 */
public abstract class GraphEditor<D extends DirectedGraph<D>>
    extends Editor
    implements ixravio.util.Renameable,
    MouseListener,
    MouseMotionListener,
    ContainerListener,
    MouseWheelListener,
    ixravio.base.action.undo.event.IUndoManagerListener
{

  /**
   * A basic extension of Viewport, the elements of the diagram are positioned on
   *
   */
  private class DefaultViewport
      extends JViewport
  {

    /** Gridsize of the standard viewport */
    private int gridSize_ = 50;

    /** If the grid is displayed on screen */
    private boolean gridVisible_ = true;

    /**
     * Returns the current gridsize
     *
     * @return the current gridsize
     */
    public int getGridSize()
    {
      return this.gridSize_;
    }

    /**
     * Sets the gridsize of the standard viewport
     *
     * @param gSize is the new gridsize
     */
    public void setGridSize(int gSize)
    {
      this.gridSize_ = gSize;
      // repaint the grid with the new size
      this.repaint();
    }

    /**
     * Constructs a new DefaultViewport. Sets the background color to white.
     */
    public DefaultViewport()
    {
      this.setBackground(Color.WHITE);
    }

    /**
     * If the grid is visible, displays a grid point every getGridSize() pixels, scaled by the
     * editor's scalefactor
     *
     * @param graphics the Graphics object to paint on
     */
    @Override
    protected void paintComponent(java.awt.Graphics graphics)
    {
      java.awt.Point point = this.getViewPosition();
      java.awt.Graphics2D g2d = (java.awt.Graphics2D) graphics;

      super.paintComponent(g2d);

      if (this.gridVisible_) {
        int x;
        int y;
        // paint grid
        g2d.setColor(Color.LIGHT_GRAY); // Set the color

        // The transform is saved because the translate below would otherwise shift everything
        // painted on this Graphics afterwards.
        AffineTransform oldTransform = g2d.getTransform(); // Save the old Transformmatrix

        // Move the origin onto the current viewport position
        g2d.translate(-point.x, -point.y);

        // Paint gridpoints every getGridSize() Pixels
        int rasterOffset;
        // Spacing scales with the editor's zoom, e.g. grid size 50 at scale factor 1.5 gives a
        // point every 75 pixels, each 6 by 6 pixels (4 * 1.5).
        rasterOffset = (int) (this.gridSize_ * scalefactor_);

        // Loops start at one spacing, not at zero, so no points fall on the top row or left
        // column; they end at the visible edge counted from the view position.
        for (x = rasterOffset; x <= point.x + this.getWidth(); x += rasterOffset) {
          for (y = rasterOffset; y <= point.y + this.getExtentSize().height; y += rasterOffset) {
            g2d.fillRect(x, y, (int) (4 * scalefactor_), (int) (4 * scalefactor_));
          }
        }
        // Restore old Transformmatrix
        g2d.setTransform(oldTransform);


      }
    }

    /**
     * Sets the gridVisible status
     *
     * @param visible true if the grid should be displayed
     */
    public void setGridVisible(boolean visible)
    {
      this.gridVisible_ = visible;
    }

    /**
     * Returns if the grid is visible
     *
     * @return true if grid is displayed
     */
    public boolean isGridVisible()
    {
      return this.gridVisible_;
    }
  }

  /** The scalefactor. 1 is standard */
  private double scalefactor_ = 1;


  /**
   * Stores the mouseEvent occuring before executing an action
   */
  private MouseEvent lastMouseEvent_ = null;

  /**
   * Gives back the the mouseEvent, ocurring directly before starting an action
   *
   * @return the lastMouseEvent_
   */
  public MouseEvent getLastMouseEvent()
  {
    return this.lastMouseEvent_;
  }

  /**
   * Tells whether this editor is multi line.
   *
   * @return Returns false.
   */
  @Override
  public boolean isMultiLine()
  {
    return false;
  }

  /**
   * Method to check if the name of the graf is valid. The name is always valid.
   *
   * @param name the name to test
   * @return true if the name is valid, false if not
   */
  public boolean isValidName(String name)
  {
    return true;
  }

  /**
   * Returns the current name of the graph.
   *
   * @return The name of the Graf
   */
  public String getName()
  {
    return this.name_;
  }

  /**
   * Sets the name of the graphs as well as the name of the container
   */
  public void setName(String name_)
  {
    // The scroll pane carries the same name, so both are kept in step.
    this.name_ = name_;
    this.container_.setName(name_);
  }

  /**
   * Gives back the menubar for this editor.
   *
   * @return the menuBar_
   */
  public JMenuBar getMenuBar()
  {
    return this.menuBar_;
  }

  /**
   * Returns a toolbar.
   *
   * @return the toolbar
   */
  public JToolBar getToolBar()
  {
    return this.toolBar_;
  }

  /**
   * Returns the container (which extends jScrollPane) of the graph.
   *
   * @return The scrollpane
   */
  public java.awt.Component getComponent()
  {
    return this.container_;
  }

  /**
   * Returns the icon of the provider of the project element
   *
   * @return the icon for this graph extension
   */
  public javax.swing.Icon getIcon()
  {
    return this.getProjectElement().getProvider().getIcon();
  }

  /**
   * Provides access to currentSelection object
   *
   * @return Current selection
   */
  public ixravio.graph.graphics.Selection getCurrentSelection()
  {
    return this.currentSelection_;
  }

  /**
   * Provides access to set a new currentSelection object. The method assures, that at one time
   * there is only one selection at work
   *
   * @param newSel_ The new selection
   */
  public void setNewSelection(ixravio.graph.graphics.Selection newSel_)
  {
    // The old selection is cleared before it is replaced, so only one selection shows marks at a
    // time; a null new selection is accepted.
    if (this.currentSelection_ != null) {
      this.currentSelection_.clear();
    }

    this.currentSelection_ = newSel_;
  }

  /**
   * Sets the toolbar of the editor to toolbar
   *
   * @param toolbar the new toolbar
   */
  public void setToolBar(JToolBar toolbar)
  {
    this.toolBar_ = toolbar;
  }

  /**
   * Sets the menubar of the editor to menuBar
   *
   * @param menuBar the new menubar
   */
  public void setMenuBar(JMenuBar menuBar)
  {
    this.menuBar_ = menuBar;
  }

  /**
   * Returns the current font.
   *
   * @return the current font
   */
  public Font getFont()
  {
    return this.container_.getFont();
  }




  /**
   * Stores the toolbar of the Graphextension
   */
  private JToolBar toolBar_;

  /**
   * Stores the menubar of the Graphextension
   */
  private JMenuBar menuBar_;

  /**
   * Stores a undomanager
   */
  private IUndoManager undoManager_;

  /**
   * Stores the name of the current Graph.
   */
  private String name_;

  /**
   * Stores the scroll pane containing the graph
   */
  private JScrollPane container_;

  /**
   * Stores a reference to the graphic representation of the graph
   */
  private ixravio.graph.graphics.GenericGIDirectedGraph<D> giDirectedGraph_;

  /**
   * Stores a reference to the file, the graph is stored in
   */
  private ixravio.base.io.IFileInterpreter projectElement_;

  /**
   * Stores the selected and therefore currently used editing mode
   */
  private Action currentAction_;

  /**
   * Returns the file interpreter for this graph
   *
   * @return The fileInterpreter
   */
  public ixravio.base.io.IFileInterpreter getProjectElement()
  {
    return this.projectElement_;
  }

  /**
   * Gives back the associated undomanger
   *
   * @return the undoManager_
   */
  public ixravio.base.action.undo.IUndoManager getUndoManager()
  {
    return this.undoManager_;
  }

  /**
   * Gives back the graf frame, as it's graphical representation is needed
   *
   * @return The current giDirectedGraph
   */
  public ixravio.graph.graphics.GenericGIDirectedGraph<D> getGIDirectedGraph()
  {
    return this.giDirectedGraph_;
  }

  /**
   * Returns the actual dataobject by using the associated gif to get the directedgraph at the
   * moment Note, that it's not the frame, but the object, the added elements on the frame are
   * stored in this object, and so there it's easy to modify the object using the frame
   *
   * @return The directedgraph
   */
  public D getDirectedGraph()
  {
    try {
      // Returns null after logging when the editor is not open, so callers must check the result.
      // The file interpreter must be a SingleGraphFile or the cast throws.
      return (D) ((ixravio.graph.io.SingleGraphFile<D>) this.getFileInterpreter()).getDirectedGraph();
    } catch (EditorNotOpenedException e) {
      GraphExtension.getInstance().getLogger().error(e.getMessage());
    }
    return null;
  }

  /**
   * Stores the default action, fetched from the action handler
   */
  private Action defaultAction_;

  /**
   * Gets the default action.
   *
   * @return The default action
   */
  public Action getDefaultAction()
  {
    return this.defaultAction_;
  }

  /**
   * returns the current action
   *
   * @return the current action
   */
  public Action getCurrentAction()
  {
    return this.currentAction_;
  }

  /** Stores the current selection */
  private ixravio.graph.graphics.Selection currentSelection_;

  /**
   * Gives back a graphic representation by the component on which the event occurs. The Graphic
   * Representations returned are:<br>
   * Nodes:<br>
   * Mouseclickevents on the Square surrounding the Nodes actual Shape, with toleranz of standard
   * mouseclick area (see it up)
   *
   * @param e The mouse event
   * @return Corresponding GIComponent
   */
  public ixravio.graph.graphics.GIComponent getGIComponent(MouseEvent e)
  {
    java.awt.Component comp = (java.awt.Component) e.getComponent(), parent;
    java.awt.Point point;

    // Only a GIComponent hit within MOUSE_TOLERANCE of its content counts; events on the graph
    // background yield null.
    if (comp instanceof ixravio.graph.graphics.GIComponent) {
      parent = comp.getParent();
      // The point is moved into the parent's coordinates before the hit test.
      point = javax.swing.SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), parent);
      /* more exact */
      if (((ixravio.graph.graphics.GIComponent) comp).intersectsContent(point.x, point.y,
          ixravio.graph.graphics.GIContainer.MOUSE_TOLERANCE)) {
        return (ixravio.graph.graphics.GIComponent) comp;
      }
    }
    return null;
  }

  /**
   * Forwards an event to the current mode
   *
   * @param e The mouse event
   */
  private void performCurrentAction(MouseEvent e)
  {
    // Perform if file can be modified or if action cannot modify any file
    if (this.canModify() || this.currentAction_ instanceof ixravio.base.action.INonModAction) {
      // Any modifying action marks the editor modified before it runs, even when no current action
      // is set.
      if (!(this.currentAction_ instanceof ixravio.base.action.INonModAction)) {
        this.setModified(true);
      }

      Action nextAction = null;

      // The raw event is stored before perform, so the action can read it through
      // getLastMouseEvent; perform itself gets a copy in graph coordinates.
      this.lastMouseEvent_ = e;

      ixravio.graph.graphics.GIComponent gic = getGIComponent(e);

      if (this.currentAction_ != null) {
        // Converting to the graph's coordinates gives the action the same positions whether the
        // event came from a child component or the graph itself.
        nextAction = this.currentAction_.perform(gic, javax.swing.SwingUtilities
            .convertMouseEvent(e.getComponent(), e, this.giDirectedGraph_));

        // The action returned by perform becomes current; a null result falls back to the default
        // action.
        this.changeCurrentAction(nextAction);
      }
    }
  }

  /**
   * Alters toolbar cursor to the cursor specified in the currentAction_ object
   */
  public void updateCursor()
  {
    // Requires a current action; it is null from construction until changeCurrentAction runs.
    this.giDirectedGraph_.setCursor(this.currentAction_.getCursor());
  }

  /**
   * Updates graphically after a new Element was added by revalidating the components
   */
  public void showChanges()
  {
    // Update graf
    this.getGIDirectedGraph().revalidate();

    // Update pane
    this.container_.revalidate();
    // Graph, pane and viewport are revalidated before repainting, so layout sizes are current when
    // painting.
    this.container_.getViewport().revalidate();

    this.repaint();
  }

  /**
   * Repaints the graph
   */
  public void repaint()
  {
    this.getGIDirectedGraph().repaint();
    this.container_.repaint();
  }

  /**
   * Initializes a new GraphFrame and adds the mouselistener.
   */
  public void initialize()
  {
    try {
      // The file is opened first; an EditorNotAcceptedException is only printed and setup
      // continues.
      super.open(this.projectElement_);
    } catch (EditorNotAcceptedException e) {
      e.printStackTrace();
    }

    // The graph component exists only from here on; changeCurrentAction, updateCursor and the
    // scale factor accessors must not run before initialize.
    this.giDirectedGraph_ = ((ixravio.graph.io.SingleGraphFile<D>) this.projectElement_).getGIDirectedGraph();
    this.container_.setViewportView(this.giDirectedGraph_);

    // Register listeners
    this.giDirectedGraph_.addMouseListener(this);
    this.giDirectedGraph_.addMouseMotionListener(this);
    this.giDirectedGraph_.addMouseWheelListener(this);
    // The container listener covers children added later; existing children are registered in the
    // loop below.
    this.giDirectedGraph_.addContainerListener(this);

    // Register subcomponenets
    Component[] _comps_ = this.getGIDirectedGraph().getComponents();
    // Only direct children of the graph get listeners; deeper descendants are not registered.
    for (int i = 0; i < _comps_.length; i++) {
      registerListeners(_comps_[i]);
    }
    this.showChanges();
  }

  /**
   * Registers mouseListeners for components.
   *
   * @param component The component
   */
  public void registerListeners(Component component)
  {
    // No container listener is added to the child, so components added inside it later are not
    // registered.
    component.addMouseListener(this);
    component.addMouseMotionListener(this);
    component.addMouseWheelListener(this);
  }

  /**
   * Unregisters the mouseListeners for components.
   *
   * @param component The Component
   */
  public void unregisterListeners(Component component)
  {
    component.removeMouseListener(this);
    component.removeMouseMotionListener(this);
    component.removeMouseWheelListener(this);
  }

  /* ----- Mousehandling ---- */

  /**
   * Sets the current action, if the filelock is not active
   *
   * @param action the action to set
   */
  public void changeCurrentAction(final Action action)
  {
    // Do not let anything change when we already have the action
    if (this.currentAction_ == action) {
      // Reselecting the current action returns early: it is neither released nor marked selected
      // again.
      return;
    }

    // Release the old action
    if ((this.currentAction_ != null) && (this.currentAction_ != action)) {
      this.currentAction_.release();
    }


    // A null action, or a modifying action while the file cannot be modified, falls back to the
    // default action, which therefore must not be null.
    if ((action != null) && ((action instanceof ixravio.base.action.INonModAction) || this.canModify())) {
      this.currentAction_ = action;
      this.giDirectedGraph_.setCursor(action.getCursor());
    } else {
      this.currentAction_ = this.defaultAction_;
      this.giDirectedGraph_.setCursor(this.defaultAction_.getCursor());
    }

    // Mark as selected
    this.currentAction_.setSelected(true);
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
   */
  @Override
  public void mouseClicked(MouseEvent e)
  {
    // The scroll pane takes focus before the action runs; mouseDragged takes it afterwards.
    container_.requestFocus();
    performCurrentAction(e);
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
   */
  @Override
  public void mouseEntered(MouseEvent e)
  {}

  /*
   * (non-Javadoc)
   * 
   * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
   */
  @Override
  public void mouseExited(MouseEvent e)
  {}

  /*
   * (non-Javadoc)
   * 
   * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
   */
  @Override
  public void mousePressed(MouseEvent e)
  {
    this.container_.requestFocus();
    performCurrentAction(e);
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
   */
  @Override
  public void mouseReleased(MouseEvent e)
  {
    performCurrentAction(e);
  }

  /* ----- Mousemotionhandling ---- */

  /*
   * (non-Javadoc)
   * 
   * @see java.awt.event.MouseMotionListener#mouseDragged(java.awt.event.MouseEvent)
   */
  @Override
  public void mouseDragged(MouseEvent e)
  {
    this.performCurrentAction(e);
    this.container_.requestFocus();
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.awt.event.MouseMotionListener#mouseMoved(java.awt.event.MouseEvent)
   */
  @Override
  public void mouseMoved(MouseEvent e)
  {
    // Moving only asks the action whether it could act; it never changes the action or the
    // modified flag, and runs even when the file cannot be modified.
    ixravio.graph.graphics.GIComponent gic = this.getGIComponent(e);
    if (this.currentAction_ != null) {
      this.currentAction_.canPerform(gic, javax.swing.SwingUtilities
          .convertMouseEvent(e.getComponent(), e, this.giDirectedGraph_));
    }
  }

  /**
   * Forwards mouse wheel events to the current action
   *
   * @param e the mouse wheel event
   */
  @Override
  public void mouseWheelMoved(MouseWheelEvent e)
  {
    // Wheel events take the same path as clicks, so a modifying action marks the editor modified.
    this.performCurrentAction(e);
  }

  /* ----- Containerhandling ---- */

  /**
   * Adds listeners for children
   *
   * @param containerEvent the event
   */
  @Override
  public void componentAdded(ContainerEvent containerEvent)
  {
    registerListeners(containerEvent.getChild());
  }

  /**
   * Removes listeners for children
   *
   * @param containerEvent the event
   */
  @Override
  public void componentRemoved(ContainerEvent containerEvent)
  {
    // Removed children are unregistered so they stop forwarding events to this editor.
    unregisterListeners(containerEvent.getChild());
  }

  /* ----- Getter- und Setter-Methoden ---- */

  /**
   * Returns the scalefactor we are using
   *
   * @return the scalefactor_
   */
  public double getScalefactor()
  {
    // Reads the graph's factor, not scalefactor_, which is the value the grid painting uses.
    return this.giDirectedGraph_.getScalefactor();
  }

  /**
   * Sets the new scalefactor
   *
   * @param scalef the scalefactor to set
   */
  public void setScalefactor(double scalef)
  {
    // scalefactor_ feeds the grid spacing, the graph gets the same value, and showChanges lays out
    // and repaints both.
    this.scalefactor_ = scalef;
    this.giDirectedGraph_.setScalefactor(this.scalefactor_);
    this.showChanges();
  }

  /**
   * Sets the size of the grid
   *
   * @param size the requested size of the grid
   */
  public void setGridSize(int size)
  {
    ((DefaultViewport) this.container_.getViewport()).setGridSize(size);
  }

  /**
   * Returns the current grid size
   *
   * @return the gridSize_
   */
  public int getGridSize()
  {
    // The cast relies on the constructor installing a DefaultViewport; any other viewport would
    // throw ClassCastException.
    return ((DefaultViewport) this.container_.getViewport()).getGridSize();
  }

  /**
   * Sets if the grid is displayed
   *
   * @param visible true if the grid should be displayed else false
   */
  public void setGridVisible(boolean visible)
  {
    ((DefaultViewport) this.container_.getViewport()).setGridVisible(visible);
    // The viewport's setter does not repaint, so the pane is repainted here.
    this.container_.repaint();
  }

  /**
   * Returns if the grid is visible
   *
   * @return true if the grid is visible
   */
  public boolean isGridVisible()
  {
    return ((DefaultViewport) this.container_.getViewport()).isGridVisible();
  }


  /**
   * Constructs a new GraphEditor for file interpr.
   *
   * @param provider the editor provider
   * @param graphFile the file containing the graph
   */
  public GraphEditor(final ixravio.base.editor.IEditorProvider provider,
      final ixravio.graph.io.SingleGraphFile<D> graphFile)
  {
    super(GraphExtension.getInstance().getWorkbench(), provider);

    this.currentAction_ = null;
    this.container_ = new JScrollPane();

    // Get graph dataobject
    this.projectElement_ = graphFile;
    this.name_ = graphFile.getAbstractFile().getTitle();

    // The post processor and default action below are keyed by this editor's hashCode, so both
    // lookups must use the same key.
    this.container_.setName(this.name_);

    // Register window actionpostprocessor
    GraphExtension.getInstance().getActionHandler()
        .registerActionPostProcessor(this.hashCode(), new WindowActionPostProcessor(this));

    // Set default action for graf
    this.defaultAction_ = (Action) GraphExtension.getInstance().getActionHandler()
        .getAction(this.hashCode(), "graph.default");

    // Assign and create UndoManager
    undoManager_ = new ixravio.base.action.undo.UndoManager();
    // The editor listens to its own undo manager so finished undos and redos refresh the display.
    this.undoManager_.addUndoManagerListener(this);

    // Assign Viewport
    this.container_.setViewport(new DefaultViewport());
  }

  /**
   * {@inheritDoc}
   */
  public void finishedRedo(ixravio.base.action.undo.IUndoManager manager,
      ixravio.base.action.undo.IUndoable undoable)
  {
    this.showChanges();
  }

  /**
   * {@inheritDoc}
   */
  public void finishedUndo(ixravio.base.action.undo.IUndoManager manager,
      ixravio.base.action.undo.IUndoable undoable)
  {
    this.showChanges();
  }

  /**
   * {@inheritDoc}
   */
  public void addedEdit(ixravio.base.action.undo.IUndoManager manager,
      ixravio.base.action.undo.IUndoable undoable)
  {
    // nothing to do here
  }

  /**
   * {@inheritDoc}
   *
   * @detail If the file is locked, mark this editor as colored with a slight red background
   */
  public void fileLocked()
  {
    // A pale red background marks a locked file; fileUnlocked restores white, the viewport's
    // initial color.
    this.container_.getViewport().setBackground(new java.awt.Color(251, 189, 189));
  }

  /**
   * {@inheritDoc}}
   */
  public void fileUnlocked()
  {
    this.container_.getViewport().setBackground(java.awt.Color.WHITE);
  }

  /**
   * {@inheritDoc}}
   */
  @Override
  public void setModified(boolean modified)
  {
    super.setModified(modified);
  }
}
