package ixravio.impl.base.gui.layoutmanager.listlayout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.Vector;

/**
 * Lays the visible components of a container out as rows from top to bottom in the container's
 * order, each with the container's width and its preferred height. Components implementing
 * {@link ListLayoutSelectionSupport} can be selected and the selected rows moved up and down.
 */
public class ListLayout implements LayoutManager2
{
	/**
	 * Kept for reading and reordering the children. The layout methods use the parent they are
	 * given.
	 */
	private Container container_;

	public ListLayout( Container container )
	{
		container_ = container;
	}

	/**
	 * @return the selected components, from top to bottom
	 */
	public Vector getSelected()
	{
		Vector selected = new Vector();
		Component[] components = container_.getComponents();
		for ( int i = 0; i < components.length; i++ )
		{
			if ( components[i] instanceof ListLayoutSelectionSupport
					&& ((ListLayoutSelectionSupport) components[i]).isSelected() )
				selected.add( components[i] );
		}
		return selected;
	}

	/**
	 * Moves each selected component, from top to bottom, one row up. The first row stays.
	 */
	public void moveSelectedUp()
	{
		Vector selected = getSelected();
		for ( int i = 0; i < selected.size(); i++ )
		{
			Component cmp = (Component) selected.get( i );
			int index = indexOf( cmp );
			// A row whose upper neighbour is also selected stays put, so a selected block keeps
			// its order. With A, B, C and B, C selected: B moves first (B A C), then C (B C A).
			if ( index > 0 && !selected.contains( container_.getComponent( index - 1 ) ) )
				move( cmp, index - 1 );
		}
	}

	/**
	 * Moves each selected component, from bottom to top, one row down. The last row stays.
	 */
	public void moveSelectedDown()
	{
		Vector selected = getSelected();
		// Bottom to top, so the lowest selected row moves first and frees the row above it.
		for ( int i = selected.size() - 1; i >= 0; i-- )
		{
			Component cmp = (Component) selected.get( i );
			int index = indexOf( cmp );
			// The index is -1 for a component no longer in the container.
			if ( index >= 0 && index < container_.getComponentCount() - 1
					&& !selected.contains( container_.getComponent( index + 1 ) ) )
				move( cmp, index + 1 );
		}
	}

	public void removeComponent( Component cmp )
	{
		container_.remove( cmp );
	}

	private int indexOf( Component cmp )
	{
		Component[] components = container_.getComponents();
		for ( int i = 0; i < components.length; i++ )
		{
			if ( components[i] == cmp )
				return i;
		}
		return -1;
	}

	private void move( Component cmp, int index )
	{
		container_.remove( cmp );
		// Removing first shifts later rows up by one. Re-adding at the target index then places
		// the component just before or just after its old neighbour.
		container_.add( cmp, new ListLayoutConstraints(), index );
		// Revalidating makes layoutContainer run again with the new order.
		container_.revalidate();
		container_.repaint();
	}

	/**
	 * Constraints are ignored. Each layout pass reads the container's children directly.
	 */
	public void addLayoutComponent( Component comp, Object constraints )
	{
	}

	public void addLayoutComponent( String name, Component comp )
	{
	}

	public void removeLayoutComponent( Component comp )
	{
	}

	public float getLayoutAlignmentX( Container target )
	{
		return 0.5f;
	}

	public float getLayoutAlignmentY( Container target )
	{
		return 0.5f;
	}

	public void invalidateLayout( Container target )
	{
	}

	public Dimension preferredLayoutSize( Container parent )
	{
		Insets insets = parent.getInsets();
		int width = 0;
		int height = 0;
		for ( int i = 0; i < parent.getComponentCount(); i++ )
		{
			Component cmp = parent.getComponent( i );
			if ( cmp.isVisible() )
			{
				Dimension size = cmp.getPreferredSize();
				width = Math.max( width, size.width );
				height += size.height;
			}
		}
		// Rows 100x20 and 80x30 with insets of 5 on every side give 110x60. Hidden rows count for
		// nothing.
		return new Dimension( width + insets.left + insets.right, height + insets.top
				+ insets.bottom );
	}

	public Dimension minimumLayoutSize( Container parent )
	{
		// The rows never get less than their preferred height.
		return preferredLayoutSize( parent );
	}

	public Dimension maximumLayoutSize( Container target )
	{
		return new Dimension( Integer.MAX_VALUE, Integer.MAX_VALUE );
	}

	public void layoutContainer( Container parent )
	{
		Insets insets = parent.getInsets();
		// Each row takes the full inner width, whatever its preferred width.
		int width = parent.getWidth() - insets.left - insets.right;
		int y = insets.top;
		for ( int i = 0; i < parent.getComponentCount(); i++ )
		{
			Component cmp = parent.getComponent( i );
			if ( cmp.isVisible() )
			{
				int height = cmp.getPreferredSize().height;
				cmp.setBounds( insets.left, y, width, height );
				y += height;
			}
		}
	}
}
