/*
 * Creates the plain Token type, adds it to a place, and reads and writes it as a token element
 * whose value child holds the multiplicity. The place provider calls load and save once for each
 * token that this provider handles.
 */
package ixravio.petrinet.datastructure;

import java.awt.Cursor;

import javax.swing.Icon;
import javax.swing.KeyStroke;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

import ixravio.graph.editor.action.Action;
import ixravio.graph.graphics.GIComponent;
import ixravio.graph.io.XMLFileSupporter;
import ixravio.petrinet.PetriNetExtension;
import ixravio.petrinet.graphics.GIAbstractToken;
import ixravio.petrinet.graphics.GIPlace;
import ixravio.petrinet.graphics.GIToken;
import ixravio.util.GeneralUtils;
import ixravio.util.XMLUtils;

public class TokenProvider implements AbstractTokenProvider {

	



	/**
	 * With a place, the token returned is whatever place.addToken gives back, which may differ
	 * from the one built here; with null, the token stays tied to no place.
	 */
	public AbstractToken createToken(Place place) {
		
		AbstractToken token = new Token(this,place);
		
		if (place!=null)
			token = place.addToken(token);

		return token;
	}

	public GIAbstractToken createGIToken(AbstractToken token, GIPlace place) {
		return new GIToken((Token)token, place);
	}

	public void load(Element e, GIComponent parent,
			XMLFileSupporter xmlSupport) {

		/*VALUE*/
		 Element value = XMLUtils.getChildElement(e.getElementsByTagName("value"),
				 									e);

		 if (value!= null){
			// parent must wrap a Place. The token is added before the number is parsed, so after
			// the error dialog a non-numeric value leaves the token in the place with its starting
			// multiplicity.
			AbstractToken abstractToken = createToken((Place) parent.getGraphElement());
			String valueString = value.getFirstChild().getNodeValue();
			
			try{

				abstractToken.setMultiplicity(Integer.parseInt(valueString));
			}catch(NumberFormatException exception){
				GeneralUtils.showErrorDialog(exception.getMessage(), "Error creating tokens!");
			}
		 }
	}

	/**
	 * graphicalElement is not used; a multiplicity of 3 is written as a value child with the text
	 * 3.
	 */
	public Node save(AbstractToken dataElement, GIAbstractToken graphicalElement,
			XMLFileSupporter xmlSupport) {
	
		Document document = xmlSupport.getDocument();
		
		Element element = document.createElement("token");
		Token token = (Token)GeneralUtils.tryCast(dataElement, getObjectClass());
		
		element.setAttribute("id", GeneralUtils.generateUID(token));
		element.setAttribute("provider", getName());
		
		Element value = document.createElement("value");
		Text textValue = document.createTextNode(Integer.toString(
				token.getMultiplicity()));
		value.appendChild(textValue);
		element.appendChild(value);
		
		return element;
		
	}

	public String getName() {
		return "petrinet.provider.token";
	}

	public java.awt.Cursor getCursor() {
		return PetriNetExtension.getInstance().getResourceLoader()
		.getCursor("cursor/defaultToken");
	}

	public Icon getIcon() {
		return PetriNetExtension.getInstance().getResourceLoader()
		.getIcon("icon/defaultToken16");
	}

	public Class<Token> getObjectClass() {
		return Token.class;
	}

	public KeyStroke getAcceleratorKey() {
		return null;
	}

	public Integer getMnemonicKey() {
		return null;
	}

	public String getId() {
		return "petrinet.provider.token";
	}

	public String getLongDescription() {
		return "Create a default token in a place. The default tokens cannot be distinguished";
	}

	public String getShortDescription() {
	
		return "Create a default token";
	}

	public String getProviderGroup() {
		return "petrinet.provider.group.token";
	}

	public Action getAction(int instance) {
		return null;
	}

}
