/*
 * Plugs the layouter into the workbench as a single instance. The constructor records itself,
 * getInstance hands it to the action and jobs, and terminate clears it. In initialize the action
 * registry, toolbar and menu are wired together.
 */
package ixravio.algorithm.layout.graphlayouter.extension;

import ixravio.base.IWorkbench;
import ixravio.base.action.ExtendedAction;
import ixravio.extension.Extension;

public class GraphLayouterExtension extends Extension {	
	private static GraphLayouterExtension instance_ = null;
	
	/**
	 * A second construction throws until terminate has reset the instance.
	 */
	public GraphLayouterExtension() {
		if (GraphLayouterExtension.instance_ != null) {
			throw new IllegalStateException ("The extension has already been created!");
		}

		GraphLayouterExtension.instance_ = this;
	}
	
	public static synchronized GraphLayouterExtension getInstance () {
		if (GraphLayouterExtension.instance_ == null) {
			throw new IllegalStateException ("The extension has not been created yet!");
		}
		
		return GraphLayouterExtension.instance_;
	}
	
	public void initialize (IWorkbench workbench) {
		super.initialize(workbench);
		
		// Must run before getAction, which looks up an id these definitions provide.
		registerActions("action/actions.xml");
		
		ExtendedAction action = workbench.getActionHandler().getAction(
			"algorithm.layout.graphlayouter");

		workbench.getToolBarManager().getTemplate("graph").addToolBarItem(		
				action.getIdKey(), "", "graph.autoalign", 
				1);	
		workbench.getMenuBarManager().getTemplate("graph").addMenuItem(
				action.getIdKey(), "graph", "graph.autoalign",
				1);
	}
	
	/**
	 * Clearing the instance lets a new extension be constructed later.
	 */
	public void terminate () {
		GraphLayouterExtension.instance_ = null;
	}
	
	public String getName () {
		return "Graph Layouter";
	}
	
	protected String getResourceBase () {
		return "resources";
	}
}
