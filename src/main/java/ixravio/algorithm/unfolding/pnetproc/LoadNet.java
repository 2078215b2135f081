/*
 * Builds a VipObjectSet from a PNML-style XML file. The constructor parses the file and makes
 * three passes over the children of the first net element. It creates a VipPlace for each place
 * child, then a VipTransition for each transition child, then a VipArc for each arc child, which
 * it links into both end nodes. An id-to-node table shared by the passes lets arcs find their end
 * points in any document order. Any exception during loading is printed and swallowed, so getNet
 * then returns whatever was added before the failure.
 */
package ixravio.algorithm.unfolding.pnetproc;

import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LoadNet 
{
    /**
     * Filled only by the constructor: places first, then transitions, then arcs, each kind in
     * document order.
     */
    private VipObjectSet net;
    public LoadNet(String path)
    {
        net = new VipObjectSet();
	try 
        {
            DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
            // do not resolve external entities or DTDs from the loaded file
            docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            docFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            docFactory.setExpandEntityReferences(false);
            DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
            Document doc = docBuilder.parse(path);
            // Takes the first element named net anywhere below the root; only its direct children
            // are read below, so nodes nested deeper are ignored.
            Node netElement = doc.getDocumentElement().getElementsByTagName("net").item(0);
            NodeList nodeList = netElement.getChildNodes();
            // Maps each id attribute to its node; an element reusing an existing id replaces the
            // earlier entry, so arcs attach to the later node.
            Hashtable netnodes = new Hashtable();
            for (int k = 0; k < nodeList.getLength(); k++) 
            {
                if (nodeList.item(k).getNodeName().equals("place"))
                {
                    VipPlace place = new VipPlace(0,0,10,10);
                    net.add(place);
                    netnodes.put(((Element)nodeList.item(k)).getAttribute("id"), place);
                    // Every place needs an initialMarking child, or e is null and the next line
                    // throws, ending the load; a marking without a token counts as zero tokens.
                    Element e = (Element)((Element)nodeList.item(k)).getElementsByTagName("initialMarking").item(0);
                    Element s2 = (Element)e.getElementsByTagName("token").item(0);
                    String s;
                    if (s2!=null)
                    {
                        Node s3 = s2.getElementsByTagName("value").item(0);
                        // The token text is parsed untrimmed, so it must be a bare integer;
                        // surrounding whitespace makes parseInt throw.
                        s = s3.getTextContent();
                    }
                    else
                    {
                        s = "0";
                    }
                    
                    place.setTokens(Integer.parseInt(s));
                    Node name = ((Element)nodeList.item(k)).getElementsByTagName("name").item(0);
                    Node value = ((Element)name).getElementsByTagName("value").item(0);
                    // The label is the trimmed text of the first child of the first value inside
                    // name; for example, "\n  p1 " becomes "p1".
                    String lable = value.getChildNodes().item(0).getTextContent().trim();
                    place.setOffset(lable, null, null);
                }
            }
            // A second pass adds transitions, so all places are in the net before any transition.
            for (int k = 0; k < nodeList.getLength(); k++) 
            {
                if (nodeList.item(k).getNodeName().equals("transition"))
                {
                    VipTransition transition = new VipTransition(0,0,10,10);
                    net.add(transition);
                    String id = ((Element)nodeList.item(k)).getAttribute("id");
                    Node name = ((Element)nodeList.item(k)).getElementsByTagName("name").item(0);
                    Node value = ((Element)name).getElementsByTagName("value").item(0);
                    String lable = value.getChildNodes().item(0).getTextContent().trim();
                    transition.setOffset(lable, null, null);
                    netnodes.put(id, transition);
                    
                }
            }
            // Arcs come last because both end ids must already be in netnodes; an id that is not
            // found gives null, and the addArcOut or addArcIn call throws.
            for (int k = 0; k < nodeList.getLength(); k++) 
            {
                if (nodeList.item(k).getNodeName().equals("arc"))
                {
                    String sourceId = ((Element)nodeList.item(k)).getAttribute("source");
                    String targetId = ((Element)nodeList.item(k)).getAttribute("target");
                    
                    VipNetNode source = (VipNetNode)netnodes.get(sourceId);
                    VipNetNode target = (VipNetNode)netnodes.get(targetId);
                    VipArc arc = new VipArc(source,target);
                    source.addArcOut(arc);
                    target.addArcIn(arc);                    
                    // The arc weight must be an integer in inscription/value; surrounding whitespace
                    // is ignored, and an arc without an inscription keeps its default weight.
                    Element inscription = (Element)((Element) nodeList.item(k)).getElementsByTagName("inscription").item(0);
                    if (inscription != null)
                    {
                        int o = Integer.parseInt(inscription.getElementsByTagName("value").item(0).getTextContent().trim());
                        arc.weight = o;
                    }
                    net.add(arc);
                }
            }
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
    }
    /**
     * Returns the set itself, so later changes by the caller are seen through this loader too.
     */
    public VipObjectSet getNet()
    {
        return net;
    }
}
