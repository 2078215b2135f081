/*
 * Keeps the project tree pane in step with the workspace model and carries out tree actions on the
 * files behind the nodes. Three maps pair tree nodes with model objects, and the workspace and
 * project callbacks (projectAdded, fileAdded, fileRemoved, projectRemoved) fill and clear them.
 * Tree actions such as copy, move, delete, import, run, save and close look up the model object
 * for a node and act on the disk or the workbench. Afterwards they refresh the owning project or
 * folder so it rescans its files. The single instance is created lazily and, when built, registers
 * with the workbench and the current workspace and loads the context menu actions.
 */
package ixravio.impl.project;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

import ixravio.base.editor.IEditor;
import ixravio.base.error.CannotOpenFileException;
import ixravio.base.error.EditorNotOpenedException;
import ixravio.base.error.FileInterpreterException;
import ixravio.base.error.IxraVioException;
import ixravio.base.error.XMLException;
import ixravio.base.event.IWorkbenchListener;
import ixravio.base.event.WorkspaceChangeEvent;
import ixravio.base.io.IFileInterpreterManager;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.base.io.IFileLocker;
import ixravio.impl.Ixravio;
import ixravio.impl.base.MainFrame;
import ixravio.impl.base.Workbench;
import ixravio.impl.base.action.ActionHandler;
import ixravio.impl.base.gui.menu.ContextMenuManager;
import ixravio.impl.logger.Logger;
import ixravio.impl.project.gui.ProjectTreeModel;
import ixravio.impl.project.gui.ProjectTreeNode;
import ixravio.impl.project.gui.ProjectTreePane;
import ixravio.impl.project.io.ProjectFile;
import ixravio.impl.project.io.ProjectFileProvider;
import ixravio.impl.util.resources.ResourceLoader;
import ixravio.project.IAbstractFile;
import ixravio.project.IAbstractFolder;
import ixravio.project.IProject;
import ixravio.project.IProjectGuiLinker;
import ixravio.project.IProjectTreeNode;
import ixravio.project.event.IAbstractFileListener;
import ixravio.project.event.IProjectListener;
import ixravio.project.event.IWorkspaceListener;
import ixravio.project.event.ProjectFileEvent;
import ixravio.project.event.WorkspaceEvent;
import ixravio.util.FileUtils;

public class ProjectGuiLinker implements IProjectListener, IWorkspaceListener, IWorkbenchListener, IProjectGuiLinker,
		IAbstractFileListener {

	/**
	 * Keys are tree nodes and values are IProject, IAbstractFolder or IAbstractFile objects, put
	 * in by projectAdded and fileAdded. Lookups must check the type, as getItemForNode does.
	 */
	private HashMap nodeToProject_;
	/**
	 * Reverse of nodeToProject_, keyed by project or file and holding its ProjectTreeNode. Both
	 * maps are written and cleared together so that a node and its model object stay paired.
	 */
	private HashMap projectToNode_;
	/**
	 * Keyed by a project's own abstract file rather than by the project. isProject and expandItem
	 * use it to recognise a project file that has no entry in projectToNode_.
	 */
	private HashMap<IAbstractFile, IProjectTreeNode> projectFileToNode_;

	private IFileInterpreterManager fileInterpreterManager_ = null;

	private static ProjectGuiLinker linker_ = null;

	public static ProjectGuiLinker getInstance() {
		if (linker_ == null) {
			linker_ = new ProjectGuiLinker();
		}
		return linker_;
	}

	/**
	 * Registers for workbench changes so that workspaceChanged can attach to each later workspace.
	 * The current workspace, if any, is attached directly here, since no change event will come
	 * for it. An XML error while loading actions or menus is only shown in a dialog, and
	 * construction still completes.
	 */
	private ProjectGuiLinker() {
		nodeToProject_ = new HashMap();
		projectToNode_ = new HashMap();
		projectFileToNode_ = new HashMap();

		fileInterpreterManager_ = Ixravio.getInstance()
				.getFileInterpreterManager();

		// add listener to workspace for informing about changes in workspace
		Workbench.getInstance().addWorkbenchListener(this);
		if (Workbench.getInstance().getCurrentWorkspace() != null) {
			Workbench.getInstance().getCurrentWorkspace().addWorkspaceListener(
					this);
		}

		// add action from resource/action in ActionHandler
		try {
			ActionHandler.getInstance().addActions(
					ResourceLoader.getInstance().getResource(
							"action/contextMenuActions.xml"));
			ContextMenuManager.getInstance().addContextMenu(
					ResourceLoader.getInstance().getResource(
							"menu/contextmenu.xml"));
		} catch (XMLException exception) {
			Workbench.getInstance().showExceptionInDialog(exception);
		}
	}

	/**
	 * Returns the mapped object only when it is an instance of clazz, so callers can cast the
	 * result without checking. A node with no mapping or with an object of another type yields
	 * null.
	 */
	private Object getItemForNode(IProjectTreeNode node, Class clazz) {
		Object obj = nodeToProject_.get(node);
		if (obj != null) {
			if (clazz.isInstance(obj)) {
				return obj;
			}
		}
		return null;
	}

	@Override
	public boolean isOpen(IProjectTreeNode node) {
		// A file node counts as open when the workbench finds at least one editor for its file.
		// Nodes for projects and folders that are not IAbstractFile give false.
		Object obj = getItemForNode(node, IAbstractFile.class);
		if (obj != null) {
			IAbstractFile file = (IAbstractFile) obj;
			IEditor[] editors = Workbench.getInstance().findEditors(file);
			if (editors != null && editors.length > 0) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	@Override
	public void makeVisible(IAbstractFile file) {
		// Collects the file's node and then each ancestor up to the root, e.g. [file, folder,
		// project, root]. The array is then reversed to [root, project, folder, file] because
		// TreePath expects the root first.
		ArrayList pathArray = new ArrayList();

		IProjectTreeNode node = (IProjectTreeNode) projectToNode_.get(file);

		pathArray.add(node);

		// go through the ancestor till root is reached
		while ((node = (IProjectTreeNode) node.getParent()) != null) {
			pathArray.add(node);
		}

		IProjectTreeNode[] pathNodes = (IProjectTreeNode[]) pathArray
				.toArray(new IProjectTreeNode[pathArray.size()]);

		//check the correct start index and end index for swaping elements
		int right = pathNodes.length - 1;
		// Swaps from both ends until the indices meet. For length 5 it swaps the pairs (0,4) and
		// (1,3), and the middle element stays where it is.
		for (int left = 0; left < right; left++, right--) {
			IProjectTreeNode tmp = pathNodes[left]; // swap the values at the
															// left and right
															// indices
			pathNodes[left] = pathNodes[right];
			pathNodes[right] = tmp;
		}

		TreePath path = new TreePath(pathNodes);
		// Opens the ancestors so that the node is shown, then selects it.
		ProjectTreePane.getInstance().getTree().makeVisible(path);
		ProjectTreePane.getInstance().getTree().setSelectionPath(path);
	}

	public void expandItem(IAbstractFile file) {
		// Builds the path the same way as makeVisible. It falls back to projectFileToNode_, so
		// passing a project's own file expands the project node. It returns silently when neither
		// map knows the file, and it expands without selecting.
		ArrayList pathArray = new ArrayList();

		IProjectTreeNode node = (IProjectTreeNode) projectToNode_.get(file);
		if (node == null) {
			// is maybe then a project
			node = (IProjectTreeNode) projectFileToNode_.get(file);
			if (node == null) {
				return;
			}
		}
		pathArray.add(node);

		// go through the ancestor till root is reached
		while ((node = (IProjectTreeNode) node.getParent()) != null) {
			pathArray.add(node);
		}

		IProjectTreeNode[] pathNodes = (IProjectTreeNode[]) pathArray
				.toArray(new IProjectTreeNode[pathArray.size()]);

		// check the correct start index and end index for swaping elements
		int right = pathNodes.length - 1;
		for (int left = 0; left < right; left++, right--) {
			IProjectTreeNode tmp = pathNodes[left]; // swap the values at the
			// left and
			// right
			// indices
			pathNodes[left] = pathNodes[right];
			pathNodes[right] = tmp;
		}

		TreePath path = new TreePath(pathNodes);
		ProjectTreePane.getInstance().getTree().expandPath(path);
	}

	/**
	 * A project gives the directory holding its project file, and a folder gives its own
	 * directory. A plain file uses its parent node's folder or project directory. Returns null when
	 * the node is not mapped to the expected type.
	 */
	private File getFolderforNode(IProjectTreeNode node) {
		if (node.isProject()) {
			IProject project = (IProject) getItemForNode(node, IProject.class);
			if (project != null) {
				// The project directory is the directory that contains the project file on disk.
				return project.getAbstractFile().getFile().getParentFile();
			}
		} else if (node.isFolder()) {
			IAbstractFolder folder = (IAbstractFolder) getItemForNode(node,
					IAbstractFolder.class);
			if (folder != null) {
				return folder.getFile();
			}
		} else {
			// A plain file resolves through its parent, which is either a folder or a project.
			return getFolderforNode((IProjectTreeNode) node.getParent());
		}

		return null;
	}

	/**
	 * Like getFolderforNode, but returns the model object (IProject or IAbstractFolder) rather
	 * than a directory, so that callers can refresh it. For a file node it first tries the parent
	 * as a folder, then recurses on the parent so that a project parent is also found.
	 */
	private Object getProjectFolderforNode(IProjectTreeNode node) {
		if (node.isProject()) {
			IProject project = (IProject) getItemForNode(node, IProject.class);
			if (project != null) {
				return project;
			}
		} else if (node.isFolder()) {
			IAbstractFolder folder = (IAbstractFolder) getItemForNode(node,
					IAbstractFolder.class);
			if (folder != null) {
				return folder;
			}
		} else {
			node = (IProjectTreeNode) node.getParent();
			IAbstractFolder folder = (IAbstractFolder) getItemForNode(node,
					IAbstractFolder.class);
			if (folder != null) {
				return folder;
			}
			return node == null ? null : getProjectFolderforNode(node);
		}

		return null;
	}

	private IProject getProjectForNode(IProjectTreeNode node) {
		// Climbs parents until a project node is reached, then returns the project mapped to that
		// node.
		while (!node.isProject()) {
			node = (IProjectTreeNode) node.getParent();
		}
		return (IProject) getItemForNode(node, IProject.class);
	}

	@Override
	public boolean isValid(IProjectTreeNode node) {

		IAbstractFile abstractFile = null;

		abstractFile = (IAbstractFile) getItemForNode(node, IAbstractFile.class);
		if (abstractFile != null) {
			// A file node is valid while nothing holds a lock on its file. fileLocked and
			// fileReleased repaint the tree so that this check runs again.
			return !abstractFile.isLocked();
		}
		return true;
	}

	@Override
	public Icon getIconForNode(IProjectTreeNode node) {

		IAbstractFile file = null;

		file = (IAbstractFile) getItemForNode(node, IAbstractFile.class);
		if (file != null) {
			// The icon comes from the default interpreter provider for the file. The default file
			// icon is used when the node has no file or no provider is registered.
			IFileInterpreterProvider provider = fileInterpreterManager_
					.getDefaultFileInterpreterProvider(file);
			if (provider != null) {
				return provider.getIcon();
			}
		}
		return ResourceLoader.getInstance().getIcon("icon/defaultFile16");
	}

	@Override
	public boolean copy(IProjectTreeNode node, IProjectTreeNode target) {
		// The destination is the directory resolved for target, so dropping onto a file node
		// copies into that file's folder or project directory. The copy keeps the original name,
		// and a locked source is refused.
		File targetFile = getFolderforNode(target);

		if (targetFile == null) {
			return false;
		}

		IAbstractFile item = null;

		item = (IAbstractFile) getItemForNode(node, IAbstractFile.class);
		if (item.isLocked()) {
			return false;
		}

		File newFile = new File(targetFile, item.getFile().getName());
		try {
			FileUtils.copy(item.getFile(), newFile, false);
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}

		// The container of target is refreshed with false so that the new file appears in the
		// tree. If this lookup fails, false is returned, but the copy already made on disk stays.
		Object parent = getProjectFolderforNode(target);
		if (parent == null) {
			return false;
		}

		if (parent instanceof IProject) {
			((IProject) parent).updateFiles(false);
		} else {
			((IAbstractFolder) parent).update(false);
		}
		return true;
	}

	@Override
	public boolean createFolder(IProjectTreeNode parent, String name) {
		// Creates a single directory named name inside the directory resolved for parent. mkdir
		// fails when the directory already exists or its parent directory is missing; the method
		// then returns false and the tree is left alone.
		File folder = getFolderforNode(parent);
		if (folder != null) {
			File newFolder = new File(folder, name);

			if (newFolder.mkdir()) {
				parent.update();
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	@Override
	public boolean delete(IProjectTreeNode node) {
		// The model object is removed before the disk contents: a child of a folder is removed
		// from that folder, and a direct child of the project from the project. Only this file
		// branch returns true. The project branch hands deletion to project.delete, and unmapped
		// nodes also return false.
		IAbstractFile item = (IAbstractFile) getItemForNode(node,
				IAbstractFile.class);

		if (node.isProject()) {
			IProject project = getProjectToNode(node);
			project.delete();
		} else if (item != null) {
			if (!((IProjectTreeNode) node.getParent()).isProject()) {
				item.getParentFolder().remove(item);
			} else {
				item.getProject().removeFile(item);
			}
			if (item instanceof IAbstractFolder) {
				// we have to delete a folder
				deleteFolder(item.getFile());
			} else {
				// Editors on the file are closed before the file is deleted. A file that cannot be
				// deleted now is scheduled for deletion when the JVM exits.
				Workbench.getInstance().closeAllEditors(item,
						true);
				if (!item.getFile().delete()) {
					item.getFile().deleteOnExit();
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public File getFile(IProjectTreeNode node) {
		// A project node gives its project directory, any other mapped file node gives its own
		// file, and an unmapped node gives null.
		if (node.isProject()) {
			ProjectFile prjfile = (ProjectFile) getItemForNode(node,
					ProjectFile.class);
			return prjfile.getAbstractFile().getFile().getParentFile();
		}
		IAbstractFile item = (IAbstractFile) getItemForNode(node,
				IAbstractFile.class);
		if (item != null) {
			return item.getFile();
		}
		return null;
	}

	@Override
	public IAbstractFile getAbstractFile(IProjectTreeNode node) {
		// Reads the map directly and unwraps a ProjectFile into its abstract file.
		Object object = nodeToProject_.get(node);
		if (object instanceof IAbstractFile) {
			return (IAbstractFile) object;
		} else if (object instanceof ProjectFile) {
			return ((ProjectFile) object).getAbstractFile();
		}
		return null;
	}

	@Override
	public boolean importFile(File file, IProjectTreeNode parent) {

		// A null file is reported in a dialog rather than thrown.
		if (file == null) {
			Workbench.getInstance().showExceptionInDialog(
					new IxraVioException(
							"File wasn't found or file is a directory!"));
			return false;
		}

		// get folder, where we wanna copy the file
		File targetFolder = getFolderforNode(parent);
		File targetFile = new File(targetFolder, file.getName());

		try {
			if (file.isDirectory()) {
				// recursive copy loop will occur, return
				if (targetFile.getParentFile().getAbsoluteFile().toPath().startsWith(
						file.getAbsoluteFile().toPath())) {
					Logger.getInstance().warning(
							"Recursive copy loop detected! Folder "
									+ file.getName() + " not imported.");
					return false;
				} else {
					// folder imported, unless it is already there (a new folder)
					if (!targetFile.equals(file))
						FileUtils.recursiveCopy(file, targetFile.getParentFile(),
								new ProjectFileProvider());
					parent.update();
				}
			} else {
				// Equal absolute paths mean the file is being imported onto itself, so the user is
				// asked before anything is copied.
				if (!targetFile.getAbsolutePath().equals(file.getAbsolutePath())) {
					// File does a-priori not exist
					FileUtils.copy(file, targetFile, false);
				} else {
					Logger.getInstance().warning(
							"The file " + file.getName() + " already exists.");
					int answear = JOptionPane
							.showOptionDialog(null,
									"File already exists. Do you want to import the file with another name?",
									"File already exists",
									JOptionPane.YES_NO_OPTION,
									JOptionPane.QUESTION_MESSAGE, null, null,
									null);
					// Any answer other than yes, including closing the dialog, cancels the import.
					if (answear != JOptionPane.YES_OPTION) {
						return false;
					}
					FileUtils.copy(file, targetFile, false);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
		// A leaf parent is a file node, so its folder or project is run instead. This refreshes
		// that container and toggles the selection's expansion.
		if (parent.isLeaf()) {
			run((IProjectTreeNode) parent.getParent());
		} else {
			run(parent);
		}
		return true;
	}

	@Override
	public boolean move(IProjectTreeNode node, IProjectTreeNode target) {
		// The source is deleted only after a successful copy. True requires both steps to succeed;
		// if delete fails, the copy stays at the target.
		boolean copy = copy(node, target);
		boolean delete = false;
		if (copy) {
			delete = delete(node);
		} else {
			return false;
		}

		if (copy && delete) {
			return true;
		}
		return false;
	}

	@Override
	public void run(IProjectTreeNode node) {
		// The project or folder rescans its files with true. If it then has any children, the
		// tree's current selection path is toggled between expanded and collapsed; that path is
		// the live selection, not one built from node. File nodes open in an editor, and open
		// failures are shown in a dialog.
		TreePath selectionPath = ProjectTreePane.getInstance().getTree()
				.getSelectionPath();
		if (node.isProject()) {
			IProject project = (IProject) getItemForNode(node, IProject.class);
			if (project != null) {
				project.updateFiles(true);
				if (project.getSize() > 0) {
					if (!ProjectTreePane.getInstance().getTree().isExpanded(
							selectionPath)) {
						ProjectTreePane.getInstance().getTree().expandPath(
								selectionPath);
					} else {
						ProjectTreePane.getInstance().getTree().collapsePath(
								selectionPath);
					}
				}
			}
		} else if (node.isFolder()) {
			IAbstractFolder folder = (IAbstractFolder) getItemForNode(node,
					IAbstractFolder.class);
			if (folder != null) {
				folder.update(true);
				if (folder.getSize() > 0) {
					if (!ProjectTreePane.getInstance().getTree().isExpanded(
							selectionPath)) {
						ProjectTreePane.getInstance().getTree().expandPath(
								selectionPath);
					} else {
						ProjectTreePane.getInstance().getTree().collapsePath(
								selectionPath);
					}
				}
			}
		} else {
			IAbstractFile file = (IAbstractFile) getItemForNode(node,
					IAbstractFile.class);
			if (file != null) {
				try {
					Workbench.getInstance().openFile(file);
				} catch (CannotOpenFileException exception) {
					Workbench.getInstance().showExceptionInDialog(exception);
				}
			}
		}
	}

	@Override
	public String getProjectPath(IProjectTreeNode node) {

		// Climbs to the owning project node and returns the absolute path of the project
		// directory, or null when that node has no mapped project.
		while (!node.isProject()) {
			node = (IProjectTreeNode) node.getParent();
		}
		File folder = getFolderforNode(node);
		if (folder != null) {
			return folder.getAbsolutePath();
		} else {
			return null;
		}
	}

	@Override
	public void addToBlacklist(IProjectTreeNode node) {
		// Only nodes mapped to a file are added to the owning project's blacklist; other nodes are
		// ignored.
		IProject project = getProjectForNode(node);
		IAbstractFile file = (IAbstractFile) getItemForNode(node,
				IAbstractFile.class);
		if (file != null) {
			project.addFileToBlacklist(file);
		}
	}

	@Override
	public void close(IProjectTreeNode node) {
		IAbstractFile file = (IAbstractFile) getItemForNode(node,
				IAbstractFile.class);
		if (file != null) {
			IEditor[] editors = Workbench.getInstance().findEditors(file);
			if (editors != null) {
				for (int i = 0; i < editors.length; i++) {
					Workbench.getInstance().closeEditor(editors[i], false);
				}
			}
		}
	}

	@Override
	public void closeProject(IProjectTreeNode node) {
		IProject project = getProjectForNode(node);
		// Closes every editor on every file of the project, descending into folders.
		closeRecursive(project.getFiles());
	}

	private void closeRecursive(IAbstractFile[] files) {
		for (int i = 0; i < files.length; i++) {
			// Folders are not opened in editors, so only their children are visited.
			if (!(files[i] instanceof IAbstractFolder)) {
				IEditor[] editors = Workbench.getInstance().findEditors(
						files[i]);
				for (int e = 0; e < editors.length; e++) {
					Workbench.getInstance().closeEditor(editors[e], false);
				}
			} else {
				IAbstractFile[] childs = ((IAbstractFolder) files[i])
						.getChilds();
				closeRecursive(childs);
			}
		}
	}

	@Override
	public void save(IProjectTreeNode node) {
		IAbstractFile file = (IAbstractFile) getItemForNode(node,
				IAbstractFile.class);
		// Only the first editor found for the file is saved.
		IEditor[] editors = Workbench.getInstance().findEditors(file);
		if (editors.length > 0) {
			try {
				editors[0].save();
			} catch (EditorNotOpenedException exception) {
				Workbench.getInstance().showExceptionInDialog(exception);
			}
		}
	}

	private void deleteFolder(File folder) {
		// Works depth first, because File.delete only removes an empty directory. Entries that
		// fail are marked with deleteOnExit, which runs in reverse order of registration, so a
		// deferred folder is tried after its deferred contents.
		File[] files = folder.listFiles();
		for (int i = 0; i < files.length; i++) {

			if (files[i].isFile()) {
				if (!files[i].delete()) {
					files[i].deleteOnExit();
				}
			} else if (files[i].isDirectory()) {
				deleteFolder(files[i]);
			}

		}

		if (!folder.delete()) {
			folder.deleteOnExit();
		}
	}

	@Override
	public void saveProject(IProjectTreeNode node) {
		// Saves every locked file in the project through the editor holding its lock, descending
		// into folders.
		IProject project = getProjectForNode(node);
		saveRecursive(project.getFiles());
	}

	private void saveRecursive(IAbstractFile[] files) {

		for (int i = 0; i < files.length; i++) {
			if (files[i] instanceof IAbstractFolder) {
				IAbstractFile[] childs = ((IAbstractFolder) files[i])
						.getChilds();
				saveRecursive(childs);
			} else {
				if (files[i].isLocked()) {
					try {
						// Unlocked files are skipped, as is a file whose lock is not held by an
						// editor that the workbench finds.
						if (Workbench.getInstance().findLockingEditor(
								files[i]) != null) {
							Workbench.getInstance()
									.findLockingEditor(files[i]).save();
						}
					} catch (EditorNotOpenedException exception) {
						Workbench.getInstance().showExceptionInDialog(
								exception);
					}
				}
			}
		}
	}

	@Override
	public void saveWorkspace() {
		try {
			// Interpreter errors while writing the workspace are shown in a dialog.
			Workbench.getInstance().getCurrentWorkspace().save();
		} catch (FileInterpreterException exception) {
			Workbench.getInstance().showExceptionInDialog(exception);
		}
	}

	@Override
	public IProject getProjectToNode(IProjectTreeNode node) {
		return getProjectForNode(node);
	}

	@Override
	public void fileAdded(ProjectFileEvent event) {
		// Creates a node for the new file, records it in both maps and listens for lock changes.
		// It then inserts the node at index 0 under its parent node.
		IAbstractFile file = event.getAbstractFile();
		IAbstractFolder folder = event.getAbstractFolder();
		IProject project = event.getProject();

		ProjectTreeNode node = new ProjectTreeNode(file.getName());
		if (file instanceof IAbstractFolder) {
			node.setFolder(true);
		}
		projectToNode_.put(file, node);
		nodeToProject_.put(node, file);

		file.addAbstractFileListener(this);

		// The parent is the project node when the event's folder is the project directory;
		// otherwise it is the folder's node, which must already be mapped. A folder therefore has
		// to be added before its contents.
		if (folder.getFile().equals(
				project.getAbstractFile().getFile().getParentFile())) {
			ProjectTreeNode projectNode = (ProjectTreeNode) projectToNode_
					.get(project);

			projectNode.insert(node, 0);
		} else {
			ProjectTreeNode folderNode = (ProjectTreeNode) projectToNode_
					.get(folder);
			folderNode.insert(node, 0);
		}
	}

	@Override
	public void fileRemoved(ProjectFileEvent event) {
		IAbstractFile file = event.getAbstractFile();
		IAbstractFolder folder = event.getAbstractFolder();
		IProject project = event.getProject();

		// Undoes fileAdded: both map entries and the lock listener are dropped. The node is then
		// detached from the project or folder node, chosen by the same directory test.
		ProjectTreeNode node = (ProjectTreeNode) projectToNode_.get(file);
		projectToNode_.remove(file);
		nodeToProject_.remove(node);
		file.removeAbstractFileListener(this);

		if (folder.getFile().equals(
				project.getAbstractFile().getFile().getParentFile())) {
			ProjectTreeNode parent = (ProjectTreeNode) projectToNode_
					.get(project);
			parent.remove(node);
		} else {
			ProjectTreeNode parent = (ProjectTreeNode) projectToNode_
					.get(folder);
			parent.remove(node);
		}
	}

	@Override
	public void fileChanged(ProjectFileEvent event) {
		// The event may carry a file, a folder or a project. The first non-null one picks the
		// node, and only that node is refreshed in the model.
		Object oNode = null;
		if (event.getAbstractFile() != null) {
			oNode = projectToNode_.get(event.getAbstractFile());
		} else if (event.getAbstractFolder() != null) {
			oNode = projectToNode_.get(event.getAbstractFolder());
		} else if (event.getProject() != null) {
			oNode = projectToNode_.get(event.getProject());
		}
		if (oNode != null && oNode instanceof ProjectTreeNode) {
			ProjectTreeModel model = (ProjectTreeModel) ProjectTreePane
					.getInstance().getTree().getModel();
			model.updateNode((ProjectTreeNode) oNode);
		}
	}

	@Override
	public IProject getSelectedProject() {
		TreePath path = ProjectTreePane.getInstance().getTree()
				.getSelectionPath();
		if (path != null) {
			IProjectTreeNode node = (IProjectTreeNode) path
					.getLastPathComponent();
			// Resolves the selected node to its enclosing project.
			return getProjectForNode(node);
		} else {
			return null;
		}
	}

	@Override
	public IAbstractFolder getSelectedFolder() {
		TreePath path = ProjectTreePane.getInstance().getTree()
				.getSelectionPath();
		if (path != null) {
			IProjectTreeNode node = (IProjectTreeNode) path
					.getLastPathComponent();
			// Resolves the selection to its nearest folder or project, but returns only a folder.
			// A file lying directly under a project, or the project node itself, gives null.
			Object obj = getProjectFolderforNode(node);
			if (obj instanceof IAbstractFolder) {
				return (IAbstractFolder) obj;
			}
			return null;
		}
		return null;
	}

	@Override
	public IAbstractFile getSelectedElement() {
		TreePath path = ProjectTreePane.getInstance().getTree()
				.getSelectionPath();
		if (path != null) {
			IProjectTreeNode node = (IProjectTreeNode) path
					.getLastPathComponent();
			return (IAbstractFile) getItemForNode(node,
					IAbstractFile.class);
		} else {
			return null;
		}
	}

	@Override
	public boolean isProject(IAbstractFile file) {
		// True only for the own file of a project registered by projectAdded.
		if (projectFileToNode_.get(file) != null) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void projectAdded(WorkspaceEvent event) {

		IProject project = event.getProject();

		// The node goes at the top of the root. All three maps are filled before the listener is
		// added and updateFiles(true) runs, so any fileAdded event raised during that scan can
		// find the project node.
		ProjectTreeNode node = new ProjectTreeNode(project.toString(), "project");

		ProjectTreeModel model = (ProjectTreeModel) ProjectTreePane
				.getInstance().getTree().getModel();

		projectToNode_.put(project, node);
		nodeToProject_.put(node, project);
		projectFileToNode_.put(project.getAbstractFile(), node);

		((ProjectTreeNode) model.getRoot()).insert(node, 0);
		project.addProjectListener(this);
		project.updateFiles(true);
	}

	@Override
	public void projectRemoved(WorkspaceEvent event) {
		IProject project = event.getProject();

		ProjectTreeModel model = (ProjectTreeModel) ProjectTreePane
				.getInstance().getTree().getModel();

		ProjectTreeNode node = (ProjectTreeNode) projectToNode_.get(project);

		// The tree node is removed first, then the entries for the project's files and folders,
		// and finally the project's own three entries.
		model.removeNode(node);

		removeRecursiveElementsFromHashmap(project.getFiles());

		nodeToProject_.remove(node);
		projectToNode_.remove(project);
		projectFileToNode_.remove(project.getAbstractFile());

	}

	private void removeRecursiveElementsFromHashmap(IAbstractFile[] files) {

		for (int i = 0; i < files.length; i++) {
			if (files[i] instanceof IAbstractFolder) {
				IAbstractFile[] childs = ((IAbstractFolder) files[i])
						.getChilds();
				// Children are cleared before their folder, using the folder's file list as it is
				// at removal time.
				removeRecursiveElementsFromHashmap(childs);
				ProjectTreeNode node = (ProjectTreeNode) projectToNode_
						.get(files[i]);
				projectToNode_.remove(files[i]);
				nodeToProject_.remove(node);
			} else {
				ProjectTreeNode node = (ProjectTreeNode) projectToNode_
						.get(files[i]);
				projectToNode_.remove(files[i]);
				nodeToProject_.remove(node);

			}
		}
	}

	@Override
	public void workspaceChanged(WorkspaceChangeEvent event) {
		// Resets the tree to the new workspace's name, listens to the workspace and loads it. If
		// loading fails, the error is shown and the workbench is set back to the previous
		// workspace.
		ProjectTreePane.getInstance().resetTree(
				event.getCurrentWorkspace().toString());

		event.getCurrentWorkspace().addWorkspaceListener(this);
		try {
			event.getCurrentWorkspace().load();
		} catch (FileInterpreterException e) {
			Workbench.getInstance().showExceptionInDialog(e);
			e.printStackTrace();
			Workbench.getInstance().setCurrentWorkspace(
					event.getPreviousWorkspace());
		}
	}

	@Override
	public void fileLocked(IFileLocker locker) {
		// Repaints so that isValid is checked again, and marks the tab of the locking editor red.
		ProjectTreePane.getInstance().repaint();
		if (locker instanceof IEditor) {
			MainFrame.getInstance().getExtendedPane()
					.setForegroundForTab((IEditor) locker, Color.RED);
		}
	}

	@Override
	public void fileReleased(IFileLocker locker, boolean modified) {
		// Repaints and returns the tab of the releasing editor to black.
		ProjectTreePane.getInstance().repaint();
		if (locker instanceof IEditor) {
			MainFrame.getInstance().getExtendedPane()
					.setForegroundForTab((IEditor) locker, Color.BLACK);
		}
	}

}
