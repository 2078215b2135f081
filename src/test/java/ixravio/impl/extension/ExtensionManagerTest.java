/*
 * Tests the ExtensionManager singleton: start-up loading in requirement order, refusal of
 * requirement loops, replacement by a newer version, saving and rereading the known extensions,
 * and resource lookup. Each test writes jars with TestExtensions.jar into a temporary directory.
 * The nested Recorder subclasses are the extension classes those jars name, and STARTED lists them
 * in the order they were initialized. setUp clears STARTED and points the manager at an
 * extensions.xml in the temporary directory; tearDown sets the file back to null.
 */
package ixravio.impl.extension;

import static ixravio.impl.extension.TestExtensions.STARTED;
import static ixravio.impl.extension.TestExtensions.jar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URI;
import java.util.List;
import java.util.jar.JarFile;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ixravio.base.error.IxraVioException;
import ixravio.extension.Extension;
import ixravio.extension.IExtensionInfo;

public class ExtensionManagerTest
{
  /**
   * One class per extension, so each has its own name in STARTED and its own entry in the manager,
   * which looks extensions up by class name.
   */
  public static class ReqA extends TestExtensions.Recorder {}
  public static class ReqB extends TestExtensions.Recorder {}
  public static class ReqC extends TestExtensions.Recorder {}
  public static class LoopA extends TestExtensions.Recorder {}
  public static class LoopB extends TestExtensions.Recorder {}
  public static class ChainD extends TestExtensions.Recorder {}
  public static class ChainE extends TestExtensions.Recorder {}
  public static class Versioned extends TestExtensions.Recorder {}
  public static class SavedA extends TestExtensions.Recorder {}
  public static class SavedB extends TestExtensions.Recorder {}
  public static class Res extends TestExtensions.Recorder {}
  
  /**
   * getInstance gives one manager shared by all the tests here; each test works with its own
   * extension classes.
   */
  private ExtensionManager manager_ = ExtensionManager.getInstance();
  
  @TempDir
  File dir_;
  
  @BeforeEach
  void setUp()
  {
    STARTED.clear();
    manager_.setExtensionFile(new File(dir_, "extensions.xml").getPath());
  }
  
  @AfterEach
  void tearDown()
  {
    manager_.setExtensionFile(null);
  }
  
  /** Runs the start-up scan with dir_ as the working directory. */
  private void loadAutoLoadExtensions()
  {
    // The start-up scan finds jars relative to user.dir, so the property is switched to the
    // temporary directory and restored in finally even if loading throws.
    String userDir = System.getProperty("user.dir");
    System.setProperty("user.dir", dir_.getPath());
    try
    {
      manager_.loadAutoLoadExtensions();
    }
    finally
    {
      System.setProperty("user.dir", userDir);
    }
  }
  
  /**
   * Writes the jar and reads it back into an ExtensionInfo from its manifest.
   */
  private IExtensionInfo info(String fileName, Class ext, int version, String required,
      String... entries) throws Exception
  {
    return new ExtensionInfo(new JarFile(jar(dir_, fileName, ext, version, required, entries)));
  }
  
  @Test
  void startLoadsRequiredExtensionsFirstAndSkipsUnmetRequirements() throws Exception
  {
    File extensions = new File(dir_, "extensions");
    // a requires b, while c requires a class that does not exist.
    jar(extensions, "a.jar", ReqA.class, 1, ReqB.class.getName());
    jar(extensions, "b.jar", ReqB.class, 1, null);
    jar(extensions, "c.jar", ReqC.class, 1, "ixravio.NoSuchExtension");
    
    loadAutoLoadExtensions();
    
    // ReqB is started before ReqA, which requires it, and ReqC, whose requirement is unmet, is
    // never started.
    assertEquals(List.of("ReqB", "ReqA"), STARTED);
    IExtensionInfo reqC = manager_.findExtenison(ReqC.class.getName());
    // An unmet requirement leaves ReqC inactive and with autoload switched off.
    assertFalse(manager_.isActivated(reqC));
    assertFalse(reqC.isAutoload());
  }
  
  @Test
  void loopOfRequirementsIsRefusedAndLaterLoadsStillWork() throws Exception
  {
    IExtensionInfo loopA = info("la.jar", LoopA.class, 1, LoopB.class.getName());
    IExtensionInfo loopB = info("lb.jar", LoopB.class, 1, LoopA.class.getName());
    IExtensionInfo chainD = info("d.jar", ChainD.class, 1, ChainE.class.getName());
    manager_.addExtension(loopA);
    manager_.addExtension(loopB);
    manager_.addExtension(chainD);
    manager_.addExtension(info("e.jar", ChainE.class, 1, null));
    
    // A requires B and B requires A; loading fails with this exact message and starts neither of
    // them.
    IxraVioException e = assertThrows(IxraVioException.class, () -> manager_.loadExtension(loopA));
    assertEquals("Loop in required extensions path!", e.getMessage());
    assertFalse(manager_.isActivated(loopA));
    assertFalse(manager_.isActivated(loopB));
    
    // Stopping and starting again, as the manager dialog does.
    manager_.loadExtension(chainD);
    // Stopping D leaves E running, so loading D again starts only D, and STARTED ends with ChainE
    // once and ChainD twice.
    manager_.stopExtension(chainD);
    assertNotNull(manager_.loadExtension(chainD));
    assertEquals(List.of("ChainE", "ChainD", "ChainD"), STARTED);
  }
  
  @Test
  void newerVersionReplacesOlder() throws Exception
  {
    IExtensionInfo v1 = info("v1.jar", Versioned.class, 1, null);
    IExtensionInfo v2 = info("v2.jar", Versioned.class, 2, null);
    
    // Adding v1 after v2 returns false; the newer version stays the one found and is the only one
    // in the ordered list.
    assertTrue(manager_.addExtension(v1));
    assertTrue(manager_.addExtension(v2));
    assertFalse(manager_.addExtension(v1));
    
    assertSame(v2, manager_.findExtenison(Versioned.class.getName()));
    assertTrue(manager_.getOrderedExtensions().contains(v2));
    assertFalse(manager_.getOrderedExtensions().contains(v1));
  }
  
  @Test
  void knownExtensionsAreSavedAtShutdownAndReadAtStart() throws Exception
  {
    IExtensionInfo savedA = info("sa.jar", SavedA.class, 3, null);
    IExtensionInfo savedB = info("sb.jar", SavedB.class, 1, SavedA.class.getName());
    savedA.setAutoload(true);
    manager_.addExtension(savedA);
    manager_.addExtension(savedB);
    // Puts savedB ahead of savedA; the saved order is checked after reading back.
    manager_.moveExtensionUp(savedB);
    
    // What the shutdown hook runs.
    Field save = ExtensionManager.class.getDeclaredField("save_");
    // save_ is a private field holding a Thread; run is called on the test thread, so the file is
    // written before the next line.
    save.setAccessible(true);
    ((Thread) save.get(manager_)).run();
    // Both are removed so that the rescan must build new infos from the saved file.
    manager_.removeExtenison(savedA);
    manager_.removeExtenison(savedB);
    assertNull(manager_.findExtenison(SavedA.class.getName()));
    
    loadAutoLoadExtensions();
    
    IExtensionInfo readA = manager_.findExtenison(SavedA.class.getName());
    IExtensionInfo readB = manager_.findExtenison(SavedB.class.getName());
    assertEquals("SavedA", readA.getName());
    assertEquals("test extension", readA.getDescription());
    assertEquals(3, readA.getVersion());
    assertTrue(readA.isAutoload());
    assertFalse(readB.isAutoload());
    // The requirement read back points to the new SavedA instance, and savedB stays ahead of it;
    // only SavedA, with autoload on, is started.
    assertSame(readA, readB.getRequiredExtensions()[0]);
    assertTrue(manager_.getIndexOfExtension(readB) < manager_.getIndexOfExtension(readA));
    assertEquals(List.of("SavedA"), STARTED);
  }
  
  @Test
  void extensionResourcesAreFoundInItsPackageThenInTheCore() throws Exception
  {
    // Recorder's resource base is resources, so for Res, in package ixravio.impl.extension,
    // resources are looked for under ixravio/impl/extension/resources in the jar.
    IExtensionInfo res = info("res.jar", Res.class, 1, null,
        "ixravio/impl/extension/resources/action/actions.xml");
    manager_.addExtension(res);
    Extension ext = manager_.loadExtension(res);
    
    // Found inside res.jar, as the path after the jar name shows.
    URI actions = ext.getResourceLoader().getResource("action/actions.xml");
    assertTrue(actions.toString().endsWith("res.jar!/ixravio/impl/extension/resources/action/actions.xml"),
        actions.toString());
    // The schema is not in the jar, so it is taken from the core resources under
    // ixravio/util/resources.
    assertTrue(ext.getResourceLoader().getResource("schema/extensions.xsd").toString()
        .endsWith("ixravio/util/resources/schema/extensions.xsd"));
  }
}
