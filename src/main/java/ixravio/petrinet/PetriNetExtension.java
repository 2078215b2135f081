package ixravio.petrinet;

import ixravio.base.IWorkbench;
import ixravio.base.editor.IEditorProvider;
import ixravio.extension.Extension;
import ixravio.graph.GraphExtension;
import ixravio.graph.Provider;
import ixravio.graph.ProviderManager;
import ixravio.petrinet.datastructure.DefaultEdgeProvider;
import ixravio.petrinet.datastructure.PlaceProvider;
import ixravio.petrinet.datastructure.TokenProvider;
import ixravio.petrinet.datastructure.TransitionProvider;
import ixravio.petrinet.editor.PetriNetEditorProvider;
import ixravio.petrinet.io.NameTextFilterProvider;
import ixravio.petrinet.io.PetriNetFileProvider;

/**
 * The extension that allows to use Petri nets
 */
public class PetriNetExtension extends Extension
{
    /**
     * the single instance of PetriNetExtension
     */
    private static PetriNetExtension instance_ = null;
    
    /**
     * the file loader for Petri nets
     */
    private PetriNetFileProvider petriNetFileProvider_;
    
    /**
     * the saver/loader for the textual inscriptions of Petri nets
     */
    private NameTextFilterProvider nameTextFilterProvider_;
    
    /**
     * the provider for a Petri net editor
     */
    private IEditorProvider petriNetEditorProvider_;
    

    /**
     * Creates the PetriNetExtension.
     */
    public PetriNetExtension()
    {
        // Only one instance may exist at a time: constructing a second one throws. terminate()
        // clears the instance, which allows a new one to be constructed afterwards.
        if (instance_ != null)
            throw new IllegalStateException("The extension has already been created!");
        
        instance_ = this;
    }
    
    /**
     * Returns the single instance of PetriNetExtension.
     * 
     * @return the single instance of PetriNetExtension
     */
    public static synchronized PetriNetExtension getInstance()
    {
        // Throws instead of creating an instance lazily, because the extension must be built
        // through its constructor.
        if (instance_ == null)
            throw new IllegalStateException("The extension has not been created yet!");
        
        return instance_;
    }
    
    /**
     * Initializes the extension.
     */
    public void initialize(IWorkbench workbench)
    {
        // The base initialization runs first. Every step below goes through getWorkbench().
        super.initialize(workbench);

        registerProvider(new PlaceProvider());
        registerProvider(new TransitionProvider());
        registerProvider(new DefaultEdgeProvider());
        registerProvider(new TokenProvider());
        // The "petrinet" provider manager is given "graph" as its parent after the four Petri net
        // providers are registered.
        ProviderManager.getInstance("petrinet").setParent("graph");
        
        petriNetFileProvider_ = new PetriNetFileProvider();
        getWorkbench().getFileInterpreterManager().addFileInterpreterProvider(petriNetFileProvider_);
        nameTextFilterProvider_ = new NameTextFilterProvider();
        getWorkbench().getFileInterpreterManager().addFileInterpreterProvider(nameTextFilterProvider_);
        
        petriNetEditorProvider_ = new PetriNetEditorProvider();
        getWorkbench().getEditorManager().addEditorProvider(petriNetEditorProvider_);
        
        registerActions("action/actions.xml");
        registerMenuBar("menu/menu.xml");
        registerToolBar("toolbar/toolbar.xml");
        
        // This runs after the actions, menu bar and tool bar above are registered, so the GUI
        // update sees them. The workspace is refreshed only when one is open.
        GraphExtension.getInstance().updateGUIActions("petrinet");
        if (getWorkbench().getCurrentWorkspace() != null)
            getWorkbench().getCurrentWorkspace().update();
    }
    
    /**
     * Returns the name of this component.
     * 
     * @return the component's name
     */
    public String getName()
    {
        return "PetriNet Extension";
    }
    
    /**
     * Terminates this extension by unregistering its providers, file
     * interpreters and editor provider and releasing the single instance.
     */
    public void terminate()
    {
        super.terminate();
        
        // Each id and group must match the getId() and getProviderGroup() of a provider registered
        // in initialize. For example, DefaultEdgeProvider uses "petrinet.provider.weightededge" in
        // "graph.provider.group.edge".
        ProviderManager.getInstance("petrinet").unregisterProvider("petrinet.provider.place", "petrinet.provider.group.place");
        ProviderManager.getInstance("petrinet").unregisterProvider("petrinet.provider.transition",
            "petrinet.provider.group.transition");
        ProviderManager.getInstance("petrinet").unregisterProvider("petrinet.provider.token",
            "petrinet.provider.group.token");
        ProviderManager.getInstance("petrinet").unregisterProvider("petrinet.provider.weightededge",
            "graph.provider.group.edge");
        
        getWorkbench().getFileInterpreterManager().removeFileInterpreterProvider(petriNetFileProvider_);
        getWorkbench().getFileInterpreterManager().removeFileInterpreterProvider(nameTextFilterProvider_);
        
        getWorkbench().getEditorManager().removeEditorProvider(petriNetEditorProvider_);
        
        // After this, getInstance() throws until a new extension is constructed.
        instance_ = null;
    }
    
    /**
     * @see Extension#getResourceBase()
     */
    protected String getResourceBase()
    {
        return "resources";
    }
    
    /**
     * Registers the given provider with the Petri net provider manager.
     * 
     * @param provider the provider to be registered
     */
    public void registerProvider(Provider provider)
    {
        // Every provider goes to the "petrinet" manager, not to the "graph" one.
        ProviderManager.getInstance("petrinet").registerProvider(provider);
    }
}
