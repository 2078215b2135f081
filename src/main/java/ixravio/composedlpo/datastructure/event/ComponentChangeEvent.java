package ixravio.composedlpo.datastructure.event;

import java.util.EventObject;

import ixravio.composedlpo.datastructure.ComposedLPOComponent;

/**
 * Abstrakte Klasse für Komponentenveränderungen.
 */
public abstract class ComponentChangeEvent extends EventObject
{
	private ComposedLPOComponent composedLpoComponent_;
	private String property_;

	/**
	 * Erstellt ein Objekt von @see ComponentChangeEvent.
	 * @param source a component that has had a property change.
	 * @param property a string representing the property that changed. 
	 */
	public ComponentChangeEvent(Object source, String property)
	{
		super(source);
		
		// Only ComposedLPOComponent sources are accepted; others throw after EventObject has
		// already rejected a null source.
		if (!(source instanceof ComposedLPOComponent))
		{
			throw new IllegalArgumentException("ComponentChangeEvent: The source must be an instance of ComposedLpoComponent");
		}
		property_ = property;
		composedLpoComponent_ = (ComposedLPOComponent) source;
	}
	
	/** 
	 * @return a composed lpo component.
	 */
	public ComposedLPOComponent getComposedLpoComponent()
	{
		return composedLpoComponent_;
	}
	
	/**
	 * @return a property.
	 */
	public String getProperty()
	{
		return property_;
	}
}
