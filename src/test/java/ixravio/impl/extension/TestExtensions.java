package ixravio.impl.extension;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import ixravio.base.IWorkbench;
import ixravio.extension.Extension;

/**
 * Extensions for the tests (on the test class path) and jars that name them in their manifest.
 */
public class TestExtensions
{
  /** Simple names of the test extensions in the order they were started. */
  public static final List<String> STARTED = new ArrayList<String>();
  
  /**
   * Records each start in STARTED under the extension's simple class name.
   */
  public static abstract class Recorder extends Extension
  {
    public void initialize(IWorkbench workbench)
    {
      super.initialize(workbench);
      STARTED.add(getName());
    }
    
    public String getName()
    {
      // Matches the Extension-Name that jar writes into the manifest.
      return getClass().getSimpleName();
    }
    
    protected String getResourceBase()
    {
      // Resources are looked up in a resources folder under the extension's package, as the
      // resource test in ExtensionManagerTest expects.
      return "resources";
    }
  }
  
  /**
   * Writes dir/fileName, a jar whose manifest names the extension class, its version and the
   * required extension classes, holding an empty file for each given entry name.
   */
  public static File jar(File dir, String fileName, Class extension, int version,
      String required, String... entries) throws IOException
  {
    Manifest manifest = new Manifest();
    Attributes attributes = manifest.getMainAttributes();
    attributes.put(Attributes.Name.MANIFEST_VERSION, "1.0");
    attributes.putValue("Extension-Class", extension.getName());
    attributes.putValue("Extension-Name", extension.getSimpleName());
    attributes.putValue("Extension-Description", "test extension");
    attributes.putValue("Extension-Version", String.valueOf(version));
    // With no requirement, the attribute is left out entirely.
    if (required != null)
      attributes.putValue("Extension-Required", required);
    // Creates the folder, so a subfolder such as extensions can be given.
    dir.mkdirs();
    File file = new File(dir, fileName);
    JarOutputStream out = new JarOutputStream(new FileOutputStream(file), manifest);
    // The entries are left empty; only their names matter.
    for (String entry : entries)
      out.putNextEntry(new JarEntry(entry));
    out.close();
    return file;
  }
}
