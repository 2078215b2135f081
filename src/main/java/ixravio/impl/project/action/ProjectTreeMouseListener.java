/*
 * Handles mouse clicks on the project tree. A double click hands the clicked node to
 * ProjectGuiLinker.run. A right or popup click first settles the tree selection, then maps each
 * selected node to its file. It keeps only the editor providers that match every selected file,
 * builds a context menu for that selection with one "open with" entry per remaining provider, and
 * shows it at the click point. Any other single click hides the last popup, which is kept in the
 * one field between calls.
 */
package ixravio.impl.project.action;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashSet;

import javax.swing.JPopupMenu;
import javax.swing.tree.TreePath;

import ixravio.base.editor.IEditorProvider;
import ixravio.base.gui.menu.IExtendedContextMenu;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.impl.base.editor.EditorManager;
import ixravio.impl.base.gui.menu.ContextMenuManager;
import ixravio.impl.base.gui.selection.AbstractFileSelection;
import ixravio.impl.base.io.FileInterpreterManager;
import ixravio.impl.project.ProjectGuiLinker;
import ixravio.impl.project.gui.ProjectTreePane;
import ixravio.project.AbstractFile;
import ixravio.project.IAbstractFile;
import ixravio.project.IAbstractFolder;
import ixravio.project.IProjectTreeNode;

/**
 * Defines the action behaviour of the ProjectTree.
 */
public class ProjectTreeMouseListener implements MouseListener
{
    /**
     * Last popup shown; kept so that a later plain click can hide it.
     */
    private JPopupMenu popup_ = new JPopupMenu();


    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseClicked(final MouseEvent e) {
        // getClosestPathForLocation returns the nearest row even when the click lands below the
        // last row. A path length of at least 2 skips the root node on its own.
        if (e.getClickCount() > 1) {
            TreePath treepath =
                    ProjectTreePane.getInstance().getTree()
                            .getClosestPathForLocation(e.getX(), e.getY());
            if (treepath != null && treepath.getPath().length >= 2) {
                IProjectTreeNode node = (IProjectTreeNode) treepath.getLastPathComponent();
                ProjectGuiLinker.getInstance().run(node);
            }
        } else if (e.isMetaDown() || e.isPopupTrigger()) {
            // With nothing selected, the row closest to the click is selected first, so
            // getSelectionPaths below has something to return.
            if (ProjectTreePane.getInstance().getTree().getSelectionPath() == null) {
                final TreePath path =
                        ProjectTreePane.getInstance().getTree()
                                .getClosestPathForLocation(e.getX(), e.getY());
                ProjectTreePane.getInstance().getTree().addSelectionPath(path);
            }
            // Unlike the closest-path lookup, this is null when the click is not on a row, and the
            // else branch then opens the empty-selection menu.
            TreePath path =
                    ProjectTreePane.getInstance().getTree().getPathForLocation(e.getX(), e.getY());
            TreePath[] paths = ProjectTreePane.getInstance().getTree().getSelectionPaths();
            // With zero or one row selected, the clicked row replaces the selection; a
            // multi-selection of two or more rows is left as it is.
            if (path != null && paths.length < 2) {
                ProjectTreePane.getInstance().getTree().setSelectionPath(path);
            }
            // Read again because setSelectionPath above may have changed the selection.
            paths = ProjectTreePane.getInstance().getTree().getSelectionPaths();
            if (path != null) {
                // editorProvider ends up holding the providers that match every selected file. For
                // example, if file A matches {X, Y} and file B matches {Y}, only Y is left.
                IAbstractFile[] files = new IAbstractFile[paths.length];
                ArrayList<IEditorProvider> editorProvider = new ArrayList<IEditorProvider>();
                ArrayList<IEditorProvider> matchingProviders = new ArrayList<IEditorProvider>();
                // Removals are gathered here and applied after the loop, so editorProvider is not
                // changed while it is being iterated.
                HashSet<IEditorProvider> providerToRemove = new HashSet<IEditorProvider>();
                for (int i = 0; i < paths.length; i++) {
                    files[i] =
                            ProjectGuiLinker
                                    .getInstance()
                                    .getAbstractFile(
                                            (IProjectTreeNode) paths[i].getLastPathComponent());
                    IFileInterpreterProvider[] fileInterpreterProvider =
                            FileInterpreterManager.getInstance().getMatchingFileInterpreterProviders(
                                    files[i]);
                    if (i == 0) {
                        // A folder adds no providers, so a folder in first position leaves the
                        // list empty.
                        if (!(files[i] instanceof IAbstractFolder)) {
                            editorProvider.addAll(EditorManager.getInstance()
                                    .getMatchingEditorProviders(fileInterpreterProvider));
                        }
                    } else {
                        providerToRemove.clear();
                        matchingProviders.clear();
                        // For a folder, matchingProviders stays empty, so every candidate is
                        // removed.
                        if (!(files[i] instanceof IAbstractFolder)) {
                            matchingProviders =
                                    EditorManager.getInstance().getMatchingEditorProviders(
                                            fileInterpreterProvider);
                        }
                        for (IEditorProvider editor : editorProvider) {
                            if (!(matchingProviders.contains(editor))) {
                                providerToRemove.add(editor);
                            }
                        }
                        editorProvider.removeAll(providerToRemove);
                    }
                }
                IExtendedContextMenu menu =
                        ContextMenuManager.getInstance().createContextMenu(
                                new AbstractFileSelection(files));
                // Each surviving provider gets an item under "file.openwith", whose action id is
                // the provider id prefixed with "action.".
                for (IEditorProvider provider : editorProvider) {
                    menu.addMenuItem("action." + provider.getId(), "file.openwith", "", 0);
                }
                // The placeholder item is removed after the real entries are added.
                menu.removeMenuItem("file.openwith.empty");
                this.popup_ = menu.getContextMenu();
                this.popup_.show(e.getComponent(), e.getX(), e.getY());
            } else {
                // The click was not on a row, so the menu is built for an empty file selection.
                IExtendedContextMenu menu =
                        ContextMenuManager.getInstance().createContextMenu(
                                new AbstractFileSelection(new AbstractFile[0]));
                this.popup_ = menu.getContextMenu();
                this.popup_.show(e.getComponent(), e.getX(), e.getY());
            }
        } else {
            // Any other single click just hides the previous popup.
            this.popup_.setVisible(false);
        }
    }


    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseEntered(final MouseEvent e) {

    }


    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseExited(final MouseEvent e) {

    }


    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
     */
    @Override
    public void mousePressed(final MouseEvent e) {

    }


    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseReleased(final MouseEvent e) {

    }

}
