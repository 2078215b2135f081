package ixravio.lpo.datastructure;

/**
 * This class is used to make clear that all the providers which are implemented
 * in this package belong to the LPO tool extension.
 * 
 * 
 */
public interface LPOProvider {
				
}
