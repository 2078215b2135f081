package ixravio.impl.base.editor;

import java.util.ArrayList;

import ixravio.base.editor.IEditorManager;
import ixravio.base.editor.IEditorProvider;
import ixravio.base.io.IFileInterpreter;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.impl.base.action.ActionHandler;
import ixravio.impl.base.action.contextmenu.OpenWithAction;
import ixravio.impl.text.editor.TextEditorProvider;

/**
 * Singleton registry of the editor providers. The text editor is registered when it is created.
 * For every added provider an OpenWithAction with the id "action." + provider id is put into the
 * ActionHandler, so the context menu can offer it under "Open with".
 */
public class EditorManager implements IEditorManager
{
	/**
	 * Set only after the constructor returns, so code run by the constructor must not reach
	 * getInstance, or a second manager would be built.
	 */
	private static EditorManager instance_ = null;

	/** The providers in the order they were added. */
	private ArrayList<IEditorProvider> providers_ = new ArrayList<IEditorProvider>();

	private EditorManager()
	{
		// The text editor is always the first provider, so getDefaultEditorProvider prefers it
		// whenever it accepts a file.
		addEditorProvider( new TextEditorProvider() );
	}

	public static synchronized EditorManager getInstance()
	{
		if ( instance_ == null )
			instance_ = new EditorManager();
		return instance_;
	}

	/**
	 * @see ixravio.base.editor.IEditorManager#addEditorProvider(IEditorProvider)
	 */
	public void addEditorProvider( IEditorProvider editorProvider )
	{
		// contains uses equals, so adding an equal provider again changes nothing and creates no
		// second OpenWithAction.
		if ( !providers_.contains( editorProvider ) )
		{
			providers_.add( editorProvider );
			ActionHandler.getInstance().addAction( new OpenWithAction( editorProvider ) );
		}
	}

	/**
	 * The OpenWithAction of the provider stays in the ActionHandler, which cannot remove actions.
	 * 
	 * @see ixravio.base.editor.IEditorManager#removeEditorProvider(IEditorProvider)
	 */
	public void removeEditorProvider( IEditorProvider editorProvider )
	{
		// Only the provider list changes; later lookups no longer return it.
		providers_.remove( editorProvider );
	}

	/**
	 * The first registered provider that accepts the interpreter's provider, or null.
	 * 
	 * @see ixravio.base.editor.IEditorManager#getDefaultEditorProvider(IFileInterpreter)
	 */
	public IEditorProvider getDefaultEditorProvider( IFileInterpreter file )
	{
		IEditorProvider[] matching = getMatchingEditorProviders( file );
		return matching.length > 0 ? matching[0] : null;
	}

	/**
	 * @see ixravio.base.editor.IEditorManager#getMatchingEditorProviders(IFileInterpreter)
	 */
	public IEditorProvider[] getMatchingEditorProviders( IFileInterpreter file )
	{
		// The file's own interpreter provider is the only one matched against.
		ArrayList<IEditorProvider> matching =
			getMatchingEditorProviders( new IFileInterpreterProvider[] { file.getProvider() } );
		return matching.toArray( new IEditorProvider[matching.size()] );
	}

	/**
	 * Returns the providers that accept at least one of the given file interpreter providers, in
	 * the order they were added.
	 * 
	 * @param fileProviders The file interpreter providers, e.g. all that match one file.
	 * @return The matching editor providers.
	 */
	public ArrayList<IEditorProvider> getMatchingEditorProviders( IFileInterpreterProvider[] fileProviders )
	{
		ArrayList<IEditorProvider> matching = new ArrayList<IEditorProvider>();
		for ( IEditorProvider provider : providers_ )
		{
			for ( int i = 0; i < fileProviders.length; i++ )
			{
				if ( provider.accept( fileProviders[i] ) )
				{
					matching.add( provider );
					// Stops at the first match, so a provider that accepts several of the given
					// providers is listed once. An empty array gives an empty list.
					break;
				}
			}
		}
		return matching;
	}

	/**
	 * @see ixravio.base.editor.IEditorManager#getEditorProviders()
	 */
	public IEditorProvider[] getEditorProviders()
	{
		// Returns a new array; changing it does not change the registry.
		return providers_.toArray( new IEditorProvider[providers_.size()] );
	}

	/**
	 * Returns the first registered provider that is an instance of the given class, or null.
	 * 
	 * @see ixravio.base.editor.IEditorManager#getEditorProvider(Class)
	 */
	public IEditorProvider getEditorProvider( Class clazz )
	{
		for ( IEditorProvider provider : providers_ )
		{
			// isInstance also matches subclasses, so the first provider in adding order wins.
			if ( clazz.isInstance( provider ) )
				return provider;
		}
		return null;
	}
}
