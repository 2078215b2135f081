package ixravio.extension;

/**
 * Listener on changes in the extension handling of an {@link IExtensionManager}.
 */
public interface IExtensionListener
{
  public void extensionAdded(IExtensionInfo extInfo);
  
  public void extensionRemoved(IExtensionInfo extInfo);
  
  /**
   * Started and stopped are reported apart from added and removed, since loading and stopping are
   * separate manager calls.
   */
  public void extensionStarted(IExtensionInfo extInfo);
  
  public void extensionStopped(IExtensionInfo extInfo);
}
