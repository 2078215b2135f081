package ixravio.flowNetworks.flow.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashSet;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import ixravio.flowNetworks.flow.FlowAlgorithmsExtension;
import ixravio.flowNetworks.flow.action.ComputeFlowAction;
import ixravio.flowNetworks.flow.action.SelectAlgorithmAction;
import ixravio.flowNetworks.flow.algorithms.IFlowAlgorithm;
import ixravio.util.XMLUtils;

public class SelectAlgorithmActionCreator {

  /**
   * Creates select-algorithm-actions using the XML description of the
   * flow algorithms read from the given stream.
   * @param is The stream containing the XML description of the algorithms
   * @return Collection of SelectAlgorithmActions
   */
  public static Collection<SelectAlgorithmAction> getActions(InputStream is) {
    // A HashSet, so the returned collection does not keep the order of the XML file.
    Collection<SelectAlgorithmAction> actions = new HashSet<SelectAlgorithmAction>();

    // The description of the algorithms is read out of an XML-file.
    DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
    try {
      // do not resolve external entities or DTDs
      docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      docFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      docFactory.setExpandEntityReferences(false);
      DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
      Document doc = docBuilder.parse(is);

      // Expects an Algorithms child of the document; every Algorithm element below it, at any
      // depth, becomes one action.
      Node algorithmsNode = XMLUtils.findChildNode(doc, "Algorithms");
      NodeList algorithmNodeList = ((Element)algorithmsNode).getElementsByTagName("Algorithm");

      //Iterate over the defined algorithms in the XML-file.
      for (int i = 0; i < algorithmNodeList.getLength(); i++) {
        Node algorithmNode = algorithmNodeList.item(i);
        // A class that cannot be loaded or created skips only that entry; the remaining algorithms
        // are still read.
        try {
          String algorithmClassString = ((Element)algorithmNode).getAttribute("Class");
          // The Class attribute must name a class that implements IFlowAlgorithm and can be
          // created without arguments.
          Class<?> algorithmClass = Class.forName(algorithmClassString);
          IFlowAlgorithm flowAlgorithm = (IFlowAlgorithm)algorithmClass.newInstance();
          SelectAlgorithmAction action = new SelectAlgorithmAction(flowAlgorithm);
          // Set name for use within a Menu ...
          action.putValue("Id", ((Element)algorithmNode).getAttribute("Class"));
          action.putValue("Name", ((Element)algorithmNode).getAttribute("Name"));
          // Descriptions may be presented e.g. as Tooltips
          action.putValue("ShortDescription", "Flow computation algorithm");
          action.putValue("LongDescription", "Flow computation algorithm");
          // How the action may be represented
          action.putValue("Type", "radio");
          // Source-Group of the Action, in our case used for Plug-Ins
          action.putValue("Group", "flow.algorithms");

          action.setSelected(true);

          // If the algorithm is defined to be default, it is set so.
          if (((Element)algorithmNode).getAttribute("Default").equals("true")) {
            action.setSelected(true);
            ((ComputeFlowAction)FlowAlgorithmsExtension.getInstance().getWorkbench().getActionHandler().getAction("computeFlow")).setAlgorithm(flowAlgorithm);
          } else {
            action.setSelected(false);
          }

          actions.add(action);
        } catch (ClassNotFoundException e) {
          e.printStackTrace();
        } catch (InstantiationException e) {
          e.printStackTrace();
        } catch (IllegalAccessException e) {
          e.printStackTrace();
        }
      }
    } catch (ParserConfigurationException e) {
      e.printStackTrace();
    } catch (SAXException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }

    return actions;
  }

}
