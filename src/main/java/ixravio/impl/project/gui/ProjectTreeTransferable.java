package ixravio.impl.project.gui;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.util.List;

/**
 * The files of project tree nodes, as a file list.
 */
public class ProjectTreeTransferable implements Transferable
{
	/** True while the transfer was dropped on the project tree itself. */
	private static boolean internal_ = false;

	private List<File> files_;

	public ProjectTreeTransferable( List<File> files )
	{
		files_ = files;
	}

	public static void setInternal( boolean internal )
	{
		// Static, so it is one flag for all transfers, not for this one.
		internal_ = internal;
	}

	public DataFlavor[] getTransferDataFlavors()
	{
		// Only the standard file list flavour, so other applications take the nodes as files.
		return new DataFlavor[] { DataFlavor.javaFileListFlavor };
	}

	public boolean isDataFlavorSupported( DataFlavor flavor )
	{
		return DataFlavor.javaFileListFlavor.equals( flavor );
	}

	public Object getTransferData( DataFlavor flavor ) throws UnsupportedFlavorException
	{
		if ( !isDataFlavorSupported( flavor ) )
			throw new UnsupportedFlavorException( flavor );

		// The list given to the constructor, not a copy.
		return files_;
	}
}
