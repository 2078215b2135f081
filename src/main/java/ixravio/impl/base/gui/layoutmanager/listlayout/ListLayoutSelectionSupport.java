package ixravio.impl.base.gui.layoutmanager.listlayout;

/**
 * A component of a {@link ListLayout} which can be selected. ListLayout.getSelected returns the
 * components whose isSelected is true.
 */
public interface ListLayoutSelectionSupport
{
	/**
	 * ListLayout never calls this. Only isSelected decides which rows move.
	 */
	public void setSelected( boolean selected );

	public boolean isSelected();
}
