package ixravio.impl.extension.gui.manager;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ixravio.extension.IExtensionInfo;

/**
 * The details of an extension, shown below the header of a {@link ListRowPanel} when the row is
 * expanded.
 */
public class ExtensionInfoPanel extends JPanel {

	private static final Color color_ = Color.WHITE;

	public ExtensionInfoPanel( IExtensionInfo extInfo )
	{
		setBackground( color_ );
		// Any number of rows in one column, so each label gets its own line.
		setLayout( new GridLayout( 0, 1 ) );
		// The left inset of 30 indents the details under the row header.
		setBorder( BorderFactory.createEmptyBorder( 0, 30, 5, 5 ) );
		
		add( new JLabel( extInfo.getDescription() ) );
		add( new JLabel( "Class: " + extInfo.getClassName() ) );
		add( new JLabel( "Version: " + extInfo.getVersion() ) );
		
		// Required extensions which are not known are left out.
		String required = "";
		IExtensionInfo[] requiredExt = extInfo.getRequiredExtensions();
		// getRequiredExtensions must not return null.
		for( int i = 0; i < requiredExt.length; i++ )
		{
			if( requiredExt[i] != null )
				required = required + (required.length() > 0 ? ", " : "") + requiredExt[i].getName();
		}
		// Two known extensions A and B give "A, B". No known ones give "none".
		add( new JLabel( "Required extensions: " + (required.length() > 0 ? required : "none") ) );
		add( new JLabel( "Start when IxraVio starts: " + (extInfo.isAutoload() ? "yes" : "no") ) );
	}
}
