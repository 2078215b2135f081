/*
 * A selection filter named by a class name, with Class as its attribute key.
 */
package ixravio.base.gui.selection;

public interface ICustomFilter extends ISelectionFilter{
	public static final String ATTR_CLASS = "Class";
	
	public String getClassName();
}
