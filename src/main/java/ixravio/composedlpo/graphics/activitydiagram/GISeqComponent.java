/*
 * Lays out a sequence block by stacking each added child on its own row, in the order add is
 * called; the container paints nothing itself.
 */
package ixravio.composedlpo.graphics.activitydiagram;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridBagConstraints;

import ixravio.composedlpo.datastructure.SeqComponent;

public class GISeqComponent extends GIActivityContainer {

  public GISeqComponent(SeqComponent data) {
    super(data);
  }

  /**
   * Der Container <B>GISeqComponent<B> selbst wird nicht gezeichnet.
   */
  protected void paintComponent(Graphics graphics) {}

  public Component add(Component component) {
    GridBagConstraints c;

    super.add(component);

    c = layout_.getConstraints(component);
    // REMAINDER ends the row after this child, which gives the vertical stack.
    c.gridwidth = GridBagConstraints.REMAINDER;
    layout_.setConstraints(component, c);

    return component;
  }
}
