package ixravio.lpo.io;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import ixravio.base.error.FileInterpreterException;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.graph.Provider;
import ixravio.graph.ProviderManager;
import ixravio.graph.io.SingleGraphFile;
import ixravio.graph.io.XMLFileSupporter;
import ixravio.lpo.datastructure.LPOGraph;
import ixravio.lpo.graphics.GILPO;
import ixravio.project.IAbstractFile;
import ixravio.util.XMLUtils;

/**
 * The file class is needed to read a file loaded by the
 * <code>LPOFileProvider</code> and represents the LPO
 * (<code>&lt;pnml&gt;&lt;lpo&gt;</code> with <code>event</code> and
 * <code>lpoArc</code> elements).
 * 
 * @see LPOGraph
 * @see LPOFileProvider
 */
public class LPOFile
		extends SingleGraphFile<LPOGraph> {

	public LPOFile(IFileInterpreterProvider lpoFileProvider,
			IAbstractFile file) {
		super(lpoFileProvider, file);
	}

	@Override
	public synchronized LPOGraph getDirectedGraph() {
		if (directedGraph_ == null) {
			directedGraph_ = new LPOGraph(this.getAbstractFile().getName());
		}
		return directedGraph_;
	}

	@Override
	public synchronized GILPO getGIDirectedGraph() {
		if (giDirectedGraph_ == null) {
			giDirectedGraph_ = new GILPO(this.getDirectedGraph());
		}
		return (GILPO) giDirectedGraph_;
	}

	/**
	 * An explicit provider attribute wins. Without one, the provider is chosen by tag name, and
	 * then by the base class.
	 */
	@Override
	public Provider getElementsProvider(Element element) {
		if (element == null) {
			return null;
		}
		ProviderManager providerManager = ProviderManager.getInstance(this.getGraphId());
		String providerName = "";
		if (element.hasAttribute("provider")) {
			providerName = element.getAttribute("provider");
		}
		Provider provider = providerManager.getProvider(providerName);
		if (provider != null) {
			return provider;
		}

		String elementName = element.getTagName();
		if (elementName.equals("event")) {
			provider = providerManager.getProvider("lpo.provider.event");
		} else if (elementName.equals("lpoArc")) {
			provider = providerManager.getProvider("lpo.provider.edge");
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
		this.xmlSupport_ = new XMLFileSupporter<LPOGraph>(this, false);

		Document document = this.xmlSupport_.getDocument();

		// The first child element of the root must be "lpo".
		Element lpo = XMLUtils.getChildElement(document.getDocumentElement()
				.getChildNodes(), document.getDocumentElement());
		if (lpo == null || !(lpo.getNodeName().equals("lpo"))) {
			throw new FileInterpreterException(this, "File to load is no LPO file!");
		}

		NodeList childNodes = lpo.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			if (childNodes.item(i).getNodeName().equals("event")) {
				this.addNode((Element) childNodes.item(i));
			}
			if (childNodes.item(i).getNodeName().equals("label")) {
				this.addDescriptionLabel((Element) childNodes.item(i));
			}
		}
		// Arcs are added only after all events have been loaded.
		for (int i = 0; i < childNodes.getLength(); i++) {
			if (childNodes.item(i).getNodeName().equals("lpoArc")) {
				this.addArc((Element) childNodes.item(i));
			}
		}
		super.load();
	}

	@Override
	public void save() throws FileInterpreterException {
		this.xmlSupport_ = new XMLFileSupporter<LPOGraph>(this, true);

		Document document = this.xmlSupport_.getDocument();

		// A pnml root holding an lpo element whose id is the file name; super.save() looks it up
		// by that id.
		Element docType = document.createElement("pnml");
		document.appendChild(docType);

		Element lpo = this.xmlSupport_.createDocumentElementWithId("lpo",
				this.getAbstractFile().getName());
		lpo.setAttribute("type", "VIPschema.xsd");
		docType.appendChild(lpo);

		super.save();
	}

	/**
	 * returns the String "lpo".
	 */
	@Override
	protected String getGraphId() {
		return "lpo";
	}
}
