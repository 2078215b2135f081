/*
 * Registry of editor providers, which can be added or removed, filtered by whether they match a
 * file interpreter, or looked up by class.
 */
package ixravio.base.editor;

import ixravio.base.io.IFileInterpreter;

public interface IEditorManager {

	public void addEditorProvider(IEditorProvider editorProvider);

	public void removeEditorProvider(IEditorProvider editorProvider);

	public IEditorProvider getDefaultEditorProvider(IFileInterpreter file);

	public IEditorProvider[] getMatchingEditorProviders(IFileInterpreter file);

	public IEditorProvider[] getEditorProviders();

	public IEditorProvider getEditorProvider(Class clazz);
}
