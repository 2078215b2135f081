package ixravio.composedlpo.graphics.activitydiagram;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridBagConstraints;

import javax.swing.JComponent;

import ixravio.composedlpo.datastructure.AltComponent;

/**
 * Graphische Darstellung als Aktivitäts-Diagramm für Alternative Ausführungen von Teilmodellen.
 * 
 * @see AltComponent
 * 
 * @see GIActivityContainer
 */
public class GIAltComponent extends GIActivityContainer
{
	/**
	 * Erstellt ein Objekt @see GIAltComponent.
	 */
	public GIAltComponent(AltComponent data)
	{
		super(data);
	}
    
	/**
	 * Empty so the branch symbols and children paint without the base class's white fill.
	 */
	protected void paintComponent(Graphics g)
	{}
	
	/**
	 * Fügt ein @see Component zwischen dem oberen und dem unteren Verzweigungssymbol hinzu.
	 * 
	 * @see JComponent
	 * 
	 * @param component Parameter vom @see Component Typ
	 * 
	 * @return @see Component component 
	 */
	public Component add(Component component)
	{
		// Oberes Symbol beim ersten Element anlegen, sonst das untere Symbol entfernen.
		if (this.getComponentCount() == 0)
		{
			GIAltSymbol symbol = new GIAltSymbol();
			super.add(symbol);

			GridBagConstraints c = layout_.getConstraints(symbol);
			c.gridwidth = GridBagConstraints.REMAINDER;
			layout_.setConstraints(symbol, c);
		}
		else
		{
			// For every later add the trailing bottom symbol is removed first, and re-added last
			// below.
			this.remove(this.getComponentCount() - 1);
		}
				
		// Moves the previous last child to the end again; with the bottom symbol gone, order stays
		// top symbol, children, bottom symbol.
		if (this.getComponentCount() > 1)
		{
			JComponent container = (JComponent) this.getComponent(this.getComponentCount() - 1);
			this.remove(container);
			super.add(container);
		}
		
		super.add(component);
		
		GridBagConstraints c = layout_.getConstraints(component);
		// REMAINDER puts each alternative in its own row, so branches stack vertically.
		c.gridwidth = GridBagConstraints.REMAINDER;
		layout_.setConstraints(component, c);
		
		GIAltSymbol symbol = new GIAltSymbol();
		symbol.top_ = false;
		super.add(symbol);
		
		c = layout_.getConstraints(symbol);
		c.gridwidth = GridBagConstraints.REMAINDER;
		layout_.setConstraints(symbol, c);
		
		return component;
	}
}
