package ixravio.flowNetworks.editor;

import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import ixravio.base.IWorkbench;
import ixravio.base.editor.IEditorProvider;
import ixravio.base.error.EditorNotOpenedException;
import ixravio.base.error.FileInterpreterException;
import ixravio.base.error.IxraVioException;
import ixravio.flowNetworks.FlowNetworksExtension;
import ixravio.flowNetworks.datastructure.FlowNetwork;
import ixravio.flowNetworks.io.FlowNetworkFile;
import ixravio.graph.editor.GraphEditor;

/**
 * Graph editor for flow network files, with the toolbar and menu bar "flowNetworks".
 */
public class FlowNetworksEditor extends GraphEditor<FlowNetwork> {

	public FlowNetworksEditor(IEditorProvider provider, FlowNetworkFile flowNetworkFile) {
		super(provider, flowNetworkFile);
	}

	/**
	 * Creates toolbar and menu bar once the base editor is initialized, then selects the default
	 * action.
	 */
	@Override
	public void initialize() {
		// The workbench is read from the extension instance, so the extension must be created
		// before an editor is initialized.
		IWorkbench workbench = FlowNetworksExtension.getInstance().getWorkbench();

		// The base editor is initialized first; toolbar and menu bar are attached to it
		// afterwards.
		super.initialize();

		JToolBar toolBar = workbench.getToolBarManager().createToolBar("flowNetworks", this);
		setToolBar(toolBar);

		JMenuBar menuBar = workbench.getMenuBarManager().createMenuBar("flowNetworks", this);
		setMenuBar(menuBar);

		// Runs last, so the default action is selected once toolbar and menu bar exist.
		changeCurrentAction(getDefaultAction());
	}

	@Override
	public void save() throws EditorNotOpenedException {
		// A failed file save is shown in a dialog; the editor save still runs.
		try {
			// A FileInterpreterException is caught here and shown, so it never leaves this method.
			getProjectElement().save();
		} catch (FileInterpreterException e) {
			FlowNetworksExtension.getInstance().getWorkbench().showExceptionInDialog(new IxraVioException(e));
		}
		// Runs even when the file save failed.
		super.save();
	}

	public String getToolTipText() {
		return "The flow network \"" + getName() + "\" is displayed in this tab!";
	}
}
