package ixravio.extension;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import ixravio.base.IWorkbench;
import ixravio.base.action.IActionHandler;
import ixravio.base.error.ResourceLocateException;
import ixravio.base.error.XMLException;
import ixravio.impl.extension.extensionloader.ExtensionLoader;
import ixravio.impl.util.resources.ResourceLoader;
import ixravio.logger.ILogger;
import ixravio.util.resources.AbstractResourceLoader;
import ixravio.util.resources.IResourceLoader;

/**
 * Base class of every IxraVio extension. The ExtensionManager creates an instance through the
 * public no-argument constructor, calls initialize with the workbench when the extension is
 * started and terminate when it is stopped.
 */
public abstract class Extension
{
  private IWorkbench workbench_ = null;
  private IResourceLoader resourceLoader_ = null;
  
  /**
   * Resolves resources relative to the extension's package plus getResourceBase(), e.g.
   * "action/actions.xml" of ixravio.graph.GraphExtension gives
   * "ixravio/graph/resources/action/actions.xml". A resource not found there is searched with the
   * core ResourceLoader, so the extension can ask for core files such as "cursor/resizeVertical".
   */
  private class ExtensionResourceLoader extends AbstractResourceLoader
  {
    private String basePath_;
    
    public ExtensionResourceLoader()
    {
      // getResourceBase is read once, here, so changing it later has no effect on this loader.
      basePath_ = Extension.this.getClass().getPackageName().replace('.', '/') + "/"
          + getResourceBase() + "/";
    }
    
    public URI getResource(String resource)
    {
      URI resourceURI = getResource(basePath_, resource);
      if (resourceURI == null)
        resourceURI = ResourceLoader.getInstance().getResource(resource);
      return resourceURI;
    }
    
    public URI getResource(String basePath, String resource)
    {
      URL resourceURL = ExtensionLoader.getInstance().getResource(basePath + resource);
      // A missing resource gives null, not an exception, so the caller can fall back.
      if (resourceURL == null)
        return null;
      try
      {
        return resourceURL.toURI();
      }
      catch (URISyntaxException e)
      {
        // A URL that is no valid URI is turned into an unchecked ResourceLocateException.
        throw new ResourceLocateException(e);
      }
    }
  }
  
  public Extension()
  {
  }
  
  /**
   * Called by the ExtensionManager when the extension is started. Subclasses call this first.
   * 
   * @param workbench the workbench of the main application
   */
  public void initialize(IWorkbench workbench)
  {
    // Until this runs, workbench_ is null, and getLogger, getActionHandler and the register
    // methods fail.
    workbench_ = workbench;
  }
  
  /**
   * Called by the ExtensionManager when the extension is stopped.
   */
  public void terminate()
  {
  }
  
  /**
   * @return the name of this extension
   */
  public abstract String getName();
  
  /**
   * @return the folder, relative to the extension's package, which holds its resources
   */
  protected abstract String getResourceBase();
  
  public IWorkbench getWorkbench()
  {
    return workbench_;
  }
  
  public IResourceLoader getResourceLoader()
  {
    // The loader is created on the first call and reused after that.
    if (resourceLoader_ == null)
      resourceLoader_ = new ExtensionResourceLoader();
    return resourceLoader_;
  }
  
  public ILogger getLogger()
  {
    return getWorkbench().getLogger();
  }
  
  public IActionHandler getActionHandler()
  {
    return getWorkbench().getActionHandler();
  }
  
  /**
   * Loads the actions of the given action file, relative to the resource base.
   */
  protected void registerActions(String path)
  {
    try
    {
      // Only XMLException is caught. Other exceptions reach the caller.
      getActionHandler().addActions(getResourceLoader().getResource(path));
    }
    catch (XMLException e)
    {
      // A broken actions file is logged and skipped, so the extension still starts.
      getLogger().error(getName() + ": actions " + path + " couldn't be loaded: " + e.getMessage());
    }
  }
  
  /**
   * Loads the menu template of the given menu file, relative to the resource base.
   */
  protected void registerMenuBar(String path)
  {
    try
    {
      getWorkbench().getMenuBarManager().addTemplate(getResourceLoader().getResource(path));
    }
    catch (XMLException e)
    {
      // A broken menu file is logged and skipped, like the other register methods.
      getLogger().error(getName() + ": menu " + path + " couldn't be loaded: " + e.getMessage());
    }
  }
  
  /**
   * Loads the toolbar template of the given toolbar file, relative to the resource base.
   */
  protected void registerToolBar(String path)
  {
    try
    {
      getWorkbench().getToolBarManager().addTemplate(getResourceLoader().getResource(path));
    }
    catch (XMLException e)
    {
      // A broken toolbar file is logged and skipped.
      getLogger().error(getName() + ": toolbar " + path + " couldn't be loaded: " + e.getMessage());
    }
  }
  
  /**
   * Adds the entries of the given context menu file, relative to the resource base, to the
   * context menu.
   */
  protected void registerContextMenu(String path)
  {
    try
    {
      getWorkbench().getContextMenuManager().addContextMenu(getResourceLoader().getResource(path));
    }
    catch (XMLException e)
    {
      // A broken context menu file is logged and skipped.
      getLogger().error(getName() + ": context menu " + path + " couldn't be loaded: " + e.getMessage());
    }
  }
}
