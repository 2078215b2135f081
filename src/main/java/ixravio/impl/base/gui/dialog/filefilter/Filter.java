package ixravio.impl.base.gui.dialog.filefilter;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import ixravio.base.error.FileInterpreterProviderException;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.project.FileSystem;

/**
 * A file chooser filter which shows the directories and the files the given provider can read.
 */
public class Filter extends FileFilter
{
	private IFileInterpreterProvider provider_;

	public Filter( IFileInterpreterProvider provider )
	{
		provider_ = provider;
	}

	/**
	 * Directories are accepted so the user can browse; a file is accepted if the provider's
	 * matchFormat accepts it.
	 */
	public boolean accept( File file )
	{
		if ( file.isDirectory() )
			return true;
		try
		{
			// Providers test the project's abstract files, so the chooser's File is wrapped first.
			return provider_.matchFormat( FileSystem.getInstance().createAbstractFile( file ) );
		}
		catch ( FileInterpreterProviderException e )
		{
			// A provider that cannot test a file hides it rather than breaking the chooser.
			return false;
		}
	}

	public String getDescription()
	{
		return provider_.getDescription();
	}
}
