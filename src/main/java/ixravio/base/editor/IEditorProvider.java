/*
 * Factory for editors of the file kinds it accepts, identified by a name and an id; createEditor
 * builds an editor for a given file interpreter.
 */
package ixravio.base.editor;

import ixravio.base.error.EditorException;
import ixravio.base.io.IFileInterpreter;
import ixravio.base.io.IFileInterpreterProvider;

public interface IEditorProvider {

	public IEditor createEditor(IFileInterpreter file) throws EditorException;

	public boolean accept(IFileInterpreterProvider fileProvider);

	public IFileInterpreterProvider[] getAbstractFileProviders();

	public String getName();

	public String getId();
}
