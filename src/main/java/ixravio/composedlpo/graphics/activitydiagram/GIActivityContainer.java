package ixravio.composedlpo.graphics.activitydiagram;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;

import ixravio.composedlpo.datastructure.AltComponent;
import ixravio.composedlpo.datastructure.ComposedLPOComponent;
import ixravio.composedlpo.datastructure.ContainerComponent;
import ixravio.composedlpo.datastructure.ItComponent;
import ixravio.composedlpo.datastructure.LPOComponent;
import ixravio.composedlpo.datastructure.ParComponent;
import ixravio.composedlpo.datastructure.SeqComponent;
import ixravio.composedlpo.datastructure.event.ComponentChangeListener;

/**
 * Graphische Darstellung als Aktivitäts-Diagramm.
 * Implementiert den @see ComponentChangeListener.
 * 
 * @see SeqComponent
 * @see ParComponent
 * @see ItComponent
 * @see AltComponent
 * 
 * @see GILpoComponent
 * @see GISeqComponent
 * @see GIParComponent
 * @see GIItComponent
 * @see GIAltComponent
 * 
 * @see GridBagLayout
 * @see GridBagConstraints
 * 
 * @see JComponent
 * 
 * @see #add(Component)
 * 
 * @see ContainerComponent
 */
public class GIActivityContainer extends JComponent implements ComponentChangeListener
{
	/**
	 * Zero insets, so nested diagrams sit directly against each other.
	 */
	protected static int INSET = 0;
	
	protected GridBagLayout layout_ = new GridBagLayout();
	
	protected ContainerComponent data_;
	
	/**
	 * Erstellt ein Objekt @see GIActivityContainer zum @see ContainerComponent.
	 */
	public GIActivityContainer(ContainerComponent data)
	{
		data_ = data;
		// From here on each child added to data_ gets a graphical counterpart in this view.
		data_.addComponentChangeListener(this);
		
		setBackground(Color.WHITE);
		setLayout(layout_);
		setVisible(true);
	}
	
	/**
	 * @return @see ContainerComponent data_
	 */
	public ContainerComponent getDataComponent()
	{
		return data_;
	}
	
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		Color color = g.getColor();
		
		Rectangle bounds = getBounds();
		g.setColor(getBackground());
		// Paints the whole area in the background color, since a JComponent is not opaque by
		// default.
		g.fillRect(0, 0, bounds.width, bounds.height);
		
		g.setColor(color);
	}
	
	public void componentElementAdded(ComposedLPOComponent componentElement)
	{
		// ParComponent, SeqComponent, AltComponent and ItComponent are all ContainerComponents;
		// unknown types add nothing but still trigger relayout.
		if (componentElement instanceof LPOComponent)
		{
			System.out.println("*FireEvent Recieved* " + this.toString());
			GILpoComponent comp = new GILpoComponent((LPOComponent) componentElement);
			this.add(comp);
		}
		else if (componentElement instanceof ParComponent)
		{
			System.out.println("*FireEvent Recieved* " + this.toString());
			GIParComponent comp = new GIParComponent((ParComponent) componentElement);
			this.add(comp);
		}
		else if (componentElement instanceof SeqComponent)
		{
			System.out.println("*FireEvent Recieved* " + this.toString());
			GISeqComponent comp = new GISeqComponent((SeqComponent) componentElement);
			this.add(comp);
		}
		else if (componentElement instanceof AltComponent)
		{
			System.out.println("*FireEvent Recieved* " + this.toString());
			GIAltComponent comp = new GIAltComponent((AltComponent) componentElement);
			this.add(comp);
		}
		else if (componentElement instanceof ItComponent)
		{
			System.out.println("*FireEvent Recieved* " + this.toString());
			GIItComponent comp = new GIItComponent((ItComponent) componentElement);
			this.add(comp);
		}
		// Invalidates and revalidates the parent so a component added while showing is laid out at
		// once.
		this.invalidate();
		
		if (this.getParent() != null)
		{
			this.getParent().validate();
		}
	}
	
	public void componentElementRemoved(ComposedLPOComponent componentElement)
	{
		// Keine Aktion beim Entfernen.
	}
	
	/**
	 * Fügt ein @see Component hinzu.
	 * 
	 * @see GridBagConstraints
	 * 
	 * @see GridBagConstraints#fill
	 * @see GridBagConstraints#weightx
	 * @see GridBagConstraints#weighty
	 * @see GridBagConstraints#insets
	 * 
	 * @param component Parameter vom @see Component Typ
	 */
	public Component add(Component component)
	{
		// Every child fills and shares spare space equally in both directions; subclasses change
		// gridwidth and weightx afterwards.
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.insets = new Insets(INSET, INSET, INSET, INSET);
		layout_.setConstraints(component, c);
		
		return super.add(component);
	}
}
