/*
 * Reads and writes process files, whose XML holds a pnml root with a process element. The data
 * graph and the graphical graph are created lazily, the graphical one wrapping the data one. load
 * clears both, restores the condition and event counters from toolspecific, adds condition and
 * event nodes and labels, adds ProcessArc arcs in a second pass, then calls the superclass load.
 * getElementsProvider picks each element's provider, first by its provider attribute, then by tag
 * name. save writes the root, the process element and the counters before the superclass save.
 */
package ixravio.process.io;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import ixravio.base.error.FileInterpreterException;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.graph.Provider;
import ixravio.graph.ProviderManager;
import ixravio.graph.io.SingleGraphFile;
import ixravio.graph.io.XMLFileSupporter;
import ixravio.process.graphics.GIProcess;
import ixravio.project.IAbstractFile;
import ixravio.util.XMLUtils;

/**
 * The file class is needed to read a file loaded by the
 * <code>ProcessFileProvider</code> and represents the process.
 * <p>
 * 
 * For further details see:
 * <ul>
 * <li> {@link ixravio.process.io.ProcessFileProvider ProcessFileProvider}</li>
 * </ul>
 * </p>
 * 
 * @see ixravio.process.datastructure.Process
 * @see ProcessFileProvider
 */
public class ProcessFile
		extends SingleGraphFile<ixravio.process.datastructure.Process> {

	public ProcessFile(IFileInterpreterProvider irFileProvider,
			IAbstractFile irFile) {
		super(irFileProvider, irFile);
	}

	@Override
	public synchronized ixravio.process.datastructure.Process getDirectedGraph() {
		// Synchronized so concurrent callers get the same Process, which is named after the
		// abstract file.
		if (directedGraph_ == null) {
			directedGraph_ = new ixravio.process.datastructure.Process(this.getAbstractFile().getName());
		}
		return directedGraph_;
	}

	@Override
	public synchronized GIProcess getGIDirectedGraph() {
		if (giDirectedGraph_ == null) {
			// Calls getDirectedGraph so the graphical graph always wraps the same data graph.
			giDirectedGraph_ = new GIProcess(this.getDirectedGraph());
		}
		return (GIProcess) giDirectedGraph_;
	}

	@Override
	public Provider getElementsProvider(Element element) {

		Provider provider = null;
		if (element == null) {
			return null;
		}

		String elementName = element.getTagName();
		ProviderManager providerManager;
		providerManager = ProviderManager.getInstance(this.getGraphId());
		String providerName;
		if (element.hasAttribute("provider")) {
			providerName = element.getAttribute("provider");
		} else {
			// Without the attribute an empty name is looked up; if that lookup gives null, the tag
			// name decides.
			providerName = "";
		}
		provider = providerManager.getProvider(providerName);
		if (provider != null) {
			return provider;
		}

		// For example, an event element without a provider attribute resolves to
		// process.provider.processEvent.
		if (elementName.equals("ProcessArc")) {
			provider = providerManager.getProvider("process.provider.processEdge");
		} else if (elementName.equals("condition")) {
			provider = providerManager.getProvider("process.provider.condition");
		} else if (elementName.equals("event")) {
			provider = providerManager.getProvider("process.provider.processEvent");
		} else {
			provider = super.getElementsProvider(element);
		}

		return provider;
	}

	@Override
	public void load() throws FileInterpreterException {
		// Clearing both graphs makes the getters build fresh ones, so a reload does not mix old
		// nodes with new ones.
		this.giDirectedGraph_ = null;
		this.directedGraph_ = null;
		this.xmlSupport_ = new XMLFileSupporter(this, false);

		Document document = this.xmlSupport_.getDocument();

		// The first child element of the document root must be named process, or loading stops
		// with FileInterpreterException.
		Element net = XMLUtils.getChildElement(document.getDocumentElement()
				.getChildNodes(), document.getDocumentElement());
		if (!(net.getNodeName().equals("process"))) {
			throw new FileInterpreterException(this, "File to load is no process file!");
		}

		NodeList childNodes = net.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {

			if (childNodes.item(i).getNodeName().equals("toolspecific")) {
				Element toolspecific = (Element) childNodes.item(i);
				NodeList toolspNodes = toolspecific.getChildNodes();
				for (int j = 0; j < toolspNodes.getLength(); j++) {

					if (toolspNodes.item(j).getNodeName().equals("condition")) {
						// A missing or non-numeric number attribute makes Integer.parseInt throw
						// NumberFormatException.
						this.getDirectedGraph().setConditionCounter(Integer.parseInt(((Element) toolspNodes.item(j)).getAttribute("number")));
					}			
					
					if (toolspNodes.item(j).getNodeName().equals("processEvent")) {
						this.getDirectedGraph().setEventCounter(Integer.parseInt(((Element) toolspNodes.item(j)).getAttribute("number")));
					}
				}
			}
			if (childNodes.item(i).getNodeName().equals("condition")
					|| childNodes.item(i).getNodeName().equals("event")) {
				this.addNode((Element) childNodes.item(i));
			}

			if (childNodes.item(i).getNodeName().equals("label")) {
				this.addDescriptionLabel((Element) childNodes.item(i));
			}
		}
		// Arcs are added only after all nodes have been loaded.
		for (int i = 0; i < childNodes.getLength(); i++) {
			if (childNodes.item(i).getNodeName().equals("ProcessArc")) {
				this.addArc((Element) childNodes.item(i));
			}
		}
		super.load();
	}

	@Override
	public void save() throws FileInterpreterException {
		this.xmlSupport_ = new XMLFileSupporter(this, true);

		Document document = this.xmlSupport_.getDocument();

		// This root layout is what ProcessFileProvider.PATTERN checks for when recognising process
		// files.
		Element docType = document.createElement("pnml");
		document.appendChild(docType);

		Element net = this.xmlSupport_.createDocumentElementWithId("process",
				this.getAbstractFile().getName());
		net.setAttribute("type", "VIPschema.xsd");

		docType.appendChild(net);

		Element toolspecific = document.createElement("toolspecific");
		Element save = document.createElement("condition");
		// The counters are stored here so that load can restore them from toolspecific.
		save.setAttribute("number",new Integer(this.getDirectedGraph().getConditionCounter()).toString());
		toolspecific.appendChild(save);
		save = document.createElement("processEvent");
		save.setAttribute("number",new Integer(this.getDirectedGraph().getEventCounter()).toString());
		toolspecific.appendChild(save);
		net.appendChild(toolspecific);	
		
		// The superclass save runs only after the root, process element and counters are in the
		// document.
		super.save();
	}

	/**
	 * returns the String "process".
	 */
	public String getGraphId() {
		return "process";
	}
}
