/*
 * Recognizes jar files that hold an extension: only a file whose name ends in ".jar" is opened,
 * its manifest is read, and the file matches when the main attributes carry the extension-class
 * key. The create, open, icon and wizard methods return null or false, so this provider only
 * detects the format.
 */
package ixravio.impl.extension;

import java.io.File;
import java.io.IOException;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import javax.swing.Icon;

import ixravio.base.IWorkbench;
import ixravio.base.error.FileInterpreterProviderException;
import ixravio.base.io.IFileInterpreter;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.base.wizard.IWizard;
import ixravio.project.IAbstractFile;
import ixravio.util.resources.ResourceConstants;

public class ExtensionJarInterpreter implements IFileInterpreterProvider
{

  public IFileInterpreter createNewFile(IAbstractFile file)
    throws FileInterpreterProviderException
  {
    return null;
  }
  
  public boolean canCreateNewFile(IWorkbench workbench)
  {
    return false;
  }
  
  public String getDescription()
  {
    return "jar-file which contains a IxraVio-Extension";
  }
  
  public IWizard getNewFileWizard()
  {
    return null;
  }
  
  public String getFileType()
  {
    return ".jar including extension";
  }

  public IFileInterpreter createFromFile(IAbstractFile file)
    throws FileInterpreterProviderException
  {
    return null;
  }

  public Icon getIcon()
  {
    return null;
  }

  public boolean matchFormat(IAbstractFile file)
    throws FileInterpreterProviderException
  {
    File f = file.getFile();
    // An abstract file with no backing local file cannot be inspected and so yields false.
    if (f != null)
    {
      if (f.getName().endsWith(".jar"))
      {
        try
        {
          JarFile jfile = new JarFile(f);
          try
          {
            Manifest m = jfile.getManifest();
            if (m != null)
            {
              // Only the presence of the key counts; its value is not checked here.
              if (m.getMainAttributes().getValue(ResourceConstants.MANIFEST_EXTENSION_CLASS_KEY) != null)
                return true;
            }
          }
          finally
          {
            // Runs before the early return above, so the jar is closed on every path.
            jfile.close();
          }
        }
        catch (IOException e)
        {
          // An unreadable or non-zip file counts as no match.
          return false;
        }
      }
    }
    return false;
  }

  public boolean hasNewFileWizard()
  {
    return false;
  }

}
