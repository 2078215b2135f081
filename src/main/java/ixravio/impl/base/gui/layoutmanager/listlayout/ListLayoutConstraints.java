package ixravio.impl.base.gui.layoutmanager.listlayout;

/**
 * Constraints of a component added to a container with a {@link ListLayout}. A row has no
 * options: it is placed below the rows added before it.
 */
public class ListLayoutConstraints
{
	/**
	 * Carries no data; move passes a fresh one when it re-adds a row.
	 */
	public ListLayoutConstraints()
	{
	}
}
