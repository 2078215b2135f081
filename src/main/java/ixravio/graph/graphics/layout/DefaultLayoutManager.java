/*
 * Places graph components in a container by turning each component's stored position into a
 * top-left location, based on its alignment code and an optional alignAt reference point.
 * layoutContainer sizes and places the components in two passes: first those with no alignAt
 * reference, then the rest. It then stretches the container's edge layer to cover the larger of
 * the parent's size and the extent of the non-edge-layer children. Both size queries report that
 * extent plus a 20-pixel margin.
 */
package ixravio.graph.graphics.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;

import ixravio.graph.graphics.GIComponent;
import ixravio.graph.graphics.GIContainer;

public class DefaultLayoutManager implements GraphLayoutManager {
  /**
   * The alignAt offset moves the reference point; for left alignment the point is the component's
   * left edge, so nothing else is subtracted.
   */
  private int alignLeft(int x, GIComponent giComponent) {
    if(giComponent.getAlignAt() != null) {
      x += giComponent.getAlignAt().getX();
    }
    return x;
  }

  /**
   * Example: x=100, width 40, no alignAt gives 100-20=80, so the component is centered on 100; an
   * odd width is truncated by integer division.
   */
  private int alignCenter(int x, GIComponent giComponent) {
    if(giComponent.getAlignAt() != null) {
      x += giComponent.getAlignAt().getX();
    }
    return x - giComponent.getWidth() / 2;
  }

  private int alignRight(int x, GIComponent giComponent) {
    if(giComponent.getAlignAt() != null) {
      x += giComponent.getAlignAt().getX();
    }
    return x - giComponent.getWidth();
  }

  private int alignTop(int y, GIComponent giComponent) {
    if(giComponent.getAlignAt() != null) {
      y += giComponent.getAlignAt().getY();
    }
    return y;
  }

  private int alignMiddle(int y, GIComponent giComponent) {
    if(giComponent.getAlignAt() != null) {
      y += giComponent.getAlignAt().getY();
    }
    return y - giComponent.getHeight() / 2;
  }

  private int alignBottom(int y, GIComponent giComponent) {
    if(giComponent.getAlignAt() != null) {
      y += giComponent.getAlignAt().getY();
    }
    return y - giComponent.getHeight();
  }

  /**
   * Takes the largest right and bottom edge over the children. The edge layer is skipped because
   * its size is set from this result, so counting it would stop the area from ever shrinking.
   */
  private Dimension getDimension(Container container) {
    int maxX = 0, maxY = 0;
    synchronized (container.getTreeLock()) {
      java.awt.Component[] components = container.getComponents();
      for(int i = 0; i < components.length; i++) {
        if(components[i] instanceof GIContainer.EdgeLayer) {
          continue;
        }
        maxX = Math.max(maxX, components[i].getX() + components[i].getWidth());
        maxY = Math.max(maxY, components[i].getY() + components[i].getHeight());
      }
      // An empty container yields 20x20.
      return new Dimension(maxX + 20, maxY + 20);
    }
  }
  
  /**
   * With include true, only components whose alignAt is the same object as matchAlignAt are
   * placed; with false, all others are placed. Non-GIComponent children are never moved.
   */
  private void layoutComponents(java.awt.Component[] components, GIComponent matchAlignAt, boolean include) {
    for(int i = 0; i < components.length; i++) {
      if(!(components[i] instanceof GIComponent)) {
        continue;
      }
      GIComponent giComponent = (GIComponent) components[i];
      if((giComponent.getAlignAt() == matchAlignAt) != include) {
        continue;
      }
      // calculatePosition also applies the preferred size, so each component is sized here as well
      // as located.
      Point position = calculatePosition(giComponent);
      giComponent.setLocation(position.x, position.y);
    }
  }
  
  private Dimension combineDimensions(Dimension dim1, Dimension dim2) {
    int width = Math.max(dim1.width, dim2.width);
    int height = Math.max(dim1.height, dim2.height);
    return new Dimension(width, height);
  }

  /**
   * Constraints are ignored because placement comes from each component's own position and
   * alignment.
   */
  public void addLayoutComponent(String constraint, java.awt.Component component) {
  }

  public void removeLayoutComponent(java.awt.Component component) {
  }

  /**
   * The position is cloned so that the component's stored anchor point is not overwritten by the
   * aligned location.
   */
  public Point calculatePosition(GIComponent giComponent) {
    Point position = (Point)giComponent.getPosition().clone();
    
    Dimension size = giComponent.getPreferredSize();
    // The size must be set before aligning, because the align helpers read getWidth and getHeight.
    giComponent.setSize(size);

    // An alignment value not listed here leaves the position unchanged, and alignAt is not
    // applied.
    switch(giComponent.getAlignment()) {
    case LayoutConstants.ALIGN_TOP_LEFT:
      position.x = alignLeft(position.x, giComponent);
      position.y = alignTop(position.y, giComponent);
      break;
    case LayoutConstants.ALIGN_TOP_RIGHT:
      position.x = alignRight(position.x, giComponent);
      position.y = alignTop(position.y, giComponent);
      break;
    case LayoutConstants.ALIGN_BOTTOM_LEFT:
      position.x = alignLeft(position.x, giComponent);
      position.y = alignBottom(position.y, giComponent);
      break;
    case LayoutConstants.ALIGN_BOTTOM_RIGHT:
      position.x = alignRight(position.x, giComponent);
      position.y = alignBottom(position.y, giComponent);
      break;
    case LayoutConstants.ALIGN_MIDDLE_LEFT:
      position.x = alignLeft(position.x, giComponent);
      position.y = alignMiddle(position.y, giComponent);
      break;
    case LayoutConstants.ALIGN_MIDDLE_RIGHT:
      position.x = alignRight(position.x, giComponent);
      position.y = alignMiddle(position.y, giComponent);
      break;
    case LayoutConstants.ALIGN_TOP_CENTER:
      position.x = alignCenter(position.x, giComponent);
      position.y = alignTop(position.y, giComponent);
      break;
    case LayoutConstants.ALIGN_BOTTOM_CENTER:
      position.x = alignCenter(position.x, giComponent);
      position.y = alignBottom(position.y, giComponent);
      break;
    case LayoutConstants.ALIGN_MIDDLE_CENTER:
      position.x = alignCenter(position.x, giComponent);
      position.y = alignMiddle(position.y, giComponent);
      break;
    }
    
    return position;
  }

  public void layoutContainer(Container container) {
    // Other containers are left untouched, since the cast to GIContainer below requires this type.
    if(!(container instanceof GIContainer)) {
      return;
    }

    synchronized (container.getTreeLock()) {
      java.awt.Component[] components = container.getComponents();
      
      // process components without an alignment reference first,
      // the others are positioned relative to them
      layoutComponents(components, null, true);
      layoutComponents(components, null, false);

      // Taking the parent's size as a minimum keeps the edge layer at least as large as the area
      // around the graph, even when the graph is small.
      Dimension parentDimension = container.getParent().getSize();
      Dimension graphDimension = getDimension(container);
      Dimension dimension = combineDimensions(parentDimension, graphDimension);
      ((GIContainer) container).getEdgeLayer().setSize(dimension);
    }
  }

  public Dimension minimumLayoutSize(Container container) {
    return getDimension(container);
  }

  public Dimension preferredLayoutSize(Container container) {
    return getDimension(container);
  }
}
