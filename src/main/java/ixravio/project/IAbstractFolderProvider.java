package ixravio.project;

import ixravio.base.io.IFileInterpreterProvider;

/**
 * Interface for all file providers that can interpret directorys.
 *
 * 
 */
public interface IAbstractFolderProvider extends IFileInterpreterProvider {

	// Only a normal file interpreter provider
	
}
