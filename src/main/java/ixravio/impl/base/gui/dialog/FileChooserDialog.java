package ixravio.impl.base.gui.dialog;

import java.io.File;

import javax.swing.JFileChooser;

import ixravio.base.gui.dialog.IFileChooserDialog;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.impl.base.Workbench;
import ixravio.impl.base.gui.dialog.filefilter.Filter;

/**
 * A modal file chooser that offers the files of the given providers. It is shown by the
 * constructor; getSelectedFile is null when the choice was cancelled.
 */
public class FileChooserDialog implements IFileChooserDialog
{
	private File selectedFile_ = null;

	public FileChooserDialog( IFileInterpreterProvider[] providers )
	{
		JFileChooser chooser = new JFileChooser();
		// Only the providers' filters are offered, not "All files".
		chooser.setAcceptAllFileFilterUsed( false );
		for ( IFileInterpreterProvider provider : providers )
			chooser.addChoosableFileFilter( new Filter( provider ) );

		// Cancel or an error leaves selectedFile_ null.
		if ( chooser.showOpenDialog( Workbench.getInstance().getMainFrame() ) == JFileChooser.APPROVE_OPTION )
			selectedFile_ = chooser.getSelectedFile();
	}

	public File getSelectedFile()
	{
		return selectedFile_;
	}
}
