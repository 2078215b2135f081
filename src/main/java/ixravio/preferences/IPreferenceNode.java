package ixravio.preferences;

import java.awt.Color;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * A named node in a preference tree. Children are reached by name through the map returned by
 * getPreferenceChildNodes. Each read method returns the supplied default when the key holds no
 * value of that type. save writes the node below the given XML node, and loadPreferences reads it
 * back from such a node.
 */
public interface IPreferenceNode {

	/**
	 * Get the name of this preference node.
	 * 
	 * @return name
	 */
	public String getName();
	
	/**
	 * Add a preference node to this node as child node.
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
	 * Set the int value associated with the specified key in this preference node.
	 * 
	 * @param key
	 * @param value
	 */
	public void writeInt(String key, int value);
	/**
	 * Set the double value associated with the specified key in this preference node.
	 * 
	 * @param key
	 * @param doubleValue
	 */
	public void writeDouble(String key, double doubleValue);
	/**
	 * Set the String value associated with the specified key in this preference node.
	 * 
	 * @param key
	 * @param strValue
	 */
	public void writeString(String key, String strValue);
	/**
	 * Set the boolean value associated with the specified key in this preference node.
	 * 
	 * @param key
	 * @param boolValue
	 */
	public void writeBoolean(String key, boolean boolValue);
	/**
	 * Set the color value associated with the specified key in this preference node.
	 * 
	 * @param key
	 * @param colorValue
	 */
	public void writeColor(String key, Color colorValue);
	
	/**
	 * Return the value int associated with the specified key in this preference node.
	 * If the specified key is not associated with an int value, default will be
	 * returned.
	 * 
	 * @param key
	 * @param defaultValue
	 * @return int value
	 */
	public int readInt(String key, int defaultValue);
	/**
	 * Return the value double associated with the specified key in this preference node.
	 * If the specified key is not associated with a double value, default will be
	 * returned.
	 * 
	 * @param key
	 * @param defaultValue
	 * @return double value
	 */
	public double readDouble(String key, double defaultValue);
	/**
	 * Return the value String associated with the specified key in this preference node.
	 * If the specified key is not associated with a String value, default will be
	 * returned.
	 * 
	 * @param key
	 * @param defaultValue
	 * @return String value
	 */
	public String readString(String key, String defaultValue);
	/**
	 * Return the value boolean associated with the specified key in this preference node.
	 * If the specified key is not associated with a boolean value, default will be
	 * returned.
	 * 
	 * @param key
	 * @param defaultValue
	 * @return boolean value
	 */
	public boolean readBoolean(String key, boolean defaultValue);
	/**
	 * Return the value color associated with the specified key in this preference node.
	 * If the specified key is not associated with a color value, default will be
	 * returned.
	 * 
	 * @param key
	 * @param defaultValue
	 * @return color value
	 */
	public Color readColor(String key, Color defaultValue);

	/**
	 * Save the current preferences into the given document below the given node.
	 * 
	 * @param doc
	 * @param node
	 * @return document
	 */
	public Document save(Document doc, Node node);
	
	/**
	 * Load the preferences from the given xml node.
	 * 
	 * @param node
	 */
	public void loadPreferences(Node node);
	
}
