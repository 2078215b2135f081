/*
 * Creates description label components and maps them to and from XML label elements that hold
 * value, position, size, fill, line and font children. load reads an element, keeps defaults for
 * any part that is absent, builds the label through createGILabel and adds it to the graph reached
 * through the file supporter. save writes the same children back, plus fill and line entries with
 * fixed default values. The other methods return a fixed name, id, cursor, icon, descriptions and
 * group for this provider.
 */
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
import org.w3c.dom.Text;

import ixravio.graph.GraphExtension;
import ixravio.graph.datastructure.DirectedGraph;
import ixravio.graph.editor.action.Action;
import ixravio.graph.io.XMLFileSupporter;
import ixravio.util.GeneralUtils;
import ixravio.util.XMLUtils;
import ixravio.util.resources.ResourceConstants;

/**
 * A provider that creates description labels and loads them from
 * and saves them to XML.
 */
public class DescriptionLabelProvider<G extends DirectedGraph< G >>
        implements LabelProvider< GIDescriptionLabel, G >
{

    @Override
    public GIDescriptionLabel createGILabel( GenericGIDirectedGraph< G > graph, GIComponent aligAt, String name, Font font, Rectangle bounds )
    {
        // The rectangle is split into position and size, and the alignAt component is set after
        // construction; load passes null here.
        GIDescriptionLabel ret = new GIDescriptionLabel( this, font, name, bounds.x, bounds.y, bounds.width, bounds.height );
        ret.setAlignAt( aligAt );
        return ret;
    }

    @Override
    public void load( Element element, GIComponent aligAt, XMLFileSupporter< G > fileSupporter )
    {
        // This name stays in use when there is no value element or that element has no children.
        String name = "descriptionLabel";

        int x = 0;
        int y = 0;
        int height = 0;
        int width = 0;

        // getElementsByTagName matches descendants at any depth; the list goes to
        // XMLUtils.getChildElement together with the parent, and a null result keeps the defaults.
        NodeList childNodes = element.getElementsByTagName( "value" );
        Element currentElement = XMLUtils.getChildElement( childNodes, element );

        if ( currentElement != null )
            if ( currentElement.hasChildNodes() )
                name = currentElement.getFirstChild().getNodeValue();

        childNodes = element.getElementsByTagName( "position" );
        currentElement = XMLUtils.getChildElement( childNodes, element );

        if ( currentElement != null )
        {
            // A missing attribute comes back from getAttribute as an empty string, which makes
            // Integer.parseInt throw NumberFormatException and stops the load.
            x = Integer.parseInt( currentElement.getAttribute( "x" ) );
            y = Integer.parseInt( currentElement.getAttribute( "y" ) );
        }

        childNodes = element.getElementsByTagName( "size" );
        currentElement = XMLUtils.getChildElement( childNodes, element );

        if ( currentElement != null )
        {
            width = Integer.parseInt( currentElement.getAttribute( "width" ) );
            height = Integer.parseInt( currentElement.getAttribute( "height" ) );
        }

        // With neither position nor size present, the label is created at (0, 0) with size 0 by 0.
        Rectangle rectangle = new Rectangle( x, y, width, height );

        Font font = fileSupporter.getFontFromElement( element );

        // Passing null as alignAt means a loaded label is never attached to another component.
        GIDescriptionLabel descriptionLabel = createGILabel( fileSupporter.getGraphFile().getGIDirectedGraph(), null, name, font, rectangle );

        fileSupporter.getGraphFile().getGIDirectedGraph().add( descriptionLabel );
    }


    @Override
    public Node save( GIDescriptionLabel rootComponent, GIDescriptionLabel element, XMLFileSupporter fileSupporter )
    {
        Document doc = fileSupporter.getDocument();

        // The element is checked against getObjectClass, which is GIDescriptionLabel.
        GIDescriptionLabel descriptionLabel = ( GIDescriptionLabel ) GeneralUtils.tryCast( element, getObjectClass() );

        Element labelElement = fileSupporter.createDocumentElementWithId( "label", GeneralUtils.generateUID( descriptionLabel ) );
        // The provider attribute records this provider's name next to the generated id.
        labelElement.setAttribute( "provider", getName() );

        Element name = doc.createElement( "value" );
        Text nameValue = doc.createTextNode( descriptionLabel.getName() );
        name.appendChild( nameValue );
        labelElement.appendChild( name );

        Element position = doc.createElement( "position" );
        position.setAttribute( "x", Integer.toString( descriptionLabel.getX() ) );
        position.setAttribute( "y", Integer.toString( descriptionLabel.getY() ) );
        labelElement.appendChild( position );

        Element size = doc.createElement( "size" );
        size.setAttribute( "width", Integer.toString( descriptionLabel.getWidth() ) );
        size.setAttribute( "height", Integer.toString( descriptionLabel.getHeight() ) );
        labelElement.appendChild( size );

        // Fill and line are always written with fixed defaults and are never read back by load,
        // which reads only the value, position, size and font.
        Element fill = doc.createElement( "fill" );
        fill.setAttribute( "color", GeneralUtils.getRGBString( ResourceConstants.COLOR_DEFAULT_NODE_FILL ) );
        labelElement.appendChild( fill );

        Element line = doc.createElement( "line" );
        line.setAttribute( "shape", "line" );
        line.setAttribute( "color", GeneralUtils.getRGBString( ResourceConstants.COLOR_DEFAULT_COMPONENT_FOREGROUND ) );
        line.setAttribute( "width", "1" );
        line.setAttribute( "style", "solid" );
        labelElement.appendChild( line );

        Element font = fileSupporter.getFontElement( descriptionLabel, ResourceConstants.FONT_DEFAULT_LABEL );
        labelElement.appendChild( font );

        return labelElement;
    }

    @Override
    public String getName()
    {
        return "graph.provider.descriptionlabel";
    }

    @Override
    public Cursor getCursor()
    {
        // The cursor hotspot is at (3, 3) within the cursor image.
        return GraphExtension.getInstance().getResourceLoader().getCursor( "cursor/descriptionLabel", new Point( 3, 3 ) );
    }

    @Override
    public Icon getIcon()
    {
        return GraphExtension.getInstance().getResourceLoader().getIcon( "icon/descriptionLabel" );
    }

    @Override
    public Class getObjectClass()
    {
        return GIDescriptionLabel.class;
    }

    @Override
    public KeyStroke getAcceleratorKey()
    {
        // Returning null gives this provider no accelerator key; getMnemonicKey and getAction
        // return null in the same way.
        return null;
    }

    @Override
    public Integer getMnemonicKey()
    {
        return null;
    }

    @Override
    public String getId()
    {
        // The id is the same string that getName returns.
        return "graph.provider.descriptionlabel";
    }

    public String getLongDescription()
    {
        return "Create a description label that can contain multiline text to describe a graph element.";
    }

    public String getShortDescription()
    {
        return "Create a description label";
    }

    public Action getAction( int instance )
    {
        return null;
    }

    @Override
    public String getProviderGroup()
    {
        return "graph.provider.group.descriptionlabel";
    }

}
