package ixravio.petrinet;

import ixravio.base.IWorkbench;
import ixravio.graph.GraphExtension;
import ixravio.impl.base.Workbench;
import ixravio.impl.util.resources.ResourceLoader;
import ixravio.util.resources.action.ActionConstants;
import ixravio.util.resources.menu.MenuConstants;
import ixravio.util.resources.toolbar.ToolBarConstants;

/**
 * Starts the parts of the program the Petri net tests need, in the order the program starts
 * them: the default actions and templates, then the graph and the Petri net extension (an
 * extension another test already created is only initialized).
 */
public class PetriNetTestSupport {

	/**
	 * Set on the first call; later calls skip registering actions and templates a second time.
	 */
	private static boolean started_ = false;

	public static synchronized IWorkbench start() throws Exception {
		IWorkbench workbench = Workbench.getInstance();
		if (started_)
			return workbench;
		started_ = true;
		ResourceLoader loader = ResourceLoader.getInstance();
		workbench.getActionHandler().addActions(loader.getResource(ActionConstants.XML_ACTIONS_DEFAULT));
		workbench.getMenuBarManager().addTemplate(loader.getResource(MenuConstants.XML_MENU_DEFAULT_CLOSED));
		workbench.getMenuBarManager().addTemplate(loader.getResource(MenuConstants.XML_MENU_DEFAULT_OPENED));
		workbench.getToolBarManager().addTemplate(loader.getResource(ToolBarConstants.XML_TOOLBAR_DEFAULT_CLOSED));
		workbench.getToolBarManager().addTemplate(loader.getResource(ToolBarConstants.XML_TOOLBAR_DEFAULT_OPENED));
		GraphExtension graph;
		try {
			// getInstance throws IllegalStateException until an extension has been created; then
			// one is made here.
			graph = GraphExtension.getInstance();
		} catch (IllegalStateException notCreated) {
			graph = new GraphExtension();
		}
		// A null workbench means the extension was created but not yet initialized; an initialized
		// one is left as it is.
		if (graph.getWorkbench() == null)
			graph.initialize(workbench);
		PetriNetExtension petriNet;
		try {
			petriNet = PetriNetExtension.getInstance();
		} catch (IllegalStateException notCreated) {
			petriNet = new PetriNetExtension();
		}
		// The Petri net extension is started after the graph extension, in the program's order.
		if (petriNet.getWorkbench() == null)
			petriNet.initialize(workbench);
		return workbench;
	}
}
