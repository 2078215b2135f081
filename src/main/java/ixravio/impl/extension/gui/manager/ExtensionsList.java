/*
 * Shows one ListRowPanel per extension, laid out by ListLayout, starting from the manager's
 * ordered extensions and then following manager events. Every add overload records the row in a
 * map from extension info to row, and remove(Component) deletes that entry, so extensionRemoved
 * can find the row for an info. getSelectedExtensions turns the layout's selected rows back into
 * extension infos.
 */
package ixravio.impl.extension.gui.manager;

import java.awt.Color;
import java.awt.Component;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JPanel;

import ixravio.extension.IExtensionInfo;
import ixravio.extension.IExtensionListener;
import ixravio.impl.base.gui.layoutmanager.listlayout.ListLayout;
import ixravio.impl.base.gui.layoutmanager.listlayout.ListLayoutConstraints;
import ixravio.impl.extension.ExtensionManager;

public class ExtensionsList extends JPanel implements IExtensionListener {
	private static final Color color_ = Color.WHITE;
	/**
	 * Keyed by IExtensionInfo equality; adding a second row for an equal info replaces the earlier
	 * entry.
	 */
	private HashMap extensionsToGUI_;
	/**
	 * Set only while remove(Component) runs, so a remove(int) call reached from super.remove goes
	 * straight to the superclass instead of looping back into remove(Component).
	 */
	boolean removelock_ = false;
	
	public ExtensionsList() 
	{
		extensionsToGUI_ = new HashMap();
		setLayout( new ListLayout(this) );
		setBackground( color_ );
		
		Vector extensions = ExtensionManager.getInstance().getOrderedExtensions();
		Enumeration<IExtensionInfo> enumer = extensions.elements();
		while( enumer.hasMoreElements() )
		{
			IExtensionInfo extInfo = enumer.nextElement();
			add( new ListRowPanel( extInfo, false ) );
		}
		// Registration follows the initial fill, so the first rows come from the ordered snapshot
		// and later ones from the callbacks.
		ExtensionManager.getInstance().addExtensionListener( this );
	}
	
	public void extensionAdded(IExtensionInfo extInfo) {
		add( new ListRowPanel( extInfo, false ), new ListLayoutConstraints() );
		
		// revalidate makes ListLayout place the new row, and repaint redraws the list.
		revalidate();
		repaint();
	}

	public void extensionRemoved(IExtensionInfo extInfo) {
		// An info that has no row gives null here, and that null is passed on to removeComponent
		// as it is.
		ListRowPanel row = (ListRowPanel)extensionsToGUI_.get(extInfo);
		((ListLayout)this.getLayout()).removeComponent( row );
		
		revalidate();
		repaint();
	}

	/**
	 * The list ignores started and stopped events; each row listens for them itself.
	 */
	public void extensionStarted(IExtensionInfo extInfo) {
	}

	public void extensionStopped(IExtensionInfo extInfo) {
	}
	
	public Component add(Component cmp)
	{
		if( cmp instanceof ListRowPanel )
			extensionsToGUI_.put( ((ListRowPanel)cmp).getExtensionInfo(), cmp );
		return super.add(cmp);
	}
	
	public Component add(Component cmp, int index)
	{
		if( cmp instanceof ListRowPanel )
			extensionsToGUI_.put( ((ListRowPanel)cmp).getExtensionInfo(), cmp );
		return super.add(cmp, index);
	}
	
	public void add(Component cmp, Object con)
	{
		if( cmp instanceof ListRowPanel )
			extensionsToGUI_.put( ((ListRowPanel)cmp).getExtensionInfo(), cmp );
		super.add( cmp, con);
	}
	
	public void add(Component cmp, Object con, int index)
	{
		if( cmp instanceof ListRowPanel )
			extensionsToGUI_.put( ((ListRowPanel)cmp).getExtensionInfo(), cmp );
		super.add( cmp, con, index);
	}
	
	public Component add(String str, Component cmp)
	{
		if( cmp instanceof ListRowPanel )
			extensionsToGUI_.put( ((ListRowPanel)cmp).getExtensionInfo(), cmp );
		return super.add(str, cmp);
	}
	
	public void remove(Component cmp)
	{
		removelock_ = true;
		if( cmp instanceof ListRowPanel )
			extensionsToGUI_.remove( ((ListRowPanel)cmp).getExtensionInfo() );
		super.remove( cmp );
		removelock_ = false;
	}
	
	public void remove(int index)
	{
		if( removelock_ )
		{
			super.remove( index );
		}
		else
		{
			// An index from outside is turned into its component so that the map entry is dropped
			// too.
			remove(this.getComponent(index));
		}
	}
	
	public Vector getSelectedExtensions() 
	{
		// The result is empty when nothing is selected. Infos follow the order the layout reports,
		// and selected components that are not ListRowPanels are skipped.
		Vector selectedExt = new Vector();
		Vector selected = ((ListLayout)getLayout()).getSelected();
		Enumeration enumer = selected.elements();
		while( enumer.hasMoreElements() )
		{
			Object obj = enumer.nextElement();
			if( obj instanceof ListRowPanel )
				selectedExt.add( ((ListRowPanel)obj).getExtensionInfo() );
		}
		return selectedExt;
	}
}
