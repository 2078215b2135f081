package ixravio.graph.io;

import java.awt.Font;
import java.awt.Point;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import ixravio.graph.datastructure.DirectedGraph;
import ixravio.graph.datastructure.GraphElement;
import ixravio.graph.graphics.GIComponent;
import ixravio.graph.graphics.GIDirectedEdge;
import ixravio.graph.graphics.GILabel;
import ixravio.graph.graphics.GINameLabel;
import ixravio.graph.graphics.layout.LayoutConstants;
import ixravio.util.GeneralUtils;
import ixravio.util.XMLUtils;
import ixravio.util.resources.ResourceConstants;

/**
 * A class holding some methods and variables for use when loading and storing
 * XML files.
 * 
 */
public class XMLFileSupporter<G extends DirectedGraph<G>>
{
  // //////////////////////// PROPERTIES /////////////////////////

  /**
   * The graph-file saved or loaded by this support-object.
   */
  private SingleGraphFile<G> graphFile_;

  /**
   * The document containing all informations about the file to save or load!
   */
  private Document document_;

  /**
   * Delivers access to the appropriate elements in the file by their ID.
   */
  private HashMap<String, Element> documentsElements_;

  /**
   * Delivers access to the appropriate elements or items in the file by their
   * ID.
   */
  private HashMap<String, GraphElement> graphElements_;

  /**
   * The document builder to use in case of save/load document.
   */
  private DocumentBuilder documentBuilder_;

  // //////////////////////// METHODS /////////////////////////

  /**
   * Creates the support object for the <code>graphFile</code>.
   * 
   * @param graphFile
   *          the graph-file to save or load.
   * @param isSaving
   *          true if the file must be saved, false if must be loaded.
   */
  public XMLFileSupporter(SingleGraphFile<G> graphFile, boolean isSaving)
  {
    // The mode fixes which map exists. Saving creates only documentsElements_ and loading only
    // graphElements_, so calling the other mode's methods throws a NullPointerException.
    graphFile_ = graphFile;

    try
    {
      if (documentBuilder_ == null)
      {
        // setFeature throws ParserConfigurationException if the parser lacks a feature.
        // documentBuilder_ then stays null, and the newDocument or parse call below fails inside
        // its own catch, leaving document_ null after two dialogs.
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // external entities and DTDs are not resolved while parsing
        factory.setFeature(
            "http://xml.org/sax/features/external-general-entities", false);
        factory.setFeature(
            "http://xml.org/sax/features/external-parameter-entities", false);
        factory.setFeature(
            "http://apache.org/xml/features/nonvalidating/load-external-dtd",
            false);
        factory.setExpandEntityReferences(false);
        documentBuilder_ = factory.newDocumentBuilder();
      }
    }
    catch (ParserConfigurationException pce)
    {
      // The error is reported by dialog only, and construction goes on.
      GeneralUtils.showErrorDialog(pce.getMessage(),
          "Error creating DocumentBuilder!");
    }

    // create a new document from a new documentBuilder if the graphfile is
    // saving (for constructing a new XML file)
    if (isSaving)
    {
      try
      {
        document_ = documentBuilder_.newDocument();
      }
      catch (Exception ex)
      {
        GeneralUtils.showErrorDialog(ex.getMessage(),
            "Error while building document!");
      }

      documentsElements_ = new HashMap<String, Element>();
    }
    // or parse the existing document from a new documentBuilder if the
    // graphfile is loading (for parsing an existing XML file)
    else
    {
      try
      {
        // A missing or malformed file leaves document_ null, and getDocument then returns null.
        document_ = documentBuilder_.parse(graphFile_.getAbstractFile()
            .getFile());
      }
      catch (Exception ex)
      {
        GeneralUtils.showErrorDialog(ex.getMessage(),
            "Error while parsing file!");
      }

      graphElements_ = new HashMap<String, GraphElement>();
    }
  }

  /**
   * Gets the graph-file represented by this support-object.
   * 
   * @return SingleGraphFile
   * 
   * @see #graphFile_
   */
  public SingleGraphFile<G> getGraphFile()
  {
    return graphFile_;
  }

  /**
   * Returns the to this support-object related document.
   * 
   * @see #document_
   * 
   * @return Document
   */
  public Document getDocument()
  {
    return document_;
  }

  /**
   * Adds the <code>graphElement</code> of the graph that corresponds to the
   * given <code>id</code> to the graph elements hash map.
   * 
   * @param id
   * @param graphElement
   * 
   * @see #graphElements_
   */
  public void addGraphElementWithId(String id, GraphElement graphElement)
  {
    // A repeated id replaces the earlier graph element.
    graphElements_.put(id, graphElement);
  }

  /**
   * Returns the element that belongs to the given <code>id</code> from the
   * graph element hash map.
   * 
   * @see #graphElements_
   * 
   * @param id
   *          the id of the element.
   * 
   * @return GraphElement the graph element corresponding to the given id, null
   *         if not found!
   */
  public GraphElement getGraphElementById(String id)
  {
    return graphElements_.get(id);
  }

  /**
   * Creates the document element with the given <code>name</code> and
   * <code>id</code>.
   * 
   * @param name
   *          the name of the element.
   * @param id
   *          the id of the element.
   * 
   * @return Element the new node/element.
   */
  public Element createDocumentElementWithId(String name, String id)
  {
    // The element is registered but not attached to the document, so the caller must append it. A
    // repeated id only replaces the map entry.
    Element docElem = document_.createElement(name);
    docElem.setAttribute("id", id);
    documentsElements_.put(id, docElem);
    return docElem;
  }

  /**
   * Gets the document element corresponding to the given <code>id</code>.
   * 
   * @param id
   *          the id of the document-element to get.
   * 
   * @return Element
   */
  public Element getDocumentElementById(String id)
  {
    return documentsElements_.get(id);
  }

  /**
   * Gets the position of the <code>GIComponent</code> represented by the given
   * <code>itemElement</code>.
   * <p>
   * Returns the new position of the <code>GIComponent</code>node within the
   * graph (the location of <code>GIComponent</code> node).
   * </p>
   * 
   * @param itemElement
   *          the element of a <code>GIComponent</code>.
   * 
   * @return Point the location of the <code>GIComponent</code> node within the
   *         graph.
   */
  public Point getGIComponentsPosition(Element itemElement)
  {
    // local declartions
    int x = 0;
    int y = 0;
    // getElementsByTagName searches all descendants in document order, so the first match may sit
    // inside a nested name element. In that case the second match is used.
    Element graphicsElement = (Element) itemElement.getElementsByTagName(
        "graphics").item(0);

    if (graphicsElement == null)
      return new Point(x, y);

    // if the graphics element belongs to a name, the following graphics element
    // is the interesting one
    if (graphicsElement.getParentNode().getNodeName().equals("name"))
      graphicsElement = (Element) itemElement.getElementsByTagName("graphics")
          .item(1);

    // get position of graphics-element (the first one!)
    if (graphicsElement != null)
    {
      Element locationElement = (Element) graphicsElement
          .getElementsByTagName("position").item(0);
      if (locationElement != null)
      {
        try
        {
          // getAttribute returns "" for a missing attribute, which parseInt rejects, so a missing
          // coordinate also requests layout. With x="12" and y="abc", x is already 12 when y
          // fails, giving the point (12, 0).
          final String sx = locationElement.getAttribute("x");
          final String sy = locationElement.getAttribute("y");
          x = Integer.parseInt(sx);
          y = Integer.parseInt(sy);
        }
        catch (NumberFormatException fex)
        {
          // This only affects a load() that runs after this call.
          graphFile_.setLayoutNecessary(true);
        }
      }
    }

    // return the determined location-offsets
    return new Point(x, y);
  }

  /**
   * Gets the offset of <code>locationGi</code> relative to the
   * <code>centerGiNode</code>.
   * 
   * @param centerGiNode
   *          the <code>GIComponent</code> representing the node to which the
   *          location if relative to.
   * @param locationGi
   *          the <code>GIComponent</code> whose location is determined.
   * 
   * @return Point the offset of the location relative to the node-center, or
   *         the absolute location if <code>centerGiNode</code> is an edge
   *         point.
   * 
   */
  public Point getOffset(GIComponent centerGiNode, GIComponent locationGi)
  {
    // Edge points are stored with absolute locations, not offsets.
    if (centerGiNode instanceof GIDirectedEdge.EdgePoint)
    // it is an intermediate point of an edge
    {
      Point absoluteLoc = locationGi.getLocation();

      return absoluteLoc;
    }
    else
    // it is a node!
    {
      int nodesX = centerGiNode.getCenterX();
      int nodesY = centerGiNode.getCenterY();
      // For example, a node centre of (100, 50) and a label centred at (110, 60) with height 20
      // and width 40 give (110 + 20, 60 + 10) = (130, 70), an offset of (30, 20).
      int nodeX = locationGi.getCenterX() + locationGi.getWidth() / 2;
      int nodeY = locationGi.getCenterY() + locationGi.getHeight() / 2;
      Point offset = new Point(nodeX - nodesX, nodeY - nodesY);

      return offset;
    }
  }

  /**
   * Gets the font-element for an Element-label with the attributes of the given
   * <code>theFont</code> to store in the XML-file!
   * 
   * @param label
   *          the label to that the font belongs.
   * @param theFont
   *          the font to translate to font-element
   * 
   * @return Element a font-element to store in the xml-document.
   */
  public Element getFontElement(GILabel label, Font theFont)
  {
    Map<?, ?> mapAttributes = theFont.getAttributes();
    Element fontElement = document_.createElement("font");

    fontElement.setAttribute("family", theFont.getFamily());
    // Posture and weight are written as the strings of their values, and missing ones get "0.0"
    // and "1.0".
    if (mapAttributes.get(TextAttribute.POSTURE) != null)
      fontElement.setAttribute("posture", mapAttributes.get(
          TextAttribute.POSTURE).toString());
    else
      fontElement.setAttribute("posture", "0.0");
    if (mapAttributes.get(TextAttribute.WEIGHT) != null)
      fontElement.setAttribute("weight", mapAttributes.get(TextAttribute.WEIGHT)
          .toString());
    else
      fontElement.setAttribute("weight", "1.0");
    // The size is written as a float string, so 12 becomes "12.0", which getFontFromElement reads
    // back with new Float.
    fontElement.setAttribute("size", Float.toString(theFont.getSize2D()));
    // can be underline or lined through
    if (mapAttributes.get(TextAttribute.UNDERLINE) != null
        || mapAttributes.get(TextAttribute.STRIKETHROUGH) != null)
    {
      if (mapAttributes.get(TextAttribute.UNDERLINE) == TextAttribute.UNDERLINE_ON)
        fontElement.setAttribute("decoration", "underline");
      else if ((mapAttributes.get(TextAttribute.STRIKETHROUGH) == TextAttribute.STRIKETHROUGH_ON))
        fontElement.setAttribute("decoration", "line-through");
    }
    // create orientation attribute if the label is a NameLabel
    if (label instanceof GINameLabel)
      fontElement.setAttribute("orientation",
          LayoutConstants.getOrientationString(((GINameLabel) label).getOrientation()));
    // or create an align attribute if the label is a DescriptionLabel
    else
      fontElement.setAttribute("align", "center");

    // A rotation attribute is written for every label.
    fontElement.setAttribute("rotation", Double.toString(label.getAngle()));

    return fontElement;
  }

  /**
   * Gets the font of a label (Node or Edge) that is stored within the
   * XML-file.<br>
   * The font is loaded from a font-element, that has to be a child of the
   * <code>fontElementIsChildOfMe</code>.
   * 
   * @param fontElementIsChildOfMe
   *          the element that probably is containing a font-element describing
   *          the font to load.
   * 
   * @return Font the font of the label, or the default label font if no
   *         font-element is found.
   */
  public Font getFontFromElement(Element fontElementIsChildOfMe)
  {
    HashMap<TextAttribute, Comparable<?>> textAttributes = new HashMap<TextAttribute, Comparable<?>>();
    NodeList fontNodes = fontElementIsChildOfMe.getElementsByTagName("font");
    Element fontElement = XMLUtils
        .getChildElement(fontNodes, fontElementIsChildOfMe);

    // Without a font element, the shared default label constant itself is returned.
    if (fontElement == null)
      return ResourceConstants.FONT_DEFAULT_LABEL;

    // local variables
    String attribute;
    // The weight stays 1.0, and therefore WEIGHT_REGULAR, when the weight attribute is absent.
    float weight = 1.0f;

    // Family
    // ------
    attribute = fontElement.getAttribute("family");
    // font element consists family attribute
    textAttributes.put(TextAttribute.FAMILY, attribute);

    // Slant
    // ------
    attribute = fontElement.getAttribute("posture");
    // font element consists posture attribute
    if (attribute.equals("POSTURE_OBLIQUE")
        || attribute.equals(TextAttribute.POSTURE_OBLIQUE.toString()))
      textAttributes.put(TextAttribute.POSTURE, TextAttribute.POSTURE_OBLIQUE);
    else
      textAttributes.put(TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR);

    // Weight
    // ------
    attribute = fontElement.getAttribute("weight");
    // A non-numeric weight throws a NumberFormatException out of this method.
    if (attribute.length() > 0)
      weight = Float.parseFloat(attribute);

    // Weights are matched as exact floats. "2.0" maps to WEIGHT_BOLD, while a value between the
    // listed steps, such as 1.1, falls through to WEIGHT_REGULAR.
    if (weight == 0.5)
      textAttributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_EXTRA_LIGHT);
    else if (weight == 0.75)
      textAttributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_LIGHT);
    else if (weight == 0.75)
      textAttributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_LIGHT);
    else if (weight == 0.875)
      textAttributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_DEMILIGHT);
    else if (weight == 1.25)
      textAttributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_SEMIBOLD);
    else if (weight == 1.5)
      textAttributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_MEDIUM);
    else if (weight == 1.75)
      textAttributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_DEMIBOLD);
    else if (weight == 2.0)
      textAttributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
    else if (weight == 2.25)
      textAttributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_HEAVY);
    else if (weight == 2.5)
      textAttributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_EXTRABOLD);
    else if (weight == 2.75)
      textAttributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_ULTRABOLD);
    else
      textAttributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_REGULAR);

    // Font size
    // ------
    attribute = fontElement.getAttribute("size");
    // A missing size gives "", and new Float("") throws a NumberFormatException that is not caught
    // here.
    textAttributes.put(TextAttribute.SIZE, new Float(attribute));

    // Underlined or linesthroughed
    // ------------
    attribute = fontElement.getAttribute("decoration");
    if (attribute != "")
    {
      if (attribute.equals("underline"))
        textAttributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
      else if (attribute.equals("line-through"))
        textAttributes.put(TextAttribute.STRIKETHROUGH,
            TextAttribute.STRIKETHROUGH_ON);
    }

    // Keys not set here, such as an absent decoration, take Font's defaults.
    return new Font(textAttributes);
  }
}
