/*
 * Shows a workspace's projects and their folders as a Swing tree and reports focus changes and the
 * current selection to registered panel listeners. Each constructor first calls initialize, then
 * fills the hidden root with the whole workspace, one project or one folder, recording each
 * project and folder node in nodes_. expandItem, selectItem and createFolder find nodes through
 * that map. Expansion and selection are queued with SwingUtilities.invokeLater through Expander.
 * createFolder adds a VirtualFolder, which exists only as a tree node and is not recorded in
 * nodes_.
 */
package ixravio.base.gui.component;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import ixravio.base.IWorkbench;
import ixravio.base.error.FileAlreadyLockedException;
import ixravio.base.error.FileRenameException;
import ixravio.base.gui.component.event.FolderTreePanelSelectionEvent;
import ixravio.base.gui.component.event.IFolderTreePanelListener;
import ixravio.base.io.IFileLocker;
import ixravio.project.IAbstractFile;
import ixravio.project.IAbstractFolder;
import ixravio.project.IProject;
import ixravio.project.IWorkspace;
import ixravio.project.error.ChildNotAcceptedException;
import ixravio.project.event.IAbstractFileListener;
import ixravio.project.event.IAbstractFolderListener;

public class FolderTreePanel extends JPanel implements FocusListener, TreeSelectionListener {
    /**
     * Picks the label and icon from the node's user object; the instanceof checks run in order and
     * the first match wins. A user object matching none, such as the hidden "root" string, keeps
     * the text and icon set by the superclass.
     */
    private class TreeCellRenderer extends DefaultTreeCellRenderer {
        public TreeCellRenderer() {
            super();
        }
        
        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
            // The superclass call sets the selection colours and default text first, so the
            // overrides below only replace the text and icon.
            super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
            
            Object obj = ((DefaultMutableTreeNode)value).getUserObject();
            
            if ( obj instanceof IProject) {
                IProject project = (IProject)obj;
                setText(project.getAbstractFile().getTitle());
                // Projects are labelled with their abstract file's title, and the icon depends on
                // whether the node is expanded.
                if ( expanded ) setIcon(workbench_.getResourceLoader().getIcon("icon/projectOpen16"));
                else setIcon(workbench_.getResourceLoader().getIcon("icon/project16"));
            } else if ( obj instanceof IAbstractFolder ) {
                IAbstractFolder folder = (IAbstractFolder)obj;
                setText(folder.getTitle());
                if ( expanded ) setIcon(workbench_.getResourceLoader().getIcon("icon/folderOpen16"));
                else setIcon(workbench_.getResourceLoader().getIcon("icon/folder16"));
            } else if ( obj instanceof IAbstractFile ) {
                IAbstractFile file = (IAbstractFile)obj;
                setText(file.getName());
                // Files get the icon of their default file interpreter provider, looked up on
                // every repaint.
                setIcon(workbench_.getFileInterpreterManager().getDefaultFileInterpreterProvider(file).getIcon());
            }
            return this;
        }
    }
    
    /**
     * Deferred expand, and optional select, of one node, so that it runs on the event thread after
     * the current construction or insertion has finished.
     */
    private class Expander implements Runnable {
        private boolean select_;
        private DefaultMutableTreeNode node_;
        
        public Expander(DefaultMutableTreeNode node) {
            this(node, false);
        }
        
        public Expander(DefaultMutableTreeNode node, boolean select) {
            node_ = node;
            select_ = select;
        }
        
        public void run() {
            // The path is taken from the node's ancestors when run() executes, so the node must
            // already be attached to the tree's root by then.
            TreePath path = new TreePath(node_.getPath());
            tree_.expandPath(path);
            if ( select_ ) tree_.setSelectionPath(path);
        }
    }
    
    // Folder that exists only as a tree node; most file operations are unsupported.
    private class VirtualFolder implements IAbstractFolder {
        private IAbstractFolder parent_;
        private String name_;
        private IProject project_;
        
        /**
         * A top-level virtual folder under a project: parent_ stays null, so getFullPath and
         * getProject use project_.
         */
        public VirtualFolder(IProject project, String name) {
            project_ = project;
            name_ = name;
            parent_ = null;
        }
        
        /**
         * A virtual folder nested under another folder: project_ stays null, so the project is
         * found through the parent.
         */
        public VirtualFolder(IAbstractFolder folder, String name) {
            project_ = null;
            name_ = name;
            parent_ = folder;
        }
        
        public IAbstractFile add(IAbstractFile file) throws ChildNotAcceptedException {
            throw new UnsupportedOperationException();
        }

        public void addAbstractFolderListener(IAbstractFolderListener listener) {
            throw new UnsupportedOperationException();
        }

        /**
         * A virtual folder never has children, so this iterator is always empty.
         */
        public Iterator getChildIterator() {
            return new Iterator() {
                public boolean hasNext() {
                    return false;
                }

                public Object next() {
                    throw new NoSuchElementException();
                }

                public void remove() {
                    throw new UnsupportedOperationException();
                }                    
            };
        }
        
        public IAbstractFile[] getChilds() {
            return new IAbstractFile[0];
        }

        public IAbstractFile[] getChilds(Class filter) {
            return new IAbstractFile[0];
        }

        public int getSize() {
            return 0;
        }

        public void remove(IAbstractFile file) {
            throw new UnsupportedOperationException();
        }

        public void removeAbstractFolderListener(IAbstractFolderListener listener) {
            throw new UnsupportedOperationException();
        }

        public IAbstractFile[] update(boolean recursive) {
            throw new UnsupportedOperationException();
        }

        public File getFile() {
            throw new UnsupportedOperationException();
        }

        /**
         * Builds the path from the parent's full path, or from the project's path file when there
         * is no parent. For example, parent path "/ws/p/src" and name "gen" give "/ws/p/src" +
         * File.separator + "gen".
         */
        public String getFullPath() {
            if ( getParentFolder() != null ) {
                return getParentFolder().getFullPath() + File.separator + getName();
            } else {
                return project_.getAbstractFile().getPathFile().getAbsolutePath() + File.separator + getName();
            }
        }

        public long getLastModified() {
            throw new UnsupportedOperationException();
        }

        public String getName() {
            return name_;
        }

        public IAbstractFolder getParentFolder() {
            return parent_;
        }

        public File getPathFile() {
            throw new UnsupportedOperationException();
        }

        /**
         * Walks up the parent chain until a folder that knows its project answers.
         */
        public IProject getProject() {
            if ( project_ != null ) return project_;
            else return getParentFolder().getProject();
        }

        public String getTitle() {
            return getName();
        }

        public boolean isLocked() {
            throw new UnsupportedOperationException();
        }

        public void releaseLock(IFileLocker locker) {
            throw new UnsupportedOperationException();
        }

        public IFileLocker getFileLocker() {
            throw new UnsupportedOperationException();
        }

        public void requestLock(IFileLocker locker) throws FileAlreadyLockedException {
            throw new UnsupportedOperationException();
        }

        /**
         * Only the in-memory name changes; the workbench argument is not used and the node keeps
         * its position among its siblings.
         */
        public void setName(String name, IWorkbench workbench) throws FileRenameException {
            name_ = name;
        }

        public void addAbstractFileListener(IAbstractFileListener listener) {
            throw new UnsupportedOperationException();
        }

        public void removeAbstractFileListener(IAbstractFileListener listener) {
            throw new UnsupportedOperationException();
        }
    }
    
    /**
     * Orders projects by String.compareTo on their names, which is case-sensitive, so "Zeta" sorts
     * before "alpha". Any pair that is not two projects compares as equal.
     */
    private class ProjectComparator implements Comparator {
        public ProjectComparator() {}
        public int compare(Object obj1, Object obj2) {
            if ( obj1 instanceof IProject && obj2 instanceof IProject ) {
                return ((IProject)obj1).getName().compareTo(((IProject)obj2).getName());
            } else return 0;
        }
    }
    
    /**
     * Same name ordering for folders; fillTree, addProject and addFolder use these comparators,
     * and createFolder assumes the same order when it inserts.
     */
    private class FolderComparator implements Comparator {
        public FolderComparator() {}
        public int compare(Object obj1, Object obj2) {
            if ( obj1 instanceof IAbstractFolder && obj2 instanceof IAbstractFolder ) {
                return ((IAbstractFolder)obj1).getName().compareTo(((IAbstractFolder)obj2).getName());
            } else return 0;
        }
    }
    
    private IWorkbench workbench_;
    
    private JTree tree_;
    
    private JScrollPane scrollPane_;
    
    /**
     * Maps each project or folder object to its tree node; lookups depend on those objects' equals
     * and hashCode.
     */
    private HashMap nodes_;
    
    /**
     * A set, so adding the same listener twice has no effect, and the order of notification is not
     * defined.
     */
    private HashSet listeners_;
    
    /**
     * Whole-workspace view: projects become top-level nodes under the invisible root, and the
     * first one is expanded and selected once the event queue runs.
     */
    public FolderTreePanel(IWorkbench workbench) {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
        initialize(workbench, root);
        tree_.setRootVisible(false);
        fillTree(root);
        
        if ( root.getChildCount() > 0 ) SwingUtilities.invokeLater(new Expander((DefaultMutableTreeNode)root.getFirstChild(), true));
    }
    
    /**
     * Single-project view: only the given project and its folder subtree are shown, with the
     * project selected.
     */
    public FolderTreePanel(IWorkbench workbench, IProject project) {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
        initialize(workbench, root);
        tree_.setRootVisible(false);
        DefaultMutableTreeNode node = addProject(root, project);
        SwingUtilities.invokeLater(new Expander(node, true));
    }
    
    /**
     * Single-folder view: the root is expanded at once because it is hidden, and a collapsed
     * hidden root would leave the folder node off screen.
     */
    public FolderTreePanel(IWorkbench workbench, IAbstractFolder folder) {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
        initialize(workbench, root);
        tree_.setRootVisible(false);
        DefaultMutableTreeNode node = addFolder(root, folder);
        tree_.expandPath(new TreePath(root));
        SwingUtilities.invokeLater(new Expander(node, true));
    }
    
    /**
     * Items not found in nodes_, including virtual folders, are ignored silently.
     */
    public void expandItem(Object item) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)nodes_.get(item);
        if ( node != null ) tree_.expandPath(new TreePath(node.getPath()));
    }
    
    public void selectItem(Object item) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)nodes_.get(item);
        if ( node != null ) tree_.setSelectionPath(new TreePath(node.getPath()));
    }
    
    /**
     * A new folder is added only under a selected real project or folder. A null selection, a
     * selected virtual folder, or a parent that is not in nodes_ makes this return without any
     * change.
     */
    public void createFolder(String name) {
        DefaultTreeModel model = (DefaultTreeModel)tree_.getModel();
        FolderTreeSelection selection = getSelectedItem();
        VirtualFolder folder = null;
        DefaultMutableTreeNode node = null;
        DefaultMutableTreeNode parentNode = null;
        
        if ( selection == null ||  selection.isVirtualFolder() ) return;
        
        if ( selection.getFolder() == null ) {
            parentNode = (DefaultMutableTreeNode)nodes_.get(selection.getProject());
            if ( parentNode == null ) {
                return;
            } else {
                folder = new VirtualFolder(selection.getProject(), name);
            }
        } else {
            parentNode = (DefaultMutableTreeNode)nodes_.get(selection.getFolder());
            if ( parentNode == null ) {
                return;
            } else {
                folder = new VirtualFolder(selection.getFolder(), name);
            }
        }
        
        if ( folder != null ) {
            node = new DefaultMutableTreeNode(folder);
            
            // children are kept sorted by name; find the insert position or an existing folder
            int index = 0;
            
            for (Enumeration enumeration = parentNode.children(); enumeration.hasMoreElements(); ) {
                DefaultMutableTreeNode children = (DefaultMutableTreeNode)enumeration.nextElement();
                // The cast holds because project and folder nodes only get folder children, and
                // VirtualFolder is an IAbstractFolder.
                IAbstractFolder childrenFolder = (IAbstractFolder)children.getUserObject();
                
                if ( childrenFolder.getName().compareTo(name) == 0 ) {
                    SwingUtilities.invokeLater(new Expander(children, true));
                    return;
                }
                
                if ( childrenFolder.getName().compareTo(name) > 0 ) break;
                
                index++;
            } 
            
            // insertNodeInto fires a nodes-inserted event, so the displayed tree updates; a plain
            // add on the node, as used while building, would not notify the tree.
            model.insertNodeInto(node, parentNode, index);            
            SwingUtilities.invokeLater(new Expander(node, true));
        } else {
            return;
        }
    }
    
    public FolderTreeSelection getSelectedItem() {
        TreePath path = tree_.getSelectionPath();
        return getSelectedItem(path);
    }
    
    /**
     * A null path gives null. A folder node yields its project and parent folder; any other node
     * is treated as a project, with folder and parent left null.
     */
    private FolderTreeSelection getSelectedItem(TreePath path) {
        FolderTreeSelection selection = null;
        if ( path != null ) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode)path.getLastPathComponent();
            
            IAbstractFolder folder;
            IProject project;
            IAbstractFolder parent;
            
            if ( node.getUserObject() instanceof IAbstractFolder ) {
                folder = (IAbstractFolder)node.getUserObject();
                project = folder.getProject();
                parent = folder.getParentFolder();
            } else {
                project = (IProject)node.getUserObject();
                folder = null;
                parent = null;
            }
            selection = new FolderTreeSelection(project, parent, folder);
        }
        return selection;
    }
    
    /**
     * Must run first in every constructor, because addProject and addFolder write to nodes_ and
     * Expander reads tree_.
     */
    private void initialize(IWorkbench workbench, DefaultMutableTreeNode root) {
        workbench_ = workbench;
        listeners_ = new HashSet();
        nodes_ = new HashMap();
        tree_ = new JTree(root);
        tree_.setCellRenderer(new TreeCellRenderer());
        // Single selection means getSelectionPath describes the only selected node.
        tree_.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        tree_.addFocusListener(this);
        tree_.addTreeSelectionListener(this);
        
        scrollPane_ = new JScrollPane(tree_);
        
        setLayout(new BorderLayout());
        add(scrollPane_, BorderLayout.CENTER);
    }
    
    /**
     * Sorts the array returned by getProjects in place, then adds the projects in name order.
     */
    private void fillTree(DefaultMutableTreeNode root) {
        IWorkspace workspace = workbench_.getCurrentWorkspace();
        IProject[] projects = workspace.getProjects();
        Arrays.sort(projects, new ProjectComparator());
        
        for (int i = 0; i < projects.length; i++) {
            addProject(root, projects[i]);
        }
    }
    
    /**
     * Records the project node, adds its sorted folders recursively, and queues an expansion
     * without selection so the first folder level is visible.
     */
    private DefaultMutableTreeNode addProject(DefaultMutableTreeNode parent, IProject project) {
        DefaultMutableTreeNode item = new DefaultMutableTreeNode(project);
        parent.add(item);
        nodes_.put(project, item);
        
        // Only entries of type IAbstractFolder are requested, which is what makes the cast in the
        // loop valid.
        IAbstractFile[] files = project.getFiles(IAbstractFolder.class);
        Arrays.sort(files, new FolderComparator());
        
        for (int i = 0; i < files.length; i++) {
            addFolder(item, (IAbstractFolder)files[i]);
        }
        SwingUtilities.invokeLater(new Expander(item));
        return item;
    }
    
    /**
     * Depth-first: each folder's subtree is complete before its next sibling is added. Folder
     * nodes are not expanded here.
     */
    private DefaultMutableTreeNode addFolder(DefaultMutableTreeNode parent, IAbstractFolder folder) {
        DefaultMutableTreeNode item = new DefaultMutableTreeNode(folder);
        parent.add(item);
        nodes_.put(folder, item);
        
        IAbstractFile[] files = folder.getChilds(IAbstractFolder.class);
        Arrays.sort(files, new FolderComparator());
        
        for (int i = 0; i < files.length; i++) {
            addFolder(item, (IAbstractFolder)files[i]);
        }
        
        return item;
    }
    
    /**
     * Null listeners are dropped so the fire methods never call through a null.
     */
    public void addFolderTreePanelListener(IFolderTreePanelListener listener) {
        if ( listener != null ) listeners_.add(listener);
    }
    
    public void removeFolderTreePanelListener(IFolderTreePanelListener listener) {
        listeners_.remove(listener);
    }
    
    protected void fireFocusGainedEvent(FocusEvent event) {
        for (Iterator i = listeners_.iterator(); i.hasNext(); ) {
            ((IFolderTreePanelListener)i.next()).focusGained(event);
        }
    }

    protected void fireFocusLostEvent(FocusEvent event) {
        for (Iterator i = listeners_.iterator(); i.hasNext(); ) {
            ((IFolderTreePanelListener)i.next()).focusLost(event);
        }
    }

    /**
     * One event object is shared by every listener, and its selection is null when the selection
     * was cleared.
     */
    protected void fireSelectionEvent(FolderTreeSelection selection) {
        FolderTreePanelSelectionEvent event = new FolderTreePanelSelectionEvent(this, selection);
        for (Iterator i = listeners_.iterator(); i.hasNext(); ) {
            ((IFolderTreePanelListener)i.next()).itemSelected(event);
        }
    }
 
    /**
     * Uses the new lead path rather than re-reading the tree; it is null when the selection is
     * removed, so listeners then get a null selection.
     */
    public void valueChanged(TreeSelectionEvent event) {
        fireSelectionEvent(getSelectedItem(event.getNewLeadSelectionPath()));
    }

    /**
     * Focus changes of the inner tree are forwarded unchanged to the panel's listeners.
     */
    public void focusGained(FocusEvent event) {
        fireFocusGainedEvent(event);
    }

    public void focusLost(FocusEvent event) {
        fireFocusLostEvent(event);
    }
    
    /**
     * Snapshot of a selected node. For a project, folder and parent are null; for a folder, parent
     * is its parent folder, which is null for a top-level folder.
     */
    public class FolderTreeSelection {
        private IProject project_;
        private IAbstractFolder parent_;
        private IAbstractFolder folder_;
        
        public FolderTreeSelection(IProject project, IAbstractFolder parent, IAbstractFolder folder) {
            project_ = project;
            parent_ = parent;
            folder_ = folder;
        }

        public IProject getProject() {
            return project_;
        }
        
        public IAbstractFolder getParent() {
            return parent_;
        }
        
        public IAbstractFolder getFolder() {
            return folder_;
        }
        
        /**
         * True only for folders that createFolder added and that exist only in the tree, which
         * createFolder refuses to use as a parent.
         */
        public boolean isVirtualFolder() {
            return folder_ instanceof VirtualFolder;
        }
    }
}
