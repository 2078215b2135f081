/*
 * A raw-typed List of selected items that can also say whether the selection is single.
 */
package ixravio.base.gui.selection;

import java.util.List;

public interface ISelection extends List {
	boolean isSingleSelection();
}
