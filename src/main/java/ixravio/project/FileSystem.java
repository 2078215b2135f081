/*
 * Process-wide registry that hands out one wrapper per absolute path. Each create method first
 * looks the path up in files_ and constructs an AbstractFile or AbstractFolder only when nothing
 * suitable is cached. addAbstractFile then fills in a missing project by searching registered
 * ancestors and a missing parent folder by creating it through createAbstractFolder, and finally
 * stores the wrapper. Only getInstance is synchronized.
 */
package ixravio.project;

import java.io.File;
import java.util.HashMap;

/**
 * The filesystem that contains all information about project files. It ensures, that
 * each "File" has already a unique abstract file wrapper.
 *
 */
public class FileSystem {

	private static FileSystem instance_ = null;
	/**
	 * Keyed by the absolute path, which is not normalized, so "dir/../a" and "a" map to separate
	 * entries.
	 */
	private final HashMap<String, IAbstractFile> files_ = new HashMap<String, IAbstractFile>();

	private FileSystem() {
		// Can not be instantiated directly!
	}

	/**
	 * Synchronized so that lazy creation yields a single instance across threads; the map itself
	 * has no lock.
	 */
	public static synchronized FileSystem getInstance() {
		if (instance_ == null) {
			instance_ = new FileSystem();
		}
		return instance_;
	}

	private IAbstractFile getAbstractFile(File file) {
		return files_.get(file.getAbsolutePath());
	}

	private IAbstractFolder getAbstractFolder(File file) {
		IAbstractFile abstractFile = getAbstractFile(file);
		// A cached non-folder wrapper at the path yields null, so createAbstractFolder builds a
		// folder and its put replaces that map entry.
		if (abstractFile instanceof IAbstractFolder) {
			return (IAbstractFolder) abstractFile;
		}
		return null;
	}

	/**
	 * Checks the file itself first, then walks up toward the root and returns the project of the
	 * first registered wrapper that has one. For example, if /p/src is registered under project P,
	 * /p/src/A.java yields P. At the root it returns null.
	 */
	private IProject searchProject(File file) {
	    IAbstractFile abstractFile = getAbstractFile(file);
		if (abstractFile != null && abstractFile.getProject() != null) {
			return abstractFile.getProject();
		}
		if(file.getParentFile() == null) return null;
		return searchProject(file.getParentFile());
	}

	private void addAbstractFile(File file, IAbstractFile abstractFile) {
		IProject project = abstractFile.getProject();
		// Wrappers built without a project, as the single-argument constructors produce, get one
		// here from a registered ancestor or stay without one.
		if (project == null) {
			// Try to search for the parent. If there is no parent: the file lies not in a project directory
			project = searchProject(file);
			((AbstractFile)abstractFile).setProject(project);
		}
		// A parent folder is created only for files of a project that lack a parent and do not sit
		// directly in the directory that holds the project file.
		if (project != null && abstractFile.getParentFolder() == null
				&& !file.getParentFile().equals(project.getAbstractFile().getFile().getParentFile())) {
			// Try to search for the parent. If there is no parent: file lies out of the project -> so there is no parent
			if(file.getParentFile() == null){
				System.out.println("WARNING: Filesystem Exception. Abstract file 'abstractFile' lies not in an project directory!");
			}
			//TODO: Shouldn't we take the file from above instead of 'project'
			((AbstractFile)abstractFile).setParent(createAbstractFolder(project, file.getParentFile()));
		}
		// Stored last, after the project and parent are resolved; later lookups of this path
		// return this instance.
		files_.put(file.getAbsolutePath(), abstractFile);
	}

	public IAbstractFile createAbstractFile(String pathname) {
		File file = new File(pathname);
		// Each overload follows the same pattern of lookup, then creation. When the path is
		// already cached the project and folder arguments are ignored, so the existing wrapper
		// keeps its original project and parent.
		IAbstractFile abstractFile = getAbstractFile(file);

		if (abstractFile == null) {
			abstractFile = new AbstractFile(pathname);
			addAbstractFile(file, abstractFile);
		}
		
		return abstractFile;
	}

	public IAbstractFile createAbstractFile(File file) {
		IAbstractFile abstractFile = getAbstractFile(file);

		if (abstractFile == null) {
			abstractFile = new AbstractFile(file);
			addAbstractFile(file, abstractFile);
		}

		return abstractFile;
	}

	public IAbstractFile createAbstractFile(IProject project, String pathname) {
		File file = new File(pathname);
		IAbstractFile abstractFile = getAbstractFile(file);

		if (abstractFile == null) {
			abstractFile = new AbstractFile(project, pathname);
			addAbstractFile(file, abstractFile);
		}

		return abstractFile;
	}

	public IAbstractFile createAbstractFile(IProject project, File file) {
		IAbstractFile abstractFile = getAbstractFile(file);

		if (abstractFile == null) {
			abstractFile = new AbstractFile(project, file);
			addAbstractFile(file, abstractFile);
		}

		return abstractFile;
	}

	public IAbstractFile createAbstractFile(IProject project,
			IAbstractFolder folder, String pathname) {
		File file = new File(pathname);
		IAbstractFile abstractFile = getAbstractFile(file);

		if (abstractFile == null) {
			abstractFile = new AbstractFile(project, folder, pathname);
			addAbstractFile(file, abstractFile);
		}

		return abstractFile;
	}

	public IAbstractFile createAbstractFile(IProject project,
			IAbstractFolder folder, File file) {
		IAbstractFile abstractFile = getAbstractFile(file);

		if (abstractFile == null) {
			abstractFile = new AbstractFile(project, folder, file);
			addAbstractFile(file, abstractFile);
		}

		return abstractFile;
	}

	public IAbstractFolder createAbstractFolder(IProject project, String pathname) {
		File file = new File(pathname);
		// The folder overloads do not reuse a cached plain-file wrapper at the same path, because
		// getAbstractFolder returns null for it.
		IAbstractFolder abstractFolder = getAbstractFolder(file);

		if (abstractFolder == null) {
			abstractFolder = new AbstractFolder(project, pathname);
			addAbstractFile(file, abstractFolder);
		}

		return abstractFolder;
	}

	public IAbstractFolder createAbstractFolder(IProject project, File file) {
		IAbstractFolder abstractFolder = getAbstractFolder(file);

		if (abstractFolder == null) {
			abstractFolder = new AbstractFolder(project, file);
			addAbstractFile(file, abstractFolder);
		}

		return abstractFolder;
	}

	public IAbstractFolder createAbstractFolder(IProject project, IAbstractFolder folder,
			String pathname) {
		File file = new File(pathname);
		IAbstractFolder abstractFolder = getAbstractFolder(file);

		if (abstractFolder == null) {
			abstractFolder = new AbstractFolder(project, folder, pathname);
			addAbstractFile(file, abstractFolder);
		}

		return abstractFolder;
	}

	public IAbstractFolder createAbstractFolder(IProject project, IAbstractFolder folder, File file) {
		IAbstractFolder abstractFolder = getAbstractFolder(file);

		if (abstractFolder == null) {
			abstractFolder = new AbstractFolder(project, folder, file);
			addAbstractFile(file, abstractFolder);
		}

		return abstractFolder;
	}
}
