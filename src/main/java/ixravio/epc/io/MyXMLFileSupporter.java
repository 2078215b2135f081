package ixravio.epc.io;

import java.util.HashMap;

import ixravio.graph.datastructure.GraphElement;
import ixravio.graph.io.SingleGraphFile;
import ixravio.graph.io.XMLFileSupporter;

/**
 * A Class that provides support for building up the data structure of graph from a graph file.
 */
public class MyXMLFileSupporter
extends XMLFileSupporter
{
	
	/** 
	 * This map relates graph elements with a unique string ID.
	 */
	private HashMap<String, GraphElement> graphElements_ = new HashMap<String, GraphElement>();
	
	/** 
	 * Constructor.
	 * @param graphFile The SingleGraphFile that instantiated this class.
	 * @param editing Is the supporter use for editing (Only for constructing the data 
	 * structure) or for saving.
	 */
	public MyXMLFileSupporter(SingleGraphFile graphFile, boolean editing) {
		super(graphFile,editing);
	}
	
	/** 
	 * Add a graph element to the mapping with a String ID
	 * @param id An ID
	 * @param graphElement A DirectedGraph element
	 */
	public void addGraphElementWithId(String id, GraphElement graphElement){
		// A repeated id replaces the element stored earlier under it.
		graphElements_.put(id, graphElement);
	}
	
}
