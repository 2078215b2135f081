package ixravio.impl.base.gui.selection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import ixravio.base.gui.selection.ISelection;

/**
 * <code>Selection</code> is a list of the selected elements.
 */
public class Selection extends ArrayList implements ISelection
{
  /**
   * Creates a new <code>Selection</code> holding the given elements that are not null, in their order.
   * 
   * @param elements The selected elements.
   */
  public Selection(Object[] elements)
  {
    // ArrayList copies the elements, so removing nulls leaves the caller's array as it was. A null
    // array throws NullPointerException.
    super(Arrays.asList(elements));
    // An element that stands for no file, as the workspace node of the project tree, is left out.
    removeIf(Objects::isNull);
  }

  /*
   * @see ixravio.base.gui.selection.ISelection#isSingleSelection()
   */
  public boolean isSingleSelection()
  {
    // Counts only non-null elements, so {null, file} is a single selection.
    return size() == 1;
  }
}
