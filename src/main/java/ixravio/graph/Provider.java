package ixravio.graph;

import java.awt.Cursor;

import javax.swing.Icon;
import javax.swing.KeyStroke;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import ixravio.graph.datastructure.DirectedGraph;
import ixravio.graph.graphics.GIComponent;
import ixravio.graph.io.XMLFileSupporter;

/**
 * Provides methods for the graph extension.
 * A {@link Provider} provides information needed in the initialization of
 * the menu, toolbar and the respective actions. 
 * 
 * Note that there can be more than one provider per provider group.
 * 
 *
 * @param <T> the type of object
 * @param <G> type of the graphical interface element
 * @param <D> type of handles graph
 */
public interface Provider<T, G extends GIComponent, D extends DirectedGraph<D>> {
	
	
	/**
	 * This method loads the data of an graphical object using an element corresponding to the tagname
	 * of the provider.
	 * It is called from the XMLFileReader.
	 * 
	 * @param element the element which is loaded
	 * @param parent the graphical interface element of the loaded object in the graph
	 * @param reader the XMLFileReader calling this provider
	 */
	public void load(Element element, GIComponent parent, XMLFileSupporter<D> reader);
	
	
	/**
	 * This method saves the data of an graphical object in a XML and stores it in an element corresponding to the tagname
	 * of the provider.
	 * It is called from the XMLFileSaver.
	 * 
	 * @param object element which is to be saved
	 * @param GIObject representation in the graph of that object
	 * @param writer XMLFileWriter calling this provider
	 * @return the node in the xml structure representing object
	 */
	public Node save(T object, G GIObject, XMLFileSupporter<D> writer);
	
	
	/**
	 * The name of the action which is used for this provider.
	 * If null the default name is used.
	 * 
	 * @return null if the default name should be used otherwise the name
	 */
	public String getName();
	
	/**
	 * This is the {@link Cursor} is active when using this tool.
	 * If null the default cursor is used.
	 * 
	 * @return null if the default cursor should be used otherwise the cursor
	 */
	public Cursor getCursor();
	
	/**
	 * This {@link Icon} is used for the GUI-Element.
	 * If null the default icon is used.
	 * 
	 * @return null if the default icon should be used otherwise the icon
	 */
	public Icon getIcon();
	
	/**
	 * This is the mnemonic key for this tool.
	 * If null the default key is used (first free letter).
	 * 
	 * @return null if the default key should be used otherwise the key
	 */
	public Integer getMnemonicKey();
	
	/**
	 * This is the accelerator key for this tool.
	 * If null the default key is used (ctrl + (first free letter as mnemonic key)).
	 * 
	 * @return null if the default key should be used otherwise the key
	 */
	public KeyStroke getAcceleratorKey();
	
	/**
	 * This is the id of the GUI-Element for this tool.
	 * It is used to identify the action in between an undo and redo
	 * 
	 * @return the id of this tool
	 */
	public String getId();
	
	/**
	 * This is the name of this group.
	 * It is used to identify a group of different providers,
	 * i.e. the providers of one group can be selected at all. 
	 * 
	 * @return the name of the provider group
	 */
	public String getProviderGroup();
	
	/**
	 * This method returns the {@link Class} of the Element
	 * which is loadable by this {@link Provider}.
	 * 
	 * @return the class of the generic type class.
	 * @param <E> extension of the generic type T
	 */
	public<E extends T> Class<E> getObjectClass();
}
