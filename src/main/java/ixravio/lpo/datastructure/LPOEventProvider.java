package ixravio.lpo.datastructure;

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
import ixravio.graph.graphics.GIComponent;
import ixravio.graph.graphics.GIInformationProvider;
import ixravio.graph.graphics.NameLabelProvider;
import ixravio.graph.io.SingleGraphFile;
import ixravio.graph.io.XMLFileSupporter;
import ixravio.lpo.LPOExtension;
import ixravio.lpo.graphics.GILPO;
import ixravio.lpo.graphics.GILPOEvent;
import ixravio.lpo.resources.LPOResourceConstants;
import ixravio.util.GeneralUtils;

/**
 * Provider for LPO events: creates the event and its graphical node, and reads and writes the
 * event's XML form. While loading, it is registered as the graphical-information provider for the
 * graph.
 */
public class LPOEventProvider
				extends NodeProvider<LPOEvent, GILPOEvent, LPOGraph, GILPO>
				implements LPOProvider, GIInformationProvider {

				// The size of the event symbol.
				private static int EVENT_SIZE = 16;
				
				// The graphical interface to the event drawn last time.
				private GIComponent giComponent_;
				
				/**
				 * {@inheritDoc}
				 */
				@Override
				public GILPOEvent createGINode(GILPO graph, LPOEvent node, Point point) {
								// Every event node gets the fixed EVENT_SIZE of 16. save() writes
								// the same constant as the dimension, so files always record 16 by
								// 16.
								return new GILPOEvent(graph, node, this, point, EVENT_SIZE);
				}
				
				/**
				 * {@inheritDoc}
				 */
				@Override
				public LPOEvent createNode(LPOGraph graph, String name) {
								return new LPOEvent(graph, name, this);
				}
				
				/**
				 * {@inheritDoc}
				 */
				public KeyStroke getAcceleratorKey() {
								return null;
				}
				
				/**
				 * {@inheritDoc}
				 */
				public Cursor getCursor() {
								return LPOExtension.getInstance().getResourceLoader()
																.getCursor("cursor/defaultEvent");
				}
				/**
				 * {@inheritDoc}
				 */
				public Icon getIcon() {
								return LPOExtension.getInstance().getResourceLoader()
																.getIcon("icon/defaultEvent16");
				}
				
				/**
				 * {@inheritDoc}
				 */
				public Integer getMnemonicKey() {
								return null;
				}
				
				/**
				 * {@inheritDoc}
				 */
				public String getName() {
								return "lpo.provider.event";
				}
				
				/**
				 * {@inheritDoc}
				 */
				public Class<LPOEvent> getObjectClass() {
								return LPOEvent.class;
				}
				
				/**
				 * {@inheritDoc}
				 */
				public void load(Element node, GIComponent parent,
												XMLFileSupporter<LPOGraph> xmlSupport) {
								// This provider stays registered only for the duration of this
								// load. It is added before the event and its label are built, and
								// removed as the last step.
								InformationSupporter infoSupporter = new InformationSupporter(this,
																xmlSupport,
																xmlSupport.getGIComponentsPosition(node));
								// Register this provider so that the graphical interface of the
								// event can be requested while loading.
								xmlSupport.getGraphFile().getGIDirectedGraph()
																.addGIInformationProvider(this, infoSupporter);
								
								// Now we can load the data belonging to the node (e.g., id, name,
								// and graphics information).
								
								// First, extract the data about the node.
								String id = node.getAttribute("id");
								// Only the first name element is read, and within it the first
								// child of its first value element. Without a name element the
								// event is called "LPOEvent".
								Element name = (Element) node.getElementsByTagName("name").item(0);
								String nodeName;
								if (name != null) {
												Element value = (Element) name.getElementsByTagName("value").item(0);
												Node firstChild = value.getFirstChild();
												nodeName = firstChild != null ? firstChild.getNodeValue() : "";
								} else {
												nodeName = "LPOEvent";
								}
								
								// Create an LPO event with the loaded name.
								SingleGraphFile<LPOGraph> graphFile = xmlSupport.getGraphFile();
								LPOEvent event = createNode(graphFile.getDirectedGraph(), nodeName);
								
								// The name label provider is looked up by id in the "lpo" group.
								// It receives the name element as found, which is null when the
								// file has none. The label is attached to the graphical node
								// returned by getGIComponent(), which is created at the stored
								// position.
								NameLabelProvider<LPOGraph> nameLabelProvider = (NameLabelProvider<LPOGraph>) ProviderManager
																.getInstance("lpo").getProvider("graph.provider.namelabel");
								
								// Load the associated NameLabel and create the relationship between
								// the
								// node and the label.
								nameLabelProvider.load(name,
																getGIComponent(event, infoSupporter),
																xmlSupport);
								
								// As we did not use the load() method of the super class of the
								// super
								// CLASS, which would do the following step, we will do it by our own.
								xmlSupport.addGraphElementWithId(id, event);
								
								// We do not need this LPO provider any more, so we deregister the
								// InfoSupporterProviders for this graph.
								xmlSupport.getGraphFile().getGIDirectedGraph()
																.removeGIInformationProvider(this);
								
				}
				
				/**
				 * {@inheritDoc}
				 */
				@Override
				public Node save(LPOEvent dataElement, GILPOEvent graphicalElement,
												XMLFileSupporter<LPOGraph> xmlSupport) {
								// Needed basic objects.
								Document document = xmlSupport.getDocument();
								// Only the name is written from the data element. The id comes
								// from GeneralUtils.generateUID(dataElement).
								LPOEvent lpoData = (LPOEvent) GeneralUtils.tryCast(dataElement,
																LPOEvent.class);
								// With no graphical element, the output holds only the id, the
								// provider attribute and the name, with no graphics block.
								GIComponent giComponent = graphicalElement != null ? (GIComponent) GeneralUtils
																.tryCast(graphicalElement, GIComponent.class)
																				: null;
								
								// Create the main event element and the one for the name.
								Element event = xmlSupport.createDocumentElementWithId("event",
																GeneralUtils.generateUID(dataElement));
								// The provider attribute is getName(), "lpo.provider.event", which
								// equals getId().
								event.setAttribute("provider", getName());
								
								Element name = document.createElement("name");
								Element textElement = document.createElement("value");
								Text text = document.createTextNode(lpoData.getName());
								textElement.appendChild(text);
								name.appendChild(textElement);
								event.appendChild(name);
								
								// Now we add the needed graphics information.
								if(giComponent != null) {
												// Add the graphics element.
												Element graphics = document.createElement("graphics");
												
												// Add the position element.
												Element position = document.createElement("position");
												// The position is the component's centre, not its
												// top-left corner.
												position.setAttribute("x",
																				Integer.toString(giComponent.getCenterX()));
												position.setAttribute("y",
																				Integer.toString(giComponent.getCenterY()));
												
												graphics.appendChild(position);
												
												// Add the dimension element.
												Element dimension = document.createElement("dimension");
												// The dimension is always EVENT_SIZE, whatever size
												// the component currently has.
												dimension.setAttribute("x", Integer.toString(EVENT_SIZE));
												dimension.setAttribute("y", Integer.toString(EVENT_SIZE));
												
												graphics.appendChild(dimension);
												
												// Add the fill element.
												Element fill = document.createElement("fill");
												// The fill and line colours always come from the
												// default constants, not from the component's
												// current colours.
												fill.setAttribute("color", GeneralUtils
																				.getRGBString(LPOResourceConstants.COLOR_DEFAULT_NODE_FILL));
												
												graphics.appendChild(fill);
												
												// Add the line element.
												Element line = document.createElement("line");
												line.setAttribute("shape", "line");
												line.setAttribute("color", GeneralUtils
																				.getRGBString(LPOResourceConstants.COLOR_DEFAULT_COMPONENT_FOREGROUND));
												line.setAttribute("width", "1");
												line.setAttribute("style", "solid");
												
												graphics.appendChild(line);
												
												// Add the graphics to the event element.
												event.appendChild(graphics);
								}
								
								return event;
				}
				
				/**
				 * {@inheritDoc}
				 */
				public String getId() {
								return "lpo.provider.event";
				}
				
				/**
				 * {@inheritDoc}
				 */
				public String getProviderGroup() {
								return "lpo.provider.group.event";
				}
				
				/**
				 * {@inheritDoc}
				 */
				public GIComponent getGIComponent(GraphElement graphElement, Object information) {
								// The information argument must be the InformationSupporter built
								// in load(); any other type fails the cast.
								XMLFileSupporter<LPOGraph> xmlSupport = (XMLFileSupporter<LPOGraph>) ((InformationSupporter) information)
																.getXmlFileSupporter();
								
								// An existing graphical node is reused, so repeated calls for the
								// same event do not create duplicates. A new node is placed at the
								// supporter's coordinates.
								if (xmlSupport.getGraphFile().getGIDirectedGraph()
																.getGINode((ixravio.graph.datastructure.Node) graphElement) == null) {
												// We have no graphical interface for this graph element, so
												// create one.
												giComponent_ = createGINode(
																(GILPO) xmlSupport.getGraphFile().getGIDirectedGraph(),
																(LPOEvent) graphElement,
																((InformationSupporter) information).getCoordinates());
								}
								else {
									// We already have a graphical interface for this element, so return
									// it.
									giComponent_ = xmlSupport.getGraphFile().getGIDirectedGraph()
											.getGINode((ixravio.graph.datastructure.Node) graphElement);
								}
								
								// giComponent_ keeps the component returned most recently.
								return giComponent_;
				}
}
