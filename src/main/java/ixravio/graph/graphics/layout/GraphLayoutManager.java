/*
 * Layout manager that can also compute a single graph component's location.
 */
package ixravio.graph.graphics.layout;

import java.awt.LayoutManager;
import java.awt.Point;

import ixravio.graph.graphics.GIComponent;

public interface GraphLayoutManager extends LayoutManager {
  Point calculatePosition(GIComponent giComponent);
}
