package ixravio.extension;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import ixravio.base.error.IxraVioException;
import ixravio.base.error.IxraVioExtensionException;
import ixravio.util.ClassFile;

/**
 * Information about an extension, read from its jar or class file, or from the extension file of
 * the ExtensionManager.
 */
public interface IExtensionInfo
{
  /**
   * @return the fully qualified name of the {@link Extension} class
   */
  public String getClassName();
  
  /**
   * The name and description can be changed after the info is read.
   */
  public String getName();
  
  public void setName(String name);
  
  public String getDescription();
  
  public void setDescription(String description);
  
  /**
   * @return the version; a higher version replaces a lower one of the same class
   */
  public int getVersion();
  
  /**
   * @return true if the extension is started when IxraVio starts
   */
  public boolean isAutoload();
  
  /**
   * Only name, description and autoload have setters; class name and version are read-only through
   * this interface.
   */
  public void setAutoload(boolean autoload);
  
  /**
   * @return the extensions this one requires; an entry is null if the required extension is not
   *         known
   */
  public IExtensionInfo[] getRequiredExtensions();
  
  /**
   * Tests that every required extension is known to the given manager.
   * 
   * @throws IxraVioExtensionException naming the first missing extension
   */
  public void testForRequired(IExtensionManager manager) throws IxraVioExtensionException;
  
  /**
   * Makes the classes of this extension loadable through the ExtensionLoader.
   */
  public void registerClasses() throws IxraVioException;
  
  /**
   * Declares IxraVioException, so callers must handle a class that cannot be obtained.
   */
  public Class getExtensionClass() throws IxraVioException;
  
  /**
   * @return a node of the given document which holds this info
   */
  public Node getNode(Document doc) throws IxraVioException;
  
  public void addClassFile(ClassFile classFile);
  
  public void removeClassFile(ClassFile classFile);
}
