/*
 * Builds a modal list of the file interpreter providers that have a new-file wizard and can create
 * a file in the current workbench, each shown by its description and icon. Double-click, OK and
 * Enter all go through startWizard, which ignores an empty selection, closes the dialog and hands
 * the provider's wizard to the workbench. Cancel only disposes the dialog.
 */
package ixravio.impl.base.gui.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import ixravio.base.IWorkbench;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.impl.base.Workbench;
import ixravio.impl.util.resources.ResourceLoader;
import ixravio.util.resources.image.ImageConstants;

/**
 * Lists the providers that can create a new file here and starts the new-file wizard of the
 * chosen one.
 */
public class NewDialog extends JDialog
{
	private JList<IFileInterpreterProvider> list_;

	public NewDialog()
	{
		super( Workbench.getInstance().getMainFrame(), "New", true );
		IWorkbench workbench = Workbench.getInstance();

		Vector<IFileInterpreterProvider> providers = new Vector<IFileInterpreterProvider>();
		// A provider is listed only if both checks pass; if none does, the list is empty and OK
		// does nothing.
		for ( IFileInterpreterProvider provider : workbench.getFileInterpreterManager().getFileInterpreterProviders() )
			if ( provider.hasNewFileWizard() && provider.canCreateNewFile( workbench ) )
				providers.add( provider );

		list_ = new JList<IFileInterpreterProvider>( providers );
		list_.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		list_.setCellRenderer( new DefaultListCellRenderer()
		{
			public Component getListCellRendererComponent( JList list, Object value, int index, boolean selected, boolean focus )
			{
				// The super call keeps the selection colours and focus border; text and icon are
				// then replaced by the provider's description and icon.
				super.getListCellRendererComponent( list, value, index, selected, focus );
				IFileInterpreterProvider provider = (IFileInterpreterProvider)value;
				setText( provider.getDescription() );
				setIcon( provider.getIcon() );
				return this;
			}
		} );
		list_.addMouseListener( new MouseAdapter()
		{
			public void mouseClicked( MouseEvent e )
			{
				// Only a double click starts the wizard; a single click just selects.
				if ( e.getClickCount() == 2 )
					startWizard();
			}
		} );

		JButton ok = new JButton( "OK" );
		ok.addActionListener( e -> startWizard() );
		JButton cancel = new JButton( "Cancel" );
		cancel.addActionListener( e -> dispose() );
		JPanel buttons = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
		buttons.add( ok );
		buttons.add( cancel );

		getContentPane().add( new JLabel( new ImageIcon( ResourceLoader.getInstance().getImage( ImageConstants.IMAGE_DIALOG_NEW ) ) ), BorderLayout.NORTH );
		getContentPane().add( new JScrollPane( list_ ), BorderLayout.CENTER );
		getContentPane().add( buttons, BorderLayout.SOUTH );
		// Enter presses OK, so it also goes through startWizard.
		getRootPane().setDefaultButton( ok );
		setSize( 360, 320 );
		setLocationRelativeTo( getOwner() );
	}

	/**
	 * Closes the dialog and starts the wizard of the selected provider.
	 */
	private void startWizard()
	{
		IFileInterpreterProvider provider = list_.getSelectedValue();
		if ( provider == null )
			return;

		// The dialog closes first, so the wizard starts with this modal dialog already gone.
		dispose();
		Workbench.getInstance().startWizard( provider.getNewFileWizard() );
	}
}
