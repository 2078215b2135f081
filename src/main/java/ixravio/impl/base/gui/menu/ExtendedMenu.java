/*
 * Builds a Swing menu tree from ExtendedAction objects looked up by id, and keeps a map from id to
 * created component so later items can name their container and insertion point. addMenuItem
 * resolves the action for this menu's instance, applies the filter, picks the component kind and
 * runs the post processor, then hands off to addComponent, which places the component and notifies
 * listeners. Listeners receive the same id, container, insertAt and seek. Since this class is
 * itself a listener, another ExtendedMenu registered on it replays each addition and removal on
 * its own tree.
 */
package ixravio.impl.base.gui.menu;

import java.awt.Component;
import java.awt.Container;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;
import javax.swing.MenuElement;

import ixravio.base.action.ContainerAction;
import ixravio.base.action.ExtendedAction;
import ixravio.base.action.IActionFilter;
import ixravio.base.action.IActionPostProcessor;
import ixravio.base.action.PlaceHolderAction;
import ixravio.base.action.SeparatorAction;
import ixravio.base.gui.menu.IExtendedMenu;
import ixravio.base.gui.menu.event.ExtendedMenuEvent;
import ixravio.base.gui.menu.event.IExtendedMenuListener;
import ixravio.impl.base.action.ActionHandler;
import ixravio.impl.base.action.StandardActionFilter;
import ixravio.impl.base.action.StandardActionPostProcessor;
import ixravio.impl.logger.Logger;

public class ExtendedMenu implements IExtendedMenu, IExtendedMenuListener {

    /**
     * Passed to ActionHandler so each menu gets the actions registered for its own instance.
     */
    private int instance_;

    private HashSet listeners_;

    /**
     * Maps item id to its component; the empty id maps to the root, so "" names the top level as a
     * container.
     */
    private HashMap elements_;

    /**
     * Keyed by the action's Group value and shared by every radio item of this menu with that
     * value, whatever container holds it.
     */
    private HashMap buttonGroups_;

    private MenuElement root_;

    private IActionFilter filter_;

    private IActionPostProcessor postProcessor_;

    public ExtendedMenu(MenuElement root, int instance) {
        instance_ = instance;
        filter_ = new StandardActionFilter();
        postProcessor_ = new StandardActionPostProcessor();
        buttonGroups_ = new HashMap();
        listeners_ = new HashSet();
        elements_ = new HashMap();
        root_ = root;
        elements_.put("", root);
    }

    protected MenuElement getRootElement() {
        return root_;
    }

    /*
     * IExtendedMenu-Interface
     */

    public Component getMenuItem(String id) {
        return (Component) elements_.get(id);
    }

    public ExtendedAction addMenuItem(String id, String group,
            String insertAt, int seek) {
        String buttonGroupId;
        ButtonGroup buttonGroup;
        ExtendedAction action = ActionHandler.getInstance().getAction(instance_,
                id);
        if (action == null) {
            Logger.getInstance().error(
                    "ExtendedMenu.addMenuItem: "
                            + "The action '"
                            + id
                            + "' was not found. "
                            + "Be sure you load the appropriate action xml file before constructing the menu.");
            return null;
        }
        if (!filter_.matchesFilter(action)) {
            return null;
        }
        // An id already present is not added twice, but its action is still returned so callers
        // cloning a subtree keep descending. Separators are never stored in the map, so they
        // always pass this check.
        if (getMenuItem(id) != null) {
            return action;
        }
        Component menuItem;
        if (action instanceof SeparatorAction) {
            menuItem = new JSeparator();
        } else if (action instanceof PlaceHolderAction) {
            menuItem = new JMenuItem(action);
            // A placeholder takes a position that later items can name in InsertAt while staying
            // hidden.
            menuItem.setVisible(false);
        } else if (action instanceof ContainerAction) {
            menuItem = new JMenu(action);
        } else {
            String type = (String) action.getValue("Type");
            if ("radio".equals(type)) {
                menuItem = new JRadioButtonMenuItem(action);
                buttonGroupId = (String) action
                        .getValue("Group");
                if (buttonGroupId != null && buttonGroupId.length() > 0) {
                    buttonGroup = (ButtonGroup) buttonGroups_
                            .get(buttonGroupId);
                    if (buttonGroup == null) {
                        buttonGroup = new ButtonGroup();
                        buttonGroups_.put(buttonGroupId, buttonGroup);
                    }
                    buttonGroup.add((JRadioButtonMenuItem) menuItem);
                }
            } else if ("checkbox".equals(type)) {
                menuItem = new JCheckBoxMenuItem(action);
            } else {
                menuItem = new JMenuItem(action);
            }
        }
        // The post processor runs before the component is inserted and before listeners hear of
        // it.
        postProcessor_.processAction(action);
        addComponent(menuItem, id, group, insertAt, seek);

        return action;
    }

    /**
     * containerId must name an element already in the map, or "" for the root. A seek of 0 or an
     * empty insertAt skips the search and appends.
     */
    private void addComponent(Component component, String id, String containerId,
            String insertAt, int seek) {
        int index = -1;
        Component[] menuElements;
        Container menuContainer = (Container) elements_.get(containerId);
        // Example: with items [a, b, c] and insertAt "b", seek 1 gives index 2, right after b;
        // seek -5 gives -4, clamped to 0; seek 5 gives 6, past the end, so -1 appends. An insertAt
        // that is not found leaves index at the length, which also appends.
        if (seek != 0 && insertAt.length() > 0) {
            // A JMenu holds its items in its popup menu, so its own getComponents would not list
            // them.
            if (menuContainer instanceof JMenu) {
                menuElements = ((JMenu) menuContainer).getMenuComponents();
            } else {
                menuElements = menuContainer.getComponents();
            }

            index = menuElements.length;
            for (int i = 0; i < menuElements.length; i++) {
                // Only menu items are matched, so separators never serve as an anchor; each
                // matched item's action is cast to ExtendedAction.
                if ((menuElements[i] instanceof JMenuItem)
                        && ((ExtendedAction) ((JMenuItem) menuElements[i]).getAction())
                                .getIdKey().equals(insertAt)) {
                    index = i + seek;
                    break;
                }
            }
            if (index < 0) {
                index = 0;
            }
            if (index > menuElements.length) {
                index = -1;
            }
        }
        menuContainer.add(component, index);
        // Separators share the id "separator" and are left out of the map so that many can exist.
        if (id != null && !id.equals("separator")) {
            elements_.put(id, component);
        }
        // Listeners get the original insertAt and seek, not the computed index, so each replays
        // the placement against its own tree.
        fireMenuItemAddedEvent(id, containerId, insertAt, seek);
    }

    /**
     * The action for the id is returned even when no component was present.
     */
    public ExtendedAction removeMenuItem(String id) {
        Component component = (Component) elements_.get(id);
        if (component != null) {
            component.getParent().remove(component);
            elements_.remove(id);
            fireMenuItemRemovedEvent(id);
        }
        return ActionHandler.getInstance().getAction(instance_, id);
    }

    public void setFilter(IActionFilter filter) {
        filter_ = filter;
    }

    public void setPostProcessor(IActionPostProcessor postProcessor) {
        postProcessor_ = postProcessor;
    }

    public IActionFilter getFilter() {
        return filter_;
    }

    public IActionPostProcessor getPostProcessor() {
        return postProcessor_;
    }

    /*
     * ExtendedMenu-functions
     */

    public void addExtendedMenuListener(IExtendedMenuListener listener) {
        if (listener != null) {
            listeners_.add(listener);
        } else {
            Logger.getInstance().warning(
                    "null was given as new listener to a menu template!");
        }
    }

    public void removeExtendedMenuListener(IExtendedMenuListener listener) {
        if (listener != null) {
            listeners_.remove(listener);
        } else {
            Logger.getInstance().warning(
                    "null was given as listener for removing to a menu template!");
        }
    }

    private void fireMenuItemAddedEvent(String id, String container, String insertAt,
            int seek) {
        ExtendedMenuEvent event = new ExtendedMenuEvent(this, id, container, insertAt,
                seek);
        Iterator it = listeners_.iterator();
        while (it.hasNext()) {
            IExtendedMenuListener listener = (IExtendedMenuListener) it.next();
            listener.menuElementAdded(event);
        }
    }

    private void fireMenuItemRemovedEvent(String id) {
        ExtendedMenuEvent event = new ExtendedMenuEvent(this, id);
        Iterator it = listeners_.iterator();
        while (it.hasNext()) {
            IExtendedMenuListener listener = (IExtendedMenuListener) it.next();
            listener.menuElementRemoved(event);
        }
    }

    /**
     * Goes through the full addMenuItem path, so this menu's own filter and post processor decide
     * whether and how the replayed item appears.
     */
    public void menuElementAdded(ExtendedMenuEvent event) {
        addMenuItem(event.getId(), event.getContainer(), event.getInsertAt(),
                event.getSeek());
    }

    public void menuElementRemoved(ExtendedMenuEvent event) {
        removeMenuItem(event.getId());
    }

}
