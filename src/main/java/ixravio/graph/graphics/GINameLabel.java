package ixravio.graph.graphics;

import java.awt.Component;
import java.awt.Font;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

import ixravio.graph.graphics.layout.GraphLayoutManager;
import ixravio.graph.graphics.layout.LayoutConstants;

/**
 * This class represents a little textual hint of a gi component in the
 * standard way (default with the name of the graph element).
 */
public class GINameLabel extends GILabel implements ComponentListener,
                                                    ContainerListener
{
  /**
   * Default gap in pixels between the gi component and its label; every new label starts with it.
   */
  public final static int LABEL_DISTANCE = 5;

  private GIComponent giComponent_ = null;
  private int orientation_ = 0;
  private int labelDistance_;
  
//------------------------------------------------------------------------------------------------
//  Constructors
//------------------------------------------------------------------------------------------------
  /**
   * Creates an empty name label for the graph element of the given giComponent.
   *
   * @param provider The provider of this gi component.
   * @param labelFont The font of the text of this label. It is used for
   *                  size calculations of the text of this label.
   * @param giComponent The gi component which graph element the text of this
   *                     label shows or appoints out.
   */
  public GINameLabel(LabelProvider provider, Font labelFont, GIComponent giComponent)
  {
    this(provider, labelFont, giComponent, 0);
  }

  /**
   * Creates an empty name label for the graph element of the given giComponent.
   *
   * @param provider The provider of this gi component.
   * @param labelFont The font of the text of this label. It is used for
   *                  size calculations of the text of this label.
   * @param giComponent The gi component which graph element the text of this
   *                     label shows or appoints out.
   * @param orientation Possible values: -1, 0, 1, 2 or 3.
   */
  public GINameLabel(LabelProvider provider, Font labelFont, GIComponent giComponent,
                        int orientation)
  {
    // While GILabel's constructor runs, giComponent_ is still null. The overridden getName and
    // setName then act only on the component's own name and leave the graph element alone.
    super(provider, labelFont);

    // getName reads the label text from this element, so a label without one cannot be shown.
    if (giComponent.getGraphElement() == null)
      throw new IllegalArgumentException("GINameLabel must have an GIComponent" +
                                         " assigned to it, that is an graphical" +
                                         " representation of an graph element." +
                                         " The graph element from the given" +
                                         " gi-component is null!");

    giComponent_ = giComponent;

    // Must be set before setOrientation, because calculatePosition uses it.
    labelDistance_ = LABEL_DISTANCE;

    setAlignAt(giComponent_);
    // Only orientation -1 keeps this alignment; every other orientation sets its own in
    // calculatePosition.
    setAlignment(LayoutConstants.ALIGN_TOP_CENTER);
    setOrientation(orientation);

    // The gi component must already have a parent. Listening there lets the label follow the
    // component into and out of containers.
    giComponent.getParent().addContainerListener(this);
  }

//------------------------------------------------------------------------------------------------
//  Public functions.
//------------------------------------------------------------------------------------------------
  /**
   * Sets the orientation of this label realtive to the given GIComponent.
   * @param orientation Possible values: -1, 0, 1, 2 or 3.
   */
  public void setOrientation(int orientation)
  {
    // -1 is accepted, but calculatePosition then changes neither position nor alignment.
    switch(orientation)
    {
      case LayoutConstants.ORIENTATION_USER_DEFINED:
      case LayoutConstants.ORIENTATION_SOUTH:
      case LayoutConstants.ORIENTATION_NORTH:
      case LayoutConstants.ORIENTATION_EAST:
      case LayoutConstants.ORIENTATION_WEST:
        break;

      default:
        throw new IllegalArgumentException("The given orientation value is not valid. You must use one of the ORIENTATION values in the GINameLabel class. Given value: " + orientation);
    }

    orientation_ = orientation;

    calculatePosition();
  }

  /**
   * Returns the orientation of this label relative to the given gi component.
   *
   * @return Possible values: -1, 0, 1, 2 or 3.
   */
  public int getOrientation()
  {
    return orientation_;
  }

  /**
   * Returns the gi component which assign this GINameLabel is.
   * @return The gi component which is the graphical representation of this
   *         label's graph component.
   */
  public GIComponent getGIComponent()
  {
    return giComponent_;
  }

  /**
   * Returns the distance from the GIComponent to the name label.
   *
   * @return The distance from the body of the gi component to the name label.
   */
  public int getLabelDistance()
  {
    return labelDistance_;
  }

  /**
   * Sets the distance of this name label from the gi component to the new
   * value.
   *
   * @param newDistance The new distance from the gi component to this label.
   */
  public void setLabelDistance(int newDistance)
  {
    labelDistance_ = newDistance;
  }

  /*
   * Sets the position and alignment of this label relative to the size of
   * the assigned gi component according to the current orientation.
   */
  private void calculatePosition()
  {
    // Positions are relative to the component's top left corner. Example: width 40, height 20 and
    // distance 5 give (20,25), (20,-5), (45,10) and (-5,10) for orientations 0 to 3.
    int width = giComponent_.getWidth(),
        height = giComponent_.getHeight();

    switch (orientation_)
    {
      case LayoutConstants.ORIENTATION_SOUTH:
        setPosition(width/2, height + labelDistance_);
        setAlignment(LayoutConstants.ALIGN_TOP_CENTER);
        break;
      case LayoutConstants.ORIENTATION_NORTH:
        setPosition(width/2, -labelDistance_);
        setAlignment(LayoutConstants.ALIGN_BOTTOM_CENTER);
        break;
      case LayoutConstants.ORIENTATION_EAST:
        setPosition(width + labelDistance_, height/2);
        setAlignment(LayoutConstants.ALIGN_MIDDLE_LEFT);
        break;
      case LayoutConstants.ORIENTATION_WEST:
        setPosition(- labelDistance_,height/2);
        setAlignment(LayoutConstants.ALIGN_MIDDLE_RIGHT);
        break;
    }

    invalidate();
  }
  
  //==============================================================================================
  /*
   * ComponentListener methods
   */

  public void componentHidden(ComponentEvent componentEvent)
  {
  }

  public void componentMoved(ComponentEvent componentEvent)
  {
    // Assumes the parent uses a GraphLayoutManager; any other layout throws a ClassCastException
    // here.
    Component component = componentEvent.getComponent();
    LayoutManager layout = component.getParent().getLayout();
    Point p = ((GraphLayoutManager) layout).calculatePosition(this);
    setLocation(p);
  }
  public void componentResized(ComponentEvent componentEvent)
  {
  }
  public void componentShown(ComponentEvent componentEvent)
  {
  }

  //==============================================================================================
  /*
   * ContainerListener methods
   */
  public void componentAdded(ContainerEvent containerEvent)
  {
    // If the gi component assigned to this label is added somewhere, add this
    // label to the same container as the assigned gi component.
    if (containerEvent.getChild() == giComponent_)
      giComponent_.getParent().add(this);

    // If this label itself is added to a container, add a componentListener
    // to the assigned gi component.
    else if (containerEvent.getChild() == this)
      giComponent_.addComponentListener(this);
  }

  public void componentRemoved(ContainerEvent containerEvent)
  {
    // If the gi component assigned to this label is removed somewhere, remove
    // this label from its container as well.
    if (containerEvent.getChild() == giComponent_)
    {
      // The label may not be in any container yet, so the null check is needed.
      if (getParent() != null)
        getParent().remove(this);
    }

    // If this label itself is removed from a container, remove the
    // componentListener from the assigned gi component.
    else if (containerEvent.getChild() == this)
      giComponent_.removeComponentListener(this);
  }

  public String getName()
  {
    // Null only while the superclass constructor runs; after that the text always comes from the
    // graph element.
    if (giComponent_ != null)
      return giComponent_.getGraphElement().getName();
    else
      return super.getName();
  }

  public void setBounds(int x, int y, int width, int height)
  {
    super.setBounds(x, y, width, height);
  }

  public Point getPosition()
  {
    // Recomputed on every call, so the position follows the component's current size. It also
    // invalidates this label.
    calculatePosition();
    return super.getPosition();
  }

  //==============================================================================================
  /*
   * Draggable methods
   */

  public void dragAbout(int dx, int dy)
  {
  }

  public void dragTo(int x, int y)
  {
    int dx = getPosition().x - x;
    int dy = getPosition().y - y;

    // dragAbout does nothing in this class, so dragging does not move a name label.
    dragAbout(dx, dy);
  }

  public boolean isMultiLine()
  {
    return false;
  }

  public void setName(String name)
  {
    // Must be read before the element is renamed, because getName returns the element's name.
    String oldname = getName();

    super.setName(name);

    if (giComponent_ != null)
    {
      giComponent_.getGraphElement().setName(name);

      // Invalidate the components if the size or position changed due to the
      // name change.
      if (!oldname.equals(getName()))
      {
        // Requires the gi component to have a parent; validating it lays out the resized label
        // again.
        giComponent_.invalidate();
        giComponent_.getParent().validate();
      }
    }
  }
}
