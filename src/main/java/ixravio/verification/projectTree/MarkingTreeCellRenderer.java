package ixravio.verification.projectTree;

import java.awt.Color;
import java.awt.Component;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JTree;

import ixravio.impl.project.ProjectGuiLinker;
import ixravio.impl.project.gui.ProjectTreeCellRenderer;
import ixravio.impl.util.resources.ResourceLoader;
import ixravio.project.IProjectTreeNode;
import ixravio.verification.VerificationExtension;

/**
 * Renderer for marked project tree items
 *
 */
public final class MarkingTreeCellRenderer extends ProjectTreeCellRenderer {
	/**
	 * Both sets hold absolute file paths and are compared against the path of each rendered node.
	 */
	private Set<String> inLanguage = new HashSet<String>();
	private Set<String> notInLanguage = new HashSet<String>();
	/**
	 * Set and cleared here but not read anywhere in this class.
	 */
	private String petriNet = null;
	
	/**
	 * The serialVersionUID.
	 */
	private static final long serialVersionUID = 6128655688381933509L;
	
	/**
	 * Defines the petri net corresponding to the lpos.
	 * 
	 * @param filename the petri net
	 */
	public void setPetriNet(String filename) {
		petriNet = filename;
	}
	
	/**
	 * @param fileName adds the given fileName to the language.
	 */
	public void addFileNameToLanguage(String fileName) {
		inLanguage.add(fileName);
		// Every added name is also printed to standard output.
		System.out.println("added " + fileName);
	}
	
	/**
	 * @param fileName adds the given fileName to the negative language.
	 */
	public void addFileNameToNotInLanguage(String fileName) {
		notInLanguage.add(fileName);
	}
	
	/**
	 * clears language lists.
	 */
	public void clearLanguage() {
		inLanguage.clear();
		notInLanguage.clear();
		petriNet = null;
	}

	/** 
	 * Sets the value of the current tree cell to <code>value</code>.
	 */
	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {	
		// The superclass runs first to set text and defaults; the steps below then override its
		// foreground and icon.
		super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);

		if (value instanceof IProjectTreeNode && !ProjectGuiLinker.getInstance().isValid((IProjectTreeNode)value))
			setForeground(Color.RED);
		else
			setForeground(Color.BLACK);

		// A node that is not an IProjectTreeNode gets the default file icon and skips the language
		// check below.
		if (value instanceof IProjectTreeNode) {
			IProjectTreeNode node = (IProjectTreeNode)value;
			if (node.isProject()) {
				if (expanded) setIcon(ResourceLoader.getInstance().getIcon("icon/projectOpen16"));
				else		  setIcon(ResourceLoader.getInstance().getIcon("icon/project16"));
			}
			else if (node.isWorkspace()) {
				if (expanded) setIcon(ResourceLoader.getInstance().getIcon("icon/folderOpen16"));
				else		  setIcon(ResourceLoader.getInstance().getIcon("icon/folder16"));
			}
			else if (node.isFolder()) {
				if (expanded) setIcon(ResourceLoader.getInstance().getIcon("icon/folderOpen16"));
				else		  setIcon(ResourceLoader.getInstance().getIcon("icon/folder16"));
			}
			else if (ProjectGuiLinker.getInstance().getIconForNode(node) != null)
				setIcon(ProjectGuiLinker.getInstance().getIconForNode(node));
			else
				setIcon(ResourceLoader.getInstance().getIcon("icon/defaultFile16"));
		}
		else
			setIcon(ResourceLoader.getInstance().getIcon("icon/defaultFile16"));
		
		// Verification marks override the type icon set above; a file in both sets shows as in the
		// language because that check comes first. The workspace node has no file.
		if (value instanceof IProjectTreeNode && ProjectGuiLinker.getInstance().getFile((IProjectTreeNode)value) != null) {
			String filename = ProjectGuiLinker.getInstance().getFile((IProjectTreeNode)value).getAbsolutePath();
			if (inLanguage.contains(filename))
				setIcon(VerificationExtension.getInstance().lpoGut);
			else if (notInLanguage.contains(filename))
				setIcon(VerificationExtension.getInstance().lpoSchlecht);
			else {
				// Applies only to unmarked files and tests just the name ending, with no dot, so
				// any name ending in "pnml" or "lpo" matches.
				if (filename.endsWith("pnml")) setIcon(VerificationExtension.getInstance().petriNet);
				if (filename.endsWith("lpo")) setIcon(VerificationExtension.getInstance().lpo);
			}
		}
		return this;
	}
}
