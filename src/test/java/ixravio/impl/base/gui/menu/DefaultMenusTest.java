/*
 * Loads the default action, menu, toolbar and context-menu resources into the singleton managers.
 * It then checks the menu bars, toolbar and context menus built from them. Each resource is first
 * parsed against its schema, and a hand-written menu without the required attribute must be
 * refused. A project in a temporary directory supplies a file, a folder and the project file
 * itself. Context menus are built for each of these selections and for a mixed one. Menus are
 * compared by the texts of their visible items, in order.
 */
package ixravio.impl.base.gui.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ixravio.base.action.ExtendedAction;
import ixravio.base.action.SelectionAction;
import ixravio.base.error.XMLException;
import ixravio.base.gui.menu.IExtendedContextMenu;
import ixravio.impl.base.action.ActionHandler;
import ixravio.impl.base.editor.EditorManager;
import ixravio.impl.base.gui.selection.AbstractFileSelection;
import ixravio.impl.base.gui.toolbar.ToolBarManager;
import ixravio.impl.project.io.ProjectFileProvider;
import ixravio.impl.util.resources.ResourceLoader;
import ixravio.project.FileSystem;
import ixravio.project.IAbstractFile;
import ixravio.project.IAbstractFolder;
import ixravio.project.IProject;
import ixravio.util.XMLUtils;

class DefaultMenusTest {

  /**
   * Collects the text of each visible AbstractButton in order, so separators and items hidden for
   * the current selection are left out.
   */
  private static List<String> names(Component[] components) {
    List<String> names = new ArrayList<String>();
    for (Component component : components) {
      if (component instanceof AbstractButton && component.isVisible()) {
        names.add(((AbstractButton) component).getText());
      }
    }
    return names;
  }

  private static List<String> names(IExtendedContextMenu menu) {
    return names(menu.getContextMenu().getComponents());
  }

  /**
   * Loads the default resources in the order of the program start, then builds the menus,
   * toolbar and context menus from them.
   */
  @Test
  void defaultMenusToolbarsAndContextMenu(@TempDir Path dir) throws Exception {
    ResourceLoader loader = ResourceLoader.getInstance();
    // the managers only show a dialog for a broken file, so the schemas are checked here
    String[][] files = { { "action/default.xml", "actions" }, { "menu/menuClosed.xml", "menu" },
        { "menu/menuOpened.xml", "menu" }, { "toolbar/toolbarClosed.xml", "toolbar" },
        { "toolbar/toolbarOpened.xml", "toolbar" }, { "action/contextMenuActions.xml", "actions" },
        { "menu/contextmenu.xml", "contextmenu" } };
    // Each pair gives a resource path and a schema base name, resolved as schema/<name>.xsd; an
    // invalid file makes parseXMLFile throw and fails the test here.
    for (String[] file : files) {
      XMLUtils.parseXMLFile(loader.getResource(file[0]), loader.getResource("schema/" + file[1] + ".xsd"));
    }
    // an entry without Seek is refused
    File broken = dir.resolve("broken.xml").toFile();
    // The entry names an action but lacks the attribute the schema requires, so parsing against
    // menu.xsd must throw XMLException.
    Files.writeString(broken.toPath(), "<menu Id=\"x\"><action Id=\"file.new\"/></menu>");
    assertThrows(XMLException.class, () -> XMLUtils.parseXMLFile(broken.toURI(), loader.getResource("schema/menu.xsd")));

    EditorManager.getInstance();
    ActionHandler.getInstance().addActions(loader.getResource("action/default.xml"));
    MenuBarManager.getInstance().addTemplate(loader.getResource("menu/menuClosed.xml"));
    MenuBarManager.getInstance().addTemplate(loader.getResource("menu/menuOpened.xml"));
    ToolBarManager.getInstance().addTemplate(loader.getResource("toolbar/toolbarClosed.xml"));
    ToolBarManager.getInstance().addTemplate(loader.getResource("toolbar/toolbarOpened.xml"));
    ActionHandler.getInstance().addActions(loader.getResource("action/contextMenuActions.xml"));
    ContextMenuManager.getInstance().addContextMenu(loader.getResource("menu/contextmenu.xml"));

    // The bar from template default has no Save or Close under File; default.opened adds both
    // between Load Project and Save Workspace.
    JMenuBar bar = (JMenuBar) MenuBarManager.getInstance().getTemplate("default").createMenu(1).getMenuItem("");
    assertEquals(List.of("File", "Extensions"), names(bar.getComponents()));
    assertEquals(List.of("New...", "Load Workspace", "Load Project", "Save Workspace", "Exit"),
        names(bar.getMenu(0).getMenuComponents()));
    assertEquals(List.of("Extension manager...", "Load extension..."), names(bar.getMenu(1).getMenuComponents()));
    bar = (JMenuBar) MenuBarManager.getInstance().getTemplate("default.opened").createMenu(2).getMenuItem("");
    assertEquals(List.of("New...", "Load Workspace", "Load Project", "Save", "Close", "Save Workspace", "Exit"),
        names(bar.getMenu(0).getMenuComponents()));
    List<String> ids = new ArrayList<String>();
    // Buttons are mapped to their action's id key and any other component to "|", so the expected
    // list shows where the separator falls.
    for (Component item : ToolBarManager.getInstance().getTemplate("default.opened").createToolBar(3).getToolBar().getComponents()) {
      ids.add(item instanceof AbstractButton ? ((ExtendedAction) ((AbstractButton) item).getAction()).getIdKey() : "|");
    }
    assertEquals(List.of("file.new", "file.loadworkspace", "file.loadproject", "|", "file.save", "file.close"), ids);

    // a project with a folder and a file
    IProject project = (IProject) new ProjectFileProvider().createNewFile(
        FileSystem.getInstance().createAbstractFile(dir.resolve("p.prj").toFile()));
    // The folder and file are made on disk after the project exists; updateFiles(true) then picks
    // them up.
    new File(dir.toFile(), "sub").mkdir();
    new File(dir.toFile(), "a.txt").createNewFile();
    project.updateFiles(true);
    IAbstractFile folder = project.getFiles(IAbstractFolder.class)[0];
    // The project's file list is not relied on to put the folder first, so the file is whichever
    // of the first two entries is not the folder.
    IAbstractFile file = project.getFiles()[0] == folder ? project.getFiles()[1] : project.getFiles()[0];

    AbstractFileSelection selection = new AbstractFileSelection(new IAbstractFile[] { file });
    IExtendedContextMenu menu = ContextMenuManager.getInstance().createContextMenu(selection);
    assertEquals(List.of("Open", "Open with", "Save Workspace", "Rename", "Copy", "Paste", "New Folder",
        "Update Folder", "Hide"), names(menu));
    // as the project tree does it
    menu.addMenuItem("action.ixravio.text.editor", "file.openwith", "", 0);
    // The text editor action is added under file.openwith at position 0; removing
    // file.openwith.empty leaves Texteditor as the submenu's only visible item.
    menu.removeMenuItem("file.openwith.empty");
    JMenu openWith = (JMenu) menu.getMenuItem("file.openwith");
    assertEquals(List.of("Texteditor"), names(openWith.getMenuComponents()));
    // The added item's action is bound to the same selection instance the menu was built for.
    assertSame(selection, ((SelectionAction) ((JMenuItem) openWith.getMenuComponent(0)).getAction()).getSelection());

    // A folder gets no Open with, and the project file below gets Save Project and Close Project
    // instead of Rename, Copy and Hide.
    assertEquals(List.of("Open", "Save Workspace", "Rename", "Copy", "Paste", "New Folder", "Update Folder", "Hide"),
        names(ContextMenuManager.getInstance().createContextMenu(new AbstractFileSelection(new IAbstractFile[] { folder }))));
    assertEquals(List.of("Open", "Open with", "Save Project", "Close Project", "Save Workspace", "Paste", "New Folder",
        "Update Folder"), names(ContextMenuManager.getInstance().createContextMenu(
            new AbstractFileSelection(new IAbstractFile[] { project.getAbstractFile() }))));
    // With a file and a folder selected together, only Save Workspace and Copy stay visible.
    assertEquals(List.of("Save Workspace", "Copy"), names(ContextMenuManager.getInstance().createContextMenu(
        new AbstractFileSelection(new IAbstractFile[] { file, folder }))));
  }
}
