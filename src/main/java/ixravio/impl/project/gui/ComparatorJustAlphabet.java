package ixravio.impl.project.gui;

import java.util.Comparator;

/**
 * Orders objects alphabetically by their names (toString), ignoring case.
 */
public class ComparatorJustAlphabet implements Comparator<Object>
{
	public int compare( Object o1, Object o2 )
	{
		// Names that differ only in case compare equal, e.g. "Abc" and "abc".
		return o1.toString().compareToIgnoreCase( o2.toString() );
	}
}
