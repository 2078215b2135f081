/*
 * Holds a master menu, built reflectively from a given menu class, that accumulates items and
 * hands out copies. Each copy made by createMenu gets its own instance number, filter and post
 * processor. It is registered as a listener of the master so later additions and removals reach
 * it, and is filled by cloning the master's tree item by item through addMenuItem. setParent
 * builds the master in the same way from a parent template's master, so inherited templates follow
 * later changes to their parent.
 */
package ixravio.impl.base.gui.menu;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import ixravio.base.action.ExtendedAction;
import ixravio.base.action.IActionFilter;
import ixravio.base.action.IActionPostProcessor;
import ixravio.base.error.IxraVioRuntimeException;
import ixravio.base.gui.menu.IExtendedMenu;
import ixravio.base.gui.menu.IMenuTemplate;
import ixravio.base.gui.menu.event.ExtendedMenuEvent;
import ixravio.base.gui.menu.event.IExtendedMenuListener;
import ixravio.impl.base.action.StandardActionFilter;
import ixravio.impl.base.action.StandardActionPostProcessor;
import ixravio.impl.logger.Logger;

public class MenuTemplate implements IMenuTemplate, IExtendedMenuListener {

    private String id_;

    private IExtendedMenu extendedMenu_;

    private Class menuClass_;

    public MenuTemplate(Class menuClass, String id) {
        id_ = id;
        menuClass_ = menuClass;
        extendedMenu_ = createStorage(0);
    }

    /**
     * menuClass_ must have a public constructor taking one int; each reflection failure is wrapped
     * in IxraVioRuntimeException.
     */
    private IExtendedMenu createStorage(int instance) {
        Object menuClass = null;
        try {
            menuClass = menuClass_.getConstructor(new Class[] { int.class })
                    .newInstance(new Object[] { new Integer(instance) });
        } catch (InstantiationException exception) {
            throw new IxraVioRuntimeException(exception);
        } catch (IllegalAccessException exception) {
            throw new IxraVioRuntimeException(exception);
        } catch (InvocationTargetException exception) {
            throw new IxraVioRuntimeException(exception);
        } catch (NoSuchMethodException exception) {
            throw new IxraVioRuntimeException(exception);
        }
        return (IExtendedMenu) menuClass;
    }

    /**
     * Removes leading separators, repeated ones and a separator in last position, recursing into
     * submenus. Example: [sep, a, sep, sep, b, sep] leaves [a, sep, b]. Indices refer to the array
     * taken before any removal.
     */
    private void removeUnnecessarySeparatorsContainer(Container menu) {
        Component[] components;
        boolean removeSeparator = true;

        // a JMenu keeps its items in its popup menu
        if (menu instanceof JMenu) {
            components = ((JMenu) menu).getMenuComponents();
        } else {
            components = menu.getComponents();
        }

        for (int i = 0; i < components.length; i++) {
            if (components[i] instanceof JMenuItem) {
                removeSeparator = false;
                if (components[i] instanceof JMenu) {
                    removeUnnecessarySeparatorsContainer((Container) components[i]);
                }
            } else if (components[i] instanceof JSeparator) {
                if (removeSeparator || i == components.length - 1) {
                    menu.remove(components[i]);
                }
                removeSeparator = true;
            }
        }
    }

    /**
     * Copies one submenu's items into destination under container menuId, appending each in order
     * with seek 0.
     */
    private void cloneMenu(IExtendedMenu destination, String menuId,
            Component[] components) {
        ExtendedAction action;
        JMenuItem item;
        String id;

        for (int i = 0; i < components.length; i++) {
            if (components[i] instanceof JMenuItem) {
                item = (JMenuItem) components[i];
                action = (ExtendedAction) item.getAction();

                Logger.getInstance().debug("MenuTemplate: Clone action " + action.getIdKey());
                
                id = action.getIdKey();

                Logger.getInstance().debug("MenuTemplate: Add action " + action.getIdKey());

                // A null result means the action is missing or filtered out, so that item's whole
                // subtree is skipped.
                if (destination.addMenuItem(id, menuId, "", 0) != null) {
                    if (item instanceof JMenu) {
                        cloneMenu(destination, id,
                                ((JMenu) item).getMenuComponents());
                    }
                }
                

            } else if (components[i] instanceof JSeparator) {
                destination.addMenuItem("separator", menuId, "", 0);
            }
        }
    }

    /**
     * Top-level counterpart of cloneMenu: walks the root's direct children and adds them under "".
     */
    private void cloneContainer(IExtendedMenu destination, Container menu) {
        Component[] components;
        ExtendedAction action;

        components = menu.getComponents();
        
        for (int i = 0; i < components.length; i++) {
            if (components[i] instanceof JMenuItem) {
                action = (ExtendedAction) ((JMenuItem) components[i]).getAction();
                if (destination.addMenuItem(action.getIdKey(), "", "", 0) != null) {
                    if (components[i] instanceof JMenu) {
                        cloneMenu(destination, action.getIdKey(),
                                ((JMenu) components[i]).getMenuComponents());
                    }
                }
            } else if (components[i] instanceof JSeparator) {
                destination.addMenuItem("separator", "", "", 0);
            }
        }
    }

    /*
     * IMenuTemplate-Interface
     */

    public String getId() {
        return id_;
    }

    public void addMenuItem(String id, String path, String insertAt, int seek) {
        extendedMenu_.addMenuItem(id, path, insertAt, seek);
    }

    public void removeMenuItem(String id) {
        extendedMenu_.removeMenuItem(id);
    }

    public Component getMenuItem(String id) {
        return extendedMenu_.getMenuItem(id);
    }

    /**
     * Discards items already added and starts from a fresh master copied from the parent. The cast
     * requires menuClass_ to be ExtendedMenuBar or a subclass. createMenu(0) on the parent returns
     * its master, so the new master listens to it directly.
     */
    public void setParent(IMenuTemplate parent) {
        extendedMenu_ = createStorage(0);
        IExtendedMenu parentBar = parent.createMenu(0);
        parentBar.addExtendedMenuListener((ExtendedMenuBar) extendedMenu_);
        cloneContainer(extendedMenu_, (Container) parentBar.getMenuItem(""));
    }

    public IExtendedMenu createMenu(int instance) {
        return createMenu(instance, new StandardActionFilter());
    }

    public IExtendedMenu createMenu(int instance, IActionFilter filter) {
        return createMenu(instance, filter, new StandardActionPostProcessor());
    }

    public IExtendedMenu createMenu(int instance, IActionFilter filter,
            IActionPostProcessor postProcessor) {
        // Instance 0 is the master itself, so changes to the returned menu change the template.
        if (instance == 0) {
            return extendedMenu_;
        }
        IExtendedMenu menuBar = createStorage(instance);
        
        if (IExtendedMenuListener.class.isAssignableFrom(menuBar.getClass())) {
            extendedMenu_.addExtendedMenuListener((IExtendedMenuListener) menuBar);
        } else {
            Logger
                    .getInstance()
                    .warning(
                            "The template creates a menu, that doesnot implement the IExtendedMenuListener interface, so that changes at the template will not affect the created menu!");
        }
        // Filter and post processor are set before cloning so they apply to every copied item.
        menuBar.setFilter(filter);
        menuBar.setPostProcessor(postProcessor);
        cloneContainer(menuBar, (Container) extendedMenu_.getMenuItem(""));
        // Separator cleanup runs only for positive instances; a negative instance keeps every
        // separator.
        if (instance > 0) {
            removeUnnecessarySeparatorsContainer((Container) menuBar.getMenuItem(""));
        }
        return menuBar;
    }

    /*
     * ExtendedMenuListener
     */

    public void menuElementAdded(ExtendedMenuEvent event) {
        // Lets a template follow another menu: a replayed addition lands in the master and is
        // passed on to its copies.
        extendedMenu_.addMenuItem(event.getId(), event.getContainer(), event
                .getInsertAt(), event.getSeek());
    }

    public void menuElementRemoved(ExtendedMenuEvent event) {
        extendedMenu_.removeMenuItem(event.getId());
    }
}
