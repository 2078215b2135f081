package ixravio.impl.extension;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.URI;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;
import java.util.jar.JarFile;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ixravio.base.error.FileInterpreterProviderException;
import ixravio.base.error.IxraVioException;
import ixravio.base.error.IxraVioExtensionException;
import ixravio.base.error.XMLException;
import ixravio.extension.Extension;
import ixravio.extension.IExtensionInfo;
import ixravio.extension.IExtensionListener;
import ixravio.extension.IExtensionManager;
import ixravio.impl.base.Workbench;
import ixravio.impl.logger.Logger;
import ixravio.impl.util.resources.ResourceLoader;
import ixravio.logger.ILogger;
import ixravio.project.FileSystem;
import ixravio.util.XMLUtils;

/**
 * Singleton. extensions_ maps a fully qualified class name to its info. save_ keeps the same infos
 * in processing order and writes them at JVM shutdown. runningExt_ maps an info to its started
 * instance.
 */
public class ExtensionManager implements IExtensionManager
{
  /**
   * Gives directory scanning a fixed load order by case-sensitive file name, so "B.jar" comes
   * before "a.jar".
   */
  private class FileComparator implements Comparator<File>
  {

    public int compare(File o1, File o2)
    {
      return o1.getName().compareTo(o2.getName());
    }
  }
  
  private static ExtensionManager instance_ = null;
  private HashMap extensions_;
  private ShutdownSave save_;
  private Vector listener_;
  /**
   * Together with first_, this holds the chain of extensions whose requirements are being resolved
   * in loadExtension.
   */
  private Vector loopDetection_ = new Vector();
  private IExtensionInfo first_ = null;
  private HashMap runningExt_;
  
  /**
   * Shutdown hook thread. Its Vector is the only place the initializing order is kept, since
   * extensions_ is an unordered HashMap.
   */
  class ShutdownSave extends Thread
  {
    private Vector extensions_ = new Vector();
    private String extensionFile_;
    
    public ShutdownSave(String extensionFile)
    {
      setExtensionFile(extensionFile);
    }

    public String getExtensionFile()
    {
      return extensionFile_;
    }
    
    public URI getExtensionURI()
    {
      return new File(getExtensionFile()).toURI();
    }
    
    /**
     * Null selects "extensions.xml", appended directly to the workbench property path.
     */
    public void setExtensionFile(String extensionFile)
    {
      extensionFile_ = extensionFile;
      if(extensionFile_ == null)
      {
        extensionFile_ = Workbench.getInstance().getPropertyPath() + "extensions.xml";
      }
    }

    public void run()
    {
      saveExtensions();
    }
    
    /**
     * Root element "extensions". Each info is given the document in queue order, so the file lists
     * extensions in their processing order. An info that fails is reported and skipped, and the
     * others are still written.
     */
    public void saveExtensions()
    {
      Document doc = null;
      try
      {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        DocumentBuilder docBuilder = f.newDocumentBuilder();
        doc = docBuilder.newDocument();
      }
      catch (ParserConfigurationException e1)
      {
        e1.printStackTrace();
      }
      if (doc != null)
      {
        Element root = doc.createElement("extensions");
        doc.appendChild(root);
        Enumeration enumer = extensions_.elements();
        while (enumer.hasMoreElements())
        {
          IExtensionInfo extInfo = (IExtensionInfo) enumer.nextElement();
          try
          {
            root.appendChild(extInfo.getNode(doc));
          }
          catch (IxraVioException ex)
          {
            ex.printStackTrace();
          }
        }
      }
      TransformerFactory tf = TransformerFactory.newInstance();
      Transformer t = null;
      try
      {
        t = tf.newTransformer();
        t.setOutputProperty(OutputKeys.INDENT, "yes");
        t.setOutputProperty(OutputKeys.METHOD, "xml");
        t.setOutputProperty(OutputKeys.MEDIA_TYPE, "text/xml");
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        // The encoder is fixed to UTF-8 so the bytes match the declared encoding whatever the
        // platform default is.
        OutputStreamWriter fw = new OutputStreamWriter(
            new FileOutputStream(save_.getExtensionFile()), Charset.forName(
                "utf-8").newEncoder());
        t.transform(new DOMSource(doc), new StreamResult(fw));
      }
      catch (TransformerConfigurationException e1)
      {
        e1.printStackTrace();
      }
      catch (TransformerException e1)
      {
        e1.printStackTrace();
      }
      catch (IOException e1)
      {
        e1.printStackTrace();
      }
    }
    
    public void addExtension(IExtensionInfo extInfo)
    {
      extensions_.add(extInfo);
    }
    
    public void removeExtension(IExtensionInfo extInfo)
    {
      extensions_.remove(extInfo);
    }
    
    /**
     * A pos outside 0..size appends. For example, with size 3, pos 3 or pos 7 both place the item
     * at index 3.
     */
    public void addExtension(IExtensionInfo extInfo, int pos)
    {
      int len = extensions_.size();
      if (pos <= len && pos >= 0)
        extensions_.insertElementAt(extInfo, pos);
      else
        extensions_.add(extInfo);
    }
    
    /**
     * Shallow copy: callers can reorder their copy without changing the queue, but the infos are
     * shared.
     */
    public Vector getExtensions()
    {
      return (Vector) extensions_.clone();
    }
    
    
    /**
     * Moves selected extension one position up in processing queue.
     * 
     * @param extInfo - selected {@link ExtensionInfo}
     */
    public void moveExtensionUp(IExtensionInfo extInfo)
    {
      // Index 0 (already first) or -1 (unknown) only logs a warning. Otherwise, for [A,B,C],
      // moving C removes it from index 2 and inserts it at 1, giving [A,C,B].
      int idx = extensions_.indexOf(extInfo);
      if (idx > 0 && idx < extensions_.size())
      {
        extensions_.remove(extInfo);
        extensions_.insertElementAt(extInfo, idx - 1);
      }
      else
        Workbench.getInstance().getLogger().warning(
            "Extension order couldn't be changed!");
    }
    
    /**
     * Moves selected extension one position down in processing queue.
     * 
     * @param extInfo - selected {@link ExtensionInfo}
     */
    public void moveExtensionDown(IExtensionInfo extInfo)
    {
      int idx = extensions_.indexOf(extInfo);
      // The last element or an unknown one only warns. For [A,B,C], moving A removes it to give
      // [B,C] and inserts it at 1, giving [B,A,C].
      if (idx >= 0 && idx < extensions_.size() - 1)
      {
        extensions_.remove(extInfo);
        extensions_.insertElementAt(extInfo, idx + 1);
      }
      else
        Workbench.getInstance().getLogger().warning(
            "Extension order couldn't be changed!");
    }
  }
  
  /**
   * Constructor initializes members and adds Extensionauto save to shutdown hook.
   */
  private ExtensionManager()
  {
    extensions_ = new HashMap();
    runningExt_ = new HashMap();
    
    listener_ = new Vector();
    save_ = new ShutdownSave(null);
    
    Runtime rt = Runtime.getRuntime();
    // Registered once because the constructor is private and only getInstance calls it, so the
    // save runs once at shutdown.
    rt.addShutdownHook(save_);
  }
  
  /**
   * This method adds given extension to <code>ExtensionManager</code>. 
   * If an extension of the same class name with a lower version was added before,
   * the older version will be removed, and new one added.
   * This method DON'T start extension.
   * @param extInfo - {@link ExtensionInfo} which provides information about this extension.
   * @return true, if extension was successfully added to ExtensionManager. Otherwise false.
   */
  public boolean addExtension(IExtensionInfo extInfo)
  {
    // A new class name is stored, queued and announced to listeners. For a known name, only a
    // strictly higher version replaces the old one. Equal or lower versions log an error and
    // return false.
    if (extensions_.get(extInfo.getClassName()) == null)
    {
      extensions_.put(extInfo.getClassName(), extInfo);
      save_.addExtension(extInfo);
      Enumeration enumer = listener_.elements();
      while (enumer.hasMoreElements())
        ((IExtensionListener) enumer.nextElement()).extensionAdded(extInfo);
      return true;
    }
    IExtensionInfo extInfoKnown = (IExtensionInfo) extensions_.get(extInfo
        .getClassName());
    if (extInfoKnown.getVersion() < extInfo.getVersion())
    {
      // The replacement is appended to the end of the queue, so the old entry's position is lost
      // and listeners are not notified.
      extensions_.remove(extInfo.getClassName());
      save_.removeExtension(extInfoKnown);
      extensions_.put(extInfo.getClassName(), extInfo);
      save_.addExtension(extInfo);
      Workbench.getInstance().getLogger().info(
          "The extension " + extInfo.getClassName()
              + " was replaced by a new version!");
      return true;
    }
    else
    {
      Workbench.getInstance().getLogger().error(
          "The extension " + extInfo.getClassName() + " was already added!");
    }
    return false;
  }
  
  /**
   * This method loads and starts all auto started extensions, known from the auto save file
   * or found in the extensions directory.
   */
  public void loadAutoLoadExtensions()
  {
    // Order matters: saved file, then the extensions directory, then the requirement check, then
    // starting. Saved entries take precedence, because a directory jar whose class is already
    // known is skipped without a version comparison.
    Document document = null;
    Vector autoload = new Vector();
    if (new File(save_.getExtensionFile()).exists())
    {
      try
      {
        // Validated against extensions.xsd. A parse failure drops the whole saved list, but the
        // directory scan still runs.
        document = XMLUtils.parseXMLFile(save_.getExtensionURI(), ResourceLoader
            .getInstance().getResource("schema/extensions.xsd"));
        Node root = document.getFirstChild();
        NodeList list = root.getChildNodes();
        int len = list.getLength();
        for (int i = 0; i < len; i++)
        {
          Node extensionNode = list.item(i);
          // Other child nodes, including whitespace text, are ignored. A bad entry is logged and
          // the loop continues.
          if (extensionNode.getNodeName().equals("jarExt")
              || extensionNode.getNodeName().equals("fileExt"))
          {
            try
            {
              ExtensionInfo extInfo = ExtensionInfo.getExtensionFormNode(
                  extensionNode, this);
              // Only entries actually added may autoload, so a rejected duplicate is never
              // started.
              if (addExtension(extInfo))
              {
                if (extInfo.isAutoload())
                  autoload.add(extInfo);
              }
            }
            catch (IxraVioException ex)
            {
              Logger.getInstance().error(ex.getMessage());
            }
            catch (Exception e)
            {
              Logger.getInstance().error("Extension couldn't be loaded!");
            }
          }
        }
      }
      catch (XMLException exception)
      {
        Logger.getInstance().error(exception.getMessage());
      }
    }
    
    // Resolved against the working directory (user.dir).
    File extensionDir = new File(System.getProperty("user.dir")
        + File.separator + "extensions");
    if (extensionDir.exists() && extensionDir.isDirectory())
    {
      Logger.getInstance().info(
          "Searching directory '" + extensionDir.getAbsolutePath() + "'");
      ExtensionJarInterpreter interpreter = new ExtensionJarInterpreter();
      File[] files = extensionDir.listFiles();
      Arrays.sort(files, new FileComparator());
      for (int i = 0; i < files.length; i++)
      {
        if (files[i].getName().endsWith(".jar"))
        {
          try
          {
            if (interpreter.matchFormat(FileSystem.getInstance()
                .createAbstractFile(files[i])))
            {
              try
              {
                IExtensionInfo extInfo = new ExtensionInfo(new JarFile(
                    files[i]));
                // Jars found in the directory always autoload.
                extInfo.setAutoload(true);
                if (findExtenison(extInfo.getClassName()) == null)
                  if (addExtension(extInfo))
                    autoload.add(extInfo);
              }
              catch (Exception e)
              {
                Workbench.getInstance().showExceptionInDialog(
                    new IxraVioException(e));
              }
            }
          }
          catch (FileInterpreterProviderException e)
          {
            Logger.getInstance().warning(
                "Error by testing " + files[i].getName()
                    + " for IxraVio extension jar.");
          }
        }
      }
    }
    
    // Every known extension is checked, including ones not set to autoload. An autoloading one
    // that fails its requirements loses its autoload flag and is dropped from this start list.
    Iterator iter = extensions_.values().iterator();
    while (iter.hasNext())
    {
      IExtensionInfo extInfo = (IExtensionInfo) iter.next();
      try
      {
        extInfo.testForRequired(this);
      }
      catch (IxraVioExtensionException e)
      {
        if (extInfo.isAutoload())
        {
          extInfo.setAutoload(false);
          autoload.remove(extInfo);
        }
        Workbench.getInstance().getLogger().log(ILogger.ERROR_LEVEL, e.getMessage());
      }
    }
    
    // Starts in collection order: saved-file order, then directory jars by name. Required
    // extensions are started first by loadExtension. One failure does not stop the rest.
    Enumeration enumer = autoload.elements();
    while (enumer.hasMoreElements())
    {
      try
      {
        IExtensionInfo extInfo = (IExtensionInfo) enumer.nextElement();
        loadExtension(extInfo);
      }
      catch (IxraVioException e)
      {
        Workbench.getInstance().getLogger().log(ILogger.ERROR_LEVEL, e.getMessage());
      }
    }
  }
  
  /**
   * Get the singleton instance from <code>ExtensionManager</code>
   * @return {@link ExtensionManager}
   */
  public synchronized static ExtensionManager getInstance()
  {
    if (instance_ == null)
    {
      instance_ = new ExtensionManager();
    }
    return instance_;
  }
  
  /**
   * Method stops {@link Extension} instance of given extension.
   * @param name - fully qualified class name of extension to stop
   */
  public void stopExtension(String name)
  {
    IExtensionInfo info = (IExtensionInfo) extensions_.get(name);
    if (info != null)
    {
      stopExtension(info);
    }
    else
      Logger.getInstance().error(
          "Extension " + name + " isn't known!");
  }
  
  /**
   * Stops Ext.
   * @param extInfo
   * @see ixravio.extension.IExtensionManager#stopExtension(IExtensionInfo)
   */
  public void stopExtension(IExtensionInfo extInfo)
  {
    // Removing the instance makes isActivated false before listeners hear extensionStopped.
    Extension ext = (Extension) runningExt_.get(extInfo);
    ext.terminate();
    runningExt_.remove(extInfo);
    Logger.getInstance().info(
        "Extension " + extInfo.getName() + " stopped.");
    Enumeration enumer = listener_.elements();
    while (enumer.hasMoreElements())
      ((IExtensionListener) enumer.nextElement()).extensionStopped(extInfo);
  }
  
  /**
   * Loads and starts specific extension, represented by {@link IExtensionInfo}.
   * If extension was started before, the same instance is returned, 
   * after calling this method.
   * @param extInfo - {@link IExtensionInfo} which represents the extension which should be loaded.
   * @return Started {@link Extension} instance.
   * @throws IxraVioException
   * @see ixravio.extension.IExtensionManager#loadExtension(IExtensionInfo)
   */
  public Extension loadExtension(IExtensionInfo extInfo) throws IxraVioException
  {
    // Classes are registered on every call, even when the extension is already running.
    extInfo.registerClasses();
    
    // An already running extension returns the same instance, but listeners still receive
    // extensionStarted again.
    Extension instance = (Extension) runningExt_.get(extInfo);
    if (instance == null)
    {
      IExtensionInfo[] required = extInfo.getRequiredExtensions();
      // Revisiting an extension in the current chain is a cycle. For example, if A requires B and
      // B requires A, loading A records A, loading B records B, and requesting A again throws.
      if (loopDetection_.contains(extInfo))
      {
        // The chain is cleared, so later loads don't see this loop.
        first_ = null;
        loopDetection_.clear();
        throw new IxraVioException("Loop in required extensions path!");
      }
      if(required.length > 0)
      {
        // The outermost extension with requirements owns the chain. When its requirements are
        // done, the chain is cleared for the next top-level load.
        if (first_ == null)
          first_ = extInfo;
        loopDetection_.add(extInfo);
      }
      for (int i = 0; i < required.length; i++)
      {
        // Null or already running requirements are skipped.
        if (!(isActivated(required[i]))&&required[i]!=null)
          loadExtension(required[i]);
      }
      if(first_ != null)
      {
        if(first_ == extInfo)
        {
          first_ = null;
          loopDetection_.clear();
        }
      }
      Class clazz = extInfo.getExtensionClass();
      try
      {
        // Needs an accessible no-argument constructor. The instance is stored only after
        // initialize returns, so a failure there leaves it not activated.
        instance = (Extension) clazz.newInstance();
        instance.initialize(Workbench.getInstance());
        runningExt_.put(extInfo, instance);
        Logger.getInstance()
            .info(
                "Extension " + extInfo.getName() + " was loaded.");
      }
      catch (InstantiationException e)
      {
        // Instantiation and access failures fall through: listeners are notified and null is
        // returned. The later catches return null without notifying.
        Logger.getInstance().error(
            "Extension " + extInfo.getName()
                + " couldn't be instantiated!");
      }
      catch (IllegalAccessException e)
      {
        Logger.getInstance().error(
            "Extension " + extInfo.getName() + ": security exception!");
      }
      catch (NoClassDefFoundError e)
      {
        Logger.getInstance()
            .error(
                "Class not found: "
                    + extInfo.getClassName());
        return null;
      }
      catch (Exception e)
      {
        e.printStackTrace();
        Logger.getInstance().error(e.getMessage());
        return null;
      }
    }
    Enumeration enumer = listener_.elements();
    while (enumer.hasMoreElements())
      ((IExtensionListener) enumer.nextElement()).extensionStarted(extInfo);
    return instance;
  }
  
  /**
   * Method starts {@link Extension} instance of given extension.
   * @param name - fully qualified class name of extension to start
   */
  public Extension loadExtension(String name) throws IxraVioException
  {
    IExtensionInfo info = (IExtensionInfo) extensions_.get(name);
    Extension ext = null;
    if (info != null)
    {
      ext = loadExtension(info);
    }
    else
      Logger.getInstance().error(
          "Extension " + name + " isn't known!");
    return ext;
  }
  
  /**
   * Method returns collection of all known extensions.
   * @return
   */
  public Collection getKnownExtensions()
  {
    // Live view of the map values, so later additions and removals show through.
    return extensions_.values();
  }
  
  /**
   * Method sets extension save file to given path.
   * @param extensionFile
   */
  public void setExtensionFile(String extensionFile)
  {
    save_.setExtensionFile(extensionFile);
  }
  
  /**
   * Methode returns ordered {@link Vector} of known extensions. 
   * The order of these vector determines the initializing order.
   * @return {@link Vector}
   */
  public Vector getOrderedExtensions()
  {
    return save_.getExtensions();
  }
  
  /**
   * Method removes selected extension from list of known extensions.
   * @param extInfo - selected extension
   */
  public void removeExtenison(IExtensionInfo extInfo)
  {
    extensions_.remove(extInfo.getClassName());
    save_.removeExtension(extInfo);
    Enumeration enumer = listener_.elements();
    while (enumer.hasMoreElements())
      ((IExtensionListener) enumer.nextElement()).extensionRemoved(extInfo);
  }
  
  /**
   * Method removes selected extension from list of known extensions.
   * @param name - fully qualified clas name of extension to remove
   */
  public void removeExtenison(String name)
  {
    IExtensionInfo extInfo = (IExtensionInfo) extensions_.get(name);
    if (extInfo != null)
    {
      extensions_.remove(extInfo.getClassName());
      save_.removeExtension(extInfo);
      Enumeration enumer = listener_.elements();
      while (enumer.hasMoreElements())
        ((IExtensionListener) enumer.nextElement())
            .extensionRemoved(extInfo);
    }
  }
  
  /**
   * Method inserts selected extension at given position in processing queue.
   * @param extInfo - selected extension
   * @param pos - position in processing queue
   */ 
  public void insertExtension(IExtensionInfo extInfo, int pos)
  {
    // A known extension is only moved to pos. An unknown one is stored and queued without a
    // version check or listener notification.
    if (extensions_.get(extInfo.getClassName()) != null)
    {
      save_.removeExtension(extInfo);
      save_.addExtension(extInfo, pos);
    }
    else
    {
      extensions_.put(extInfo.getClassName(), extInfo);
      save_.addExtension(extInfo, pos);
    }
  }

  /**
   * Returns position in processing queue of given extension.
   * 
   * @param extInfo - selected extension
   * @return Index of given extension.
   * @see ixravio.extension.IExtensionManager#getIndexOfExtension(IExtensionInfo)
   */
  public int getIndexOfExtension(IExtensionInfo extInfo)
  {
    // -1 when the extension is not in the queue.
    return save_.extensions_.indexOf(extInfo);
  }
  
  /**
   * Method returns running extension instance to given {@link IExtensionInfo}.
   * @param info {@link IExtensionInfo}
   * @return {@link Extension} instance if running. Otherwise null.
   */
  public Extension getRunningExtension(IExtensionInfo info)
  {
    return (Extension) runningExt_.get(info);
  }
  
  /* (non Javadoc)
   * @see ixravio.extension.IExtensionManager#findExtenison(java.lang.String)
   */
  public IExtensionInfo findExtenison(String fqcn)
  {
    IExtensionInfo extInfo = (IExtensionInfo) extensions_.get(fqcn);
    if (extInfo != null)
      return extInfo;
    return null;
  }
  
  /**
   * Adds listener, which reacts on changes in extension handling.
   * 
   * @param listener - {@link IExtensionListener}
   * @see ixravio.extension.IExtensionManager#addExtensionListener(ixravio.extension.IExtensionListener)
   */
  public void addExtensionListener(IExtensionListener listener)
  {
    listener_.add(listener);
  }
  
  /**
   * Removes listener on chages in extension handling.
   * 
   * @param listener - {@link IExtensionListener}
   * @see ixravio.extension.IExtensionManager#removeExtensionListener(ixravio.extension.IExtensionListener)
   */
  public void removeExtensionListener(IExtensionListener listener)
  {
    listener_.remove(listener);
  }
  
  /**
   * Returns information about activation state of given extension. 
   * @return <code>true</code> if extension is running. Otherwise <code>false</code>.
   */
  public boolean isActivated(IExtensionInfo extInfo)
  {
    Extension ext = (Extension) runningExt_.get(extInfo);
    if (ext != null)
      return true;
    else
      return false;
  }
  
  /**
   * Moves selected extension one position up in processing queue.
   * 
   * @param extInfo - selected {@link ExtensionInfo}
   */
  public void moveExtensionUp(IExtensionInfo extInfo)
  {
    save_.moveExtensionUp(extInfo);
  }
  
  /**
   * Moves selected extension one position down in processing queue.
   * 
   * @param extInfo - selected {@link ExtensionInfo}
   */
  public void moveExtensionDown(IExtensionInfo extInfo)
  {
    save_.moveExtensionDown(extInfo);
  }
}
