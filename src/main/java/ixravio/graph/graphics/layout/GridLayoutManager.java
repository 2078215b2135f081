/*
 * Snaps the positions of components without an alignAt reference to the nearest grid multiple,
 * then applies default alignment.
 */
package ixravio.graph.graphics.layout;

import java.awt.Point;

import ixravio.graph.graphics.GIComponent;
import ixravio.graph.graphics.GIDirectedEdge;

public class GridLayoutManager extends DefaultLayoutManager {
  private int gridSize_ = 50;

  public GridLayoutManager() {
  }

  public GridLayoutManager(int gridSize) {
    gridSize_ = gridSize;
  }
  
  public void setGridSize(int gridSize) {
    gridSize_ = gridSize;
  }
  
  public int getGridSize() {
    return gridSize_;
  }

  public Point calculatePosition(GIComponent giComponent) {
    // Edge points other than drag points keep their current location.
    if((giComponent instanceof GIDirectedEdge.EdgePoint) && !(giComponent instanceof GIDirectedEdge.DragPoint)) {
      return giComponent.getLocation();
    }

    if(giComponent.getAlignAt() != null) {
      return super.calculatePosition(giComponent);
    }
    
    
    // The snapped point is written back with setPosition.
    Point position = giComponent.getPosition();
    int middle = gridSize_ / 2;
    int remain;
    
    // Example, grid 50: x=124 leaves remainder 24, which is at most 25, so x becomes 100; x=126
    // becomes 150.
    if((remain = position.x % gridSize_) <= middle) {
      position.x -= remain;
    } else {
      position.x += gridSize_ - remain;
    }
    if((remain = position.y % gridSize_) <= middle) {
      position.y -= remain;
    } else {
      position.y += gridSize_ - remain;
    }
    
    giComponent.setPosition(position);
        
    return super.calculatePosition(giComponent);
  }
}
