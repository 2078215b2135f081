package ixravio.impl.filesystem;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;

import ixravio.filesystem.FileSystemEntry;

/**
 * IFileSystem based on SimpleFileSystem, but the files and folders are kept
 * in the order in which they were added to the file system.
 */
public class SortedFileSystem extends SimpleFileSystem {
  private Comparator comparator_;
  
  // Store an index with a file system entry to allow ordering.
  private class FolderMapEntry extends FileSystemEntry {
    /**
     * Insertion counter for this entry, used as the TreeMap ordering key.
     */
    private int index_;
    
    public FolderMapEntry(String name, boolean isFolder, int index) {
      super(name, isFolder);
      index_ = index;
    }
    
    public int getIndex() {
      return index_;
    }
    
    /**
     * Hash and equality use only the name, but TreeMap lookups go through the comparator, which
     * uses the index. A lookup must therefore carry the stored index, as get() and remove() do.
     */
    public int hashCode() {
      return getName().hashCode();
    }
    
    // Only consider the name for equality purposes, so that we can look
    // up a FolderMapEntry for a name by constructing a dummy entry in 
    // get().
    public boolean equals(Object obj) {
      if (!(obj instanceof FolderMapEntry)) {
        return false;
      }
      return ((FolderMapEntry) obj).getName().equals(getName());
    }
  }
  
  // Implementation of folder using a TreeMap - thus sorted.
  @SuppressWarnings("unchecked")
  private class SortedFolderMap extends TreeMap implements SimpleFileSystem.IFolderMap {
    // Private iterator for SortedFolderMap.
    private class FolderIterator implements Iterator {
      private Iterator it_;
      
      @SuppressWarnings("unchecked")
      public FolderIterator() {
        it_ = keySet().iterator();
      }

      public boolean hasNext() {
        return it_.hasNext();
      }

      public Object next() {        
        FolderMapEntry entry = (FolderMapEntry) it_.next();
        String name = entry.getName();
        return new FileSystemEntry(name, entry.isFolder());
      }

      public void remove() {
        throw new UnsupportedOperationException();
      }

    }
    
    private IFolderMap parent_;
    private HashMap indexMap_;
    private int index_;
    
    public SortedFolderMap(IFolderMap parent) {
      // comparator_ must already be set before any SortedFolderMap is created. The
      // SortedFileSystem constructor assigns it before building the root.
      super(comparator_);
      index_ = 0;
      parent_ = parent; 
      indexMap_ = new HashMap();
    }
    
    public IFolderMap getParent() {
      return parent_;
    }
    
    public IFolderMap newInstance() {
      return new SortedFolderMap(this);
    }
    
    /**
     * Names come from the index map, which is a HashMap, so this array is not in insertion order.
     * Only getStringIterator gives the sorted order.
     */
    public String[] getKeys() {
      return (String[]) indexMap_.keySet().toArray(new String[indexMap_.keySet().size()]);
    }

    public Iterator getStringIterator() {
      return new FolderIterator();
    }
    
    /**
     * Re-putting an existing name removes the old tree entry and records a new index, so the name
     * moves to the end of the order.
     */
    @SuppressWarnings("unchecked")
    public Object put(Object key, Object value) {      
      Object previous = get(key);
      
      remove(key);
      indexMap_.put(key, new Integer(index_));
      super.put(new FolderMapEntry((String)key, (value instanceof IFolderMap), index_), value);  
      index_++;
      
      return previous;      
    }
    
    @SuppressWarnings("unchecked")
    public Object get(Object key) {
      // An unknown name is looked up with index -1. No stored entry has that index, so the result
      // is null.
      int index = -1; 
      Integer integer;
      if ((integer = (Integer) indexMap_.get(key)) != null) {
        index = integer.intValue();
      }

      return super.get(new FolderMapEntry((String)key, false, index));
    }

    // Remove by name, looking up the stored index so the comparator finds
    // the right entry.
    public Object remove(Object key) {
      Object previous = get(key);
      Integer integer = (Integer) indexMap_.remove(key);
      if (integer != null) {
        super.remove(new FolderMapEntry((String)key, false, integer.intValue()));
      }
      return previous;
    }
  }
  
  
  // Comparator for folder map entries.
  private class FolderMapEntryComparator implements Comparator {

    /**
     * Orders entries by insertion index only. Subtraction cannot overflow while indices stay
     * between -1 and Integer.MAX_VALUE. Non-entry keys all compare equal.
     */
    public int compare(Object object1, Object object2) {
      if ((object1 instanceof FolderMapEntry) &&
          (object2 instanceof FolderMapEntry)) {
        return ((FolderMapEntry) object1).getIndex() -
          ((FolderMapEntry) object2).getIndex();
      } else {
        return 0;
      }
    }
  }
  
  public SortedFileSystem() {
    // Comparator for folder map entries.
    comparator_ = new FolderMapEntryComparator();
    setRootMap(new SortedFolderMap(null));
  }
}
