package ixravio.impl.preferences;

import java.awt.Color;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

import ixravio.impl.logger.Logger;
import ixravio.logger.ILogger;
import ixravio.preferences.IPreferenceNode;
import ixravio.util.GeneralUtils;

/**
 * This is the default implementation of the <tt>IPreferenceNode</tt> interface.
 * Please see this interface for information on how to use this class.
 */
public class PreferenceNode implements IPreferenceNode
{
    /**
     * the key of the node
     */
    private String key_ = null;
    
    /**
     * the value
     */
    private String value_ = null;

    /**
     * the corresponding node of the evaluated node
     */
    private Node testedNode_;

    /**
     * the name of the corresponding node
     */
    private String name_;

    /**
     * the list with all preferences in this node
     */
    private HashMap preferences_ = new HashMap();

    /**
     * the list with all child preferenceNodes of this node
     */
    private HashMap childPreferences_ = new HashMap();
     

	/**
	 * This method analyze a <code>Node</code>-object which is loaded form a XML-file,
	 * the type of the node is cleared and in dependence of this, new elements 
	 * (preferenceNodes, preferences, ...) are inserted into the preferences <code>HashMap</code> 
	 * This method is activated by the method <code>loadPreferences(Node element)</code>
	 * @param element the current node which corresponds with this preferenceNode as <code>Node</code>-object
	 */
    private void analyze(Node element)
    {
        // Text nodes between elements carry no structure here; the text under a value element is
        // read directly from its first child, so whitespace nodes are skipped.
        if (element == null || element.getNodeName().equals("#text"))
        {
            return;
        }
        // A value element starts a new pair, so any value left over from an earlier preference
        // without a matching key is dropped before it can pair with the wrong key.
        if (element.getNodeName().equals("value") && value_ != null)
        {
            value_ = null;
        }

        if (element.getNodeName().equals("value"))
        {
            // An empty value element has no child node, so it is read as an empty string.
            Node valueChild = element.getChildNodes().item(0);
            value_ = valueChild == null ? "" : valueChild.getNodeValue();
        }
        // Likewise a new preference element drops a key that never received a value.
        if (element.getNodeName().equals("preference") && key_ != null)
        {
            key_ = null;
        }

        if (element.getNodeName().equals("preference")
                && element.getAttributes().getLength() > 0)
        {
            NamedNodeMap nodeMap = element.getAttributes();
            if (nodeMap != null)
            {
                Node id = nodeMap.getNamedItem("id");
                if (id != null)
                {
                    key_ = id.getNodeValue();
                }
            }
        }
        // A pair is stored only once both halves are known; the value element sits inside its
        // preference element, so the key is set first and the value completes the pair on the
        // recursive call.
        if (key_ != null && value_ != null)
        {
            writeString(key_, value_);
            // Both halves are cleared so the next preference starts empty and one value is never
            // reused for a second key.
            key_ = null;
            value_ = null;
        }

        // A nested preferenceNode element is loaded by its own child object, not by this one;
        // testedNode_ is excluded so the element this node was loaded from is not turned into a
        // child of itself.
        if (element.getNodeName().equals("preferenceNode")
                && !element.equals(testedNode_)
                && element.getAttributes().getLength() > 0)
        {
            NamedNodeMap nodeMap = element.getAttributes();

            if (nodeMap != null)
            {
                Node id = nodeMap.getNamedItem("id");
                if (id != null)
                {
                    String childName = id.getNodeValue();
                    System.out.println(childName + "");
                    PreferenceNode preferenceNode = new PreferenceNode(childName);
                    // The child is registered before loading, and under its name, so a sibling
                    // with the same id replaces the earlier one in the map.
                    addPreferenceChildNode(preferenceNode);
                    preferenceNode.loadPreferences(element);
                }
            }

        }
        // Recursion stops at nested preferenceNode elements, so their preferences go only into the
        // child created above and never into this node as well.
        if (element.getNodeName().equals("preferenceNode")
                && !element.equals(testedNode_))
        {
            return;
        }

        if (element.hasChildNodes())
        {
            for (int i = 0; i < element.getChildNodes().getLength(); i++)
            {
                analyze(element.getChildNodes().item(i));
            }
        }
        else
        {
            return;
        }
    }
    
	/**
	 * Default contructor
	 * @param name the name of the new Node
	 */
    public PreferenceNode(String name)
    {
        this.name_ = name;
    }

	/**
	 * This method returns a preference. This preference will be specified by the <code>key</code>
	 * @param key the specified key of the preference
	 * @return the found Preference from the <code>HashMap</code> - otherwise null
	 */
    private String getPreference(String key)
    {
        // containsKey is checked first so that a missing key gives null and a log entry rather
        // than a NullPointerException from toString.
        if (preferences_.containsKey(key))
        {
            return preferences_.get(key).toString();
        }
        Logger.getInstance().log(-1,
                "There is no Object with the key: " + key);
        return null;
    }

	/**
	 * This method returns the whole preferenceHashmap of this 
	 * single preferenceNode. 
	 * @return the whole hashmap of preferences in this preferenceNode 
	 */
    public HashMap getPreferencesAsHashMap()
    {
        // The live map is returned, so changes made by the caller change this node's preferences.
        return preferences_;
    }

	/**
	 * This method provides an easy way to iterate over all preferences
	 * in a for-loop.
	 * @return all preferences as a <code>Set</code>
	 */
    public Set getPreferencesAsSet()
    {
        // The set is backed by the map; entries removed through it are removed from the node, and
        // writing during iteration breaks the iteration.
        return preferences_.entrySet();
    }
    
	/**
	 * This method deletes a preference specified by the <code>key</code> from the
	 * preferences-hashmap of this preferenceNode
	 * @param key the key of the existing preference
	 */
    public void deletePreference(String key)
    {
        preferences_.remove(key);
    }    

	/**
	 * This method deletes all preferences, which are stored on this level
	 * in the preferences-hashmap of this preferenceNode
	 */
    public void deleteAllPreferences()
    {
        preferences_.clear();
    }
    
	/**
	 * This method returns the name of the current <code>IPreferenceNode</code>
	 * @return the name of this node
	 */
    public String getName()
    {
        return name_;
    }

	/**
	 * This method adds an <code>IPreferenceNode</code> to the child nodes
	 * @param node the <code>IPreferenceNode</code> which should be added.
	 */
    public void addPreferenceChildNode(IPreferenceNode node)
    {
        // Children are keyed by name, so adding a node whose name is already present replaces the
        // old child.
        childPreferences_.put(node.getName(), node);
    }

	/**
	 * This method removes a child <code>IPreferenceNode</code> specified by the <code>key</code>
	 * @param key the name of the evaluated nod
	 */
    public void removePreferenceChildNode(String key)
    {
        childPreferences_.remove(key);
    }

	/**
	 * This method returns all <code>IPreferenceNodes</code> as a HashMap
	 * @return the whole HashMap of child <code>IPreferenceNodes</code>
	 */
    public HashMap getPreferenceChildNodes()
    {
        return childPreferences_;
    }

	/**
	 * This method returns a single <code>PreferenceNode</code> from the HashMap
	 * specified by the <code>key</code> as <code>IPreferenceNode</code>. If there
	 * is no PreferenceNode with the <code>key</code>, a new one with this name
	 * will be returned 
	 * (We never return <code>null</code>!)
	 * @param key the name of the PreferenceNode
	 * @return an existing PreferenceNode with the specified <code>key</code> as name
	 */
    public IPreferenceNode getPreferenceChildNode(String key)
    {
        // Asking for an unknown name creates and registers an empty child, so a read-only lookup
        // still adds a node that is written out by the next save.
        if (childPreferences_.containsKey(key))
        {
            return (PreferenceNode) childPreferences_.get(key);
        }
        else
        {
            PreferenceNode newNode = new PreferenceNode(key);
            addPreferenceChildNode(newNode);
            Logger.getInstance().log(
                    -1,
                    "There is no HashMap with the key: " + key + ", a new PreferenceNode"
                    + " was retuned with this key as name");
            return newNode;
        }
    }

    /**
     * This method writes an <code>int</code> value to the PreferenceHashMap
     * with a specified <code>key</code>. If there is already an object with this
     * key, it will be overwritten
     * @param key the key as name for the object
     * @param value the int-value to save in the HashMap
     */
    public void writeInt(String key, int value)
    {
        // Every type is stored as its string form so all values share one map and can be written
        // to XML as text; readInt(key, 0) then parses "42" back to 42.
        preferences_.put(key,"" + value);
    }

    /**
     * This method writes a <code>double</code> value to the PreferenceHashMap
     * with a specified <code>key</code>. If there is already an object with this
     * key, it will be overwritten
     * @param key the key as name for the object
     * @param value the double-value to put in the HashMap
     */
    public void writeDouble(String key, double value)
    {
        preferences_.put(key, "" + value);
    }

    /**
     * This method writes a <code>String</code> value to the PreferenceHashMap 
     * with a specified <code>key</code>. If there is already an object with this 
     * key, it will be overwritten
     * @param key the key as name for the object
     * @param value the String-value to put in the HashMap
     */
    public void writeString(String key, String value)
    {
        preferences_.put(key, value);
    }

    /**
     * This method writes a <code>boolean</code> value to the PreferenceHashMap with
     * a specified key. If there is already an object with this name, it will be
     * overwritten
     * @param key the key as name for the boolean-value
     * @param value the boolean-value to put in the HashMap
     */
    public void writeBoolean(String key, boolean value)
    {
       preferences_.put(key,"" + value);
    }

    /**
     * This method writes a <code>Color</code> to the PreferenceHashMap with a
     * specified key. If there is already an object with this name, it will be
     * overwritten
     * @param key the key as name for the Color-object
     * @param value the Color-value to put in the HashMap
     */
    public void writeColor(String key, Color value)
    {
        preferences_.put(key, GeneralUtils.getRGBString(value));
    }

    /**
     * This method reads an <code>int</code> value with a specified name from the 
     * PreferenceHashMap
     * @param key the name of the int-value to read
     * @param defaultValue the value, which will be returned, if the key does not exist
     * or is not belonging to an int-value
     * @return the Integer value from the HashMap with the specified key
     */
    public int readInt(String key, int defaultValue)
    {
        // A missing key gives null here, and Integer.parseInt(null) throws NumberFormatException,
        // so the default is returned in that case too.
        String valueString = getPreference(key);
        try
        {
            return Integer.parseInt(valueString);
        }
        catch (NumberFormatException e)
        {
            Logger.getInstance().log(ILogger.WARRNING_LEVEL,
                    "The key is not belonging to an Integer object");
        }
        return defaultValue;

    }

    /**
     * This method reads a <code>double</code> value with a specified name from the
     * HashMap
     * @param key the name of the double-value to read
     * @param defaultValue the value, which will be returned, if the key does not exist
     * or is not belonging to a double-value
     * @return the double value from the HashMap with the specified key
     */
    public double readDouble(String key, double defaultValue)
    {
        String valueString = getPreference(key);
        if (valueString == null)
        {
            return defaultValue;
        }
        try
        {
            return Double.parseDouble(valueString);
        }
        catch (NumberFormatException e)
        {
            Logger.getInstance().log(ILogger.WARRNING_LEVEL,
                    "The key is not belonging to a Double object");
        }
        return defaultValue;
    }

    /** 
     * This method reads a <code>String</code> with a specified name from the
     * PreferenceHashMap
     * @param key the name of the String-value to read
     * @param defaultValue the value, which will be returned, if the key does not exist
     * @return the String value from the HashMap with the specified key
     */
    public String readString(String key, String defaultValue)
    {
        String valueString = getPreference(key);
        if (valueString != null)
        {
            // Surrounding whitespace is trimmed, so a value read from an indented XML file
            // compares equal to the value that was written.
            return valueString.trim();
        }
        else
        {
            return defaultValue;
        }
    }

    /**
     * This method reads a <code>boolean</code> with a specified name from the
     * PreferenceHashMap
     * @param key the name of the boolean-value to read
     * @param defaultValue the value, which will be returned, if the key does not exist
     * @return the boolean value from the HashMap with the specified key
     */
    public boolean readBoolean(String key, boolean defaultValue)
    {
        String valueString = getPreference(key);
        if (valueString == null)
        {
            return defaultValue;
        }
        try
        {
            // Boolean.parseBoolean never throws; any text other than "true" in any case, including
            // "1" or "yes", reads as false rather than as the default.
            return Boolean.parseBoolean(valueString);
        }
        catch (NumberFormatException e)
        {
            Logger.getInstance().log(ILogger.WARRNING_LEVEL,
                    "The key is not belonging to a Boolean object");
        }
        return defaultValue;
    }

    /**
     * This method reads a <code>Color</code> with a specified name from the
     * PreferenceHashMap
     * @param key the name of the Color-value to read
     * @param defaultValue the value, which will be returned, if the key does not exist
     * or is not belonging to a Color-value
     * @return the color object from the HashMap with the specified key
     */
    public Color readColor(String key, Color defaultValue)
    {
        String valueString = getPreference(key);
        if (valueString == null)
        {
            return defaultValue;
        }
        try
        {
            // writeColor stores "rgb(r, g, b)"; only the digits and commas are read.
            String[] rgb = valueString.replaceAll("[^0-9,]", "").split(",");
            return new Color(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));
        }
        catch (NumberFormatException e)
        {
            Logger.getInstance().log(ILogger.WARRNING_LEVEL,
                    "The key is not belonging to a Color object");
        }
        return defaultValue;
    }
    
	/**
	 * This method saves all preferences and preferenceNodes to the given
	 * DOM document <code>document</code>. The preferenceNode element of this
	 * node is appended to <code>element</code>.
	 * @param document the document which should be saved (end product)
	 * @param element the parent node the element of this preferenceNode is appended to
	 */
    public Document save(Document document, Node element)
    {
        Iterator it = getPreferencesAsSet().iterator();

        String key, value;
        Element childElement = null;
 
        // The node's element is attached to the parent before its content, so each nested child
        // ends up inside it.
        childElement = document.createElement("preferenceNode");
        childElement.setAttribute("id", name_);
        element.appendChild(childElement);

        while (it.hasNext())
        {
            Object obj = it.next();
            String toDivide = obj.toString();
            // The entry's toString is split at the first "=", giving "size=10" as key "size" and
            // value "10"; a key that contains "=" is split in the wrong place.
            int index = toDivide.indexOf("=");
            key = toDivide.substring(0, index);
            value = toDivide.substring(index + 1);
 
            Element keyElement = document.createElement("preference");
            keyElement.setAttribute("id", key);
            childElement.appendChild(keyElement);

            Element valueElement = document.createElement("value");
            keyElement.appendChild(valueElement);
          
            Text valueText = document.createTextNode(value);
            valueElement.appendChild(valueText);
        }        

        it = childPreferences_.keySet().iterator();
        PreferenceNode child;

        while (it.hasNext())
        {
            child = (PreferenceNode) childPreferences_.get(it.next());
            // Children save themselves recursively into this node's element, which rebuilds the
            // same nesting that analyze reads back.
            child.save(document, childElement);
        }
        return document;
    } 

	/**
	 * This method loads the preferences and child preferenceNodes of this
	 * preferenceNode from the given <code>Node</code>.
	 * @param node the node which corresponds with this preferenceNode
	 */
    public void loadPreferences(Node node)
    {
        // The element is remembered so analyze can tell its own root from nested preferenceNode
        // elements.
        testedNode_ = node;
        analyze(node);
    }
}
