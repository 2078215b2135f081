/*
 * Reads and writes Petri-net places as XML and builds their graphical nodes. load pairs this
 * provider with the position read from the element, then creates the Place, restores its name
 * label and records it under the file's id. It then passes each child of initialMarking to the
 * token provider that the graph file picks for it, and unregisters at the end. save writes the
 * same shape back: the name, each token through its own provider, and a graphics block only when a
 * graphical node is given. getGIComponent reuses the graph's existing node for a place, or creates
 * one at the stored coordinates.
 */
package ixravio.petrinet.datastructure;

import java.awt.Cursor;
import java.awt.Point;

import javax.swing.Icon;
import javax.swing.KeyStroke;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

import ixravio.graph.ProviderManager;
import ixravio.graph.datastructure.GraphElement;
import ixravio.graph.datastructure.NodeProvider;
import ixravio.graph.editor.action.Action;
import ixravio.graph.graphics.GIComponent;
import ixravio.graph.graphics.GIInformationProvider;
import ixravio.graph.graphics.NameLabelProvider;
import ixravio.graph.io.SingleGraphFile;
import ixravio.graph.io.XMLFileSupporter;
import ixravio.petrinet.PetriNetExtension;
import ixravio.petrinet.graphics.GIPetriNet;
import ixravio.petrinet.graphics.GIPlace;
import ixravio.petrinet.resources.PetriNetResourceConstants;
import ixravio.util.GeneralUtils;

public class PlaceProvider extends NodeProvider<Place,GIPlace,PetriNet,GIPetriNet>
implements GIInformationProvider{
	
	/**
	 * Side length used both for each new GIPlace and for the dimension that save writes. It is
	 * public and not final, so a change affects later nodes and saved files alike.
	 */
	public static int PLACE_SIZE = 32;
	
	/**
	 * Holds the node last returned by getGIComponent; one provider instance shares it across every
	 * place it resolves.
	 */
	private GIComponent giComponent_;
	
	public Place createNode(PetriNet petriNet, String name) {
		return new Place(petriNet, name, this);
	}

	public GIPlace createGINode(GIPetriNet giPetriNet, Place place,
			Point point) {
		return new GIPlace(giPetriNet,place,this,point, PLACE_SIZE);
	}

	public void load(Element e, GIComponent parent,
			XMLFileSupporter xmlSupport) {
		
		// Pairs this provider with infoSupporter, which carries the position read from e, on the
		// graphical graph while the place and its tokens load; the last step of load undoes the
		// registration.
		NodeProvider.InformationSupporter infoSupporter 
		= new NodeProvider.InformationSupporter(this, xmlSupport,xmlSupport.getGIComponentsPosition(e));
		xmlSupport.getGraphFile().getGIDirectedGraph().addGIInformationProvider(this, infoSupporter);
		
		String id = e.getAttribute("id");
		// getElementsByTagName searches all descendants, so the first name element at any depth
		// under e is used. With no name element the place is called Place, and a null name is
		// passed to the label loader.
		Element name = (Element)e.getElementsByTagName("name").item(0);
		String nodeName;
		if(name!=null){
			Element value = (Element)name.getElementsByTagName("value").item(0);
			// The name text, or an empty name when the value element has no child node.
			nodeName = value.getFirstChild() != null ? value.getFirstChild().getNodeValue() : "";
		}else{
			nodeName = "Place";
		}
		
		SingleGraphFile graphFile =   xmlSupport.getGraphFile();  
		// The new place belongs to the data graph of the file being read, cast to PetriNet.
		Place place = createNode((PetriNet)graphFile.getDirectedGraph(), nodeName);
		NameLabelProvider nameLabelProvider = (NameLabelProvider)ProviderManager.getInstance("petrinet").getProvider("graph.provider.namelabel");

		// getGIComponent finds or creates the place's graphical node at the stored coordinates,
		// and the label is attached to that node.
		nameLabelProvider.load(name, getGIComponent(place,infoSupporter), xmlSupport);
		// Records the place under the id attribute read from the file, so the file supporter can
		// map that id back to it.
		xmlSupport.addGraphElementWithId(id, place);
		
		/*LOAD TOKENS*/
		Element initialMarking = (Element)e.getElementsByTagName("initialMarking").item(0);
		// Without an initialMarking element the place loads with no tokens.
		if(initialMarking!=null){
			NodeList tokenList = initialMarking.getChildNodes();
			for (int i = 0; i < tokenList.getLength(); i++) {
				Element token; 
				
				// Older files hold bare value children directly under initialMarking. Each one is
				// moved into a freshly created token element, so token providers always receive a
				// token element.
				if(tokenList.item(i) instanceof  Element &&
						tokenList.item(i).getNodeName().equals("value") ){ // old style
					Element value = (Element)tokenList.item(i);
					if (value.getParentNode()!=initialMarking){
						token = (Element)value.getParentNode();
					}else{
						token = xmlSupport.getDocument().createElement("token");
						token.appendChild(value);
						// The value has left the live child list, so the next child is now at index i.
						i--;
					}
				} else if( tokenList.item(i) instanceof  Element &&
						tokenList.item(i).getParentNode()==initialMarking ){ //newstyle
					// Any other element child is taken as a token element as it stands.
					token =((Element)tokenList.item(i));
				}else{
					// Text and other non-element children, such as whitespace between tags, get no
					// token element.
					token =null;	
				}
				
				AbstractTokenProvider tokenProvider  = 
					(AbstractTokenProvider)graphFile.getElementsProvider(token);
				// Children for which the graph file returns no provider are skipped.
				if (tokenProvider!=null){
					// The token is loaded with the place's graphical node as its parent; the token
					// provider reads the data place from that node.
					tokenProvider.load(token, getGIComponent(place,infoSupporter), xmlSupport);
				}
			}
		}		
		
		xmlSupport.getGraphFile().getGIDirectedGraph().removeGIInformationProvider(this);
	}

	@Override
	public Node save(Place dataElement, GIPlace graphicalElement,
		XMLFileSupporter<PetriNet> xmlSupport) {
		
		Document document = xmlSupport.getDocument();
		
		Place place =(Place) GeneralUtils.tryCast(dataElement, Place.class);
		
		// With no graphical element, no graphics block is written.
		GIComponent giComponent = (graphicalElement!=null) ? 
							(GIComponent) GeneralUtils.tryCast(graphicalElement,GIComponent.class):
							null;
		
		
		// The place element takes its id from a UID generated for the place object.
		Element element = 
			xmlSupport.createDocumentElementWithId("place",
									GeneralUtils.generateUID(place));
		
		element.setAttribute("provider", this.getName());

		/*NAME*/
		Element name = document.createElement("name");
		Element value = document.createElement("value");
		Text text = document.createTextNode(place.getName());
		value.appendChild(text);
		name.appendChild(value);
		element.appendChild(name);
		
		/*INITIAL MARKING*/
		Element initialMarking = document.createElement("initialMarking");
		
		AbstractToken[] tokens =  place.getTokens();
		// Each token is written by the provider it was created with, with no graphical element,
		// and the returned node is nested in initialMarking. A place without tokens still gets an
		// empty initialMarking.
		for (int i = 0; i < tokens.length; i++){
			AbstractTokenProvider provider = (AbstractTokenProvider)tokens[i].getProvider();
			Node node =provider.save(tokens[i], null, xmlSupport);
			initialMarking.appendChild(node);
		}
		element.appendChild(initialMarking);
		
		if(giComponent!=null){
			Element graphics = document.createElement("graphics");
			
			Element posiion= document.createElement("position");
			// Position is the node's center, not its corner.
			posiion.setAttribute("x", Integer.toString(giComponent.getCenterX()));
			posiion.setAttribute("y", Integer.toString(giComponent.getCenterY()));
			graphics.appendChild(posiion);
			
			Element dimension = document.createElement("dimension");
			// The dimension is always the current PLACE_SIZE, whatever size the on-screen node
			// has; 32 gives x="32" and y="32".
			dimension.setAttribute("x", Integer.toString(PLACE_SIZE));
			dimension.setAttribute("y", Integer.toString(PLACE_SIZE));
			graphics.appendChild(dimension);
			
			
			Element fill = document.createElement("fill");
			fill.setAttribute("color", GeneralUtils.getRGBString(PetriNetResourceConstants.COLOR_DEFAULT_NODE_FILL));
			graphics.appendChild(fill);
			
			Element line = document.createElement("line");
			// Places write shape curve, where transitions write line.
			line.setAttribute("shape", "curve");
			line.setAttribute("color", GeneralUtils.getRGBString(PetriNetResourceConstants.COLOR_DEFAULT_COMPONENT_FOREGROUND));
			line.setAttribute("width", "1");
			line.setAttribute("style", "solid");
			graphics.appendChild(line);
			
			element.appendChild(graphics);
		}

		
		return element;
	
	}

	/**
	 * getName and getId return the same string, and save stores it in the provider attribute.
	 */
	public String getName() {
		return "petrinet.provider.place";
	}

	public java.awt.Cursor getCursor() {
		return PetriNetExtension.getInstance().getResourceLoader()
			 					.getCursor("cursor/defaultPlace");	
	}

	public Icon getIcon() {
		return PetriNetExtension.getInstance().getResourceLoader()
					.getIcon("icon/defaultPlace16");
	}

	public Class<Place> getObjectClass() {

		return Place.class;
	}

	public KeyStroke getAcceleratorKey() {
		return null;
	}

	public Integer getMnemonicKey() {
		return null;
	}

	public String getId() {
		return "petrinet.provider.place";
	}

	public String getLongDescription() {
		return "Create a place that can contain tokens in the petri net";
	}

	public String getShortDescription() {
		return "Create a place";
	}

	public String getProviderGroup() {
		return "petrinet.provider.group.place";
	}

	/**
	 * No editor action is offered for any instance number, and the accelerator and mnemonic are
	 * null as well.
	 */
	public Action getAction(int instance) {
		return null;
	}

	/**
	 * information must be a NodeProvider.InformationSupporter and place a Place, or the casts
	 * throw ClassCastException. The graph is asked first, so a place that already has a node is
	 * not given a second one, and the coordinates are used only when creating.
	 */
	public GIPlace getGIComponent(GraphElement place, Object information) {
		
		XMLFileSupporter<PetriNet> xmlSupport = 
			((NodeProvider.InformationSupporter)information).getXmlFileSupporter();
		
		if (xmlSupport.getGraphFile()
				.getGIDirectedGraph()
				.getGINode((Place)place)==null){
			giComponent_ = createGINode(
					(GIPetriNet)xmlSupport.getGraphFile()
								.getGIDirectedGraph(),
								(Place)place,
								((NodeProvider.InformationSupporter)information).getCoordinates());
		}else{
				giComponent_ = 
					xmlSupport.getGraphFile()
					.getGIDirectedGraph()
					.getGINode((Place)place);
		}
		return (GIPlace)giComponent_;
	}
	


}
