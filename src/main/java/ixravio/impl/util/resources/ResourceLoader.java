package ixravio.impl.util.resources;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import ixravio.base.error.ResourceLocateException;
import ixravio.base.error.IxraVioException;
import ixravio.impl.base.Workbench;
import ixravio.impl.extension.extensionloader.ExtensionLoader;
import ixravio.impl.logger.Logger;
import ixravio.util.resources.AbstractResourceLoader;

// implementation of the abstract ResourceLoader template class 
public class ResourceLoader extends AbstractResourceLoader
{
  // Singleton stuff ...
  
  private static ResourceLoader instance_ = null;
  
  /**
   * The constructor is private, so getInstance is the only way to obtain a loader.
   */
  private ResourceLoader()
  {
    // empty
  }
  
  /**
   * It is synchronized so that concurrent first calls cannot create two instances.
   */
  public synchronized static ResourceLoader getInstance()
  {
    if (instance_ == null)
      instance_ = new ResourceLoader();
    
    return instance_;
  }
  
  
  // Implementation base methods ...
  
  /**
   * The method getResource() first searches the resource in the ixravio/util/resources/ path, second
   * searches the resource in the ixravio/impl/util/resources/ path and last searches in the complete package
   * hierarchy for the file completely.
   * <p>
   * If a file could not be found a null is returned!
   */
  public URI getResource(String resource)
  {
    Logger.getInstance().debug("Searching in '" + resource + "' 'ixravio/util/resources/'...");
    // Order matters because the first match wins. A file here shadows a file of the same name
    // under the other paths. The final empty base searches the name as given.
    URI resourceURI = getResource("ixravio/util/resources/", resource);
    
    if(resourceURI == null)
    {
      Logger.getInstance().debug("Searching '" + resource + "' in 'ixravio/impl/util/resources/'...");
      resourceURI = getResource("ixravio/impl/util/resources/", resource);      
    }
      
    if(resourceURI == null)
    {
      Logger.getInstance().debug("Searching '" + resource + "' in all paths...");
      resourceURI = getResource("", resource);
    }
    
    return resourceURI;
  }
  
  public URI getResource(String basePath, String resource)
  {
    // basePath is joined directly, so it must end in "/" or be empty.
    URL resourceURI = ExtensionLoader.getInstance().getResource(basePath + resource);
    
    try
    {
      if (resourceURI == null)
        return null;
      
      Logger.getInstance().debug("Resource '" + resourceURI + "' found.");
      return resourceURI.toURI();
    }
    catch (URISyntaxException urisynt)
    {
      // A malformed URL is shown to the user and then rethrown, so callers get an exception rather
      // than null.
      Workbench.getInstance().showExceptionInDialog(new IxraVioException(urisynt));
      throw new ResourceLocateException(urisynt);
    }
  }
}
