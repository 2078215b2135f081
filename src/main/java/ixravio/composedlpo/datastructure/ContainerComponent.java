package ixravio.composedlpo.datastructure;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import ixravio.composedlpo.datastructure.event.ComponentChangeListener;

/**
 * Struktur-Container Klasse.
 *
 * @see SeqComponent
 * @see ItComponent
 * @see AltComponent
 * @see ParComponent
 */
public class ContainerComponent extends ComposedLPOComponent
{	
	/**
	 * Insertion order is kept; the same component may be added twice, since nothing checks for
	 * duplicates.
	 */
	private ArrayList<ComposedLPOComponent> childs_;
	/**
	 * A set, so a listener registered twice is still notified once per event.
	 */
	private HashSet listeners_;
	
	/**
	 * Erstellt ein Objekt von @see ContainerComponent
	 */
	public ContainerComponent()
	{
		childs_ = new ArrayList<ComposedLPOComponent>();
		listeners_ = new HashSet();
	}
	
	/**
	 * @return <code>Iterator</code> auf alle Childs. 
	 */
	public Iterator<ComposedLPOComponent> getChildsIterator()
	{
		return childs_.iterator();
	}
	
	/**
	 * Childs hinzfügen.
	 * 
	 * @param clc Parameter vom @see ComposedLPOComponent Typ.
	 */
	public void addChild(ComposedLPOComponent clc)
	{
		childs_.add(clc);
		
		// The child is already in the list when listeners hear of it, so a listener may iterate
		// the children.
		System.out.println("*FireAddEvent* " + clc.toString());
		
		// Fire component added event.
		fireComponentAddedEvent(clc);
	}
	
	/**
	 * Ein bestimmtes Child entfernen.
	 * 
	 * @param clc Parameter vom @see ComposedLPOComponent Typ.
	 */
	public void removeChild(ComposedLPOComponent clc)
	{
		// The removed event fires even when the component was not a child and nothing changed.
		childs_.remove(clc);
		
		// Fire component removed event.
		fireComponentRemovedEvent(clc);
	}
	
	/**
	 * Alle Childs entfernen.
	 */
	public void removeAllChilds()
	{
		// Copies the children first, because removeChild changes the list and would break a live
		// iterator over it.
		ComposedLPOComponent[] components = childs_.toArray(new ComposedLPOComponent[childs_.size()]);
		
		for (int i = 0; i < components.length; i++)
		{
			this.removeChild(components[i]);
		}
	}
	
	/**
	 * Registriert einen Listener für Komponentenelemente.
	 * 
	 * @param listener
	 */
	public void addComponentChangeListener(ComponentChangeListener listener)
	{
		if (!listeners_.contains(listener))
		{
			listeners_.add(listener);
		}
	}
	
	/**
	 * Entfernt Listener.
	 * 
	 * @param listener
	 */
	public void removeComponentChangeListener(ComponentChangeListener listener)
	{
		listeners_.remove(listener);
	}
	
	/**
	 * Benachrichtigt alle Listener über ein hinzugefügtes Element.
	 * 
	 * @param componentElement Parameter vom @see ComposedLPOComponent Typ.
	 */
	protected void fireComponentAddedEvent(ComposedLPOComponent componentElement)
	{
		// Listeners are notified in HashSet order, which is not registration order.
		Iterator it = listeners_.iterator();
		
		while (it.hasNext())
		{
			((ComponentChangeListener) it.next()).componentElementAdded(componentElement);
		}
	}
	
	/**
	 * Benachrichtigt alle Listener über ein entferntes Element.
	 * 
	 * @param componentElement Parameter vom @see ComposedLPOComponent Typ.
	 */
	protected void fireComponentRemovedEvent(ComposedLPOComponent componentElement)
	{
		Iterator it = listeners_.iterator();
		
		while (it.hasNext())
		{
			((ComponentChangeListener) it.next()).componentElementRemoved(componentElement);
		}
	}	
}
