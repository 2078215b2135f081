/*
 * Drives ExtensionsWizard page by page without showing a dialog. The wizard is given a proxy
 * IStandardModalDialog that returns null from every call. One test chooses a jar, reaches the
 * TextPage, ticks its check box and finishes. The other chooses a jar, goes forward and back,
 * chooses a folder instead and finishes on the MultiExtensionsPage. Each test then checks what the
 * manager holds.
 */
package ixravio.impl.extension.wizard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ixravio.base.gui.dialog.IStandardModalDialog;
import ixravio.extension.IExtensionInfo;
import ixravio.impl.extension.ExtensionManager;
import ixravio.impl.extension.TestExtensions;

public class ExtensionsWizardTest
{
  public static class Wizarded extends TestExtensions.Recorder {}
  public static class Dropped extends TestExtensions.Recorder {}
  public static class Found extends TestExtensions.Recorder {}
  
  @Test
  void wizardAddsAnExtensionJarChosenFromDisk(@TempDir File dir) throws Exception
  {
    File jar = TestExtensions.jar(dir, "wizarded.jar", Wizarded.class, 2, null);
    ExtensionsWizard wizard = new ExtensionsWizard();
    choose(wizard, jar);
    TextPage page = (TextPage) wizard.getNextPage();
    // getContent is called before the page's fields are used, as a dialog would call it before
    // showing the page.
    page.getContent();
    assertEquals("Add IxraVio-Extension", page.getMainDescription());
    // Ticking the check box makes the added extension autoload, as checked below.
    page.check_.setSelected(true);
    wizard.finish();
    
    IExtensionInfo info = ExtensionManager.getInstance().findExtenison(Wizarded.class.getName());
    assertEquals("Wizarded", info.getName());
    assertEquals(2, info.getVersion());
    assertTrue(info.isAutoload());
  }
  
  @Test
  void wizardAddsOnlyTheDirectoryChosenAfterGoingBackFromAJar(@TempDir File dir) throws Exception
  {
    File jar = TestExtensions.jar(dir, "dropped.jar", Dropped.class, 1, null);
    TestExtensions.jar(new File(dir, "folder"), "found.jar", Found.class, 1, null);
    ExtensionsWizard wizard = new ExtensionsWizard();
    FileChooserPage chooser = choose(wizard, jar);
    wizard.getNextPage();
    wizard.getPreviousPage();
    // After going back from the jar's page, the chooser is given the folder, so the next page
    // lists the jars found in it.
    chooser.chooser_.setSelectedFile(new File(dir, "folder"));
    MultiExtensionsPage page = (MultiExtensionsPage) wizard.getNextPage();
    page.getContent();
    // Selects the first row, the only jar in the folder, which is the one finish adds.
    page.list_.getList().setSelectionInterval(0, 0);
    wizard.finish();
    
    assertEquals("Found", ExtensionManager.getInstance().findExtenison(Found.class.getName()).getName());
    // The jar chosen before going back is not added.
    assertNull(ExtensionManager.getInstance().findExtenison(Dropped.class.getName()));
  }
  
  /** Opens the wizard's first page on a dialog that only switches its buttons, and chooses the file there. */
  private FileChooserPage choose(ExtensionsWizard wizard, File file)
  {
    // Returning null suits only methods with void or object results; a call to one with a
    // primitive result would throw.
    IStandardModalDialog dialog = (IStandardModalDialog) Proxy.newProxyInstance(
        getClass().getClassLoader(), new Class[] { IStandardModalDialog.class },
        (proxy, method, args) -> null);
    FileChooserPage chooser = (FileChooserPage) wizard.getFirstPage(dialog);
    chooser.getContent();
    chooser.chooser_.setSelectedFile(file);
    return chooser;
  }
}
