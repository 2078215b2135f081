/*
 * Builds an ExtensionManagerPanel over two added extensions, of which only Lower is started. It
 * then works Lower's row through expanding, moving up, stopping and starting, checking the manager
 * after each step. Clicks are delivered by calling the row's mouseClicked directly with a chosen
 * source component, so no window has to be shown.
 */
package ixravio.impl.extension.gui.manager;

import static ixravio.impl.extension.TestExtensions.jar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.jar.JarFile;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ixravio.extension.IExtensionInfo;
import ixravio.impl.extension.ExtensionInfo;
import ixravio.impl.extension.ExtensionManager;
import ixravio.impl.extension.TestExtensions;

public class ExtensionManagerPanelTest
{
  public static class Upper extends TestExtensions.Recorder {}
  public static class Lower extends TestExtensions.Recorder {}
  
  /**
   * Depth-first search for the first component of the given type; when text is given the match is
   * cast to JLabel, and a null label text is compared as the string null.
   */
  private static Component find(Container container, Class type, String text)
  {
    for (Component cmp : container.getComponents())
    {
      if (type.isInstance(cmp) && (text == null || String.valueOf(((JLabel) cmp).getText()).contains(text)))
        return cmp;
      Component found = cmp instanceof Container ? find((Container) cmp, type, text) : null;
      if (found != null)
        return found;
    }
    return null;
  }
  
  /**
   * A single left-button click at 0,0 whose source decides which part of the row reacts.
   */
  private static void click(ListRowPanel row, Component source)
  {
    row.mouseClicked(new MouseEvent(source, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false,
        MouseEvent.BUTTON1));
  }
  
  @Test
  void managerShowsDetailsMovesStopsAndStartsExtensions(@TempDir File dir) throws Exception
  {
    ExtensionManager manager = ExtensionManager.getInstance();
    IExtensionInfo upper = new ExtensionInfo(new JarFile(jar(dir, "u.jar", Upper.class, 1, null)));
    IExtensionInfo lower = new ExtensionInfo(new JarFile(jar(dir, "l.jar", Lower.class, 1, null)));
    manager.addExtension(upper);
    manager.addExtension(lower);
    manager.loadExtension(lower);
    
    ExtensionManagerPanel panel = new ExtensionManagerPanel();
    ExtensionsList list = (ExtensionsList) find(panel, ExtensionsList.class, null);
    List<Component> rows = Arrays.asList(list.getComponents());
    // The list's rows follow the manager's order, so Lower's index in the manager picks its row.
    ListRowPanel lowerRow = (ListRowPanel) rows.get(manager.getIndexOfExtension(lower));
    assertEquals(lower, lowerRow.getExtensionInfo());
    
    // details: the first label of the row's header expands the row
    click(lowerRow, ((Container) lowerRow.getComponent(0)).getComponent(0));
    // The second component of the row holds the details and is visible after the click.
    assertTrue(lowerRow.getComponent(1).isVisible());
    
    // move up
    lowerRow.setSelected(true);
    // The up command moves the selected row's extension one place up, to just before Upper, and
    // moves its row in the list with it.
    panel.actionPerformed(new ActionEvent(panel, 0, "up"));
    assertEquals(manager.getIndexOfExtension(upper) - 1, manager.getIndexOfExtension(lower));
    assertEquals(lowerRow, list.getComponent(manager.getIndexOfExtension(lower)));
    
    // stop and start
    click(lowerRow, find(lowerRow, JLabel.class, "running"));
    // The status label reads running while the extension is started; clicking it stops Lower, and
    // the label then reads stopped, which starts it again.
    assertFalse(manager.isActivated(lower));
    click(lowerRow, find(lowerRow, JLabel.class, "stopped"));
    assertTrue(manager.isActivated(lower));
  }
}
