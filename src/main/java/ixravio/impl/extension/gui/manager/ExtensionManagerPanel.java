/*
 * Builds the extension manager view: add and remove buttons across the top, up and down arrow
 * buttons on the right, and an ExtensionsList in a scroll pane in the centre. Every button sends
 * its action command to actionPerformed on this panel. That method either opens the extensions
 * wizard or asks the ExtensionManager singleton to remove or reorder the selected extensions. As
 * dialog listener, the panel closes its hosting dialog on any button click.
 */
package ixravio.impl.extension.gui.manager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ixravio.base.gui.dialog.event.ButtonClickedEvent;
import ixravio.base.gui.dialog.event.IStandardDialogListener;
import ixravio.extension.IExtensionInfo;
import ixravio.impl.base.gui.dialog.StandardModalDialog;
import ixravio.impl.base.gui.dialog.WizardDialog;
import ixravio.impl.base.gui.layoutmanager.listlayout.ListLayout;
import ixravio.impl.extension.ExtensionManager;
import ixravio.impl.extension.wizard.ExtensionsWizard;
import ixravio.impl.util.resources.ResourceLoader;

/**
 * The panel for the extension manager dialog.
 */
public class ExtensionManagerPanel extends JPanel 
	implements IStandardDialogListener, ActionListener {

	private ExtensionsList extensionsList_;
	private static final Color color_ = Color.WHITE;
	
	public ExtensionManagerPanel() 
	{
		setLayout(new BorderLayout());
		setBackground( color_ );
		
		JPanel panel = new JPanel();
		panel.setBackground( color_ );
		panel.setLayout(new FlowLayout(FlowLayout.CENTER));
		JButton button = new JButton("add Extension");
		button.addActionListener( this );
		// The command string, not the button label, is what actionPerformed matches on.
		button.setActionCommand( "add" );
		panel.add(button);
		button = new JButton("remove selected Extension");
		button.addActionListener( this );
		button.setActionCommand( "remove" );
		panel.add(button);
		add(panel, BorderLayout.NORTH);
		
		Icon iconup = ResourceLoader.getInstance().getIcon("icon/up24");
		Icon icondown = ResourceLoader.getInstance().getIcon("icon/down24");
		panel = new JPanel();
		panel.setBackground( color_ );
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		button = new JButton(iconup);
		button.addActionListener( this );
		button.setActionCommand( "up" );
		panel.add(button);
		button = new JButton(icondown);
		button.addActionListener( this );
		button.setActionCommand( "down" );
		panel.add(button);
		add(panel, BorderLayout.EAST);
		
		extensionsList_ = new ExtensionsList();
		add( new JScrollPane(extensionsList_), BorderLayout.CENTER);
	}

	public void buttonClicked(ButtonClickedEvent event) {
		// The cast assumes the hosting dialog is a StandardModalDialog, so any other dialog type
		// throws ClassCastException here. Every button of that dialog closes it, whichever one was
		// clicked.
		StandardModalDialog dialog = (StandardModalDialog)event.getStandardDialog();
		dialog.setVisible(false);
		dialog.dispose();		
	}

	public void actionPerformed(ActionEvent e) {
		if( e.getActionCommand().equals("add") )
		{
			// The wizard dialog is created and not kept; the list itself only adds rows in
			// ExtensionsList.extensionAdded.
			new WizardDialog(new ExtensionsWizard());
		}
		else if( e.getActionCommand().equals("remove") )
		{
			ExtensionManager extManager = ExtensionManager.getInstance();
			
			Vector selectedExt = extensionsList_.getSelectedExtensions();
			Enumeration<IExtensionInfo> enumer = selectedExt.elements();
			while( enumer.hasMoreElements() )
			{
				IExtensionInfo extInfo = enumer.nextElement();
				// No row is taken out here; the list drops a row only in its extensionRemoved
				// callback.
				extManager.removeExtenison( extInfo );
			}
		}
		else if( e.getActionCommand().equals("up") )
		{
			ExtensionManager extManager = ExtensionManager.getInstance();
			
			Vector selected = ((ListLayout)extensionsList_.getLayout()).getSelected();
			// The manager is updated before moveSelectedUp, so each position check sees the row
			// where it stood before the move. Example: with selected rows at positions 0, 1 and 4
			// in that order, i runs 0, 1, 2. Positions 0 and 1 fail the index > i test, so only
			// the row at 4 is moved up in the manager.
			for( int i = 0; i < selected.size(); i++ )
			{
				Component cmp = (Component) selected.get(i);
				// A selected block at the top stays, as in ListLayout.moveSelectedUp.
				if( cmp instanceof ListRowPanel && extensionsList_.getComponentZOrder( cmp ) > i )
				{
					IExtensionInfo extinfo = ((ListRowPanel) cmp).getExtensionInfo();
					extManager.moveExtensionUp( extinfo );
				}
			}
			((ListLayout)extensionsList_.getLayout()).moveSelectedUp();
		}
		else if( e.getActionCommand().equals("down") )
		{
			ExtensionManager extManager = ExtensionManager.getInstance();
			
			Vector selected = ((ListLayout)extensionsList_.getLayout()).getSelected();
			// last is where a selected block pinned to the bottom would begin. Example: with 6
			// rows and rows 2, 4 and 5 selected, last is 3. Going from the end, 5 < 3+2 and 4 <
			// 3+1 fail while 2 < 3+0 holds, so only row 2 moves down in the manager.
			int last = extensionsList_.getComponentCount() - selected.size();
			for( int i = selected.size()-1; i >= 0; i-- )
			{
				Component cmp = (Component) selected.get(i);
				// A selected block at the bottom stays, as in ListLayout.moveSelectedDown.
				if( cmp instanceof ListRowPanel && extensionsList_.getComponentZOrder( cmp ) < last + i )
				{
					IExtensionInfo extinfo = ((ListRowPanel) cmp).getExtensionInfo();
					extManager.moveExtensionDown( extinfo );
				}
			}
			((ListLayout)extensionsList_.getLayout()).moveSelectedDown();
		}
	}

}
