package ixravio.preferences;

import java.util.HashMap;

/**
 * Interface class that must be implemented by preference store implementations.
 * 
 *
 */
public interface IPreferenceStore {

	/**
	 * Add a preference node to the preferences as child node.
	 * 
	 * @param preferenceChildNode
	 */
	public void addPreferenceChildNode(IPreferenceNode preferenceChildNode);
	/**
	 * Remove a child node with the given name.
	 * 
	 * @param name
	 */
	public void removePreferenceChildNode(String name);
	/**
	 * Get all child nodes of this node in a hash map, where the key is the child nodes name.
	 * 
	 * @return hashMap with all children of this node.
	 */
	public HashMap getPreferenceChildNodes();
	/**
	 * Get the child node with the given name if available. Otherwise null will be returned.
	 * 
	 * @param name
	 * @return child node or null if not available.
	 */
	public IPreferenceNode getPreferenceChildNode(String name);
	
	/**
	 * Save the current preferences into the current/default file.
	 */
	public void savePreferences();
	/**
	 * Save the current preferences into the given file.
	 * 
	 * @param file
	 */
	public void savePreferences(String file);

	/**
	 * Load the preferences from a xml input file.
	 * 
	 * @param file
	 */
	public void loadPreferences(String file);
	
}
