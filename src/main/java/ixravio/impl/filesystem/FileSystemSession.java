package ixravio.impl.filesystem;

import java.util.Iterator;

import ixravio.filesystem.IFileSystem;
import ixravio.filesystem.IFileSystemSession;
import ixravio.filesystem.error.FileExistsException;
import ixravio.filesystem.error.FileSystemException;
import ixravio.filesystem.error.InvalidContentException;
import ixravio.filesystem.error.InvalidNameException;
import ixravio.filesystem.error.NoSuchFileException;

/**
 * IFileSystemSession implementation for a generic IFileSystem.
 */
public class FileSystemSession implements IFileSystemSession {
  private IFileSystem fileSystem_;
  private String currentFolder_;
  
  /**
   * Object constructor.
   * @param fileSystem File IFileSystem to serve this session using.
   */
  public FileSystemSession(IFileSystem fileSystem) {
    // A session always starts at the root folder.
    fileSystem_ = fileSystem;
    try {
      changeFolder("/");
    } catch (NoSuchFileException e) {
    } 
  }
  
  /**
   * Resolves a session-relative name to an absolute path. Each leading "../" moves up one folder,
   * so with current folder "/a/b/" the name "../c" becomes "/a/c". Names that already start with
   * "/" are kept as they are.
   */
  private String makeAbsolute(String name) throws InvalidNameException {
    String currentFolder = currentFolder_;
    
    // Only a "/./" with a slash on each side is collapsed to "/", so a leading "./" or a trailing
    // "/." is left in the name.
    name = name.replaceAll("/\\./", "/");
    if (name.equals(".")) {
      return getCurrentFolder();
    }
    while (name.startsWith("../")) {
      // The root "/" has length 1, so going above it is rejected.
      if (currentFolder.length() <= 1) {
        throw new InvalidNameException();
      }
      
      // The search starts before the trailing slash to find the parent's separator. For "/a/b/",
      // index is 2 and the result is "/a/".
      int index = currentFolder.lastIndexOf('/', currentFolder.length()-2);
      currentFolder = currentFolder.substring(0, index+1);
      name = name.substring(3);
    }
    if (!name.startsWith("/")) {
      name = currentFolder + name;
    }
    return name;
  }
  
  public boolean isFolder(String folder) {
    try {
      return fileSystem_.isFolder(makeAbsolute(folder));
    } catch(FileSystemException exception) {
      return false;
    }
  }

  public String[] getFolderContent(String folder) 
      throws InvalidNameException, NoSuchFileException {
    return fileSystem_.getFolderContent(makeAbsolute(folder));
  }

  public Iterator getFolderIterator(String folder) 
     throws NoSuchFileException, InvalidNameException {
     return fileSystem_.getFolderIterator(makeAbsolute(folder));
  }
  
  /**
   * Any leading ".." counts as one level up and its next three characters are dropped, so "../x"
   * and "..x" both cut three characters. The target is checked with the file system before the
   * current folder changes, so on failure the session stays where it was.
   */
  public void changeFolder(String folder) throws NoSuchFileException {
    String currentFolder = currentFolder_;
    
    while (folder.startsWith("..")) {
      if (currentFolder.length() <= 1) {
        throw new NoSuchFileException();
      }
      
      int index = currentFolder.lastIndexOf('/', currentFolder.length()-2);
      currentFolder = currentFolder.substring(0, index+1);
      // A bare ".." is only two characters long, so substring(3) would throw here.
      if (folder.length() > 3) {
        folder = folder.substring(3);
      } else {
        folder = "";
      }
    }
    if (!folder.startsWith("/")) {
      folder = currentFolder + folder;
    }
    if (fileSystem_.isFolder(folder)) {
      currentFolder_ = folder;
      // The current folder always ends in "/" so that makeAbsolute can append a relative name
      // directly.
      if (!currentFolder_.endsWith("/")) {
        currentFolder_ = currentFolder_ + "/";
      }
    } else {
      throw new NoSuchFileException();
    }
  }
  
  public void createFile(String name, Object content)
     throws FileExistsException, InvalidNameException, NoSuchFileException, InvalidContentException {
     fileSystem_.createFile(makeAbsolute(name), content);
  }
  
  public void createFolder(String name) 
    throws FileExistsException, InvalidNameException {
    fileSystem_.createFolder(makeAbsolute(name));    
  }

  /**
   * Returns the stored folder without its trailing slash, except for the root, which stays "/".
   * For example "/a/b/" is returned as "/a/b".
   */
  public String getCurrentFolder() {
    String currentFolder = currentFolder_;
    if (currentFolder.length() > 1) {
      currentFolder = currentFolder_.substring(0, currentFolder_.length()-1);
    }
    return currentFolder;
  }

  public Object getFile(String name) throws NoSuchFileException, InvalidNameException {
    return fileSystem_.getFile(makeAbsolute(name));
  }
  
  /**
   * Move a file to a new position, which deletes the original.
   * @param source Source file to move.
   * @param destination Destination file.
   * @throws NoSuchFileException File doesn't exist.
   * @throws FileExistsException Destination file exists.
   * @throws InvalidNameException Invalid name.
   */  
  public void moveFile(String source, String destination) 
    throws NoSuchFileException, FileExistsException, InvalidNameException {
    fileSystem_.moveFile(makeAbsolute(source), makeAbsolute(destination));
  }
  
  /**
   * Remove a file.
   * @param name File path and name.
   * @throws NoSuchFileException File doesn't exist.
   * @throws InvalidNameException Invalid name.
   */
  public void removeFile(String name) throws NoSuchFileException, InvalidNameException {
    fileSystem_.removeFile(makeAbsolute(name));
  }
  
  /**
   * Remove a folder.
   * @param name Folder path and name to remove.
   * @throws InvalidNameException Invalid name.
   * @throws NoSuchFileException Folder doesn't exist.
   */
  public void removeFolder(String name) throws NoSuchFileException, InvalidNameException {
    fileSystem_.removeFolder(makeAbsolute(name));
  }


}
