/*
 * Plugs LPO support into the workbench through one static instance, which the constructor sets and
 * terminate clears. initialize registers the event and edge providers with the "lpo" provider
 * manager and adds a file interpreter provider and an editor provider to the workbench. It then
 * loads the action, menu and toolbar descriptions and asks the graph extension to update its
 * actions for "lpo". terminate unregisters the providers, removes the same file and editor
 * provider objects, and resets the instance. getInstance works only between construction and
 * terminate.
 */
package ixravio.lpo;

import ixravio.base.IWorkbench;
import ixravio.base.editor.IEditorProvider;
import ixravio.extension.Extension;
import ixravio.graph.GraphExtension;
import ixravio.graph.Provider;
import ixravio.graph.ProviderManager;
import ixravio.lpo.datastructure.LPOEdgeProvider;
import ixravio.lpo.datastructure.LPOEventProvider;
import ixravio.lpo.editor.LPOEditorProvider;
import ixravio.lpo.io.LPOFileProvider;

/**
 * This is extension to import and export LPOs to and from the programm.
 * 
 *
 */
public class LPOExtension extends Extension
{
    /**
     * The single live extension, which the providers also reach through getInstance to load
     * cursors and icons from its resource loader.
     */
    private static Extension instance_ = null;

    /**
     * Kept so that terminate removes the exact object that initialize added.
     */
    private LPOFileProvider lpoFileProvider_;

    private IEditorProvider lpoEditorProvider_;

    /**
     * Creates the LPOExtension and sets the instance.
     */
    public LPOExtension()
    {
        // A second construction fails until terminate has set instance_ back to null.
        if (instance_ != null)
        {
            throw new IllegalStateException("The extension has already been created!");
        }
        instance_ = this;
    }

    /**
     * @return the current LPOExtension instance.
     */
    public static synchronized Extension getInstance()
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

        // register providers
        registerProvider(new LPOEventProvider());
        registerProvider(new LPOEdgeProvider());

        // let the lpo ProviderManager fall back to the graph providers
        ProviderManager.getInstance("lpo").setParent("graph");

        lpoFileProvider_ = new LPOFileProvider();
        getWorkbench().getFileInterpreterManager().addFileInterpreterProvider(lpoFileProvider_);

        lpoEditorProvider_ = new LPOEditorProvider();
        getWorkbench().getEditorManager().addEditorProvider(lpoEditorProvider_);

        registerActions("action/actions.xml");
        registerMenuBar("menu/menu.xml");
        registerToolBar("toolbar/toolbar.xml");

        // Runs last, once the lpo providers, actions, menu and toolbar are all registered.
        GraphExtension.getInstance().updateGUIActions("lpo");
    }

    public String getName()
    {
        return "LPO Extension";
    }

    @Override
    public void terminate()
    {
        super.terminate();
        // These id and group pairs must match what the providers report: the edge provider's group
        // is "graph.provider.group.edge", as returned by LPOEdgeProvider.getProviderGroup.
        ProviderManager.getInstance("lpo").unregisterProvider("lpo.provider.event",
                "lpo.provider.group.event");
        ProviderManager.getInstance("lpo").unregisterProvider("lpo.provider.edge",
                "graph.provider.group.edge");

        getWorkbench().getFileInterpreterManager().removeFileInterpreterProvider(lpoFileProvider_);
        getWorkbench().getEditorManager().removeEditorProvider(lpoEditorProvider_);

        // Cleared last, so getInstance throws from now on and a new LPOExtension can be
        // constructed.
        instance_ = null;
    }

    protected String getResourceBase()
    {
        return "resources";
    }

    /**
     * Registers a {@link Provider} to {@link ProviderManager}.
     * 
     * @param provider
     *            the {@link Provider} that will be registered.
     * 
     */
    public void registerProvider(Provider provider)
    {
        // Every provider goes to the "lpo" manager, which initialize gives "graph" as its parent.
        ProviderManager.getInstance("lpo").registerProvider(provider);
    }
}
