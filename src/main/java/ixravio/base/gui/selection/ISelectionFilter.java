package ixravio.base.gui.selection;

import java.util.ArrayList;

/**
 * Decides whether a selection fits, with bounds on how many elements must match.
 */
public interface ISelectionFilter {
	public static final String ATTR_MINIMUM_MATCHES = "MinimumMatches";
	public static final String ATTR_MAXIMUM_MATCHES = "MaximumMatches";
	
	public boolean isSeletcionAccepted(	ArrayList selection);
	
	//Minimale Anzahl an Dateien, auf die der Filter passen muss
	public void setMinimumMatches( int minimum);
	
	//Maximale Anzahl an Dateien, auf die der Filter passen darf
	public void setMaximumMatches( int maximum);
	
	public int getMinimumMatches();
	public int getMaximumMatches();
}
