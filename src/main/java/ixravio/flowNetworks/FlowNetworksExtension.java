/*
 * Registers flow network support with the workbench when the extension is initialized, and
 * withdraws it on terminate. Node and edge providers go into the "flowNetworks" provider manager,
 * a file interpreter provider and an editor provider go into the workbench managers, and actions,
 * menu bar and toolbar are read from XML resources. The static instance_ field holds the single
 * live extension: the constructor sets it, terminate clears it, and getInstance hands it to the
 * providers and the editor that need its resources or workbench. terminate removes the provider
 * objects that initialize stored, so it relies on initialize having run first.
 */
package ixravio.flowNetworks;

import ixravio.base.IWorkbench;
import ixravio.base.editor.IEditorProvider;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.extension.Extension;
import ixravio.flowNetworks.datastructure.FNEdgeProvider;
import ixravio.flowNetworks.datastructure.FNNodeProvider;
import ixravio.flowNetworks.editor.FlowNetworksEditorProvider;
import ixravio.flowNetworks.io.FlowNetworkFileProvider;
import ixravio.graph.GraphExtension;
import ixravio.graph.Provider;
import ixravio.graph.ProviderManager;

/**
 * The extension for flow networks: their node and edge providers, file type, editor, and the
 * menu and toolbar templates "flowNetworks" which the flow algorithms extend.
 */
public class FlowNetworksExtension extends Extension {

	/**
	 * Set by the constructor and cleared at the end of terminate; a second construction in between
	 * throws IllegalStateException.
	 */
	private static FlowNetworksExtension instance_ = null;

	/**
	 * Kept so that terminate removes the very object that initialize added.
	 */
	private IFileInterpreterProvider flowNetworkFileProvider_;

	private IEditorProvider flowNetworksEditorProvider_;

	/**
	 * Only one instance may exist until terminate() clears it.
	 */
	public FlowNetworksExtension() {
		if (instance_ != null)
			throw new IllegalStateException("The extension has already been created!");
		instance_ = this;
	}

	/**
	 * Throws instead of returning null, so a provider asking for cursors or icons before
	 * construction or after terminate fails at once.
	 */
	public static synchronized FlowNetworksExtension getInstance() {
		if (instance_ == null)
			throw new IllegalStateException("The extension has not been created yet!");
		return instance_;
	}

	@Override
	public String getName() {
		return "Flow Networks Extension";
	}

	@Override
	protected String getResourceBase() {
		return "resources";
	}

	@Override
	public void initialize(IWorkbench workbench) {
		super.initialize(workbench);

		registerProvider(new FNNodeProvider());
		registerProvider(new FNEdgeProvider());
		// Lookups that miss in "flowNetworks" fall back to "graph", e.g. the name label provider.
		ProviderManager.getInstance("flowNetworks").setParent("graph");

		flowNetworkFileProvider_ = new FlowNetworkFileProvider();
		getWorkbench().getFileInterpreterManager().addFileInterpreterProvider(flowNetworkFileProvider_);
		flowNetworksEditorProvider_ = new FlowNetworksEditorProvider();
		getWorkbench().getEditorManager().addEditorProvider(flowNetworksEditorProvider_);

		registerActions("action/actions.xml");
		registerMenuBar("menu/menu.xml");
		registerToolBar("toolbar/toolbar.xml");

		// Runs after actions, menu bar and toolbar are registered so the "flowNetworks" actions
		// are refreshed with them; the workspace update is skipped when no workspace is open.
		GraphExtension.getInstance().updateGUIActions("flowNetworks");
		if (getWorkbench().getCurrentWorkspace() != null)
			getWorkbench().getCurrentWorkspace().update();
	}

	@Override
	public void terminate() {
		super.terminate();

		// Unregisters by the ids and groups that FNNodeProvider and FNEdgeProvider return from
		// getId and getProviderGroup; changing one side without the other leaves a provider
		// behind.
		ProviderManager.getInstance("flowNetworks").unregisterProvider("flowNetworks.provider.node",
				"graph.provider.group.node");
		ProviderManager.getInstance("flowNetworks").unregisterProvider("flowNetworks.provider.edge",
				"graph.provider.group.edge");

		getWorkbench().getFileInterpreterManager().removeFileInterpreterProvider(flowNetworkFileProvider_);
		getWorkbench().getEditorManager().removeEditorProvider(flowNetworksEditorProvider_);

		// Cleared last, after the managers no longer hold this extension's objects; from here on
		// getInstance throws and a new extension can be constructed.
		instance_ = null;
	}

	/**
	 * Registers the given provider with the "flowNetworks" provider manager.
	 */
	public void registerProvider(Provider provider) {
		ProviderManager.getInstance("flowNetworks").registerProvider(provider);
	}
}
