package ixravio.composedlpo.datastructure.event;

import java.util.EventListener;

import ixravio.composedlpo.datastructure.ComposedLPOComponent;

/**
 * Interface für Komponentenlistener
 * 
 * @see ComponentChangeEvent
 */
public interface ComponentChangeListener extends EventListener
{
	/**
	 * Wird aufgerufen, wenn ein @see ComposedLPOComponent Element hinzugefügt wurde.
	 * 
	 * @param componentElement Parameter von @see ComposedLPOComponent Typ.
	 */
	public void componentElementAdded(ComposedLPOComponent componentElement);

	/**
	 * Wird aufgerufen, wenn ein @see ComposedLPOComponent Element entfernt wurde.
	 * 
	 * @param componentElement Parameter von @see ComposedLPOComponent Typ.
	 */
	public void componentElementRemoved(ComposedLPOComponent componentElement);
}
