/*
 * Creates, loads and saves process event nodes. createNode builds the data node, and createGINode
 * wraps it in a square graphical node of fixed size. load reads an XML event element: it registers
 * an InformationSupporter (holding the XML supporter and the stored position) with the file's
 * graphical graph, creates the event, lets the name label provider read onto the graphical
 * component that getGIComponent finds or creates, then removes the registration. save writes the
 * event's name, centre position, the fixed size and default colours in the same name/value layout
 * that load reads.
 */
package ixravio.process.datastructure;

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
import ixravio.process.graphics.GIProcess;
import ixravio.process.graphics.GIProcessEvent;
import ixravio.process.resources.ProcessResourceConstants;
import ixravio.util.GeneralUtils;

public class ProcessEventProvider
        extends NodeProvider<ProcessEvent, GIProcessEvent, Process, GIProcess>
        implements GIInformationProvider {

	/**
	 * Side length used both as the width and height of every new GIProcessEvent and as the
	 * dimension written by save, so saved dimensions always equal this value.
	 */
	private static int PROCESS_EVENT_SIZE = 22;
	/**
	 * Set only by getGIComponent, to the component it last found or created.
	 */
	private GIProcessEvent giComponent_;
	
	@Override
	public ProcessEvent createNode(Process graph, String name) {
		// The provider passes itself so the new event is tied to this provider.
		return new ProcessEvent(graph, name, this);
	}

	@Override
	public GIProcessEvent createGINode(GIProcess graph, ProcessEvent node,
			Point point) {
		// GIProcessEvent uses the size for both sides of its rectangle, so each event is a 22 by
		// 22 square at the given point.
		return new GIProcessEvent(graph, node, this, point, PROCESS_EVENT_SIZE);
	}
	
	@SuppressWarnings("unchecked")
	public void load(Element element, GIComponent parent, XMLFileSupporter<Process> xmlSupport) {
		Point giElement;
		NodeProvider.InformationSupporter infoSupporter;
		String id, nodeName;
	
		/* Create information supporter */
		giElement = xmlSupport.getGIComponentsPosition(element);
		// getGIComponent later casts its information argument back to this type to reach the XML
		// supporter and the stored coordinates.
		infoSupporter = new NodeProvider.InformationSupporter(this, xmlSupport, giElement);
		
		/* Set information supporter to GraphFile */
		xmlSupport.getGraphFile().getGIDirectedGraph().addGIInformationProvider(this, infoSupporter);
		
		/* Get node id */
		id = element.getAttribute("id");
		
		/* Get node name */
		Element name = (Element)element.getElementsByTagName("name").item(0);
		// A missing name element falls back to "Event". A name element that is present must
		// contain a value element; without a text child the name is empty.
		if(name != null) {
			// Only the first value element inside the first name element is read.
			Element value = (Element)name.getElementsByTagName("value").item(0);
			// The first child's node value gives the text. A value element with no children yields
			// an empty name rather than the default.
			nodeName =value.getFirstChild() != null ? value.getFirstChild().getNodeValue() : "";
		} else {
			// Default name used when the element has no name child at all.
			nodeName = "Event";
		}
		
		/* Create process event */
		SingleGraphFile<Process> graphFile = xmlSupport.getGraphFile();
		// For a ProcessFile, getDirectedGraph creates the Process on first use, so loading an
		// event can be the step that creates the graph.
		ProcessEvent processEvent = this.createNode(graphFile.getDirectedGraph(), nodeName);

		/* Load graphical information */
		NameLabelProvider<Process> nameLabelProvider = (NameLabelProvider<Process>)ProviderManager.getInstance("process").getProvider("graph.provider.namelabel");
		// This call must happen while the supporter is still registered. getGIComponent reuses the
		// event's graphical node if the graph already holds one; otherwise it creates one at the
		// stored position.
		nameLabelProvider.load(name, this.getGIComponent(processEvent, infoSupporter), xmlSupport);
		
		/* Register node under its id */
		xmlSupport.addGraphElementWithId(id, processEvent);

		/* Remove the InformationProvider from the Graph */
		xmlSupport.getGraphFile().getGIDirectedGraph().removeGIInformationProvider(this);
	}

	@Override
	public Node save(ProcessEvent dataElement, GIProcessEvent graphicalElement,
			XMLFileSupporter<Process> xmlSupport) {
		Document document = xmlSupport.getDocument();
		// The name is read from the graphical component's graph element, not from dataElement, so
		// both must refer to the same event.
		GIComponent giComponent = (GIComponent)GeneralUtils.tryCast(graphicalElement, GIComponent.class);
		// The provider attribute lets ProcessFile.getElementsProvider route this element back to
		// this provider when the file is loaded.
		Element processEvent = xmlSupport.createDocumentElementWithId("event", GeneralUtils.generateUID(dataElement));
		processEvent.setAttribute("provider", this.getName());

		/* Build name Element */
		Element name = document.createElement("name");
		Element textElement = document.createElement("value");
		// Produces name/value/text, the nesting load expects when it reads the name back.
		Text text = document.createTextNode(giComponent.getGraphElement().getName());
		textElement.appendChild(text);
		name.appendChild(textElement);
		processEvent.appendChild(name);

		/* Build graphics element */
		Element graphics = document.createElement("graphics");
		Element position = document.createElement("position");
		// The component's centre, not its corner, is written as the position.
		position.setAttribute("x", Integer.toString(giComponent.getCenterX()));
		position.setAttribute("y", Integer.toString(giComponent.getCenterY()));
		graphics.appendChild(position);

		Element dimension = document.createElement("dimension");
		// The fixed constant is written, not the component's current size.
		dimension.setAttribute("x", Integer.toString(PROCESS_EVENT_SIZE));
		dimension.setAttribute("y", Integer.toString(PROCESS_EVENT_SIZE));
		graphics.appendChild(dimension);

		Element fill = document.createElement("fill");
		// Colours are taken from the resource constants, not from the component's own background.
		fill.setAttribute("color", GeneralUtils.getRGBString(ProcessResourceConstants.COLOR_DEFAULT_NODE_FILL));
		graphics.appendChild(fill);

		Element line = document.createElement("line");
		line.setAttribute("shape", "line");
		line.setAttribute("color", GeneralUtils.getRGBString(ProcessResourceConstants.COLOR_DEFAULT_COMPONENT_FOREGROUND));
		line.setAttribute("width", "1");
		line.setAttribute("style", "solid");
		graphics.appendChild(line);
		
		processEvent.appendChild(graphics);
		
		return processEvent;
	}

	/**
	 * Same string as getId; ProcessFile also uses it as the tag-name fallback for event elements.
	 */
	public String getName() {
		return "process.provider.processEvent";
	}

	public Cursor getCursor() {
		return null;
	}

	public Icon getIcon() {
		return null;
	}

	/**
	 * Tells callers that this provider builds ProcessEvent objects.
	 */
	public Class getObjectClass() {
		return ProcessEvent.class;
	}

	public KeyStroke getAcceleratorKey() {
		return null;
	}

	public Integer getMnemonicKey() {
		return null;
	}

	public String getId() {
		return "process.provider.processEvent";
	}

	public String getLongDescription() {
		return "Create a process event in the process";
	}

	public String getShortDescription() {
		return "Create an event";
	}

	/**
	 * Group key under which this provider is listed.
	 */
	public String getProviderGroup() {
		return "process.provider.group.processEvent";
	}

	public Action getAction(int instance) {
		return null;
	}

	/**
	 * information must be an InformationSupporter, or the cast fails with ClassCastException.
	 */
	public GIComponent getGIComponent(GraphElement graphElement, Object information) {
		XMLFileSupporter<Process> xmlSupport = ((InformationSupporter)information).getXmlFileSupporter();
		
		// Looks up an existing graphical node first so the same event never gets a second
		// component; only when none exists is one created at the supporter's coordinates.
		if(xmlSupport.getGraphFile().getGIDirectedGraph().getGINode((ProcessEvent)graphElement) == null)
			giComponent_ = this.createGINode((GIProcess)xmlSupport.getGraphFile().getGIDirectedGraph(), (ProcessEvent)graphElement, ((InformationSupporter)information).getCoordinates());
		else
			giComponent_ = (GIProcessEvent)xmlSupport.getGraphFile().getGIDirectedGraph().getGINode((ProcessEvent)graphElement);
		return giComponent_;
	}
}
