package ixravio.graph;

import ixravio.base.IWorkbench;
import ixravio.base.gui.menu.IMenuTemplate;
import ixravio.base.gui.toolbar.IToolBarTemplate;
import ixravio.extension.Extension;
import ixravio.graph.datastructure.DirectedGraph;
import ixravio.graph.graphics.DescriptionLabelProvider;
import ixravio.graph.graphics.GIComponent;
import ixravio.graph.graphics.NameLabelProvider;

/**
 * The extension for the graph graphic interface.
 * 
 *
 * @param <D> manipulated graph type
 */
public class GraphExtension<D extends DirectedGraph<D>> extends Extension {
	
	/**
	 * The one and only instance.
	 */
	private static GraphExtension instance_ = null;
	
	/**
	 * Constructor called by the runtime.
	 * Note that the exception should never be thrown.
	 * Exception is thrown as soon as one extension creates
	 * another extension of the same class. 
	 */
	public GraphExtension() {
		// A second construction throws instead of replacing the instance, so only one
		// GraphExtension exists until terminate() clears it.
		if(GraphExtension.instance_ != null) {
			throw new IllegalStateException("The extension has already been created!");
		}	
		
		// The constructor is not synchronized, so this publish is not guarded by the lock
		// getInstance() holds.
		GraphExtension.instance_ = this;
	} 
	
	/**
	 * Returns the instance of this extension.
	 * 
	 * @return the only instance of the GraphExtension
	 */
	public synchronized static GraphExtension getInstance() {
		// Calling this before the runtime constructs the extension, or after terminate(), throws
		// rather than returning null.
		if(GraphExtension.instance_ == null) {
			throw new IllegalStateException("The extension has not been created yet!");
		}	
		
		return GraphExtension.instance_;
	}
	
	/* Description see Extension. */
	@Override
	public void initialize(IWorkbench workbench) {
		// The superclass is initialized first, before providers and resources are registered.
		super.initialize(workbench);
		
		// Both label providers go to the "graph" manager, so its groups exist before the menu and
		// toolbar templates are read.
		registerProvider(new NameLabelProvider());
		registerProvider(new DescriptionLabelProvider());

		registerActions("action/actions.xml");
		registerMenuBar("menu/menu.xml");
		registerToolBar("toolbar/toolbar.xml");
		
	}
	
	
	/**
	 * Updates the toolbar and the menubar according to the corresponding {@link Provider}
	 * 
	 * @param id
	 */
	public void updateGUIActions(String id) {
		// position of the next item in the menu and toolbar
		int seek = 1;
		// The manager, menu template and toolbar template all share the same id.
		ProviderManager manager = ProviderManager.getInstance(id);
		IMenuTemplate menuBar = this.getWorkbench().getMenuBarManager().getTemplate(id);

		IToolBarTemplate toolbar = this.getWorkbench().getToolBarManager().getTemplate(id);
		String[] names = manager.getGroups();
		// seek moves on once per group and once more per provider of a multi-provider group, so
		// later groups keep their position after earlier submenus.
		for(int i = 0; i < names.length; i++, seek++){
			Provider[] p = manager.getProviders(names[i]);
			if(p.length > 0){
				// A group of several providers becomes a submenu named after the group, with one
				// entry per provider and no toolbar item; a group of one goes straight into the
				// menu and the toolbar.
				if(p.length != 1){
					menuBar.addMenuItem(names[i], "graph.draw", "graph.providerplaceholder", seek);
					for(int j = 0; j < p.length; j++, seek++){
						menuBar.addMenuItem(p[j].getId(), names[i], "", 0);						
					}
					
				}
				else{
					menuBar.addMenuItem(p[0].getId(), "graph.draw", "graph.providerplaceholder", seek );
					toolbar.addToolBarItem(p[0].getId(), "", "graph.providerplaceholder", seek);
				}
			}	
		}
	}
	
	/* Description see Extension. */
	@Override
	public String getName() {
		return("Graph Extension");
	}
	
	/* Description see Extension. */
	@Override
	public void terminate() {
		// Clearing the instance lets a fresh GraphExtension be constructed afterwards.
		GraphExtension.instance_ = null;
	}
	
	
	/*
     * Method requested by super class Extension.
     */
	@Override
	protected String getResourceBase() {
		return("resources");
	}
	
	/**
	 * Registers a provider at the "graph" provider manager.
	 * @param provider
	 */
	@SuppressWarnings("unchecked")
	public void registerProvider(Provider<?, ? extends GIComponent, D> provider) {
		// The provider is stored under its id and group; a second provider with the same id
		// replaces the first in the map.
		ProviderManager.getInstance("graph").registerProvider(provider);
	}
	
}
