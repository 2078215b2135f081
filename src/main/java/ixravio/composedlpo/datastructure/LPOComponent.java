package ixravio.composedlpo.datastructure;

/**
 * Blatt der Struktur: steht für ein einzelnes LPO, das nur über seinen Namen bekannt ist.
 * 
 * @see SeqComponent
 * @see ParComponent
 * @see AltComponent
 * @see ItComponent
 */
public class LPOComponent extends ComposedLPOComponent
{
	/**
	 * Name des LPOs.
	 */
	private String name_;
	
	/**
	 * Erstellt ein Objekt von @see LPOComponent
	 * 
	 * @param name der Name des LPOs.
	 */
	public LPOComponent(String name)
	{
		// The name is stored as given. Null or duplicate names are not checked here.
		name_ = name;
	}
	
	/**
	 * @return der Name des LPOs.
	 */
	public String getName()
	{
		return name_;
	}
}
