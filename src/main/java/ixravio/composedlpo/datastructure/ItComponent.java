package ixravio.composedlpo.datastructure;

/**
 * Container für Iterationen von Teilmodellen.
 * 
 * @see SeqComponent
 * @see ParComponent
 * @see AltComponent
 */
public class ItComponent extends ContainerComponent
{
	/**
	 * Ersetzt das bisherige Child durch das neue.
	 * 
	 * @param clc (von Typ @see ComposedLPOComponent)
	 */
	public void addChild(ComposedLPOComponent clc)
	{
		// Keeps at most one child: the old one is removed, with a removed event, before the new
		// one is added.
		this.removeAllChilds();
		super.addChild(clc);
	}
	
	/**
	 * Da nur ein ComposedLPOComponent existieren kann, 
	 * liefert diese Methode immer das erste und einzige ComposedLPOComponent.
	 * 
	 * @return ComposedLPOComponent (von Typ @see ComposedLPOComponent)
	 */
	public ComposedLPOComponent getChild()
	{
		// Throws NoSuchElementException when no child has been added yet.
		return this.getChildsIterator().next();
	}
}
