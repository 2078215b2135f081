/*
 * Keeps one registry of menu templates keyed by id and turns menu XML files into templates.
 * addTemplate parses a file against the menu schema, links an InheritFrom parent first, then reads
 * the nested item elements into the template. createMenuBar later asks a registered template for a
 * new menu bar tied to a window.
 */
package ixravio.impl.base.gui.menu;

import java.net.URI;
import java.util.HashMap;

import javax.swing.JMenuBar;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ixravio.base.action.WindowActionPostProcessor;
import ixravio.base.error.XMLException;
import ixravio.base.gui.IWindow;
import ixravio.base.gui.menu.IMenuBarManager;
import ixravio.base.gui.menu.IMenuTemplate;
import ixravio.impl.base.Workbench;
import ixravio.impl.base.action.ActionHandler;
import ixravio.impl.logger.Logger;
import ixravio.impl.util.resources.ResourceLoader;
import ixravio.util.XMLUtils;

public class MenuBarManager implements IMenuBarManager {

    public static final String ELEMENT_MENU = "menu";

    /**
     * Created lazily in getInstance, which is synchronized so concurrent first calls share one
     * instance.
     */
    private static IMenuBarManager instance_ = null;

    private HashMap templates_;

    private MenuBarManager() {
        templates_ = new HashMap();
    }

    public synchronized static IMenuBarManager getInstance() {
        if (instance_ == null) {
            instance_ = new MenuBarManager();
        }
        return instance_;
    }

    /**
     * Each child element becomes an item in container, and elements named "container" recurse with
     * their own Id as container. Seek must parse as an integer; otherwise Integer.valueOf throws
     * NumberFormatException, which addTemplate does not catch.
     */
    private void readMenuContainer(Element groupElement, IMenuTemplate template,
            String container) {
        Element element = null;
        Node child;
        NodeList childs;
        int seek = 0, lastSeek = 1;
        String id = "", insertAt = "", lastId = "";

        childs = groupElement.getChildNodes();
        for (int i = 0; i < childs.getLength(); i++) {
            child = childs.item(i);
            if (child instanceof Element) {
                element = (Element) child;
                id = element.getAttribute("Id");
                insertAt = element.getAttribute("InsertAt");
                seek = Integer.valueOf(element.getAttribute("Seek"))
                        .intValue();
                // Example: item "a", then a separator, then "b", none with InsertAt. The separator
                // gets insertAt "a" and seek 1; afterwards lastId stays "a" and lastSeek becomes
                // 2, so "b" lands two places after "a", behind the separator.
                if (insertAt.length() == 0) {
                    insertAt = lastId;
                    seek = lastSeek;
                }
                template.addMenuItem(id, container, insertAt, seek);
                // The container's own item is added first because its children name it as their
                // container.
                if (child.getNodeName().equals("container")) {
                    readMenuContainer(element, template, id);
                }
                if (!id.equals("separator")) {
                    lastId = id;
                    lastSeek = 1;
                } else {
                    lastId = insertAt;
                    lastSeek++;
                }
            }
        }
    }

    /*
     * Interface IMenuBarManager
     */

    public IMenuTemplate getTemplate(String id) {
        return (IMenuTemplate) templates_.get(id);
    }

    /**
     * A template whose id is already registered replaces the earlier one.
     */
    public void addTemplate(IMenuTemplate template) {
        templates_.put(template.getId(), template);
    }

    public void addTemplate(URI xmlFile) {
        Document document = null;
        Element menu = null;
        IMenuTemplate menuTemplate = null;
        String inheritFrom = null;

        try {
            document = XMLUtils.parseXMLFile(xmlFile, ResourceLoader.getInstance()
                    .getResource("schema/menu.xsd"));
            menu = XMLUtils.findFirstElement(document, ELEMENT_MENU);
            menuTemplate = new MenuTemplate(ExtendedMenuBar.class, menu
                    .getAttribute("Id"));
            // The parent must already be registered. setParent copies its items before this file's
            // items are read, so the file can insert relative to inherited ids.
            if (menu.hasAttribute("InheritFrom")) {
                inheritFrom = menu.getAttribute("InheritFrom");
                menuTemplate.setParent(getTemplate(inheritFrom));
            }
            readMenuContainer(menu, menuTemplate, "");
            addTemplate(menuTemplate);
        } catch (XMLException exception) {
            Workbench.getInstance().showExceptionInDialog(exception);
        }
    }

    public void addEmptyTemplate(String id, String inheritFrom) {
        IMenuTemplate menuTemplate = null;
        menuTemplate = new MenuTemplate(ExtendedMenuBar.class, id);
        if (inheritFrom != null) {
            menuTemplate.setParent(getTemplate(inheritFrom));
        }
        addTemplate(menuTemplate);
    }

    public JMenuBar createMenuBar(String id, IWindow window) {
        int instance;
        if (templates_.containsKey(id)) {
            // The window's hash code keys both the post processor registered here and the actions
            // of the new bar. A hash code of 0 would return the template's own stored bar.
            instance = window.hashCode();
            ActionHandler.getInstance().registerActionPostProcessor(
                    instance, new WindowActionPostProcessor(window));
            return (JMenuBar) getTemplate(id).createMenu(window.hashCode())
                    .getMenuItem("");
        } else {
            Logger.getInstance().warning(
                    "MenuTemplate '" + id + "' not present in the MenuBarManager");
            return null;
        }
    }
}
