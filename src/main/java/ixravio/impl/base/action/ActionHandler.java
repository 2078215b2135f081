/*
 * Keeps the application's actions in a lazily created singleton. Template actions are keyed by
 * their id and are either built from validated XML or added directly; per-instance copies are
 * cloned from those templates on first request. addActions walks the children of the actions
 * element and turns each one into an action through createActionFromElement. That method picks the
 * action type from the element name, copies values from an already registered parent named by
 * InheritFrom, then applies every attribute. getAction with a non-zero instance clones the
 * template, tags it with the instance number, runs that instance's post processors, caches the
 * copy and initializes it.
 */
package ixravio.impl.base.action;

import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import ixravio.base.action.ContainerAction;
import ixravio.base.action.ExtendedAction;
import ixravio.base.action.IActionHandler;
import ixravio.base.action.IActionPostProcessor;
import ixravio.base.action.SeparatorAction;
import ixravio.base.error.IxraVioException;
import ixravio.base.error.XMLException;
import ixravio.impl.base.Workbench;
import ixravio.impl.extension.extensionloader.ExtensionLoader;
import ixravio.impl.logger.Logger;
import ixravio.impl.util.resources.ResourceLoader;
import ixravio.util.GeneralUtils;
import ixravio.util.XMLUtils;

public class ActionHandler implements IActionHandler {
  
  /**
   * Created on the first getInstance call and reused afterwards.
   */
  private static ActionHandler instance_ = null;
  
  /**
   * Template actions keyed by getIdKey(); a later action with the same id replaces the earlier
   * one.
   */
  private HashMap templateActions_ = null;
  /**
   * Maps the instance number (as Integer) to a map from action id to that instance's cloned
   * action.
   */
  private HashMap instanceActions_ = null;
  /**
   * Maps the instance number (as Integer) to the HashSet of post processors applied when that
   * instance clones an action.
   */
  private HashMap postProcessors_ = null;

  private ActionHandler() {
    templateActions_ = new HashMap();
    instanceActions_ = new HashMap();
    postProcessors_ = new HashMap();
    
    // Registers a separator template up front, so one exists before any XML is loaded.
    addAction(new SeparatorAction());
  }

  public static synchronized IActionHandler getInstance() {
    if (instance_ == null)
      instance_ = new ActionHandler();
    return instance_;
  }
  
  /**
   * An element named container or separator selects that built-in type; any other element must
   * name in its Class attribute a type that ExtensionLoader can load and that has an accessible
   * no-argument constructor.
   */
  private ExtendedAction createActionFromElement(Element actionElement) {
    ExtendedAction action = null;
    
    String className;
    
    try {
      if (actionElement.getNodeName().equals("container")) {
        action = new ContainerAction();
      }
      else if (actionElement.getNodeName().equals("separator")) {
         action = new SeparatorAction();
      }
      else {
      
        className = actionElement.getAttribute("Class");
        action = (ExtendedAction) 
        (ExtensionLoader.getInstance().loadClass(className)
                .newInstance());
      }
      
      // The parent must already be registered, so within one XML file it has to appear above the
      // child. Its values are copied first, and the element's own attributes then overwrite them.
      if (actionElement.hasAttribute("InheritFrom") &&
          actionElement.getAttribute("InheritFrom").length() > 0 ) {
        ExtendedAction parentAction = 
          getInstance().getAction(actionElement.getAttribute("InheritFrom"));
        if (parentAction != null) {
          Object parentKeys[] = parentAction.getKeys();
          Object parentValue;
          for (int i=0; i < parentKeys.length; i++) {
            parentValue = parentAction.getValue((String)parentKeys[i]);
            action.putValue((String)parentKeys[i], parentValue);
          }
        }
        else
          Logger
                  .getInstance()
                  .warning(
                          "An action shoud inherit from "
                                  + actionElement.getAttribute("InheritFrom")
                                  + " but the parent action cannot be found!");
      }

      // Now process all attributes in the XML element:
      
      NamedNodeMap attributes = actionElement.getAttributes();
      if (attributes == null)
        return action;
      
      Node attribute;
      String name;
      String value;
      URI resource;
      
      for (int i=0; i < attributes.getLength(); i++) {
        attribute = attributes.item(i);
        name = attribute.getNodeName();
        value = attribute.getNodeValue();

        if (name.equals("AcceleratorKey")) {
          // KeyStroke.getKeyStroke returns null for a string it cannot parse, so a bad value
          // stores null rather than failing.
          action.putValue(
              "AcceleratorKey",
              KeyStroke.getKeyStroke(value));
        }
        else if (name.equals("MnemonicKey")) {
          // Stores the character code of the first letter, e.g. "F" gives 70; an empty value
          // throws and lands in the catch below.
          action.putValue("MnemonicKey", new Integer(value.charAt(0)));          
        }
        else if (name.equals("SmallIcon")) {
          // Get icon location:
          resource =
            ResourceLoader.getInstance().getResource(
                GeneralUtils.convertIdToPath(value));
          if (resource != null)
            action.putValue(
                "SmallIcon",
                new ImageIcon(resource.toURL()));
          else
            Logger.getInstance().warning("Icon not found: " + value + 
                "(action: " + action.getIdKey() + ")");
        }
        else if (name.equals("Seek")) {
          // A non-numeric value throws NumberFormatException, which the catch below handles.
          action.putValue("Seek", new Integer(value));          
        }
        else if (name.equals("Type")) {
          action.putValue(name, value);
          // Selectable types start out unselected.
          if (value.equals("radio") || value.equals("checkbox")) {
            action.putValue("SwingSelectedKey",
                              new Boolean(false));
          }
        }
        else {
          // Every other attribute, including Class and InheritFrom, is stored unchanged under its
          // own name.
          action.putValue(name, value);
        }
      }
    } catch (Exception e) {
      // Errors are shown rather than thrown. If the action was already created, it is returned
      // holding only the values set before the failure, and addActions still registers it.
      Workbench.getInstance().showExceptionInDialog(new IxraVioException(e));
    }
    return action;
  }
  
  /**
   * Runs every post processor registered for the instance on the action; the iteration order over
   * the HashSet is unspecified.
   */
  private void processAction(int instance, ExtendedAction action) {
    HashSet postProcessors = (HashSet) postProcessors_.get(new Integer(instance));
    Iterator it;
    IActionPostProcessor postProcessor;
    Logger.getInstance().debug("ActionHandler: post process action " + action.getIdKey() +
        " (instance: " + instance + ")");  
    if (postProcessors != null) {
      for (it = postProcessors.iterator(); it.hasNext(); ) {
        postProcessor = (IActionPostProcessor) it.next();
        Logger.getInstance().debug("\tusing post processor: " + postProcessor);  
        postProcessor.processAction(action);
      }
    }
  }

  @Override
  public void addAction(ExtendedAction action) {
    Logger.getInstance().debug("ActionHandler: Adding Action " + action.getIdKey());  
    templateActions_.put(action.getIdKey(), action);
  }

  @Override
  public ExtendedAction getAction(String id) {
    return (ExtendedAction) templateActions_.get(id);
  }

  @Override
  public ExtendedAction getAction(int instance, String id) {
    // Instance 0 stands for the shared templates, which are returned without cloning.
    if (instance == 0) {
      Logger.getInstance().debug("ActionHandler: Returning template action " + id);
      return getAction(id);
    }
        
    try {
      HashMap actions =
        (HashMap) instanceActions_.get(new Integer(instance));
      if (actions == null) {
        actions = new HashMap();
        instanceActions_.put(new Integer(instance), actions);
      }

      ExtendedAction action = (ExtendedAction) actions.get(id);
      // Post processing runs before caching, and caching runs before initialize, so a lookup of
      // the same id for this instance during initialize returns this clone. Processors registered
      // after the clone exists do not affect it.
      if (action == null) {
        action = (ExtendedAction)
        ((ExtendedAction) templateActions_.get(id)).clone();
        action.putValue("instance", new Integer(instance));
        processAction(instance, action);
        actions.put(id, action);
        action.initialize();
      }
      Logger.getInstance().debug("Action Handler: Returning action " + id + "(instance " + instance + ")");
      return action;
    }
    catch (CloneNotSupportedException e) {
      // A template that cannot be cloned yields null.
      return null;
    }

  }
  
  @Override
  public void addActions(URI xmlFile) throws XMLException {
    try {
      // The file is validated against schema/actions.xsd before any element is read.
      Document document = XMLUtils.parseXMLFile(xmlFile, 
              ResourceLoader.getInstance().getResource("schema/actions.xsd"));
      Element actionList = XMLUtils.findFirstElement(document, "actions");
      Node actionNode = actionList.getFirstChild();
      while (actionNode != null) {
        // Only element children become actions; text and comment nodes between them are skipped.
        if (actionNode instanceof Element) {
          ExtendedAction action = createActionFromElement((Element) actionNode);
          if (action != null)
            addAction(action);
        }
        actionNode = actionNode.getNextSibling();
      }
    } catch (XMLException e) {
    	// Parse errors are shown in a dialog and not rethrown to the caller.
    	Workbench.getInstance().showExceptionInDialog(e);
    }
  }
  
  @Override
  public void removeActions(int instance) {
    // Only the cached clones are dropped. Post processors registered for the instance remain, and
    // the next getAction for it clones the templates again.
    instanceActions_.remove(new Integer(instance));
  }
  
  @Override
  public void registerActionPostProcessor(int instance, IActionPostProcessor postProcessor) {
    Integer instanceObject = new Integer(instance);
    HashSet postProcessors = (HashSet) postProcessors_.get(instanceObject);
    if (postProcessors == null) {
      postProcessors = new HashSet();
      postProcessors_.put(instanceObject, postProcessors);
    }
    // The set is a HashSet, so registering an equal processor twice keeps one entry.
    postProcessors.add(postProcessor);
  }
}
