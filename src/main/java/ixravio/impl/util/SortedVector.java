package ixravio.impl.util;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Vector;

import ixravio.impl.project.gui.ComparatorJustAlphabet;

/**
 * A Vector kept in comparator order while autosort_ is on. With autosort off, positional inserts
 * clear sorted_, so the next sorted add resorts the whole list first.
 */
public class SortedVector extends Vector
{
  private boolean autosort_ = true;
  private boolean sorted_ = true;
  private Comparator comparator_;
  
  public SortedVector()
  {
    super();
    
    comparator_ = new ComparatorJustAlphabet();
  }
  
  /**
   * If automatic sorting is enabled the object is inserted at its sorted position,
   * else the object is appended to the whole collection.
   */
  public boolean add(Object obj) 
  {   
    if (autosort_)
    {
      // sort the list first if it is no longer sorted
      if (!sorted_)
        sortVector(); 

      // This is a linear scan that stops at the first element comparing >= obj. An equal element
      // is therefore inserted before the existing ones.
      int nIdxToInsert = findIndexToInsert(obj);

      super.insertElementAt(obj, nIdxToInsert);
    }
    else // else we have to call the super method which simply appends elements.
    {
      sorted_ = false;
      return super.add(obj);
    }

    return true;
  }
   
  /**
   * With autosort on, the index is ignored.
   */
  public void add(int index, Object obj)
  {
    if (autosort_)
      this.add(obj); // just another add if we have sorted insert.
    else
    {
      sorted_ = false;  // inserting at an index always cancels sorting!!
      super.add(index, obj);
    }
  }
  
  public boolean addAll(Collection coll)
  {
    if (autosort_)
    {
      Iterator iter = coll.iterator();
      
      while (iter.hasNext())
        this.add(iter.next()); // add all elements as sorted elements!
      
      return true;
    }
    else // else call the super the method and return the result.
    {
      sorted_ = false; // not autosort, i.e. sorting has to be invalidated!
      return super.addAll(coll);
    }
  }
  
  /**
   * With autosort on, the index is ignored and every element goes through sorted add.
   */
  public boolean addAll(int index, Collection coll)
  {
    if (autosort_)
      return this.addAll(coll); // if we have autosort we do add all elements.
    else // call the super method which inserts all elements!
    {
      sorted_ = false; // not auto sort so list is not sorted after an inserted element.
      return super.addAll(index, coll);
    }
  }
  
  public void addElement(Object obj)
  {
    if (autosort_)
      this.add(obj); // if sorting is enabled we add the element. 
    else // else the super method is executed which appends the object at the end.
    { 
      sorted_ = false;
      super.addElement(obj);
    }
  }
  
  public void insertElementAt(Object obj, int index)
  {
    if (autosort_)
      this.add(obj); // if we have autosort enabled, we can just add the element.
    else // else the super mehtod is called which insert at the given position.
    {
      sorted_ = false;
      super.insertElementAt(obj, index);
    }
  }
  
  /**
   * This resorts immediately, even with autosort off, and sets sorted_ to true.
   */
  public void setComparator(Comparator comparator)
  {
    comparator_ = comparator;
    sortVector();
  }
  
  public void sortVector()
  {
    // Refilling through the super methods avoids the overridden adds, which would otherwise re-run
    // sorted insertion.
    Object[] objs = super.toArray(); // convert to untyped array for sorting.
    Arrays.sort(objs, comparator_); // sort the vector.
    
    super.clear(); // now clear the content of the vector ...

    for (int i = 0; i < objs.length; i++)
      super.add(objs[i]); // inser the object for yet another time ...
    
    sorted_ = true;    
  }

  /**
   * Enabling autosort does not resort by itself. The next add resorts only if sorted_ is false.
   */
  public void enableAutoSort(boolean enable)
  {
    autosort_ = enable;
  }
  
  private int findIndexToInsert(Object obj)
  {
    if (this.size() == 0)
      return 0;
    
    for (int i = 0; i < this.size(); i++)
    {
      if (comparator_.compare(this.get(i), obj) >= 0)
        return i;
    }
    
    // the element is at the end hehe .. and the index is the size() 
    return this.size();
  }
}
