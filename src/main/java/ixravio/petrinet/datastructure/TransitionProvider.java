/*
 * Reads and writes Petri-net transitions as XML and builds their graphical nodes, using the same
 * steps as places but without tokens. load pairs this provider with the position read from the
 * element, then creates the Transition, restores its name label, records it under the file id and
 * unregisters. save writes the name and, only when a graphical node is given, a graphics block.
 * getGIComponent reuses the graph's node for a transition or creates one at the stored
 * coordinates.
 */
package ixravio.petrinet.datastructure;

import java.awt.Cursor;
import java.awt.Point;

import javax.swing.Icon;
import javax.swing.KeyStroke;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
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
import ixravio.petrinet.graphics.GITransition;
import ixravio.petrinet.resources.PetriNetResourceConstants;
import ixravio.util.GeneralUtils;

/**
 * Provides default creation of transition nodes.
 */
public class TransitionProvider extends NodeProvider<Transition,GITransition,PetriNet,GIPetriNet> implements GIInformationProvider{
	/**
	 * Side length for each new GITransition and for the dimension written by save.
	 */
	private static int TRANSITION_SIZE = 32;
	/**
	 * Last node returned by getGIComponent, shared by every transition this provider resolves.
	 */
	private GITransition giComponent_;


	public Transition createNode(PetriNet graph, String name) {
		return new Transition(graph, name, this);
	}

	public GITransition createGINode(GIPetriNet graph, Transition node, Point point) {
		return new GITransition( graph, node, this, point, TRANSITION_SIZE);
	}

	public Node save(Transition dataElement, GITransition graphicalElement, 
		XMLFileSupporter<PetriNet> xmlSupport) {

	    Document document = xmlSupport.getDocument();
		// The name below comes from the cast result, while the id is generated from dataElement
		// itself.
		Transition transition = (Transition)GeneralUtils.tryCast(dataElement, Transition.class);
		
		// A null graphical element means no graphics block is written.
		GIComponent giComponent = (graphicalElement!=null) ? 
				(GIComponent)GeneralUtils.tryCast(graphicalElement, GIComponent.class):
				null;
				

		Element element = 
			xmlSupport.createDocumentElementWithId("transition",
											GeneralUtils.generateUID(dataElement));
		
		// The provider attribute carries getName(), the same string that getId returns.
		element.setAttribute("provider", this.getName());
		
		/*NAME*/
		Element name = document.createElement("name");
		Element value = document.createElement("value");
		Text text = document.createTextNode(transition.getName());
		value.appendChild(text);
		name.appendChild(value);
		element.appendChild(name);
		
		// Graphics record the center position, TRANSITION_SIZE as both dimensions (32 by 32 as
		// set), the default fill and foreground colors, and a solid line of width 1.
		if(giComponent!=null){
			Element graphics = document.createElement("graphics");
			
			Element posiion= document.createElement("position");
			posiion.setAttribute("x", Integer.toString(giComponent.getCenterX()));
			posiion.setAttribute("y", Integer.toString(giComponent.getCenterY()));
			graphics.appendChild(posiion);
			
			Element dimension = document.createElement("dimension");
			dimension.setAttribute("x", Integer.toString(TRANSITION_SIZE));
			dimension.setAttribute("y", Integer.toString(TRANSITION_SIZE));
			graphics.appendChild(dimension);
			
			Element fill = document.createElement("fill");
			fill.setAttribute("color", GeneralUtils.getRGBString(PetriNetResourceConstants.COLOR_DEFAULT_NODE_FILL));
			graphics.appendChild(fill);
			
			Element line = document.createElement("line");
			// Transitions write shape line, where places write curve.
			line.setAttribute("shape", "line");
			line.setAttribute("color", GeneralUtils.getRGBString(PetriNetResourceConstants.COLOR_DEFAULT_COMPONENT_FOREGROUND));
			line.setAttribute("width", "1");
			line.setAttribute("style", "solid");
			graphics.appendChild(line);
			
			element.appendChild(graphics);
		}
		
		return element;
	}
	

	public String getName() {
		return "petrinet.provider.transition"; 
	}

	public java.awt.Cursor getCursor() {
		return PetriNetExtension.getInstance()
								 .getResourceLoader()
								 .getCursor("cursor/defaultTransition");
	}

	public Icon getIcon() {
		return PetriNetExtension.getInstance().getResourceLoader()
								.getIcon("icon/defaultTransition16");
		
	}

	public KeyStroke getAcceleratorKey() {
		return null;
	}

	public Integer getMnemonicKey() {
		return null;
	}

	public String getId() {
		return "petrinet.provider.transition";
	}

	public String getLongDescription() {
		return "Create a transition in the petri net";
	}

	public String getShortDescription() {
		return "Create a transition";
	}

	public String getProviderGroup() {
		return "petrinet.provider.group.transition";
	}

	public Class<Transition> getObjectClass() {
		return Transition.class;
	}

	
	/**
	 * No action is offered for any instance, and the accelerator and mnemonic are null as well.
	 */
	public Action getAction(int instance) {
		return null;
	}

	
	public void load(Element e, GIComponent parent, XMLFileSupporter<PetriNet> xmlSupport) {
		// Pairs this provider with infoSupporter, which holds the position read from e, on the
		// graphical graph while the transition loads; the last step of the method removes the
		// pairing.
		NodeProvider.InformationSupporter infoSupporter = new NodeProvider.InformationSupporter(this, xmlSupport,xmlSupport.getGIComponentsPosition(e));
		xmlSupport.getGraphFile().getGIDirectedGraph().addGIInformationProvider(this, infoSupporter);
		
		String id = e.getAttribute("id");
		// The first name element at any depth under e is used. Without one, the transition is
		// named Transition and a null name reaches the label loader.
		Element name = (Element)e.getElementsByTagName("name").item(0);
		String nodeName;
		if(name!=null){
			Element value = (Element)name.getElementsByTagName("value").item(0);
			// The name text, or an empty name when the value element has no child node.
			nodeName = value.getFirstChild() != null ? value.getFirstChild().getNodeValue() : "";
		}else{
			nodeName = "Transition";
		}
		
		SingleGraphFile<PetriNet> graphFile =   xmlSupport.getGraphFile();  

		// The new transition belongs to the file's data graph, cast to PetriNet.
		Transition transition = createNode((PetriNet)graphFile.getDirectedGraph(), nodeName);
		NameLabelProvider<PetriNet> nameLabelProvider = (NameLabelProvider<PetriNet>)ProviderManager.getInstance("petrinet").getProvider("graph.provider.namelabel");
		// The label is attached to the graphical node that getGIComponent finds or creates.
		nameLabelProvider.load(name, getGIComponent(transition,infoSupporter), xmlSupport); 
		// Maps the file's id attribute to the new transition in the file supporter.
		xmlSupport.addGraphElementWithId(id, transition);
		
		xmlSupport.getGraphFile().getGIDirectedGraph().removeGIInformationProvider(this);
	
	}


	/**
	 * information must be a NodeProvider.InformationSupporter and transition a Transition, or the
	 * casts throw. Checking the graph first means a transition that already has a node is not
	 * given a second one; the stored coordinates are used only when creating.
	 */
	public GITransition getGIComponent(GraphElement transition,	Object information) {
		
		XMLFileSupporter<PetriNet> xmlSupport = 
			((NodeProvider.InformationSupporter)information).getXmlFileSupporter();
		
		if (xmlSupport.getGraphFile()
				.getGIDirectedGraph()
				.getGINode((Transition)transition)==null){
			giComponent_ = (GITransition)createGINode(
					(GIPetriNet)xmlSupport.getGraphFile()
								.getGIDirectedGraph(),
								(Transition)transition,
								((NodeProvider.InformationSupporter)information).getCoordinates());
		}else{
				giComponent_ = (GITransition)
					xmlSupport.getGraphFile()
					.getGIDirectedGraph()
					.getGINode((Transition)transition);
		}
		return giComponent_;
	}

}
