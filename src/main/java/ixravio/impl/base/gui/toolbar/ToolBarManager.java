package ixravio.impl.base.gui.toolbar;

import java.net.URI;
import java.util.HashMap;

import javax.swing.JToolBar;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ixravio.base.action.WindowActionPostProcessor;
import ixravio.base.error.XMLException;
import ixravio.base.gui.IWindow;
import ixravio.base.gui.toolbar.IToolBarManager;
import ixravio.base.gui.toolbar.IToolBarTemplate;
import ixravio.impl.base.Workbench;
import ixravio.impl.base.action.ActionHandler;
import ixravio.impl.logger.Logger;
import ixravio.impl.util.resources.ResourceLoader;
import ixravio.util.XMLUtils;

/**
 * <code>ToolBarManager</code> manages the toolbars of this workbench.
 */
public class ToolBarManager implements IToolBarManager
{
  /** XML Tag for toolbar definition. */
  public static final String ELEMENT_TOOLBAR = "toolbar";
 
  /** The instance. */
  private static IToolBarManager instance_ = null;
  
  /** The stored toolbar templates. */
  private HashMap templates_;
 
  /**
   * Private constructor, because we use a singleton pattern here.
   */
  private ToolBarManager()
  {
    // Create a new template list.
    templates_ = new HashMap();
  }

  /**
   * Returns the singleton instance of this class. The constructor is
   * private, so everyone gets the same <code>ToolBarManager</code>
   * instance.
   *
   * @return  The singleton <code>IToolBarManager</code>.
   */
  public static synchronized IToolBarManager getInstance()
  {
    if (instance_ == null)
    {
      instance_ = new ToolBarManager();
    }
    
    return instance_;
  }
  
  /**
   * Reads the toolbar items below the given element into the given
   * template.
   * 
   * @param parentElement
   *                    The <code>Element</code> node whose child elements
   *                    describe the toolbar items.
   * @param destination
   *                    The destination <code>IToolBarTemplate</code> where
   *                    the loaded toolbar items should be added.
   * @param container
   *                    The container for all found entries.
   */
  private void readToolBarContainer(Element parentElement,
                                    IToolBarTemplate destination,
                                    String container)
  {
    int seek = 0;
    // Items with no InsertAt go right after the previous item, so the first one gets seek 1 after
    // an empty ID, which appends.
    int lastSeek = 1;
    String id = "";
    String insertAt = "";
    String lastId = "";
    Element element = null;
    Node node;
    NodeList nodelist;
    
    // Get the child nodes of the current group and read them.
    nodelist = parentElement.getChildNodes();
    
    for (int i = 0; i < nodelist.getLength(); i++)
    {
      node = nodelist.item(i);

      if (node instanceof Element)
      {
        element = (Element)node;
        
        id = element.getAttribute("Id");
        insertAt = element.getAttribute("InsertAt");
        // Seek must be present and numeric; otherwise Integer.valueOf throws
        // NumberFormatException.
        seek = Integer.valueOf(element.getAttribute("Seek")).intValue();
        
        if (insertAt.length() == 0)
        {
          insertAt = lastId;
          seek = lastSeek;
        }
        
        destination.addToolBarItem(id, container, insertAt, seek);
        
        if (! id.equals("separator"))
        {
          lastId = id;
          lastSeek = 1;
        }
        else
        {
          // After a separator the anchor stays on the item before it and seek grows, so the next
          // item lands after the separator: anchor A, separator at A+1, next at A+2.
          lastId = insertAt;
          lastSeek++;
        }
      }
    }
  }

  /*
   * @see ixravio.base.gui.toolbar.IToolBarManager#addTemplate(java.net.URI)
   */
  public void addTemplate(URI xmlFile)
  {
    Document document = null;
    Element toolBar = null;
    IToolBarTemplate toolBarTemplate = null;
    String inheritFrom = null;
    
    try
    {
      document = XMLUtils.parseXMLFile(xmlFile, 
                                       ResourceLoader.getInstance().
                                       getResource("schema/toolbar.xsd"));
      
      toolBar = XMLUtils.findFirstElement(document, ELEMENT_TOOLBAR);
      
      // Create the new toolbar template.
      toolBarTemplate = new ToolBarTemplate(toolBar.getAttribute("Id"));
      
      if (toolBar.hasAttribute("InheritFrom"))
      {
        // If this toolbar has a parent - set it.
        inheritFrom = toolBar.getAttribute("InheritFrom");
        // The parent template must be loaded first; otherwise getTemplate returns null and
        // setParent fails.
        toolBarTemplate.setParent(getTemplate(inheritFrom));
      }
      
      // Read the toolbar.
      readToolBarContainer(toolBar, toolBarTemplate, "");
      
      addTemplate(toolBarTemplate);
    }
    catch (XMLException exception)
    {
      Workbench.getInstance().showExceptionInDialog(exception);
    }
  }
  
  /*
   * @see ixravio.base.gui.toolbar.IToolBarManager#addEmptyTemplate(java.lang.String, java.lang.String)
   */
  public void addEmptyTemplate(String id, String inheritFrom)
  {
    IToolBarTemplate toolBarTemplate = null;
    
    // Create the new toolbar template.
    toolBarTemplate = new ToolBarTemplate(id);
    
    if (inheritFrom != null)
    {
      // If this toolbar has a parent - set it.
      toolBarTemplate.setParent(getTemplate(inheritFrom));
    }
    
    addTemplate(toolBarTemplate);
  }
  
  /*
   * @see ixravio.base.gui.toolbar.IToolBarManager#addTemplate(ixravio.base.gui.toolbar.IToolBarTemplate)
   */
  public void addTemplate(IToolBarTemplate template)
  {
    // Add the template to the stored toolbar templates.
    templates_.put(template.getId(), template);
  }
  
  /*
   * @see ixravio.base.gui.toolbar.IToolBarManager#getTemplate(java.lang.String)
   */
  public IToolBarTemplate getTemplate(String id)
  {
    return (IToolBarTemplate)templates_.get(id);
  }
  
  /*
   * @see ixravio.base.gui.toolbar.IToolBarManager#createToolBar(java.lang.String, ixravio.base.gui.IWindow)
   */
  public JToolBar createToolBar(String id, IWindow window)
  {
    if (templates_.containsKey(id))
    {
      // The window's hash code is the instance number, so windows with equal hash codes would
      // share action instances.
      int instance = window.hashCode();
      
      ActionHandler.getInstance().registerActionPostProcessor(
          instance,
          new WindowActionPostProcessor(window));
      
      // The component stored under "" is the ExtendedToolBar itself, which is why the cast to
      // JToolBar works.
      return (JToolBar)
        getTemplate(id).createToolBar(instance).getToolBarItem("");
    }
    
    Logger.getInstance().warning("MenuTemplate '" +
                                 id +
                                 "' not present in the MenuBarManager");
    
    // An unknown template ID logs a warning and returns null to the caller.
    return null;
  }
}
