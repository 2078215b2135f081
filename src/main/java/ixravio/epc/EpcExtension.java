/*
 * Registers the EPC node, connector and edge providers in the "epc" provider manager and adds EPC
 * file interpreters and an editor to the workbench. The constructor and getInstance keep a single
 * live instance in a static field, which terminate clears. initialize registers the providers,
 * makes "graph" the parent of the "epc" manager, loads the action, menu and toolbar definitions,
 * refreshes the graph GUI actions for "epc", and updates the open workspace if there is one.
 * terminate removes the file and editor providers using the objects stored in fields during
 * initialize.
 */
package ixravio.epc;

import ixravio.base.IWorkbench;
import ixravio.base.editor.IEditorProvider;
import ixravio.epc.datastructure.AndProvider;
import ixravio.epc.datastructure.EpcEdgeProvider;
import ixravio.epc.datastructure.EventProvider;
import ixravio.epc.datastructure.FinalProvider;
import ixravio.epc.datastructure.FunctionProvider;
import ixravio.epc.datastructure.OrProvider;
import ixravio.epc.datastructure.StartProvider;
import ixravio.epc.datastructure.XOrProvider;
import ixravio.epc.editor.EpcEditorProvider;
import ixravio.epc.io.EpcFileFilterProvider;
import ixravio.epc.io.EpcFileProvider;
import ixravio.extension.Extension;
import ixravio.graph.GraphExtension;
import ixravio.graph.Provider;
import ixravio.graph.ProviderManager;

public class EpcExtension extends Extension
{
  private static EpcExtension instance_ = null;
  private EpcFileProvider epcFileProvider_;
  private EpcFileFilterProvider nameTextFilterProvider_;
  private IEditorProvider epcEditorProvider_;

  public EpcExtension()
  {
    // A second construction fails while an instance is live, because instance_ is only reset to
    // null in terminate.
    if (instance_ != null)
    {
      throw new IllegalStateException("The extension has already been created!");
    }
    instance_ = this;
  }

  /**
   * This never creates an instance; providers that fetch cursors and icons through it need the
   * extension to be constructed first.
   */
  public static synchronized EpcExtension getInstance()
  {
    if (instance_ == null)
    {
      throw new IllegalStateException("The extension has not been created yet!");
    }
    return instance_;
  }

  @Override
  public void initialize(IWorkbench workbench)
  {
    super.initialize(workbench);
    registerProvider(new EventProvider());
    registerProvider(new FunctionProvider());
    registerProvider(new AndProvider());
    registerProvider(new OrProvider());
    registerProvider(new XOrProvider());
    registerProvider(new EpcEdgeProvider());
    registerProvider(new StartProvider());
    registerProvider(new FinalProvider());

    // Done after the EPC providers are registered, so the "epc" manager already holds them when it
    // is linked to "graph".
    ProviderManager.getInstance("epc").setParent("graph");

    // The providers are kept in fields so terminate can remove exactly the objects registered
    // here.
    epcFileProvider_ = new EpcFileProvider();
    getWorkbench().getFileInterpreterManager().addFileInterpreterProvider(epcFileProvider_);
    nameTextFilterProvider_ = new EpcFileFilterProvider();
    getWorkbench().getFileInterpreterManager().addFileInterpreterProvider(nameTextFilterProvider_);
    epcEditorProvider_ = new EpcEditorProvider();
    getWorkbench().getEditorManager().addEditorProvider(epcEditorProvider_);
    registerActions("action/actions.xml");
    registerMenuBar("menu/menu.xml");
    registerToolBar("toolbar/toolbar.xml");
    // update the gui (toolbar, ...)
    GraphExtension.getInstance().updateGUIActions("epc");
    // No workspace may be open yet, so only an existing one is refreshed.
    if (getWorkbench().getCurrentWorkspace() != null)
    {
      getWorkbench().getCurrentWorkspace().update();
    }
  }

  public String getName()
  {
    return "Epc Extension";
  }

  @Override
  public void terminate()
  {
    super.terminate();
    // Only these three provider ids are unregistered here, each named together with its provider
    // group.
    ProviderManager.getInstance("epc").unregisterProvider("epc.provider.event", "graph.provider.group.node");
    ProviderManager.getInstance("epc").unregisterProvider("epc.provider.function", "graph.provider.group.node");
    ProviderManager.getInstance("epc").unregisterProvider("epc.provider.directededge", "graph.provider.group.edge");
    getWorkbench().getFileInterpreterManager().removeFileInterpreterProvider(epcFileProvider_);
    getWorkbench().getFileInterpreterManager().removeFileInterpreterProvider(nameTextFilterProvider_);
    getWorkbench().getEditorManager().removeEditorProvider(epcEditorProvider_);
    // Clearing the static reference lets a later constructor call succeed and makes getInstance
    // throw again until then.
    instance_ = null;
  }

  protected String getResourceBase()
  {
    return "resources";
  }

  public void registerProvider(Provider provider)
  {
    // Every provider goes into the "epc" manager, not directly into the "graph" one.
    ProviderManager.getInstance("epc").registerProvider(provider);
  }
}
