package ixravio.impl.base.gui.menu;

import java.net.URI;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ixravio.base.action.ExtendedAction;
import ixravio.base.action.IActionFilter;
import ixravio.base.action.IActionPostProcessor;
import ixravio.base.action.SelectionAction;
import ixravio.base.error.XMLException;
import ixravio.base.gui.menu.IContextMenuManager;
import ixravio.base.gui.menu.IExtendedContextMenu;
import ixravio.base.gui.menu.IExtendedMenu;
import ixravio.base.gui.selection.IAbstractFileSelection;
import ixravio.base.gui.selection.ICustomFilter;
import ixravio.base.gui.selection.IFileTypeFilter;
import ixravio.base.gui.selection.ISelectionFilter;
import ixravio.base.gui.selection.ISelectionModel;
import ixravio.impl.base.action.ActionHandler;
import ixravio.impl.base.gui.selection.FileClosedFilter;
import ixravio.impl.base.gui.selection.FileOpenedFilter;
import ixravio.impl.base.gui.selection.FileTypeFilter;
import ixravio.impl.base.gui.selection.SelectionModel;
import ixravio.impl.extension.extensionloader.ExtensionLoader;
import ixravio.impl.util.resources.ResourceConstants;
import ixravio.impl.util.resources.ResourceLoader;
import ixravio.util.XMLUtils;

/**
 * Process-wide singleton holding the context menu of the project tree (template id
 * "contextmenu.default"). Every file given to addContextMenu is merged into it. The entries are
 * read like the entries of a menu template (Id, InsertAt, Seek; "container" elements nest) and
 * may carry selection filters:
 * <pre>
 * &lt;filetypefilter Name="regex" Type="f|d|a" Content="provider class" MinimumMatches="1" MaximumMatches="-1"/&gt;
 * &lt;fileopenedfilter MinimumMatches="1" MaximumMatches="-1"/&gt;
 * &lt;fileclosedfilter MinimumMatches="1" MaximumMatches="-1"/&gt;
 * &lt;customfilter Class="ICustomFilter class" MinimumMatches="1" MaximumMatches="-1"/&gt;
 * </pre>
 * The filters of an entry are combined by a SelectionModel: an entry is shown only if all of
 * them accept the selection.
 */
public class ContextMenuManager implements IContextMenuManager {

    public static final String ELEMENT_CONTEXTMENU = "contextmenu";

    public static final String ELEMENT_CONTAINER = "container";

    public static final String FILTER_FILETYPE = "filetypefilter";

    public static final String FILTER_FILEOPENED = "fileopenedfilter";

    public static final String FILTER_FILECLOSED = "fileclosedfilter";

    public static final String FILTER_CUSTOM = "customfilter";

    /**
     * Created on the first getInstance call, which is synchronized so only one instance exists.
     */
    private static ContextMenuManager instance_ = null;

    private MenuTemplate template_;

    /** The selection model of each filtered entry, by action id. */
    private HashMap selectionModels_;

    /**
     * The action instance of the last built menu. Each menu gets its own action clones, which
     * are dropped when the next menu is built.
     */
    private int lastInstance_ = 0;

    private ContextMenuManager() {
        // The template builds ExtendedContextMenu roots, which the cast in createContextMenu
        // relies on.
        template_ = new MenuTemplate(ExtendedContextMenu.class,
                ResourceConstants.ID_DEFAULT_CONTEXTMENU);
        selectionModels_ = new HashMap();
    }

    public synchronized static ContextMenuManager getInstance() {
        if (instance_ == null) {
            instance_ = new ContextMenuManager();
        }
        return instance_;
    }

    private boolean isFilter(Node node) {
        String name = node.getNodeName();
        return name.equals(FILTER_FILETYPE) || name.equals(FILTER_FILEOPENED)
                || name.equals(FILTER_FILECLOSED) || name.equals(FILTER_CUSTOM);
    }

    /**
     * Same placement rules as MenuBarManager: without InsertAt an entry follows the previous one.
     */
    private void readMenuContainer(Element groupElement, String container)
            throws XMLException {
        Element element = null;
        Node child;
        NodeList childs;
        // lastSeek starts at 1, so a first entry without InsertAt is placed with insertAt "" and
        // seek 1.
        int seek = 0, lastSeek = 1;
        String id = "", insertAt = "", lastId = "";

        childs = groupElement.getChildNodes();
        for (int i = 0; i < childs.getLength(); i++) {
            child = childs.item(i);
            // Filter elements sit inside entries but are not entries themselves. readFilters reads
            // them, so they are skipped here.
            if (child instanceof Element && !isFilter(child)) {
                element = (Element) child;
                id = element.getAttribute("Id");
                insertAt = element.getAttribute("InsertAt");
                // Seek is parsed even when InsertAt is empty and is then replaced. A Seek that is
                // no integer throws NumberFormatException.
                seek = Integer.valueOf(element.getAttribute("Seek")).intValue();
                // Example: A, separator, separator, B, none with InsertAt, go after "" seek 1, A
                // seek 1, A seek 2, A seek 3.
                if (insertAt.length() == 0) {
                    insertAt = lastId;
                    seek = lastSeek;
                }
                template_.addMenuItem(id, container, insertAt, seek);
                readFilters(element, id);
                // The children of a container are placed inside it. The recursive call starts its
                // own lastId chain with fresh locals.
                if (child.getNodeName().equals(ELEMENT_CONTAINER)) {
                    readMenuContainer(element, id);
                }
                // All separators share the id "separator", so a separator never becomes the
                // anchor. The next entry counts one step further from the last named entry
                // instead.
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

    /**
     * Adds the filters below the entry element to the selection model of the entry.
     */
    private void readFilters(Element entry, String id) throws XMLException {
        NodeList childs = entry.getChildNodes();
        for (int i = 0; i < childs.getLength(); i++) {
            if (childs.item(i) instanceof Element && isFilter(childs.item(i))) {
                // The filters of one id go into one model. An id filtered in several files
                // therefore collects filters from all of them.
                ISelectionModel model = (ISelectionModel) selectionModels_.get(id);
                if (model == null) {
                    model = new SelectionModel();
                    selectionModels_.put(id, model);
                }
                model.addSelectionFilter(createFilter((Element) childs.item(i)));
            }
        }
    }

    private ISelectionFilter createFilter(Element element) throws XMLException {
        ISelectionFilter filter;
        // Both attributes must be integers, or parseInt throws NumberFormatException.
        int min = Integer.parseInt(element.getAttribute(ISelectionFilter.ATTR_MINIMUM_MATCHES));
        int max = Integer.parseInt(element.getAttribute(ISelectionFilter.ATTR_MAXIMUM_MATCHES));
        String name = element.getNodeName();

        if (name.equals(FILTER_FILETYPE)) {
            // FileTypeFilter takes the limits through its constructor and is returned here, so it
            // skips the setters below.
            return new FileTypeFilter(element.getAttribute(IFileTypeFilter.ATTR_NAMEPATTERN),
                    element.getAttribute(IFileTypeFilter.ATTR_FILETYPE),
                    element.getAttribute(IFileTypeFilter.ATTR_CONTENTPROVIDER), min, max);
        } else if (name.equals(FILTER_FILEOPENED)) {
            filter = new FileOpenedFilter();
        } else if (name.equals(FILTER_FILECLOSED)) {
            filter = new FileClosedFilter();
        } else {
            // isFilter lets only four names through, so this branch handles customfilter. The
            // class comes from ExtensionLoader so extension classes are found, and it needs a
            // no-argument constructor. Any failure becomes an XMLException.
            try {
                filter = (ISelectionFilter) ExtensionLoader.getInstance()
                        .loadClass(element.getAttribute(ICustomFilter.ATTR_CLASS))
                        .getDeclaredConstructor().newInstance();
            } catch (Exception exception) {
                throw new XMLException(exception);
            }
        }
        filter.setMinimumMatches(min);
        filter.setMaximumMatches(max);
        return filter;
    }

    /*
     * Interface IContextMenuManager
     */

    /**
     * Merges the entries of the file into the context menu. The actions must be registered
     * before.
     */
    public void addContextMenu(URI xmlFile) throws XMLException {
        Document document = XMLUtils.parseXMLFile(xmlFile, ResourceLoader.getInstance()
                .getResource(ResourceConstants.SCHEMA_CONTEXTMENU));
        // Top-level entries have the container "".
        readMenuContainer(XMLUtils.findFirstElement(document, ELEMENT_CONTEXTMENU), "");
    }

    /**
     * Builds a popup with the entries whose filters accept the selection; selection actions get
     * the selection.
     */
    public IExtendedContextMenu createContextMenu(final IAbstractFileSelection selection) {
        IActionFilter filter = new IActionFilter() {
            public boolean matchesFilter(ExtendedAction action) {
                ISelectionModel model = (ISelectionModel) selectionModels_.get(action
                        .getIdKey());
                // An entry without filters has no model and is always shown.
                return model == null || model.isSelectionAccepted(selection);
            }
        };
        IActionPostProcessor postProcessor = new IActionPostProcessor() {
            public void processAction(ExtendedAction action) {
                // Each action clone of this popup gets the selection it was built for.
                if (action instanceof SelectionAction) {
                    ((SelectionAction) action).setSelection(selection);
                }
            }
        };
        // Drops the previous popup's action clones. This must run before lastInstance_ is
        // overwritten.
        ActionHandler.getInstance().removeActions(lastInstance_);
        // Like the hash code of a window for its menu bar, the identity of the selection serves
        // as instance number.
        lastInstance_ = System.identityHashCode(selection);
        IExtendedMenu menu = template_.createMenu(lastInstance_, filter, postProcessor);
        // The popup lives only until the next one is built, so it need not follow the template.
        template_.createMenu(0).removeExtendedMenuListener((ExtendedContextMenu) menu);
        return (IExtendedContextMenu) menu;
    }
}
