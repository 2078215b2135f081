package ixravio.impl.base.io;

import java.util.ArrayList;
import java.util.Iterator;

import ixravio.base.error.FileInterpreterProviderException;
import ixravio.base.io.IFileInterpreterManager;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.impl.logger.Logger;
import ixravio.impl.project.AbstractFolderProvider;
import ixravio.impl.project.io.ProjectFileProvider;
import ixravio.impl.project.io.WorkspaceFileProvider;
import ixravio.impl.util.resources.ResourceConstants;
import ixravio.project.IAbstractFile;

/**
 * Singleton registry of the file interpreter providers. The core providers (folders, text files,
 * projects and workspaces) are registered when it is created; extensions add theirs later.
 * The first registered provider that matches a file is its default, the text file provider
 * (ResourceConstants.DEFAULT_FILETYPE_PROVIDER) only when no other one matches.
 */
public class FileInterpreterManager implements IFileInterpreterManager
{
	/**
	 * Created on the first getInstance call, which is synchronized so only one instance exists.
	 */
	private static FileInterpreterManager instance_ = null;

	/** The providers in the order they were added. */
	private ArrayList providers_ = new ArrayList();

	private FileInterpreterManager()
	{
		// The registration order is the lookup order. The text provider registered second is
		// skipped by the default lookup.
		addFileInterpreterProvider( new AbstractFolderProvider() );
		addFileInterpreterProvider( ResourceConstants.DEFAULT_FILETYPE_PROVIDER );
		addFileInterpreterProvider( new ProjectFileProvider() );
		addFileInterpreterProvider( new WorkspaceFileProvider() );
	}

	public static synchronized FileInterpreterManager getInstance()
	{
		if ( instance_ == null )
			instance_ = new FileInterpreterManager();
		return instance_;
	}

	/**
	 * @see ixravio.base.io.IFileInterpreterManager#addFileInterpreterProvider(IFileInterpreterProvider)
	 */
	public void addFileInterpreterProvider( IFileInterpreterProvider provider )
	{
		// A provider already registered (by equals) keeps its first position and is not added
		// twice.
		if ( !providers_.contains( provider ) )
			providers_.add( provider );
	}

	/**
	 * @see ixravio.base.io.IFileInterpreterManager#removeFileInterpreterProvider(IFileInterpreterProvider)
	 */
	public void removeFileInterpreterProvider( IFileInterpreterProvider provider )
	{
		// Removing an absent provider does nothing. Even removed, the text provider stays the
		// fallback of getDefaultFileInterpreterProvider.
		providers_.remove( provider );
	}

	/**
	 * A provider that fails to test the file counts as not matching.
	 */
	private boolean matches( IFileInterpreterProvider provider, IAbstractFile file )
	{
		try
		{
			return provider.matchFormat( file );
		}
		catch ( FileInterpreterProviderException e )
		{
			// Logged only at debug level; the caller just sees no match.
			Logger.getInstance().debug( "FileInterpreterManager: " + e.getMessage() );
			return false;
		}
	}

	/**
	 * @see ixravio.base.io.IFileInterpreterManager#getDefaultFileInterpreterProvider(IAbstractFile)
	 */
	public IFileInterpreterProvider getDefaultFileInterpreterProvider( IAbstractFile file )
	{
		Iterator it = providers_.iterator();
		while ( it.hasNext() )
		{
			IFileInterpreterProvider provider = ( IFileInterpreterProvider )it.next();
			// The text provider is skipped even though it was registered second. So any other
			// matching provider wins: a file matched by both the text and the project provider
			// gets the project provider.
			if ( provider != ResourceConstants.DEFAULT_FILETYPE_PROVIDER && matches( provider, file ) )
				return provider;
		}
		return ResourceConstants.DEFAULT_FILETYPE_PROVIDER;
	}

	/**
	 * No file (e.g. the workspace node of the project tree) has no providers.
	 * 
	 * @see ixravio.base.io.IFileInterpreterManager#getMatchingFileInterpreterProviders(IAbstractFile)
	 */
	public IFileInterpreterProvider[] getMatchingFileInterpreterProviders( IAbstractFile file )
	{
		ArrayList matching = new ArrayList();
		// A null file yields an empty array, not null.
		if ( file == null )
			return new IFileInterpreterProvider[0];
		Iterator it = providers_.iterator();
		while ( it.hasNext() )
		{
			IFileInterpreterProvider provider = ( IFileInterpreterProvider )it.next();
			// Unlike the default lookup, this includes the text provider where it matches, in
			// registration order.
			if ( matches( provider, file ) )
				matching.add( provider );
		}
		return ( IFileInterpreterProvider[] )matching.toArray( new IFileInterpreterProvider[matching.size()] );
	}

	/**
	 * @see ixravio.base.io.IFileInterpreterManager#getFileInterpreterProviders()
	 */
	public IFileInterpreterProvider[] getFileInterpreterProviders()
	{
		// Returns a new array; changing it does not change the registry.
		return ( IFileInterpreterProvider[] )providers_.toArray( new IFileInterpreterProvider[providers_.size()] );
	}

	/**
	 * Returns the first registered provider that is an instance of the given class, or null.
	 * 
	 * @see ixravio.base.io.IFileInterpreterManager#getFileInterpreterProvider(Class)
	 */
	public IFileInterpreterProvider getFileInterpreterProvider( Class type )
	{
		Iterator it = providers_.iterator();
		while ( it.hasNext() )
		{
			IFileInterpreterProvider provider = ( IFileInterpreterProvider )it.next();
			// isInstance also matches subclasses of the given type.
			if ( type.isInstance( provider ) )
				return provider;
		}
		return null;
	}
}
