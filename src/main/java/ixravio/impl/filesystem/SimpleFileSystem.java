/*
 * Keeps an in-memory tree of folders as nested maps keyed by entry name: a value that is itself a
 * folder map is a subfolder, and any other non-null value is file content. Every operation takes
 * an absolute slash-separated path. validateName checks the path, FolderMapIterator walks from
 * root_ one segment at a time, and getFolderMap returns the deepest map only when the whole path
 * resolves to folders. File operations split the path into folder and leaf, then look up the leaf
 * in the folder's map. Each child map keeps its parent, which removeFolder uses to unlink a
 * folder.
 */
package ixravio.impl.filesystem;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

import ixravio.filesystem.FileSystemEntry;
import ixravio.filesystem.IFileSystem;
import ixravio.filesystem.error.FileExistsException;
import ixravio.filesystem.error.FileSystemException;
import ixravio.filesystem.error.InvalidContentException;
import ixravio.filesystem.error.InvalidNameException;
import ixravio.filesystem.error.NoSuchFileException;

/**
 * A simple IFileSystem implementation that uses HashMaps for folder
 * contents.
 * 
 */
public class SimpleFileSystem implements IFileSystem {
  // Stores a file system folder.
  protected class FolderMap extends HashMap implements IFolderMap {
    // Private iterator for FolderMap.
    private class FolderIterator implements Iterator {
      private Iterator it_;
      
      public FolderIterator() {
        it_ = keySet().iterator();
      }

      public boolean hasNext() {
        return it_.hasNext();
      }

      public Object next() {
        String name = (String)it_.next();
        Object object = get(name);
        // Each entry is flagged as a folder when the stored value is a folder map, and as a file
        // otherwise.
        return new FileSystemEntry(name, (object instanceof IFolderMap)); 
      }

      public void remove() {
        throw new UnsupportedOperationException();
      }
    }
    
    /**
     * Null only for the root, which is how removeFolder tells the root apart and refuses to remove
     * it.
     */
    private IFolderMap parent_;
    
    /**
     * Create a new map.
     * @param parent Parent folder.
     */
    public FolderMap(IFolderMap parent) {
      parent_ = parent;
    }
    
    public IFolderMap getParent() {
      return parent_;
    }
    
    public IFolderMap newInstance() {
      // Children created this way point back to this map, so a folder can later be unlinked from
      // its parent.
      return new FolderMap(this);
    }
    
    public String[] getKeys() {
      return (String[]) keySet().toArray(new String[keySet().size()]);
    }
    
    public Iterator getStringIterator() {
      return new FolderIterator();
    }
    
  }
  
  // Internal abstraction of folders. Subclasses must implement getParent
  // and newInstance.
  protected interface IFolderMap extends Map {
    public IFolderMap getParent();
    public IFolderMap newInstance();
    public String[] getKeys();
    public Iterator getStringIterator();
  }
  
  // Iterator over a map. 
  private class FolderMapIterator implements Iterator {
    /**
     * index_ is the segment whose folder map_ holds, and endIndex_ is the last segment; for "/"
     * parts_ stays null and endIndex_ is 0, so a single step yields the root.
     */
    private int index_;
    private int endIndex_;
    private String[] parts_;
    private IFolderMap map_;
    
    public FolderMapIterator(String name) throws InvalidNameException {
      map_ = root_;
      
      validateName(name);
      index_ = 0;
      
      if (name.length() > 1) {
        // Splitting "/a/b" gives ["", "a", "b"], where the empty first element stands for the
        // root, so endIndex_ is 2; a trailing slash adds no element.
        parts_ = name.split("/");
        endIndex_ = parts_.length - 1;
      }
    }
    
    public boolean hasFinished() {
      // True only after the last segment's map has been returned, meaning every segment resolved
      // to a folder.
      if (index_ > endIndex_) {
        return true;
      } else {
        return false;
      }
    }

    
    public boolean hasNext() {
      if ((index_ <= endIndex_) && (map_ != null)) {
        return true;
      } else {
        return false;
      }
    }

    public Object next() {
      IFolderMap map = map_;
      
      if (!hasNext()) {
        throw new NoSuchElementException();
      }
      
      // Returns the map reached so far, then tries to step into the next segment; if that segment
      // is missing or is a file, map_ becomes null with index_ unchanged, which stops iteration
      // with hasFinished false. With folders "/a/b" present it returns root, a, then b, leaving
      // index_ at 3.
      if (index_ < endIndex_) {
        Object object = map_.get(parts_[index_+1]);              
        if (object instanceof IFolderMap) {
          map_ = (IFolderMap) object;
          index_++;
        } else {
          map_ = null;
        }
      } else {
        map_ = null;
        index_ = index_ + 1;
      }
      
      return map;
    }

    public void remove() {
      throw new UnsupportedOperationException();
    }    
  }
  
  private IFolderMap root_;

  // Check name is valid for use with file systems here.
  private void validateName(String name) throws InvalidNameException {
    if (!name.startsWith("/")) {
      throw new InvalidNameException();
    }
    // Rejects any ".." segment and, on the next check, any "." segment.
    if (name.matches(".*/\\.\\./.*|\\.\\./.*|.*/\\.\\.")) {
      throw new InvalidNameException();
    }
    if (name.matches(".*/\\./.*|\\./.*|.*/\\.")) {
      throw new InvalidNameException();
    }
  }

  // Get map for a given path.
  private IFolderMap getFolderMap(String name) 
      throws NoSuchFileException, InvalidNameException {
    IFolderMap map = null;
    FolderMapIterator it = new FolderMapIterator(name);  
    
    while (it.hasNext()) {
      map = (IFolderMap) it.next();
    }
    
    // map holds the deepest folder reached; a missing or file segment leaves the walk unfinished
    // and gives NoSuchFileException.
    if (!it.hasFinished()) {
      throw new NoSuchFileException();
    }

    return map;
  }

  // Return the leaf element in the given path, need to trim back from end to
  // find the file.
  private String getLastPart(String name) {
    // Searching from one character before the end skips a trailing slash, so "/a/b/" and "/a/b"
    // both give "b".
    int index = name.lastIndexOf('/', name.length()-2);
    if (index != -1) {
      name = name.substring(index+1);
    } 
    if (name.endsWith("/")) {
      return name.substring(0, name.length()-1);
    }
    return name;
  }

  /**
   * Split a full file name into path and file name.
   * 
   * @param name Full file name, including path.
   * @return Path and name in index 0 and 1 of the returned array.
   */
  private String[] splitName(String name) {
    // For "/a/f" the result is "/a/" and "f"; a name ending in a slash gives the whole name as the
    // path and an empty leaf.
    String[] result = {"", ""};    
    if (name.endsWith("/")) {
      result[0] = name;
       return result;
    } else {
      int index = name.lastIndexOf('/');
      result[0] = name.substring(0, index+1);
      result[1] = name.substring(index+1);
      return result;
    }
  }
  
  /**
   * Set an internal root folder map for the filesystem.
   * @param root IFolderMap root.
   */
  protected void setRootMap(IFolderMap root) {
    // Lets a subclass replace the root made by the constructor with its own folder map type.
    root_ = root;
  }
  
  public SimpleFileSystem() {
    root_ = new FolderMap(null);    
  }
  
  public void createFolder(String folder) 
      throws FileExistsException, InvalidNameException {
    validateName(folder);
    
    FolderMapIterator it = new FolderMapIterator(folder);
    String[] parts = folder.split("/");
    int endIndex = parts.length - 1;
    IFolderMap map = null;
    int index = 0;
    
    // index counts the steps taken, so afterwards it is the split index of the first segment that
    // is not an existing folder, and map is that segment's parent. For "/a/b" with only "a"
    // present, the loop runs twice, leaving index 2 and map as a.
    while (it.hasNext()) {
      map = (IFolderMap) it.next();
      index++;
    }

    // Refused when every segment already exists, since index then runs past the end, or when the
    // first missing segment names an existing file.
    if ((index >= parts.length) || (map.get(parts[index]) != null)) {
      throw new FileExistsException();
    }

    // Creates each remaining segment inside the previous one, so missing intermediate folders are
    // made too.
    for (int i=index;i<=endIndex;i++) {
      IFolderMap newMap = map.newInstance(); 
      
      map.put(parts[i], newMap);
      map = newMap;
    }
  }

  public void removeFolder(String folder) 
      throws NoSuchFileException, InvalidNameException {
    validateName(folder);
    
    IFolderMap map = getFolderMap(folder);
    
    IFolderMap parent;
    // Unlinking from the parent drops the folder together with everything beneath it.
    if ((parent = map.getParent()) == null) {
      throw new InvalidNameException();
    } else {
      parent.remove(getLastPart(folder));
    }
  }

  public boolean isFolder(String folder) {
    try {
      getFolderMap(folder);
      return true;
    } catch (FileSystemException exception) {
      return false;
    }
  }

  public String[] getFolderContent(String folder) 
      throws NoSuchFileException, InvalidNameException {

    IFolderMap map = getFolderMap(folder);

    return (String[]) map.keySet().toArray(new String[map.keySet().size()]);
  }

  public Iterator getFolderIterator(String folder) 
     throws NoSuchFileException, InvalidNameException {
    
    return getFolderMap(folder).getStringIterator();
  }

  public void createFile(String file, Object content) 
    throws FileExistsException, InvalidNameException, 
            NoSuchFileException, InvalidContentException {
    String[] result = splitName(file);
    IFolderMap map = getFolderMap(result[0]);

    // The name is checked before the content, so a taken name reports FileExistsException even
    // when the content is null.
    if (map.get(result[1]) != null) {
      throw new FileExistsException();
    }
  
    if (content == null) {
      throw new InvalidContentException();
    }
    
    map.put(result[1], content);
  }

  public void removeFile(String file) 
      throws NoSuchFileException, InvalidNameException {
    String[] result = splitName(file);
    IFolderMap map = getFolderMap(result[0]);

    Object object = map.get(result[1]);
    // A subfolder under the same name counts as missing, so folders cannot be removed or read as
    // files.
    if ((object == null) || (object instanceof IFolderMap)){
      throw new NoSuchFileException();
    }
    
    map.remove(result[1]);
  }

  public Object getFile(String file) throws NoSuchFileException, InvalidNameException {
    String[] result = splitName(file);
    IFolderMap map = getFolderMap(result[0]);

    Object object = map.get(result[1]);
    if ((object == null) || (object instanceof IFolderMap)){
      throw new NoSuchFileException();
    }
    
    return object;
  }
  
  // Inefficient move - just copies from old name to new name and deletes old
  // name.
  public void moveFile(String source, String destination) 
    throws NoSuchFileException, FileExistsException, InvalidNameException {
    try {
      // getFile never returns null, so createFile cannot raise InvalidContentException here. The
      // copy is made before the removal, so a missing source or an existing destination throws
      // with the source still in place.
      createFile(destination, getFile(source));
    } catch (InvalidContentException e) {
      // Will never happen
    }
    removeFile(source);
  }

}
