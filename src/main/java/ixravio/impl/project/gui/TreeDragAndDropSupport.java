package ixravio.impl.project.gui;

import java.awt.datatransfer.Transferable;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.TreePath;

import ixravio.impl.project.ProjectGuiLinker;
import ixravio.project.IProjectTreeNode;

/**
 * The transfer handler of the project tree: the selected nodes leave the tree as a list of
 * files (drag or clipboard copy). Drops are taken by <code>ProjectDropTargetListener</code>.
 */
public class TreeDragAndDropSupport extends TransferHandler
{
	/**
	 * One handler shared by every tree that sets it.
	 */
	private static TreeDragAndDropSupport instance_ = null;

	private TreeDragAndDropSupport()
	{
	}

	public static synchronized TreeDragAndDropSupport getInstance()
	{
		if ( instance_ == null )
			instance_ = new TreeDragAndDropSupport();

		return instance_;
	}

	public int getSourceActions( JComponent component )
	{
		return COPY_OR_MOVE;
	}

	protected Transferable createTransferable( JComponent component )
	{
		TreePath[] paths = ( (JTree)component ).getSelectionPaths();
		// Nothing selected, so no transfer starts.
		if ( paths == null )
			return null;

		List<File> files = new ArrayList<File>();
		for ( TreePath path : paths )
		{
			// The tree's nodes must be IProjectTreeNodes. Nodes without a file are skipped.
			File file = ProjectGuiLinker.getInstance().getFile( (IProjectTreeNode)path.getLastPathComponent() );
			if ( file != null )
				files.add( file );
		}
		// Null when no selected node has a file, so nothing is dragged or copied.
		return files.isEmpty() ? null : new ProjectTreeTransferable( files );
	}
}
