package ixravio.util;

import java.io.File;
import java.net.URI;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

import ixravio.base.error.XMLException;

/**
 * Helper methods to read, search and write XML documents.
 */
public class XMLUtils {

	/**
	 * Parses the given XML file without validation.
	 * 
	 * @param xml URI of the XML file
	 * @return the parsed document
	 * @throws XMLException if the file cannot be read or parsed
	 */
	public static Document parseXMLFile(URI xml) throws XMLException {
		return parseXMLFile(xml, null);
	}

	/**
	 * Parses the given XML file and validates it against the given schema.
	 * 
	 * @param xml URI of the XML file
	 * @param xsd URI of the XML schema; if null the file is not validated
	 * @return the parsed document
	 * @throws XMLException if the file cannot be read, parsed or is not valid
	 */
	public static Document parseXMLFile(URI xml, URI xsd) throws XMLException {
		if (xml == null)
			throw new XMLException("No XML file given!");
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			if (xsd != null) {
				Schema schema = SchemaFactory.newInstance(
						XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(xsd.toURL());
				// With the schema on the factory, validation happens during parsing and its errors
				// reach the error handler below.
				factory.setSchema(schema);
			}
			DocumentBuilder builder = factory.newDocumentBuilder();
			// Validation errors are errors, not warnings: the file is refused.
			builder.setErrorHandler(new ErrorHandler() {
				// Warnings are dropped, so they never stop a parse.
				public void warning(SAXParseException exception) {
				}

				public void error(SAXParseException exception) throws SAXException {
					// Rethrowing makes parse stop at the first validation error.
					throw exception;
				}

				public void fatalError(SAXParseException exception) throws SAXException {
					throw exception;
				}
			});
			// The URI string is the system id, so relative references inside the file resolve
			// against it.
			return builder.parse(xml.toString());
		} catch (SAXParseException exception) {
			throw new XMLException(xml + " (line " + exception.getLineNumber() + "): "
					+ exception.getMessage());
		} catch (Exception exception) {
			throw new XMLException(exception);
		}
	}

	/**
	 * Writes the document to the given file.
	 * 
	 * @param xml URI of the file to write
	 * @param document document to store
	 * @throws XMLException if the document cannot be written
	 */
	public static void storeXMLFile(URI xml, Document document) throws XMLException {
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			// This key is read by the Apache-based transformer of the JDK; INDENT alone leaves the
			// amount to the implementation.
			transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
			// new File(URI) needs an absolute file URI; any other URI throws
			// IllegalArgumentException, which ends up as XMLException.
			transformer.transform(new DOMSource(document), new StreamResult(new File(xml)));
		} catch (Exception exception) {
			throw new XMLException(exception);
		}
	}

	/**
	 * Returns the first element of the document with the given tag name.
	 * 
	 * @param document document to search
	 * @param tagName name of the element
	 * @return the element or null if there is none
	 */
	public static Element findFirstElement(Document document, String tagName) {
		NodeList list = document.getElementsByTagName(tagName);
		if (list.getLength() == 0)
			return null;
		return (Element) list.item(0);
	}

	/**
	 * Returns the first element of the list that is a direct child of the given parent.
	 * 
	 * @param list nodes to search, e.g. from getElementsByTagName
	 * @param parent the parent element
	 * @return the element or null if there is none
	 */
	public static Element getChildElement(NodeList list, Element parent) {
		for (int i = 0; i < list.getLength(); i++) {
			Node node = list.item(i);
			// getElementsByTagName lists descendants at any depth, so the parent check keeps
			// direct children only.
			if (node.getNodeType() == Node.ELEMENT_NODE && node.getParentNode() == parent)
				return (Element) node;
		}
		return null;
	}

	/**
	 * Returns the first direct child of the node with the given name.
	 * 
	 * @param node node whose children are searched
	 * @param name node name of the child
	 * @return the child or null if there is none
	 */
	public static Node findChildNode(Node node, String name) {
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			// Text and comment children are compared too, under names such as "#text".
			if (name.equals(child.getNodeName()))
				return child;
		}
		return null;
	}
}
