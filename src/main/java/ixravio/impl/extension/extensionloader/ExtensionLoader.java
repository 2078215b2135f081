package ixravio.impl.extension.extensionloader;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * Singleton class loader for the classes and resources of the extensions. It asks the class loader
 * of the application first, then the extension jars and class roots added with addURL, so core
 * classes and resources are found through it as well.
 */
public class ExtensionLoader extends URLClassLoader
{
  private static ExtensionLoader instance_ = null;
  
  private ExtensionLoader()
  {
    // No URLs yet. The parent is asked first, so an application class wins over a copy in an
    // extension jar.
    super(new URL[0], ExtensionLoader.class.getClassLoader());
  }
  
  public synchronized static ExtensionLoader getInstance()
  {
    if (instance_ == null)
      instance_ = new ExtensionLoader();
    return instance_;
  }
  
  /**
   * Adds a jar file or a class root directory (URL ending in "/"). A URL added before is ignored.
   */
  public void addURL(URL url)
  {
    // Made public because the inherited method is protected.
    super.addURL(url);
  }
}
