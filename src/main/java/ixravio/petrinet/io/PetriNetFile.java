package ixravio.petrinet.io;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import ixravio.base.error.FileInterpreterException;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.graph.Provider;
import ixravio.graph.ProviderManager;
import ixravio.graph.io.SingleGraphFile;
import ixravio.graph.io.XMLFileSupporter;
import ixravio.petrinet.datastructure.PetriNet;
import ixravio.petrinet.graphics.GIPetriNet;
import ixravio.petrinet.resources.PetriNetResourceConstants;
import ixravio.project.IAbstractFile;
import ixravio.util.XMLUtils;

/**
 * The file class is needed to read a file loaded by the
 * <code>PetriNetFileProvider</code> and represents the Petri net.
 * <p>
 * A Petri net file is a PNML file: a <code>pnml</code> root holding a
 * <code>net</code> element with the places, transitions, arcs and description
 * labels, each written and read by its provider.
 * </p>
 * 
 * @see ixravio.petrinet.datastructure.PetriNet
 * @see PetriNetFileProvider
 */
public class PetriNetFile extends SingleGraphFile<PetriNet> {

	public PetriNetFile(IFileInterpreterProvider provider, IAbstractFile file) {
		super(provider, file);
	}

	@Override
	public synchronized PetriNet getDirectedGraph() {
		if (directedGraph_ == null) {
			directedGraph_ = new PetriNet(this.getAbstractFile().getName());
		}
		return directedGraph_;
	}

	@Override
	public synchronized GIPetriNet getGIDirectedGraph() {
		if (giDirectedGraph_ == null) {
			giDirectedGraph_ = new GIPetriNet(this.getDirectedGraph());
		}
		return (GIPetriNet) giDirectedGraph_;
	}

	/**
	 * An explicit provider attribute wins. Otherwise the provider is chosen by
	 * the tag name (place, transition, arc, token), and then by the base
	 * class.
	 */
	@Override
	public Provider getElementsProvider(Element element) {
		Provider provider = null;
		if (element == null) {
			return null;
		}

		String elementName = element.getTagName();
		ProviderManager providerManager = ProviderManager.getInstance(this.getGraphId());
		if (element.hasAttribute("provider")) {
			provider = providerManager.getProvider(element.getAttribute("provider"));
		}
		if (provider != null) {
			return provider;
		}

		if (elementName.equals("place")) {
			provider = providerManager.getProvider(PetriNetResourceConstants.PROVIDER_PLACE);
		} else if (elementName.equals("transition")) {
			provider = providerManager.getProvider(PetriNetResourceConstants.PROVIDER_TRANSITION);
		} else if (elementName.equals("arc")) {
			provider = providerManager.getProvider(PetriNetResourceConstants.PROVIDER_DEFAULT_EDGE);
		} else if (elementName.equals("token")) {
			provider = providerManager.getProvider(PetriNetResourceConstants.PROVIDER_TOKEN);
		} else {
			provider = super.getElementsProvider(element);
		}

		return provider;
	}

	@Override
	public void load() throws FileInterpreterException {
		// Both graphs are cleared so the getters build fresh ones for the reloaded content.
		this.giDirectedGraph_ = null;
		this.directedGraph_ = null;
		this.xmlSupport_ = new XMLFileSupporter<PetriNet>(this, false);

		Document document = this.xmlSupport_.getDocument();
		if (document == null) {
			throw new FileInterpreterException(this, "File to load can't be read!");
		}

		Element root = document.getDocumentElement();
		Element net = XMLUtils.getChildElement(root.getElementsByTagName("net"), root);
		if (!root.getNodeName().equals("pnml") || net == null) {
			throw new FileInterpreterException(this, "File to load is no Petri net file!");
		}

		// Nodes and labels first, because the arcs look up their nodes.
		NodeList childNodes = net.getChildNodes();
		Element toolspecific = null;
		for (int i = 0; i < childNodes.getLength(); i++) {
			String nodeName = childNodes.item(i).getNodeName();
			if (nodeName.equals("toolspecific")) {
				toolspecific = (Element) childNodes.item(i);
			}
			if (nodeName.equals("place") || nodeName.equals("transition")) {
				this.addNode((Element) childNodes.item(i));
			}
			if (nodeName.equals("label")) {
				this.addDescriptionLabel((Element) childNodes.item(i));
			}
		}
		for (int i = 0; i < childNodes.getLength(); i++) {
			if (childNodes.item(i).getNodeName().equals("arc")) {
				this.addArc((Element) childNodes.item(i));
			}
		}

		// The counters are restored last, because adding the nodes above counts them up.
		if (toolspecific != null) {
			NodeList toolspNodes = toolspecific.getChildNodes();
			for (int j = 0; j < toolspNodes.getLength(); j++) {
				if (toolspNodes.item(j).getNodeName().equals("place")) {
					this.getDirectedGraph().setPlaceCounter(Integer.parseInt(((Element) toolspNodes.item(j)).getAttribute("number")));
				}
				if (toolspNodes.item(j).getNodeName().equals("transition")) {
					this.getDirectedGraph().setTransitionCounter(Integer.parseInt(((Element) toolspNodes.item(j)).getAttribute("number")));
				}
			}
		}
		super.load();
	}

	@Override
	public void save() throws FileInterpreterException {
		this.xmlSupport_ = new XMLFileSupporter<PetriNet>(this, true);

		Document document = this.xmlSupport_.getDocument();

		// A pnml root holding a net element whose id is the file name, followed by a
		// toolspecific element with the counters. super.save() writes the elements.
		Element pnml = document.createElement("pnml");
		document.appendChild(pnml);

		Element net = this.xmlSupport_.createDocumentElementWithId("net",
				this.getAbstractFile().getName());
		net.setAttribute("type", "VIPschema.xsd");
		pnml.appendChild(net);

		Element toolspecific = document.createElement("toolspecific");
		Element counter = document.createElement("place");
		counter.setAttribute("number", Integer.toString(this.getDirectedGraph().getPlaceCounter()));
		toolspecific.appendChild(counter);
		counter = document.createElement("transition");
		counter.setAttribute("number", Integer.toString(this.getDirectedGraph().getTransitionCounter()));
		toolspecific.appendChild(counter);
		net.appendChild(toolspecific);

		super.save();
	}

	/**
	 * returns the String "petrinet".
	 */
	@Override
	protected String getGraphId() {
		return PetriNetResourceConstants.ID_PETRINET_GRAPH;
	}
}
