package ixravio.graph.graphics;

import java.awt.Font;
import java.awt.event.ContainerEvent;

import ixravio.graph.datastructure.WeightedEdge;
import ixravio.graph.datastructure.event.GraphElementChangeEvent;
import ixravio.graph.datastructure.event.GraphElementChangedListener;
import ixravio.graph.graphics.layout.LayoutConstants;

/**
 * The gi component for the weight of a weighted edge. 
 */
public class GIWeightedEdgeLabel extends GINameLabel
                                   implements GraphElementChangedListener
{
//------------------------------------------------------------------------------------------------
//  Constructors
//------------------------------------------------------------------------------------------------
  public GIWeightedEdgeLabel(NameLabelProvider provider, GIWeightedEdge giEdge, 
                             GIDirectedEdge.AnchorPoint anchorPoint, Font labelFont)
  {
    // The anchor point is the label's gi component, so its graph element must be the WeightedEdge
    // and it must already have a parent.
    super(provider, labelFont, anchorPoint);

    if (anchorPoint == null)
      throw new IllegalArgumentException("The point MUST not be null. "
                                       + "You have to give an drag point for "
                                       + "alignment.");
    
    // Only weights above 1 are shown; weight 1 and lower keep the label hidden.
    if (((WeightedEdge) getGIComponent().getGraphElement()).getWeight() > 1)
    	setVisible(true);
    else
    	setVisible(false);
    
    setLabelDistance(1);
    // With distance 1, the label is centred just above the anchor point.
    setOrientation(LayoutConstants.ORIENTATION_NORTH);
  }

//------------------------------------------------------------------------------------------------
//  Private methods
//------------------------------------------------------------------------------------------------
  /*
   * Registers needed listeners to get notifications of changes.
   */
  private void registerListeners()
  {
    ((GIDirectedEdge.AnchorPoint) getAlignAt()).addComponentListener(this);
    // Registered only while the label is in a container and undone in componentRemoved, so a
    // removed label stops getting weight changes.
    getGIComponent().getGraphElement().addGraphElementChangedListener(this);
  }

  /*
   * Unregisters needed listeners.
   */
  private void unregisterListeners()
  {
    ((GIDirectedEdge.AnchorPoint) getAlignAt()).removeComponentListener(this);
    getGIComponent().getGraphElement().removeGraphElementChangedListener(this);
  }
  
//------------------------------------------------------------------------------------------------
//  Overridden methods
//------------------------------------------------------------------------------------------------
  //==============================================================================================
  /*
   * ContainerListener methods
   */
  @Override
  public void componentAdded(ContainerEvent containerEvent)
  {
    // The super call keeps GINameLabel's own listener handling for the anchor point.
    super.componentAdded(containerEvent);

    // If this label itself is added to a container, register at the anchor
    // point and at the graph element for changes.
    if (containerEvent.getChild() == this)
      registerListeners();
  }

  @Override
  public void componentRemoved(ContainerEvent containerEvent)
  {
    // GINameLabel removes its component listener first; the weight specific listeners are removed
    // below.
    super.componentRemoved(containerEvent);

    // If this label itself is removed from a container, unregister from the
    // anchor point and from the graph element.
    if (containerEvent.getChild() == this)
    {
      unregisterListeners();
    }
  }
  
  @Override
  public void setName(String name)
  {
    // GILabel's constructor also calls this with "", which fails isValidName, so the edge is not
    // touched before giComponent_ is set. The text is never stored, only the weight.
    if (!isValidName(name))
      return;
    else
      ((WeightedEdge) getGIComponent().getGraphElement()).setWeight(Integer
                                                                    .parseInt(name));
  }
  
  public boolean isValidName(String name)
  {
    // Valid names are integers.
    try
    {
      // Accepts signed decimal ints such as "-3". Values outside the int range and null are
      // rejected.
      Integer.parseInt(name);
      return true;
    }
    catch (NumberFormatException ex)
    {
      return false;
    }
  }
 
  //==============================================================================================
  /*
   * GraphElementChangedListener methods 
   */
  
  /**
   * Sets the name of this label to the weight of the given edge.
   * Additionally sets the visibility of this label to <code>false</code> if
   * the label should not be shown.
   */
  public void elementChanged(GraphElementChangeEvent changedEvent)
  {
    if (changedEvent instanceof WeightedEdge.WeightChangeEvent)
    {
      WeightedEdge.WeightChangeEvent weightChangeEvent = (WeightedEdge.WeightChangeEvent) changedEvent;
      // setName below writes the weight back to the edge, so the equality check keeps an unchanged
      // weight from being handled again.
      if (weightChangeEvent.getNewWeight() != weightChangeEvent.getOldWeight())
      {
        setName(Integer.toString(weightChangeEvent.getNewWeight()));
        if (weightChangeEvent.getNewWeight() > 1)
          setVisible(true);
        else
          setVisible(false);
        invalidate();
        // Requires the label to be in a container; validating it lays out the new width of the
        // text.
        getParent().validate();
        repaint();
      }
    }
  }
}
