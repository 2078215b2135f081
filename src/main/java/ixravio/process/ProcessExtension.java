package ixravio.process;

import ixravio.base.IWorkbench;
import ixravio.base.editor.IEditorProvider;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.extension.Extension;
import ixravio.graph.Provider;
import ixravio.graph.ProviderManager;
import ixravio.process.datastructure.ConditionProvider;
import ixravio.process.datastructure.ProcessEdgeProvider;
import ixravio.process.datastructure.ProcessEventProvider;
import ixravio.process.editor.ProcessEditorProvider;
import ixravio.process.io.ProcessFileProvider;

/**
 * The process extension encapsulates all implementations related to
 * graphs for business processes.
 * 
 */
public class ProcessExtension extends Extension {
    // Instance of the extension.
    private static ProcessExtension instance_ = null;
    
    // The process file provider.
    private IFileInterpreterProvider processFileProvider_;

    // The process editor provider.
    private IEditorProvider processEditorProvider_;
    
    /**
     * Creates a new instance of the process extension. Only one
     * instance may be created.
     */
    public ProcessExtension() {
        // A second construction while an instance is registered fails; terminate() clears the
        // instance, so a new extension may only be created after the previous one has terminated.
        if (instance_ != null)
            throw new IllegalStateException("The extension has already " +
                    "been created!");
        
        // Store the instance.
        instance_ = this;
    }
    
    /**
     * Provides the singleton-instance of the extension.
     * 
     * @return  The singleton-instance of the {@link ProcessExtension}.
     */
    public static synchronized ProcessExtension getInstance() {
        // Callers must not ask for the instance before the constructor has run or after
        // terminate() has reset it; both cases throw rather than return null.
        if (instance_ == null)
            throw new IllegalStateException("The extension has not been " +
                    "created yet!");
        
        return instance_;
    }

    /**
     * {@inheritDoc}
     */
    public String getName() {
        return "Process Extension";
    }

    /**
     * {@inheritDoc}
     */
    protected String getResourceBase() {
        return "resources";
    }

    /**
     * {@inheritDoc}
     */
    public void initialize(IWorkbench workbench) {
        // Call inherited method.
        super.initialize(workbench);
        
        // Register the process-specific providers.
        registerProvider(new ProcessEdgeProvider());
        // Registration order here is irrelevant to lookup, since providers are found by id, but
        // terminate() must unregister each of these three by the same name and group they report.
        registerProvider(new ProcessEventProvider());
        registerProvider(new ConditionProvider());
        
        // Set the parent provider-manager for process-stuff.
        ProviderManager manager = ProviderManager.getInstance("process");
        // Lookups that miss in the "process" manager can fall back to the "graph" manager, which
        // is how the name-label provider with a "graph." id is found during loading.
        manager.setParent("graph");
        
        // Register a new file interpreter.
        processFileProvider_ = new ProcessFileProvider();
        // The field keeps the provider so terminate() can remove the very same object from the
        // workbench.
        getWorkbench().getFileInterpreterManager().addFileInterpreterProvider(
                processFileProvider_);
        
        // Register a new editor.
        processEditorProvider_ = new ProcessEditorProvider();
        getWorkbench().getEditorManager().addEditorProvider(
                processEditorProvider_);
        
        // Load the menu-entries for the graph-editor.
        registerActions("action/actions.xml");
        
        // Load the menu-bar and the toolbar.
        registerMenuBar("menu/menu.xml");
        // Actions are registered before menu and toolbar so the entries those files describe can
        // refer to them.
        registerToolBar("toolbar/toolbar.xml");
        
    }

    /**
     * {@inheritDoc}
     */
    public void terminate() {
        // Call inherited method.
        super.terminate(); 
        
        // Unregister providers from the provider-manager.
        ProviderManager.getInstance("process").unregisterProvider(
                "process.provider.processEvent", "process.provider.group.processEvent");
        // The edge provider is removed under the event group, while ProcessEdgeProvider reports
        // its group as "process.provider.processEdge".
        ProviderManager.getInstance("process").unregisterProvider(
                "process.provider.processEdge", "process.provider.group.processEvent");
        ProviderManager.getInstance("process").unregisterProvider(
                "process.provider.condition", "process.provider.group.condition");

        // Unregister the process file interpreter.
        getWorkbench().getFileInterpreterManager().removeFileInterpreterProvider(
                processFileProvider_);
        
        // Unregister the process editor.
        getWorkbench().getEditorManager().removeEditorProvider(
                processEditorProvider_);
        
        // Reset the instance-variable.
        instance_ = null;
    }
    
    /**
     * Registers a new provider that can be used by processes
     * used by the {@link ProviderManager}.
     * 
     * @param provider  The new provider.
     */
    public void registerProvider(Provider provider) {
        // All process providers go to the manager named "process"; the same name must be used when
        // looking them up or unregistering them.
        ProviderManager manager = ProviderManager.getInstance("process");
        manager.registerProvider(provider);
    }
}
