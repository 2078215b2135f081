/*
 * Lays out a parallel block as a vertical stack framed by two GIParSymbol bars, an upper one
 * before the children and a lower one (top_ false) after them.
 */
package ixravio.composedlpo.graphics.activitydiagram;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridBagConstraints;

import javax.swing.JComponent;

import ixravio.composedlpo.datastructure.ParComponent;

public class GIParComponent extends GIActivityContainer {

  public GIParComponent(ParComponent data) {
    super(data);
  }

  /**
   * Der Container <B>GIParComponent<B> selbst wird nicht gezeichnet.
   */
  protected void paintComponent(Graphics graphics) {}

  public Component add(Component component) {
    GridBagConstraints c;

    // The first add creates the upper bar; later adds remove the trailing lower bar so the new
    // child goes before a fresh one. Trace: on the second add, 3 components drop to 2, then become
    // bar, child, child, bar.
    if(this.getComponentCount()==0)
      {
	GIParSymbol symbol = new GIParSymbol();
	super.add(symbol);

	c = layout_.getConstraints(symbol);
	c.gridwidth = GridBagConstraints.REMAINDER;
	layout_.setConstraints(symbol, c);
      }
    else
      remove(this.getComponentCount()-1);

    if(this.getComponentCount()>1)
      {
	JComponent container;
	container =(JComponent) this.getComponent(this.getComponentCount()-1);
	remove(container);
	super.add(container);
      }

    super.add(component);

    c = layout_.getConstraints(component);
    c.gridwidth = GridBagConstraints.REMAINDER;
    layout_.setConstraints(component, c);

    GIParSymbol symbol = new GIParSymbol();
    symbol.top_ = false;
    super.add(symbol);

    c = layout_.getConstraints(symbol);
    c.gridwidth = GridBagConstraints.REMAINDER;
    layout_.setConstraints(symbol, c);

    return component;
  }
}
