package ixravio.graph.datastructure;

import java.util.ArrayList;
import java.util.Iterator;

import ixravio.graph.Provider;
import ixravio.graph.datastructure.event.GraphElementChangeEvent;
import ixravio.graph.datastructure.event.GraphElementChangedListener;
import ixravio.graph.datastructure.event.GraphElementNameChangeEvent;
import ixravio.graph.graphics.GIComponent;

/**
 * This class models the common properties of all elements of a graph.
 * They mainly share a name, the provider that created them and the ability to
 * provide notification events.
 * 
 * The advantage of deriving Edge and Node from this class is, that
 * GraphElement includes the event/listener mechanism.
 */

public abstract class GraphElement<G extends GIComponent,D extends DirectedGraph<D>> {

    /**
     * May be null; the subclasses shown pass a fixed name for edges and a checked non-null name
     * for nodes.
     */
    private String name_ = null;    
    
    /**
     * The provider that created this element (null, if not created by a provider).
     */
    protected Provider<?extends GraphElement<G,D>,? extends G,? extends D> provider_ = null;
    

    /**
     * Each graph element can have an arbitrary number of change listeners.
     */
    private ArrayList<GraphElementChangedListener> graphElementListeners_ = new ArrayList<GraphElementChangedListener>();


    /**
     * Constructor of a graph element. Only allowed to be called from a subclass.
     * @param name The name of the graph-element to be created.
     * @param provider The provider that creates this element or {@code null} if no
     *                 provider is responsible for the element.
     */
    protected GraphElement(String name,
                           Provider<? extends GraphElement<G,D>, ? extends G, ? extends D> provider) {
        name_ = name;
        provider_ = provider;
    }


    /**
     * @return The name of the graph-element (may be {@code null}).
     */
    public String getName() {
        return name_;
    }
    

    /**
     * Getter method for the provider that created this graph element.
     * The provider may be {@code null} (if it was not created by a provider).
     * @return The provider that created this element.
     */
    public abstract Provider<? extends GraphElement<G,D>, ? extends G, ? extends D> getProvider();
    

    /**
     * Allows explicit setting of the element's name. {@code null} is ignored.
     * @param name The desired name of the element
     */
    public void setName(String name) {
        // The old name is read before the null check, but a null name returns before any event is
        // fired.
        String oldName = name_;
        if (name == null) {
            return;
        }
        name_ = name;
        // Listeners see the new name on the element and the previous one in the event.
        fireChangeEvent(new GraphElementNameChangeEvent(this, oldName));
    }

    

    /*********************
     * Observable Support
     ********************/
    
    /**
     * Adds a new {@link GraphElementChangedListener} to this element.
     * The listener is only added if it is not yet contained in the list
     * of observers.
     * @param listener listener that shall listen from now on
     * to changeEvents that take place at this element
     */
    public void addGraphElementChangedListener(GraphElementChangedListener listener) {
        // Duplicates are rejected by equals, so each listener is notified at most once for each
        // event.
        if( ! graphElementListeners_.contains(listener)) {
            graphElementListeners_.add(listener);
        }
    }
    
    /**
     * Removes the given listener from the list of listeners to observe
     * this element
     * @param listener listener to remove
     */
    public void removeGraphElementChangedListener (GraphElementChangedListener listener) {
        graphElementListeners_.remove(listener);
    }

    /**
     * Inform all listeners that a change event just occurred.
     * @param graphElementChangedEvent event that shall be passed to the listeners
     */
    protected void fireChangeEvent(GraphElementChangeEvent graphElementChangedEvent) {
        // A listener that adds or removes listeners of this element during notification makes this
        // iterator throw ConcurrentModificationException.
        for(Iterator<GraphElementChangedListener> it = graphElementListeners_.iterator();
            it.hasNext(); ) {
            GraphElementChangedListener listener = it.next();
            listener.elementChanged(graphElementChangedEvent);
        }
    }

}
