/*
 * Reads and writes a flow network file through an XMLFileSupporter. load drops the cached graphs,
 * checks that the root's first child element is "flowNetwork", adds nodes and labels, then adds
 * arcs in a second pass, and lets SingleGraphFile finish. save builds the pnml root and the
 * network element and leaves the writing of the graph to SingleGraphFile. The FlowNetwork and the
 * GIFlowNetwork are created lazily, named after the file, with the graphical one wrapping the data
 * one.
 */
package ixravio.flowNetworks.io;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import ixravio.base.error.FileInterpreterException;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.flowNetworks.datastructure.FlowNetwork;
import ixravio.flowNetworks.graphics.GIFlowNetwork;
import ixravio.graph.io.SingleGraphFile;
import ixravio.graph.io.XMLFileSupporter;
import ixravio.project.IAbstractFile;
import ixravio.util.XMLUtils;

/**
 * A flow network file:
 * <pre>
 * &lt;pnml&gt;&lt;flowNetwork id="..."&gt; node* arc* label* &lt;/flowNetwork&gt;&lt;/pnml&gt;
 * </pre>
 * Nodes and arcs name their provider; an arc's inscription is its capacity.
 */
public class FlowNetworkFile extends SingleGraphFile<FlowNetwork> {

	public FlowNetworkFile(IFileInterpreterProvider provider, IAbstractFile file) {
		super(provider, file);
	}

	@Override
	public synchronized FlowNetwork getDirectedGraph() {
		// Synchronized lazy creation, so concurrent callers share one FlowNetwork named after the
		// file.
		if (directedGraph_ == null) {
			directedGraph_ = new FlowNetwork(getAbstractFile().getName());
		}
		return directedGraph_;
	}

	@Override
	public synchronized GIFlowNetwork getGIDirectedGraph() {
		if (giDirectedGraph_ == null) {
			giDirectedGraph_ = new GIFlowNetwork(getDirectedGraph());
		}
		return (GIFlowNetwork) giDirectedGraph_;
	}

	@Override
	public void load() throws FileInterpreterException {
		// Cleared before parsing so the getters build fresh graphs for the loaded content instead
		// of adding to the previous ones.
		giDirectedGraph_ = null;
		directedGraph_ = null;
		xmlSupport_ = new XMLFileSupporter<FlowNetwork>(this, false);

		Document document = xmlSupport_.getDocument();
		Element net = XMLUtils.getChildElement(document.getDocumentElement().getChildNodes(),
				document.getDocumentElement());
		if (!net.getNodeName().equals("flowNetwork")) {
			throw new FileInterpreterException(this, "File to load is no flow network file!");
		}

		NodeList childNodes = net.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			if (childNodes.item(i).getNodeName().equals("node")) {
				addNode((Element) childNodes.item(i));
			}
			if (childNodes.item(i).getNodeName().equals("label")) {
				addDescriptionLabel((Element) childNodes.item(i));
			}
		}
		// Arcs are added only after all nodes have been loaded.
		for (int i = 0; i < childNodes.getLength(); i++) {
			// A second pass, because an arc refers to nodes by id, and those ids are recorded only
			// when the nodes are added in the first pass.
			if (childNodes.item(i).getNodeName().equals("arc")) {
				addArc((Element) childNodes.item(i));
			}
		}
		super.load();
	}

	@Override
	public void save() throws FileInterpreterException {
		xmlSupport_ = new XMLFileSupporter<FlowNetwork>(this, true);

		Document document = xmlSupport_.getDocument();
		Element pnml = document.createElement("pnml");
		document.appendChild(pnml);
		// super.save() finds this element by the file name and writes the network into it.
		Element net = xmlSupport_.createDocumentElementWithId("flowNetwork", getAbstractFile().getName());
		pnml.appendChild(net);

		super.save();
	}

	/**
	 * returns the String "flowNetworks".
	 */
	protected String getGraphId() {
		// The same id as FlowNetwork.getId and the name of the provider manager that holds the
		// node and edge providers.
		return "flowNetworks";
	}
}
