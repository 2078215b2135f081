/*
 * A selection filter that limits items by name pattern, content and file type, with an attribute
 * key for each of the three.
 */
package ixravio.base.gui.selection;

public interface IFileTypeFilter extends ISelectionFilter{
	public static final int FILETYPE_NORMALFILE = 1;
	public static final int FILETYPE_DIRECTORY = 2;
	/**
	 * FILETYPE_ALL is 1 | 2 = 3, so file type values are bit flags that can be tested with a
	 * bitwise AND.
	 */
	public static final int FILETYPE_ALL = FILETYPE_NORMALFILE | FILETYPE_DIRECTORY;

	public static final String ATTR_NAMEPATTERN = "Name";
	public static final String ATTR_CONTENTPROVIDER = "Content";
	public static final String ATTR_FILETYPE = "Type";
	
	public String getAllowedName();
	public int getAllowedType();
	public String getAllowedContent();
}
