package ixravio.impl.extension;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Enumeration;
import java.util.Vector;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ixravio.base.error.IxraVioException;
import ixravio.base.error.IxraVioExtensionException;
import ixravio.extension.IExtensionInfo;
import ixravio.extension.IExtensionManager;
import ixravio.impl.extension.extensionloader.ExtensionLoader;
import ixravio.util.ClassFile;
import ixravio.util.resources.ResourceConstants;

/**
 * Information about an extension which is packed in a jar ("jarExt" in the extension file) or
 * given as class files ("fileExt"). Required extensions are kept as class names and resolved
 * through the manager's findExtenison.
 */
public class ExtensionInfo implements IExtensionInfo
{
  private static final String MANIFEST_EXTENSION_NAME_KEY = "Extension-Name";
  private static final String MANIFEST_EXTENSION_DESCRIPTION_KEY = "Extension-Description";
  private static final String MANIFEST_EXTENSION_VERSION_KEY = "Extension-Version";
  private static final String MANIFEST_EXTENSION_REQUIRED_KEY = "Extension-Required";
  
  private String className_;
  private String name_;
  private String description_ = "";
  private int version_ = 0;
  private boolean autoload_ = false;
  private String[] required_ = new String[0];
  /**
   * The jar of the extension, null for an extension of class files.
   */
  private File jar_ = null;
  /**
   * The class file of the extension class and the class files added to it.
   */
  private Vector classFiles_ = new Vector();
  /**
   * The manager required extensions are looked up in; null means the ExtensionManager.
   */
  private IExtensionManager manager_ = null;
  
  /**
   * Reads the main attributes Extension-Class, Extension-Name, Extension-Description,
   * Extension-Version (an integer) and Extension-Required (space separated class names) of the
   * jar's manifest.
   * 
   * @throws IxraVioException if the jar has no Extension-Class
   */
  public ExtensionInfo(JarFile jar) throws IxraVioException
  {
    Attributes attributes = null;
    try
    {
      // A jar without a manifest ends in the same exception as one without Extension-Class.
      Manifest manifest = jar.getManifest();
      if (manifest != null)
        attributes = manifest.getMainAttributes();
    }
    catch (IOException e)
    {
      throw new IxraVioException(e);
    }
    if (attributes == null
        || attributes.getValue(ResourceConstants.MANIFEST_EXTENSION_CLASS_KEY) == null)
      throw new IxraVioException("The jar " + jar.getName()
          + " contains no IxraVio extension!");
    // Only the jar's path is kept, not the open JarFile.
    jar_ = new File(jar.getName());
    // The class name is trimmed; name and description are kept as written.
    className_ = attributes.getValue(ResourceConstants.MANIFEST_EXTENSION_CLASS_KEY).trim();
    name_ = attributes.getValue(MANIFEST_EXTENSION_NAME_KEY);
    // Without Extension-Name the full class name is shown as the name.
    if (name_ == null)
      name_ = className_;
    if (attributes.getValue(MANIFEST_EXTENSION_DESCRIPTION_KEY) != null)
      description_ = attributes.getValue(MANIFEST_EXTENSION_DESCRIPTION_KEY);
    try
    {
      // A missing version stays 0; " 3 " gives 3 after trimming.
      if (attributes.getValue(MANIFEST_EXTENSION_VERSION_KEY) != null)
        version_ = Integer.parseInt(attributes.getValue(MANIFEST_EXTENSION_VERSION_KEY).trim());
    }
    catch (NumberFormatException e)
    {
      throw new IxraVioException("The extension version of " + jar.getName()
          + " is no number!");
    }
    // Without Extension-Required the list stays empty.
    if (attributes.getValue(MANIFEST_EXTENSION_REQUIRED_KEY) != null)
      required_ = split(attributes.getValue(MANIFEST_EXTENSION_REQUIRED_KEY));
  }
  
  /**
   * An extension of class files; the given file holds the extension class.
   */
  public ExtensionInfo(ClassFile classFile)
  {
    className_ = classFile.getClassName();
    // The simple class name, for example "pkg.Ext" gives "Ext". A name without a dot is kept
    // whole, since lastIndexOf returns -1.
    name_ = className_.substring(className_.lastIndexOf('.') + 1);
    // The first class file is the one holding the extension class.
    classFiles_.add(classFile);
  }
  
  /**
   * Used only by getExtensionFormNode, which fills the fields itself.
   */
  private ExtensionInfo()
  {
  }
  
  private static String[] split(String classNames)
  {
    // A blank value gives an empty array; splitting "" would give one empty name. "a.B  c.D" gives
    // two names.
    if (classNames.trim().length() == 0)
      return new String[0];
    return classNames.trim().split("\\s+");
  }
  
  /**
   * Reads an info from a "jarExt" or "fileExt" node written by getNode.
   * 
   * @param node the node
   * @param manager the manager the required extensions are looked up in
   * @throws IxraVioException if a class file of the node cannot be read
   */
  public static ExtensionInfo getExtensionFormNode(Node node, IExtensionManager manager)
    throws IxraVioException
  {
    Element element = (Element) node;
    ExtensionInfo info = new ExtensionInfo();
    // Kept so getRequiredExtensions resolves names in this manager.
    info.manager_ = manager;
    info.className_ = element.getAttribute("class");
    info.name_ = element.getAttribute("name");
    info.description_ = element.getAttribute("description");
    // A version that is no number throws NumberFormatException, not IxraVioException. A missing
    // version stays 0.
    if (element.hasAttribute("version"))
      info.version_ = Integer.parseInt(element.getAttribute("version"));
    // A missing autoload attribute reads as "", which parses to false. Only "true", in any case,
    // gives true.
    info.autoload_ = Boolean.parseBoolean(element.getAttribute("autoload"));
    // fileExt nodes keep jar_ null, matching the element name chosen in getNode.
    if (element.getNodeName().equals("jarExt"))
      info.jar_ = new File(element.getAttribute("path"));
    Vector required = new Vector();
    NodeList children = element.getChildNodes();
    for (int i = 0; i < children.getLength(); i++)
    {
      Node child = children.item(i);
      // Other children, text nodes included, are ignored.
      if (child.getNodeName().equals("required"))
        required.add(((Element) child).getAttribute("class"));
      else if (child.getNodeName().equals("classFile"))
        info.classFiles_.add(ClassFile.getClassFile(new File(((Element) child)
            .getAttribute("path"))));
    }
    info.required_ = (String[]) required.toArray(new String[required.size()]);
    return info;
  }
  
  public Node getNode(Document doc)
  {
    // The element name depends on jar_; getExtensionFormNode restores jar_ only from jarExt.
    Element element = doc.createElement(jar_ != null ? "jarExt" : "fileExt");
    element.setAttribute("class", className_);
    element.setAttribute("name", name_);
    element.setAttribute("description", description_);
    // Always written, so getExtensionFormNode reads back the same number, 0 included.
    element.setAttribute("version", String.valueOf(version_));
    element.setAttribute("autoload", String.valueOf(autoload_));
    if (jar_ != null)
      element.setAttribute("path", jar_.getAbsolutePath());
    for (int i = 0; i < required_.length; i++)
    {
      Element required = doc.createElement("required");
      required.setAttribute("class", required_[i]);
      element.appendChild(required);
    }
    Enumeration enumer = classFiles_.elements();
    while (enumer.hasMoreElements())
    {
      Element classFile = doc.createElement("classFile");
      classFile.setAttribute("path", ((ClassFile) enumer.nextElement()).getFile()
          .getAbsolutePath());
      element.appendChild(classFile);
    }
    return element;
  }
  
  public String getClassName()
  {
    return className_;
  }
  
  public String getName()
  {
    return name_;
  }
  
  public void setName(String name)
  {
    name_ = name;
  }
  
  public String getDescription()
  {
    return description_;
  }
  
  public void setDescription(String description)
  {
    description_ = description;
  }
  
  public int getVersion()
  {
    return version_;
  }
  
  public boolean isAutoload()
  {
    return autoload_;
  }
  
  public void setAutoload(boolean autoload)
  {
    autoload_ = autoload;
  }
  
  public IExtensionInfo[] getRequiredExtensions()
  {
    // Resolved on every call, not cached. Whatever findExtenison returns for a name is put in the
    // array as it is.
    IExtensionManager manager = manager_ != null ? manager_ : ExtensionManager.getInstance();
    IExtensionInfo[] required = new IExtensionInfo[required_.length];
    for (int i = 0; i < required_.length; i++)
      required[i] = manager.findExtenison(required_[i]);
    return required;
  }
  
  public void testForRequired(IExtensionManager manager) throws IxraVioExtensionException
  {
    // Stops at the first unknown name; the exception carries that class name.
    for (int i = 0; i < required_.length; i++)
    {
      if (manager.findExtenison(required_[i]) == null)
        throw new IxraVioExtensionException("The extension " + name_
            + " requires the unknown extension " + required_[i] + "!", required_[i]);
    }
  }
  
  /**
   * Adds the jar, or the class root of each class file, to the ExtensionLoader.
   */
  public void registerClasses() throws IxraVioException
  {
    try
    {
      // A jar is added whole; class files are added by the URL of their class root.
      if (jar_ != null)
        ExtensionLoader.getInstance().addURL(jar_.toURI().toURL());
    }
    catch (MalformedURLException e)
    {
      throw new IxraVioException(e);
    }
    Enumeration enumer = classFiles_.elements();
    while (enumer.hasMoreElements())
      ExtensionLoader.getInstance().addURL(((ClassFile) enumer.nextElement()).getClassURL());
  }
  
  public Class getExtensionClass() throws IxraVioException
  {
    try
    {
      // The loader finds extension classes in the jars and class roots added by registerClasses.
      return ExtensionLoader.getInstance().loadClass(className_);
    }
    catch (ClassNotFoundException e)
    {
      // The class name and extension name replace the ClassNotFoundException in the message.
      throw new IxraVioException("Class " + className_ + " of extension " + name_
          + " not found!");
    }
  }
  
  public void addClassFile(ClassFile classFile)
  {
    classFiles_.add(classFile);
  }
  
  public void removeClassFile(ClassFile classFile)
  {
    // Any class file can be removed, the extension class's own file included.
    classFiles_.remove(classFile);
  }
  
  public String toString()
  {
    return name_;
  }
}
