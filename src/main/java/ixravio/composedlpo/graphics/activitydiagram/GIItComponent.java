package ixravio.composedlpo.graphics.activitydiagram;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridBagConstraints;

import javax.swing.JComponent;

import ixravio.composedlpo.datastructure.ItComponent;

/**
 * Graphische Darstellung als Aktivitäts-Diagramm für Iterationen von Teilmodellen.
 * 
 * @see ItComponent
 * 
 * @see GIActivityContainer
 */
public class GIItComponent extends GIActivityContainer
{
	/**
	 * Erstellt ein Objekt @see GIItComponent.
	 */
	public GIItComponent(ItComponent data)
	{
		super(data);
	}
	
	protected void paintComponent(Graphics g)
	{}
	
	/**
	 * Fügt ein @see Component zwischen den Iterationssymbolen hinzu.
	 * 
	 * @see JComponent
	 * 
	 * @param component Parameter vom @see Component Typ
	 * 
	 * @return @see Component component 
	 */
	public Component add(Component component)
	{
		// The first add builds the top symbol spanning the row and the left loop-back symbol next
		// to the body.
		if (this.getComponentCount() == 0)
		{
			GIItSymbol symbol = new GIItSymbol();
			super.add(symbol);

			// Auf die ganze breite bei 'TOP'.
			GridBagConstraints c = layout_.getConstraints(symbol);
			c.gridwidth = GridBagConstraints.REMAINDER;
			layout_.setConstraints(symbol, c);
			
			// Ungefähr 20% (nur bei Breite).
			symbol = new GIItSymbol();
			symbol.left_ = true;
			super.add(symbol);			
			c = layout_.getConstraints(symbol);
			c.weightx = 0.2;
			// RELATIVE leaves the rest of the row for the body added after it.
			c.gridwidth = GridBagConstraints.RELATIVE;
			layout_.setConstraints(symbol, c);
		}
		else
		{
			// Later adds remove the trailing bottom symbol, which is re-added after the new
			// component.
			this.remove(this.getComponentCount() - 1);
		}
		
		if (this.getComponentCount() > 1)
		{
			JComponent container = (JComponent) this.getComponent(this.getComponentCount() - 1);
			this.remove(container);
			super.add(container);
		}
		
		super.add(component);
		
		GridBagConstraints c = layout_.getConstraints(component);
		c.gridwidth = GridBagConstraints.REMAINDER;
		
		// Ungefähr 80% (nur bei Breite).
		c.weightx = 0.8;
		layout_.setConstraints(component, c);
		
		GIItSymbol symbol = new GIItSymbol();
		symbol.top_ = false;
		super.add(symbol);
		
		c = layout_.getConstraints(symbol);
		// The bottom symbol spans the whole row beneath the body.
		c.gridwidth = GridBagConstraints.REMAINDER;
		layout_.setConstraints(symbol, c);
				
		return component;
	}
}
