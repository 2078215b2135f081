package ixravio.impl.preferences;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import ixravio.base.error.XMLException;
import ixravio.impl.base.Workbench;
import ixravio.impl.logger.Logger;
import ixravio.preferences.IPreferenceNode;
import ixravio.preferences.IPreferenceStore;
import ixravio.util.GeneralUtils;
import ixravio.util.XMLUtils;

/**
 * This is the default implementation of the <tt>IPreferenceStore</tt> interface.
 * Please see this interface for information on how to use this class.
 */
public class PreferenceStore implements IPreferenceStore
{
    /** 
     * the default path to the preferences file. It can be used if no path is given
     */
    private String defaultPath_ =  Workbench.getInstance().getPropertyPath() + "preferences.xml";
    
    /**
     * the static and unique object of this PreferenceStore instance
     */
    private static PreferenceStore instance_ = null;
    
    /** 
     * the list with all <code>PreferenceNode</code> objects - one instance loads all
     * preferences that you need
     */
    private HashMap childPreferences_;

    /**
     * A private Constructor, that can only be called by a static method of this class
     */
    private PreferenceStore()
    {
        // The instance is set here and again in getInstance; creation runs only through the
        // synchronized getInstance, so only one store exists.
        instance_ = this;
        childPreferences_ = new HashMap();
    }
    
	/**
	 * This method returns a static unique object from this class. This is necessary, 
	 * because one instance for a preference loading is sufficient. 
	 * @return the unique instance of the PreferenceStore object
	 */
    public static synchronized IPreferenceStore getInstance()
    {
        if (instance_ == null)
        {
            instance_ = new PreferenceStore();
        }
        return instance_;
    }
    
	/**
	 * This method analyze a <code>Node</code>-object which is loaded form a XML-file,
	 * the type of the node is cleared and in dependence of this, new elements 
	 * (preferenceNodes, preferences, ...) are inserted into the preferences <code>HashMap</code> 
	 * This method is activated by the method <code>loadPreferences(String path)</code> 
	 * @param element the current node which corresponds with the next preferenceNode as <code>Node</code>-object
	 */
    private void analyze(Node element)
    {
        if (element == null || element.getNodeName().equals("#text"))
        {
            return;
        }

        // Each top-level preferenceNode becomes a child that loads its own subtree, and its
        // elements are not searched any further here.
        if (element.getNodeName().equals("preferenceNode")
                && element.getAttributes().getLength() > 0)
        {
            NamedNodeMap nodeMap = element.getAttributes();
            if (nodeMap != null)
            {
                Node id = nodeMap.getNamedItem("id");
                if (id != null)
                {
                    String childName = id.getNodeValue();
                    PreferenceNode preferenceNode = new PreferenceNode(childName);
                    addPreferenceChildNode(preferenceNode);
                    // Registering under the id means a later element with the same id replaces an
                    // earlier one.
                    preferenceNode.loadPreferences(element);
                }
            }
        }
        
        // Only the document and the preferences root are descended into, so preferenceNode
        // elements are found at the top level alone.
        if (element.getNodeName().equals("#document")
                || element.getNodeName().equals("preferences"))
        {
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
    }

	/**
	 * This method sets the default path to the preferences file
	 * @param path the default path - given as String
	 */
    public void setDefaultPath(String path)
    {
        defaultPath_ = path;
    }    

	/**
	 * This method returns the default path to the preferences file.
	 */
    public String getDefaultPath()
    {
        return defaultPath_;
    }

	/**
	 * This method adds an <code>IPreferenceNode</code> to the child nodes
	 * @param node the <code>IPreferenceNode</code> which should be added.
	 */
    public void addPreferenceChildNode(IPreferenceNode node)
    {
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
                    "There is no PreferenceNode with the key: " + key + ", a new PreferenceNode"
                    + " was retuned with this key as name");
            return newNode;
        }
    }

	/**
	 * This method saves all preferences to the default path, which can be choosen 
	 * with <code>setDefaultPath(String path)</code>. Please take care, that this path is set.
	 */    
    public void savePreferences()
    {
        savePreferences(null);
    } 
    
	/**
	 * This method saves all loaded and new created preferenceNodes and preferences
	 * into the preferences-File, choosen by <code>path</code>
	 * @param path the path to the preferences file
	 */
    public void savePreferences(String path)
    {
    	// take the preferenceFile's path, if no path is given
        if (path == null)
        {
            // A null path falls back to the default path, which the field initializer builds from
            // the workbench property path.
            path = defaultPath_;
        }
    	
    	// create a new document and 
    	// dont forget to create a preferences element
    	Document document = null;
    	try 
    	{
    		// create a new DOM document
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			document = builder.newDocument();
		} 
    	catch (ParserConfigurationException e) 
    	{
			GeneralUtils.showErrorDialog(
            		e.getMessage(), 
            		"Error creating DocumentBuilder!");
		}
		// create a preferences element and set it to the document
		if (document != null)
		{
			// Every node is saved under this root element; loading descends only through an
			// element with this name.
			Element root = document.createElement("preferences");
			document.appendChild(root);
		}
		
    	// save all preferences
        Iterator it = childPreferences_.keySet().iterator();
        PreferenceNode node;
        while (it.hasNext())
        {
        	node = (PreferenceNode) childPreferences_.get(it.next());
            // getLastChild is the preferences root added above; if the DocumentBuilder could not
            // be created, document is null and this line throws for any child node.
            node.save(document, document.getLastChild());
        }

        // store the DOM document to the specified file
        try 
        {
			XMLUtils.storeXMLFile(new File(path).toURI(), document);
		} 
        catch (XMLException exception) 
        {
			Workbench.getInstance().showExceptionInDialog(exception);
		} 
    }
    
	/**
	 * This method analyze the file given by <code>path</code>.
	 * It creates a <code>Document</code>-object with all preferenceNodes,
	 * after that the preferences of this preferencNode can be especially read.
	 * @param path the path to the preferenceFile
	 */
    public void loadPreferences(String path)
    {
    	// take the preferenceFile's path, if no path is given
        if (path == null)
        {
            path = defaultPath_;
        }
        
        File resourceFile = new File(path);
        if (resourceFile.exists() && resourceFile.length() > 0)
        {
            try
            {
            	// do not resolve external entities or DTDs while parsing
            	DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            	// External entities and DTDs are switched off so that reading a preferences file
            	// cannot pull in other files or network resources.
            	factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            	factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            	factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            	factory.setExpandEntityReferences(false);
            	DocumentBuilder builder = factory.newDocumentBuilder();
            	Document document = builder.parse(resourceFile); 
                // Parsing starts at the document itself, which analyze accepts as "#document".
                analyze(document);
            }
            catch (Exception e)
            {
                // Any failure while parsing, including malformed XML, is logged as a missing file
                // and leaves the nodes loaded so far in place.
                Logger.getInstance().log(
                        3,
                        "Preferencefile not found (" + path + ")!");
            }
        }
        else
        {
            // A missing or empty file is a normal first start, so it is logged at a lower level
            // and nothing is loaded.
            Logger.getInstance().log(
                    2,
                    "Preferencefile not found (" + path + ")! If this is the first time you start IxraVio," +
                    " you can ignore this warning.");
        }
    }
}
