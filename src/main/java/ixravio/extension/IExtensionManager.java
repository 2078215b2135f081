package ixravio.extension;

import ixravio.base.error.IxraVioException;

/**
 * Knows the extensions, keeps their processing order and starts and stops them.
 */
public interface IExtensionManager
{
  /**
   * Loads and starts the given extension, its required extensions first.
   * 
   * @return the started {@link Extension} instance
   */
  public Extension loadExtension(IExtensionInfo extInfo) throws IxraVioException;
  
  /**
   * Counterpart of loadExtension; unlike loading, it declares no checked exception.
   */
  public void stopExtension(IExtensionInfo extInfo);
  
  /**
   * @return position of the given extension in the processing queue, -1 if unknown
   */
  public int getIndexOfExtension(IExtensionInfo extInfo);
  
  /**
   * @param fqcn fully qualified class name of an extension
   * @return the known extension of this class, null if unknown
   */
  public IExtensionInfo findExtenison(String fqcn);
  
  /**
   * Registered listeners receive the added, removed, started and stopped events of this manager.
   */
  public void addExtensionListener(IExtensionListener listener);
  
  public void removeExtensionListener(IExtensionListener listener);
}
