package ixravio.composedlpo.editor;

import ixravio.base.editor.IEditor;
import ixravio.base.editor.IEditorProvider;
import ixravio.base.error.EditorException;
import ixravio.base.io.IFileInterpreter;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.composedlpo.io.ComposedLPOFile;
import ixravio.composedlpo.io.ComposedLPOFileProvider;

/**
 * Editor-Provider von @see ComposedEditor.
 * 
 * @see ComposedEditor
 * 
 * @see IFileInterpreterProvider
 * 
 * @see IEditorProvider
 * 
 * @see ComposedLPOFileProvider
 */
public class ComposedEditorProvider implements IEditorProvider
{
	/**
	 * Erlaubt die Kompatibilität zwischen dem @see ComposedEditor und dem @see ixravio.composedlpo.io.ComposedLPOFile
	 * 
	 * @return true wenn der @see IFileInterpreterProvider vom Typ @see ComposedLPOFileProvider ist,
	 * false sonst
	 */
	public boolean accept(IFileInterpreterProvider fileprovider)
	{
		// Decided only by provider type, so any ComposedLPOFileProvider instance is accepted.
		return (fileprovider instanceof ComposedLPOFileProvider);
	}
	
	/**
	 * Erstellt ein Objekt vom @see ComposedEditor
	 */
	public IEditor createEditor(IFileInterpreter file) throws EditorException 
	{
		// The cast assumes accept was checked first; any other interpreter type throws
		// ClassCastException.
		return new ComposedEditor(this, (ComposedLPOFile) file);
	}
	
	public IFileInterpreterProvider[] getAbstractFileProviders()
	{
		// Returns a fresh provider on each call, not the one registered by the extension.
		return new IFileInterpreterProvider[] {new ComposedLPOFileProvider()};	
	}
		
	public String getName()
	{
		return "ComposedLPO-Editor";
	}
	
	public String getId()
	{
		return "ixravio.composedlpo.editor";
	}
}
