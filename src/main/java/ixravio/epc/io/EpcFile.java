package ixravio.epc.io;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLEventFactory;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import ixravio.base.error.FileInterpreterException;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.epc.datastructure.AndProvider;
import ixravio.epc.datastructure.Epc;
import ixravio.epc.datastructure.EpcEdgeProvider;
import ixravio.epc.datastructure.EventProvider;
import ixravio.epc.datastructure.FinalProvider;
import ixravio.epc.datastructure.FunctionProvider;
import ixravio.epc.datastructure.OrProvider;
import ixravio.epc.datastructure.StartProvider;
import ixravio.epc.datastructure.XOrProvider;
import ixravio.epc.graphics.GIEpc;
import ixravio.graph.ProviderManager;
import ixravio.graph.datastructure.DirectedEdge;
import ixravio.graph.datastructure.EdgeProvider;
import ixravio.graph.datastructure.NodeProvider;
import ixravio.graph.graphics.GINode;
import ixravio.graph.io.SingleGraphFile;
import ixravio.graph.io.XMLFileSupporter;
import ixravio.project.IAbstractFile;
import ixravio.util.XMLUtils;

/**
 * Handles an EPC graph file. 
 */
public class EpcFile
	extends SingleGraphFile<Epc>
{
	/* 
	 * Stream Factory to create an XML Stream
	 */
	XMLInputFactory  xmlIn  = XMLInputFactory.newInstance();
	/**
	 * Both factories are created once per EpcFile; the input factory is not used by load, which
	 * parses with DOM.
	 */
	XMLOutputFactory xmlOut = XMLOutputFactory.newInstance();   

	/**
	 * Public and mutable, so any code can change it for every EpcFile at once.
	 */
	public static int EVENT_SIZE = 32;
		
	/**
	 * Constructor.
	 * @param fileProvider The provider that create this class.
	 * @param pFile Contains name and path of this file.
	 */
	public EpcFile(IFileInterpreterProvider fileProvider, IAbstractFile pFile) {
		// The graph and its graphics are not built here; getDirectedGraph and getGIDirectedGraph
		// create them lazily on first use.
		super(fileProvider, pFile);
	}
	
	/**
	 * Load this file in ramm.
	 */
	public void load() {
		/* 
		 * create a new XMLFileSupporter for loading;
		 * EPC files store the graphic elements in the file itself
		 */
		XMLFileSupporter<Epc> xmlSupport = new XMLFileSupporter(this, false);
		// Any parse or I/O failure is printed and swallowed, so fireLoadEvent is skipped and
		// callers see no exception.
		try {

			// The features below are set before newDocumentBuilder, since a builder takes the
			// factory settings it was made with.
			DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
			// do not resolve external entities or DTDs
			docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			docFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			docFactory.setExpandEntityReferences(false);
			DocumentBuilder        docBuilder = docFactory.newDocumentBuilder();
			// The whole file is read into a DOM tree, so memory grows with file size.
			Document               doc        = docBuilder.parse(getAbstractFile().getFile());
			Node epml_node = XMLUtils.findChildNode(doc,"epml");
			// A plain "epml" root is tried first, then the prefixed "epml:epml"; if neither
			// exists, epml_node is null.
			if (doc.getElementsByTagName("epml").item(0) != null) epml_node =doc.getElementsByTagName("epml").item(0);
			else epml_node =doc.getElementsByTagName("epml:epml").item(0);
			// Only the first epc element is read; any further epc elements in the file are
			// ignored.
			Node epc_node = ((Element) epml_node).getElementsByTagName("epc").item(0);
			// An epml without an epc, such as the skeleton EpcFileProvider.createNewFile writes,
			// loads as an empty graph.
			if (epc_node != null) {
				/* 
				 * Get all event nodes
				 */
				NodeList event_nodes = ((Element)epc_node).getElementsByTagName("event");
				// getElementsByTagName matches all descendants, not only direct children of epc.
				for (int i=0;i<event_nodes.getLength();i++) {
					Node event_node = event_nodes.item(i);
					// The provider is looked up on every pass of the loop; the result is the same
					// "epc" manager each time.
					ProviderManager providerManager = ProviderManager.getInstance("epc");
					EventProvider eventProvider = (EventProvider)providerManager.getProvider("epc.provider.event");
					// A null parent is passed because events hang directly off the graph.
					eventProvider.load((Element)event_node,null, xmlSupport);
				}
				
				/* 
				 * Get all function nodes
				 */
				NodeList function_nodes = ((Element)epc_node).getElementsByTagName("function");
				for (int i=0;i<function_nodes.getLength();i++) {
					Node function_node = function_nodes.item(i);
					ProviderManager providerManager = ProviderManager.getInstance("epc");
					FunctionProvider functionProvider = (FunctionProvider)providerManager.getProvider("epc.provider.function");
					functionProvider.load((Element)function_node,null, xmlSupport);
				}
				
				/* 
				 * Get all start nodes
				 */
				NodeList start_nodes = ((Element)epc_node).getElementsByTagName("start");
				for (int i=0;i<start_nodes.getLength();i++) {
					Node start_node = start_nodes.item(i);
					ProviderManager providerManager = ProviderManager.getInstance("epc");
					StartProvider startProvider = (StartProvider)providerManager.getProvider("epc.provider.start");
					startProvider.load((Element)start_node,null, xmlSupport);
				}
				

				/* 
				 * Get all final nodes
				 */
				NodeList final_nodes = ((Element)epc_node).getElementsByTagName("final");
				for (int i=0;i<final_nodes.getLength();i++) {
					Node final_node = final_nodes.item(i);
					ProviderManager providerManager = ProviderManager.getInstance("epc");
					FinalProvider finalProvider = (FinalProvider)providerManager.getProvider("epc.provider.final");
					finalProvider.load((Element)final_node,null, xmlSupport);
				}
				
				/* 
				 * Get all and nodes
				 */
				NodeList and_nodes = ((Element)epc_node).getElementsByTagName("and");
				for (int i=0;i<and_nodes.getLength();i++) {
					Node and_node = and_nodes.item(i);
					ProviderManager providerManager = ProviderManager.getInstance("epc");
					AndProvider andProvider = (AndProvider)providerManager.getProvider("epc.provider.and");
					andProvider.load((Element)and_node,null, xmlSupport);
				}
				
				/* 
				 * Get all or nodes
				 */
				NodeList or_nodes = ((Element)epc_node).getElementsByTagName("or");
				for (int i=0;i<or_nodes.getLength();i++) {
					Node or_node = or_nodes.item(i);
					ProviderManager providerManager = ProviderManager.getInstance("epc");
					NodeProvider nodeProvider = (OrProvider)providerManager.getProvider("epc.provider.or");
					((OrProvider)nodeProvider).load((Element)or_node,null, xmlSupport);
				}
				
				/* 
				 * Get all xor nodes
				 */
				NodeList xor_nodes = ((Element)epc_node).getElementsByTagName("xor");
				for (int i=0;i<xor_nodes.getLength();i++) {
					Node xor_node = xor_nodes.item(i);
					ProviderManager providerManager = ProviderManager.getInstance("epc");
					NodeProvider nodeProvider = (XOrProvider)providerManager.getProvider("epc.provider.xor");
					((XOrProvider)nodeProvider).load((Element)xor_node,null, xmlSupport);
				}
				
				/* 
				 * Get all arc nodes
				 */
				NodeList arc_nodes = ((Element)epc_node).getElementsByTagName("arc");
				// Arcs are read after every node kind, so each node an arc's flow refers to is
				// already loaded when the arc is built.
				for (int i=0;i<arc_nodes.getLength();i++) {
					Node arc_node = arc_nodes.item(i);
					ProviderManager providerManager = ProviderManager.getInstance("epc");
					// The edge provider is registered under "directededge", not "arc".
					EdgeProvider edgeProvider = (EpcEdgeProvider)providerManager.getProvider("epc.provider.directededge");
					((EpcEdgeProvider)edgeProvider).load((Element)arc_node,null, xmlSupport);
				}
				
			}
			
			// This runs after a parse, including one that found no epc element.
			fireLoadEvent(graphEditor_);
		} catch (SAXException | IOException | ParserConfigurationException e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Adds an indentation with two spaces 
	 * @param writer the XMLEventWriter added to the stream 
	 * @param amount amount of indentations that should be added
	 * @throws javax.xml.stream.XMLStreamException 
	 */
	private void indent (XMLEventWriter writer, int amount) throws XMLStreamException {
		XMLEventFactory eF = XMLEventFactory.newInstance();
		for (int i=0;i ==amount;i++)writer.add(eF.createCharacters("  "));
	}
	/**
	 * Save the content of directedGraph_ into the abstractFile_.*/
	public void save() throws FileInterpreterException {	
	
	/* 
	 * A hashmap to store all information about our edges
	 * Key: id of the START-node
	 * Value: List of all Integers of the STOP-nodes, leaving form START
	 */
	Map<Integer,List<Integer>> arcs = new HashMap<Integer,List<Integer>>();
	
	/* 
	 * number of indentations
	 */
	int level = 0;
	FileOutputStream out = null;
	try {
		
		/* 
		 * Create an eventWriter
		 */
		out = new FileOutputStream(getAbstractFile().getFile());
		XMLEventWriter writer = xmlOut.createXMLEventWriter(out);
		
		XMLEventFactory eF = XMLEventFactory.newInstance();
		// create and write Start Tag
		writer.add(eF.createStartDocument());
		writer.add(eF.createCharacters("\n"));
		writer.add(eF.createStartElement("","","epml"));
		writer.add(eF.createCharacters("\n"));
		indent(writer,level++);
		writer.add(eF.createStartElement("","","directory"));
		writer.add(eF.createAttribute("name","Root"));
		writer.add(eF.createCharacters("\n"));
		indent(writer,level++);
		writer.add(eF.createStartElement("","","epc"));
		// The graph's hashCode serves as epcId, so the id can differ between saves of the same
		// graph.
		writer.add(eF.createAttribute("epcId",Integer.toString(getDirectedGraph().hashCode())));
		writer.add(eF.createAttribute("name",getDirectedGraph().getName()));
		writer.add(eF.createCharacters("\n"));
			
		/*
		 * Iterate over all Node-Objects
		 */
		Iterator<ixravio.graph.datastructure.Node<Epc>> nodes = getDirectedGraph().getNodeIterator();
		while (nodes.hasNext()) {
			indent(writer,level++);
			ixravio.graph.datastructure.Node node = nodes.next();
					
			/* 
			 * find the StartTag depending on the node's classname
			 */
			int lastDot = node.getClass().getCanonicalName().lastIndexOf(".");
			// The tag comes from the simple class name and must match exactly, case included
			// ("OR", "XOr"); a renamed node class falls through to default.
			String nodeClass = node.getClass().getCanonicalName().substring(lastDot+1);
					
			switch (nodeClass) {
				case "Event": {
					writer.add(eF.createStartElement("","","event"));
					break;
				}
				case "Function": {
					writer.add(eF.createStartElement("","","function"));
					break;
				}
				case "Start": {
					writer.add(eF.createStartElement("","","start"));
					break;
				}	
				case "Final": {
					writer.add(eF.createStartElement("","","final"));
					break;
				}
				case "And": {
					writer.add(eF.createStartElement("","","and"));
					break;
				}
				case "OR": {
					writer.add(eF.createStartElement("","","or"));
					break;
				}
				case "XOr": {
					writer.add(eF.createStartElement("","","xor"));
					break;
				}
				default: {
					// Only a message is printed; no start tag is written for this node.
					System.err.println(nodeClass+" not handled by EpcFile.save()");
				}
			}
			/* 
			 * We have to draw our edges by hand.
			 * Therefore we need to save the relation of Start and Stop.
			 * The target nodes of each node are stored in a hashmap (see definition).
			 */
			DirectedEdge[] edges = node.getGoingEdges();
			List<Integer> targets = new ArrayList();
			for (DirectedEdge directedEdge : edges) {
				// Arc endpoints are identified by the target node's hashCode, the same value
				// written as that node's id.
				Integer target = (Integer)directedEdge.getTo().hashCode(); // create an integer from the hashcode
				targets.add(target); // add integer from hashcode
			}	
			// Keyed by node hashCode, so two nodes with equal hash codes share one entry and the
			// later one wins.
			arcs.put(node.hashCode(), targets); // add nodes to hashmap
			// The id is the node's hashCode; loading matches arcs to nodes through these ids.
			writer.add(eF.createAttribute("id",Integer.toString(node.hashCode())));
			writer.add(eF.createCharacters("\n"));
			indent(writer,level++);
			writer.add(eF.createStartElement("","","name"));
			writer.add(eF.createCharacters(node.getName()));
			writer.add(eF.createEndElement("","","name"));
			writer.add(eF.createCharacters("\n"));
		
			/* 
			 * Now add graphic elements
			 */
			GINode giNode = getGIDirectedGraph().getGINode(node);		    
			writer.add(eF.createStartElement("","","graphics"));
			writer.add(eF.createCharacters("\n"));
			writer.add(eF.createStartElement("","","position"));
			writer.add(eF.createAttribute("x",Integer.toString(giNode.getCenterX())));
			writer.add(eF.createAttribute("y",Integer.toString(giNode.getCenterY())));
			writer.add(eF.createAttribute("width",Integer.toString(giNode.getWidth())));
			writer.add(eF.createAttribute("height",Integer.toString(giNode.getHeight())));
			writer.add(eF.createCharacters("\n"));
			writer.add(eF.createEndElement("","","position"));
			writer.add(eF.createCharacters("\n"));

			// end graphics
			writer.add(eF.createEndElement("","","graphics"));
			writer.add(eF.createCharacters("\n"));
			
			 // add the matching End Tag
			 level--;
			 indent(writer,level);
			 switch (nodeClass) {
				case "Event": {
					writer.add(eF.createEndElement("","","event"));
					break;
				}
				case "Function": {
					writer.add(eF.createEndElement("","","function"));
					break;
				}
				case "Start": {
					writer.add(eF.createEndElement("","","start"));
					break;
				}	
				case "Final": {
					writer.add(eF.createEndElement("","","final"));
					break;
				}
				case "And": {
					writer.add(eF.createEndElement("","","and"));
					break;
				}
				case "OR": {
					writer.add(eF.createEndElement("","","or"));
					break;
				}
				case "XOr": {
					writer.add(eF.createEndElement("","","xor"));
					break;
				}
			}
			writer.add(eF.createCharacters("\n"));
		}
							
		/*
		 * Transitions need to be added manually behind the nodes.
		 * We iterate over the keys of the arcs hashmap.
		 * This key is always the Integer representing the node.
		 * The values of that key represent all transitions. 
		 */
		Set<Integer> keys = arcs.keySet();
		Iterator<Integer> it = keys.iterator();
		while (it.hasNext()) {
			Integer key = it.next();
			List<Integer> targets = arcs.get(key); // arcs -hashmap is hashcode = Key and value in List<>targets
			Iterator<Integer> it2 = targets.iterator(); // iterator over List<>targets
			while (it2.hasNext()) {
				indent(writer,level++);
				Integer target = it2.next(); // next list-item
				writer.add(eF.createStartElement("","","arc"));
				// Create an id from both nodes
				writer.add(eF.createAttribute("id",key.toString()+"to"+target.toString()));
				writer.add(eF.createCharacters("\n"));
				writer.add(eF.createStartElement("","","flow"));
				writer.add(eF.createAttribute("source",Integer.toString(key)));
				writer.add(eF.createAttribute("target",Integer.toString(target)));
				writer.add(eF.createEndElement("","","flow"));
				writer.add(eF.createCharacters("\n"));
				writer.add(eF.createEndElement("","","arc"));
				writer.add(eF.createCharacters("\n"));
			}
		}
			
		// End everything!
		level--;
		indent(writer,level);
		writer.add(eF.createEndElement("","","epc"));
		writer.add(eF.createCharacters("\n"));
		level--;
		indent(writer,level);
		writer.add(eF.createEndElement("","","directory"));
		writer.add(eF.createCharacters("\n"));
		level--;
		indent(writer,level);
		writer.add(eF.createEndElement("","","epml"));
		writer.add(eF.createCharacters("\n"));
		writer.add(eF.createEndDocument());
		// The flush comes before close so buffered events reach the file.
		writer.flush();
		writer.close();
		
	} catch (FileNotFoundException ex) {
        throw new FileInterpreterException(this, ex);
    } catch (XMLStreamException ex) {
        throw new FileInterpreterException(this, ex);
    } finally {
        if (out != null) {
            try {
                out.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }
					
	}
	
	/* (non-Javadoc)
	 * @see ixravio.graph.io.SingleGraphFile#getDirectedGraph()
	 */
	public Epc getDirectedGraph() {
		// Lazily created and named after the file, so an unloaded file still yields an empty
		// graph.
		if (directedGraph_ == null) {
			directedGraph_ = new Epc(getAbstractFile().getName());
		}
		return directedGraph_;
	}
	
	/* (non-Javadoc)
	 * @see ixravio.graph.io.SingleGraphFile#getGIDirectedGraph()
	 */
	public GIEpc getGIDirectedGraph() {
		if (giDirectedGraph_ == null) {
			// Built on getDirectedGraph, so calling it also creates the graph if needed.
			giDirectedGraph_ = new GIEpc(getDirectedGraph());
		}
		return (GIEpc) giDirectedGraph_;
	}
	
	/* (non-Javadoc)
	 * @see ixravio.graph.io.SingleGraphFile#getGraphId()
	 */
	protected String getGraphId() {
		// Must match the "epc" ProviderManager instance used by load.
		return "epc";
	}
}
