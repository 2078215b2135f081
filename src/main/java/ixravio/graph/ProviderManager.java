package ixravio.graph;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * Convenience class which provides access to a set of {@link Provider}s.
 *
 */
public class ProviderManager {
	/**
	 * This stores the instances of the registerManager.
	 */
	private static HashMap instances_ = new HashMap();
	
	/**
	 * This is used to get a list of providers by group, groups in
	 * registration order; within a group the providers are in
	 * registration order.
	 */
	private TreeMap providersGroups_;
	
	/**
	 * This is used to get a list of providers by id, in registration order.
	 */
	private TreeMap providers_;
	
	/**
	 * This stores the order of registration of providers.
	 */
	private ArrayList providerList_;
	
	/**
	 * This stores the order of registration of groups.
	 */
	private ArrayList groupList_;
	
	/**
	 * This is a parent manager.
	 */
	private String parent_ = null;
	
	
	/**
	 * This creates a manager which has no items.
	 */
	private ProviderManager() {
		this.groupList_ = new ArrayList();
		this.providerList_ = new ArrayList();
		// Both maps order keys by their index in the registration lists, so values() and keySet()
		// come back in registration order rather than alphabetical order.
		this.providers_ = new TreeMap(new FirstInFirstOutComparator(providerList_));
		this.providersGroups_ = new TreeMap(new FirstInFirstOutComparator(groupList_));
	}
	
	/**
	 * This returns a special instance of a providerManager.
	 * @param id the name of the providerManager
	 * @return the providerManager with the name
	 */
	public synchronized static ProviderManager getInstance(String id){
		ProviderManager manager;
		
		// Managers are created lazily per id and live in a static map, so the same id always
		// yields the same manager.
		if((manager = (ProviderManager)ProviderManager.instances_.get(id)) == null){
			manager = new ProviderManager();
			ProviderManager.instances_.put(id, manager);
		}
		
		return(manager);
		
	}
	
	/**
	 * This sets a parent manager for this manager.
	 * If parent manager is null there is no parent.
	 * @param parent the name of the parent.
	 */
	public void setParent(String parent) {
		this.parent_ = parent;
	}
	
	/**
	 * This registers a provider.
	 * In detail it is put in the correct list and group.
	 * @param provider the provider which should be registered
	 */
	public void registerProvider(Provider provider) {
		TreeMap group;
		// The id and group are appended before the TreeMap puts, so the comparator can find both
		// keys. The lists are never pruned, so a repeated registration adds duplicates; indexOf
		// uses the first, which keeps the original position.
		this.providerList_.add(provider.getId());
		this.groupList_.add(provider.getProviderGroup());
		// 1: step
		if((group = (TreeMap)this.providersGroups_.get(provider.getProviderGroup())) == null) {
			// Group maps share providerList_ for ordering, so providers within a group follow
			// global registration order.
			group = new TreeMap(new FirstInFirstOutComparator(this.providerList_));
			this.providersGroups_.put(provider.getProviderGroup(), group);
		}
		group.put(provider.getId(), provider);
		
		// 2: step
		this.providers_.put(provider.getId(), provider);
	}
	
	/**
	 * This unregisters a provider.
	 * It is removed from the list and group.
	 * @param provider the provider which should be unregistered
	 * @param group the group in which it is registered
	 */
	public void unregisterProvider(String provider, String group) {
		// 1: step
		this.providers_.remove(provider);
		
		// 2: step
		TreeMap groupTree = (TreeMap)this.providersGroups_.get(group);
		
		// An unknown group is ignored. The emptied group key stays in providersGroups_, so
		// getGroups() still lists it.
		if(groupTree != null) {
			groupTree.remove(provider);
		}
	}
	
	
	/**
	 * This returns the provider with the id.
	 * @param provider the id of the provider which should be returned
	 * @return the provider to this id
	 */
	public Provider getProvider(String provider) {
		Provider ret = null;
		// The parent is asked first, so a parent provider with the same id shadows this manager's
		// own.
		if(this.parent_ != null) {
			ret = ProviderManager.getInstance(this.parent_).getProvider(provider);
		}
		
		if(ret == null) {
			ret = (Provider)this.providers_.get(provider);
		}
		
		return(ret);
	}
	
	/**
	 * This returns all providers.
	 * @return all Providers registered, the parent's first
	 */
	public Provider[] getProviders() {
		Provider[] providers = new Provider[0];
		// Parent providers come first, followed by this manager's in registration order. An id in
		// both appears twice.
		if(this.parent_ != null) {
			providers = ProviderManager.getInstance(this.parent_).getProviders();
		}
		
		Provider[] ret = new Provider[providers.length + this.providers_.size()];
		
		System.arraycopy(providers, 0, ret, 0, providers.length);
		System.arraycopy(
				this.providers_.values().toArray(new Provider[this.providers_.size()]),
				0,
				ret,
				providers.length,
				this.providers_.size());
		
		return(ret);
	}
	
	
	/**
	 * This returns all providers with registered group.
	 * @param group the group of the providers
	 * @return all providers of a special group
	 */
	public Provider[] getProviders(String group) {
		Provider[] providers = new Provider[0];
		// With no parent and no such group the result is an empty array, never null.
		if(this.parent_ != null) {
			providers = ProviderManager.getInstance(this.parent_).getProviders(group);
		}
		
		TreeMap mapa = (TreeMap)this.providersGroups_.get(group);
		Provider[] own;
		if(mapa == null) {
			own = new Provider[0]; 
		}
		else {
			own = (Provider[])(mapa.values().toArray(
					new Provider[mapa.values().size()]));
		}
		
		Provider[] ret = new Provider[providers.length + own.length];
		
		System.arraycopy(providers, 0, ret, 0, providers.length);
		System.arraycopy(own, 0, ret, providers.length, own.length);
		
		return(ret);
	}
	
	/**
	 * This returns all groups of the providers.
	 * @return All registered group names.
	 */
	public String[] getGroups() {
		String[] groups = new String[0];
		if(this.parent_ != null) {
			// Parent groups are listed first; a group name in both managers appears twice.
			groups = ProviderManager.getInstance(this.parent_).getGroups();
		}
		
		String[] ret = new String[groups.length + this.providersGroups_.size()];
		
		System.arraycopy(groups, 0, ret, 0, groups.length);
		System.arraycopy(
				this.providersGroups_.keySet().toArray(new String[this.providersGroups_.size()]),
				0,
				ret,
				groups.length,
				this.providersGroups_.size());
		
		return(ret);
	}
	
	
	
    /**
     * This implements the Comparator an returns the elements 
     * in the order they were put in the list.
     * Elements not in the list are treated as lying before the
     * start of the list, all equal to each other.
     */
    private class FirstInFirstOutComparator implements Comparator {
    	private ArrayList list_;
    	
    	public FirstInFirstOutComparator(ArrayList list) {
    		this.list_ = list;
    	}
    	
    	public int compare(Object o1, Object o2) {
    		// Subtracting indexOf values keeps the registration order. Keys not in the list get
    		// -1, so they compare equal to each other.
    		return(this.list_.indexOf(o1) - this.list_.indexOf(o2));
    	}
    }
	
}
