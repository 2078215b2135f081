package ixravio.graph.graphics;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.KeyStroke;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ixravio.graph.GraphExtension;
import ixravio.graph.datastructure.DirectedGraph;
import ixravio.graph.datastructure.WeightedEdge;
import ixravio.graph.editor.action.Action;
import ixravio.graph.graphics.layout.LayoutConstants;
import ixravio.graph.io.XMLFileSupporter;
import ixravio.util.GeneralUtils;
import ixravio.util.XMLUtils;
import ixravio.util.resources.ResourceConstants;

/**
 * A <code>LabelProvider</code> that adapts behavior and properties of its 
 * <code>GILabel</code> to those of a <code>GINameLabel</code>
 */
public class NameLabelProvider<G extends DirectedGraph<G>> implements LabelProvider<GILabel, G> {
	
	
	/**
	 * Reads the label position of an edge label from the offset element of
	 * its graphics element. Returns <code>null</code> if the component is
	 * not a <code>GIDirectedEdge</code>.
	 */
	public java.awt.Rectangle getRectangleForLabel(GIComponent giComponent, Element graphics) {
		// Only edge labels get a rectangle. Node labels receive null and are positioned by their
		// label class.
		if (!(giComponent instanceof GIDirectedEdge)) {
			return null;
		}
		
		// Without an offset element the result is a 1x1 rectangle at (0,0). Only the first offset
		// element is read.
		Rectangle rectangle = new Rectangle(0, 0, 1, 1);
		NodeList offsets = graphics.getElementsByTagName("offset");
		// offset element exists, store coordinates
		if (offsets.getLength() > 0) {
			Element offset = (Element)offsets.item(0);
			// A missing coordinate falls back to the edge centre. A non-integer value throws
			// NumberFormatException.
			if (offset.hasAttribute("x")) { rectangle.x = Integer.parseInt(offset.getAttribute("x")); }
			else { rectangle.x = ((GIDirectedEdge)giComponent).getCenterX(); }
			if (offset.hasAttribute("y")) { rectangle.y = Integer.parseInt(offset.getAttribute("y")); }
			else { rectangle.y = ((GIDirectedEdge)giComponent).getCenterY(); }
		}
		
		return rectangle;
	}
	
	
	
	/**
	 * Creates a new <code>Label</code> object. The concrete implementation depends
	 * on the component the label is aligned at.
	 * 
	 * @param giGraph the <code>GIDirectedGraph</code>, the newly created label
	 * is associated with.
	 * @param aligendAt the <code>GIComponent</code>, the label is aligned at. 
	 * This parameter MUST NOT be <code>null</code> and MUST have a graph
	 * element assigned to it.
	 * @param initialText the initial text of the <code>GILabel</code>
	 * @param labelFont the font of the <code>GILabel</code>
	 * @param rectangle a <code>java.awt.Rectangle</code>, that represents the 
	 * bounding box of the label.
	 * @return a <code>GILabel</code>, depending on its <code>LabelProvider</code>
	 * (i.e. a <code>GINameLabel</code>, a <code>GIWeightedEdgeLabel</code>...)
	 */
	public GILabel createGILabel(GenericGIDirectedGraph<G> giGraph,
			GIComponent aligendAt, String initialText, Font labelFont, 
			Rectangle rectangle) {
		// Every label type below needs the graph element of its anchor component.
		if (aligendAt == null || aligendAt.getGraphElement() == null) {
			throw new IllegalArgumentException("The name label must be aligned at another component." +
					" So alignAt MUST not be null, and it MUST have a graph element assigned to it");
		} else {
			GILabel label;
			// An anchor point on a weighted edge gets a GIWeightedEdgeLabel. Anchor points on
			// other edges get an ordinary name label.
			if (aligendAt instanceof GIDirectedEdge.AnchorPoint) {
				GIDirectedEdge.AnchorPoint anchorPoint = (GIDirectedEdge.AnchorPoint)aligendAt;
				if (anchorPoint.getGIDirectedEdge() instanceof GIWeightedEdge) {
                    label = new GIWeightedEdgeLabel(this, 
                            (GIWeightedEdge)anchorPoint.getGIDirectedEdge(),
                            anchorPoint, labelFont);
					
				} else {
					label = new GINameLabel(this, 
							labelFont, aligendAt);
				}
			} else if (aligendAt instanceof GIDirectedEdge) {
				GIDirectedEdge giEdge = (GIDirectedEdge)aligendAt;
				// A label aimed at an edge itself is attached to a new anchor point on segment 0
				// at distance 30, so each such call adds another anchor point to the edge. The
				// label is made as for that anchor point, so a weighted edge gets a weight label.
				GIDirectedEdge.AnchorPoint anchorPoint = giEdge.addAnchorPoint(0, 30);
				label = createGILabel(giGraph, anchorPoint, initialText, labelFont, rectangle);
			} else {
				label = new GINameLabel(this, 
						labelFont, aligendAt);
			}
			return label;	
		}
	}
	

	/**
	 * Creates new name labels from their representation in a DOM tree.
	 * 
	 * @param information the DOM element that represents the name label,
	 * may be <code>null</code>
	 * @param parent the <code>GIComponent</code>, we want to align the name 
	 * label at
	 * @param xmlSupport the <code>XMLFileSupporter</code> of the loaded file
	 */
	public void load(Element information, GIComponent parent, XMLFileSupporter xmlSupport) {
		
		GINameLabel nameLabel = null;
		int orientation = LayoutConstants.ORIENTATION_SOUTH;
		Font labelFont = ResourceConstants.FONT_DEFAULT_LABEL;
		// Without saved information the label shows the component's name in the default font, with
		// no rectangle.
		if (information == null) {
			nameLabel = (GINameLabel)createGILabel(
					xmlSupport.getGraphFile().getGIDirectedGraph(), 
					parent, parent.getName(), 
					labelFont,
					null);
			xmlSupport.getGraphFile().getGIDirectedGraph().add(nameLabel);
			return;
		}
		
		NodeList save = information.getElementsByTagName("value");
		String labelText;
		Node saveNode = XMLUtils.getChildElement(save, information);
		if (saveNode != null) {
			// An empty value element gives an empty label text.
			labelText = saveNode.getFirstChild() != null ? saveNode.getFirstChild().getNodeValue() : "";
		} else {
			labelText = parent.getName();
		}
		// For weighted edges the label text is the weight. Non-integer text shows an error dialog,
		// leaves the weight unchanged and loading continues.
		if (parent instanceof GIWeightedEdge) {
			try {
                WeightedEdge weightedEdge = 
                    (WeightedEdge)((GIWeightedEdge) parent).getGraphElement();
                weightedEdge.setWeight(Integer.parseInt(labelText));
            } catch (NumberFormatException e) {
                GeneralUtils.showErrorDialog(e.getMessage(),
                    "Weight has not been saved as Integer value!");	
			}
		}
		
		save = information.getElementsByTagName("graphics");
		if (save.getLength() > 0) {
			// Each graphics element produces its own label, so two graphics elements give two
			// labels.
			for (int i = 0; i < save.getLength(); i++) {
				Element graphics = (Element)save.item(i);

				// The font is read again for every graphics element.
				labelFont = xmlSupport.getFontFromElement(graphics);
				
				Element font = (Element)graphics.getElementsByTagName("font").item(0);
				// A missing font element or any other value gives ORIENTATION_SOUTH.
				if (font != null && font.getAttribute("orientation").equals("ORIENTATION_NORTH")) {
					orientation = LayoutConstants.ORIENTATION_NORTH;
				} else if (font != null && font.getAttribute("orientation").equals("ORIENTATION_WEST")) {
					orientation = LayoutConstants.ORIENTATION_WEST;
				} else if (font != null && font.getAttribute("orientation").equals("ORIENTATION_EAST")) {
					orientation = LayoutConstants.ORIENTATION_EAST;
				} else {
					orientation = LayoutConstants.ORIENTATION_SOUTH;
				}
				
				Rectangle rectangle = getRectangleForLabel(parent, graphics);
					
				if (parent instanceof GIDirectedEdge) {
					GIDirectedEdge.AnchorPoint anchorPoint;
					NodeList anchorElements = graphics.getElementsByTagName("anchor");
					if (anchorElements.getLength() > 0) {
						Element anchor = (Element)anchorElements.item(0);
						// DOM returns "" for an absent attribute, so a missing segment or distance
						// makes parseInt or parseDouble throw.
						int segment = Integer.parseInt(anchor.getAttribute("segment"));
						double distance = Double.parseDouble(anchor.getAttribute("distance"));
						anchorPoint = ((GIDirectedEdge)parent).addAnchorPoint(segment, distance);
					} else {
						// Same default anchor, segment 0 at distance 30, as in createGILabel.
						anchorPoint = ((GIDirectedEdge)parent).addAnchorPoint(0, 30);
					}
					nameLabel = (GINameLabel)createGILabel(
							xmlSupport.getGraphFile().getGIDirectedGraph(), 
							anchorPoint, labelText, 
							labelFont,
							rectangle);
				} else {
					nameLabel = (GINameLabel)createGILabel(
							xmlSupport.getGraphFile().getGIDirectedGraph(), 
							parent, labelText, 
							labelFont,
							rectangle);
				}
				nameLabel.setOrientation(orientation);
				xmlSupport.getGraphFile().getGIDirectedGraph().add(nameLabel);				
			}
		} else {
			nameLabel = (GINameLabel)createGILabel(
					xmlSupport.getGraphFile().getGIDirectedGraph(), 
					parent, labelText, 
					labelFont, null);
			xmlSupport.getGraphFile().getGIDirectedGraph().add(nameLabel);						
		}
	}

	
	/**
	 * Writes a <code>GINameLabel</code> to the XML element of the component
	 * it is aligned at.
	 * 
	 * @param graphicalElement the name label that will be written
	 * @param xmlSupport the <code>XMLFileSupporter</code> of the saved file
	 * @return always <code>null</code>
	 */
	public org.w3c.dom.Node save(GILabel unused, GILabel graphicalElement,
			XMLFileSupporter<G> xmlSupport) {
		
		Document document = xmlSupport.getDocument(); 
		        
		GINameLabel giNameLabel = (GINameLabel)GeneralUtils.tryCast(graphicalElement, getObjectClass());
		GIComponent relatedGIComponent = giNameLabel.getAlignAt();
        // The aligned component's element must already be in the document under this UID.
        String relatedComponentsId = GeneralUtils.generateUID(relatedGIComponent.getGraphElement());
        Element parent = 
                xmlSupport.getDocumentElementById(relatedComponentsId);
		
		Element graphics = document.createElement("graphics");
		Element nameLabel;
		
		// Anchor-point labels are written into the parent's inscription element, together with
		// segment and distance, so that load can rebuild the anchor with addAnchorPoint. All other
		// labels go into the name element. That child must already exist.
		if (relatedGIComponent instanceof GIDirectedEdge.AnchorPoint) {
			nameLabel = (Element)parent.getElementsByTagName("inscription").item(0);
		
			Element anchor = document.createElement("anchor");
			anchor.setAttribute("segment", 
					Integer.toString(((GIDirectedEdge.AnchorPoint)relatedGIComponent).getLineSegmentIndex()));
			anchor.setAttribute("distance", 
					Double.toString(((GIDirectedEdge.AnchorPoint)relatedGIComponent).getDistance()));
			graphics.appendChild(anchor);
		} else {
			nameLabel = (Element)parent.getElementsByTagName("name").item(0);
		}
		
		// write offset element		
		Element offset = document.createElement("offset");
		
		// Read back by getRectangleForLabel as the rectangle's x and y.
		Point point = xmlSupport.getOffset(relatedGIComponent, giNameLabel);
		
		offset.setAttribute("x", Integer.toString(point.x));
		offset.setAttribute("y", Integer.toString(point.y));
		
		graphics.appendChild(offset);
		
		// Fill and line always use the default colors, not the label's current colors.
		Element fill = document.createElement("fill");
		fill.setAttribute("color", 
				GeneralUtils.getRGBString(ResourceConstants.COLOR_DEFAULT_NODE_FILL));
		graphics.appendChild(fill);
		
		Element line = document.createElement("line");
		line.setAttribute("shape", "line");
		line.setAttribute("color", 
				GeneralUtils.getRGBString(ResourceConstants.COLOR_DEFAULT_COMPONENT_FOREGROUND));
		line.setAttribute("width", "1");
		line.setAttribute("style", "solid");
		
		graphics.appendChild(line);
		
		// load reads this back through getFontFromElement and the font's orientation attribute.
		Element font = xmlSupport.getFontElement(giNameLabel, ResourceConstants.FONT_DEFAULT_LABEL);
					
		graphics.appendChild(font);
			
		
		
		nameLabel.appendChild(graphics);
		
		// insert label as first child of the parent element
		Node firstChild = parent.getFirstChild();
		if (firstChild == null) {
			parent.appendChild(nameLabel);
			return null;
		} else {
            // nameLabel already lies inside parent's tree, so insertBefore moves it rather than
            // copying it.
            parent.insertBefore(nameLabel, firstChild);
            return null;
        }
		
	}

	
	
	/**
	 * Returns the assigned name of this <code>NameLabelProvider</code>
	 * 
	 * @return the assigned name
	 */
	public String getName() {
		// The name and getId return the same key.
		return "graph.provider.namelabel";
	}

	
	/**
	 * Returns the cursor that should be displayed when this assigned 
	 * <code>Provider</code> is active
	 * 
	 * @return a <code>java.awt.Cursor</code> object that contains all 
	 * graphical properties of the cursor that should be displayed when 
	 * this assigned <code>Provider</code> is active
	 */
	public Cursor getCursor() {
		// The cursor hotspot is its top-left corner.
		return GraphExtension.getInstance().getResourceLoader().getCursor(
				"cursor/nameLabel", new Point(0,0));
	}

	
	/**
	 * Returns the icon that is associated with this 
	 * <code>NameLabelProvider</code>
	 * 
	 * @return a graphical icon, that is associated with this 
	 * <code>NameLabelProvider</code>
	 */
	public Icon getIcon() {
		return GraphExtension.getInstance().getResourceLoader().getIcon(
				"icon/nameLabel");
	}

	
	/**
	 * Returns the class of the <code>Object</code>s, this 
	 * <code>NameLabelProvider</code> processes.
	 * 
	 * @return This Method returns <code>GINameLabel.class</code>
	 */
	public Class<GINameLabel> getObjectClass() {
		return GINameLabel.class;
	}

	
	/**
	 * Returns the <code>KeyStroke</code> that should be used to activate 
	 * this provider quickly.
	 * 
	 * @return Returns <code>null</code>, this tool has no quick access.
	 */
	public KeyStroke getAcceleratorKey() {
		// name label provider has no quick access
		return null;
	}


	/**
	 * Returns the <code>Integer</code> that should be used to activate 
	 * this provider quickly.
	 * 
	 * @return Returns <code>null</code>, this tool has no quick access.
	 */
	public Integer getMnemonicKey() {
		// the NameLabelProvider has no quick access
		// on the graph editor
		return null;
	}

	
	/**
	 * Returns the ID of this <code>NameLabelProvider</code>.
	 * 
	 * @return The ID of this <code>NameLabelProvider</code>
	 */
	public String getId() {
		return "graph.provider.namelabel";
	}

	
	/**
	 * Returns longer version of this <code>NameLabelProvider</code>'s 
	 * description.
	 * 
	 * @return the longer version description of this 
	 * <code>NameLabelProvider</code>
	 */
	public String getLongDescription() {
		return "Create a name label that is displays the name of a graph element.";
	}

	
	/**
	 * Returns shorter version of this <code>NameLabelProvider</code>'s 
	 * description.
	 * 
	 * @return the shorter version description of this 
	 * <code>NameLabelProvider</code>
	 */
	public String getShortDescription() {
		return "Create a name label";
	}

	
	/**
	 * @see ixravio.graph.Provider#getProviderGroup()
	 */
	public String getProviderGroup() {
	    return "graph.provider.group.namelabel";
	}
	
	
	/**
	 * The <code>NameLabelProvider</code> does not create a specific
	 * <code>Action</code> object.
	 * 
	 * @param instance the object, that is connected to this provider. 
	 * @return always <code>null</code>.
	 */
	public Action getAction(int instance) {
		return null;
	}
}
