/*
 * Connects flow network files to their editor: accept matches only FlowNetworkFileProvider
 * instances, and createEditor wraps the file interpreter in a FlowNetworksEditor.
 */
package ixravio.flowNetworks.editor;

import ixravio.base.editor.IEditor;
import ixravio.base.editor.IEditorProvider;
import ixravio.base.error.EditorException;
import ixravio.base.io.IFileInterpreter;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.flowNetworks.io.FlowNetworkFile;
import ixravio.flowNetworks.io.FlowNetworkFileProvider;

/**
 * Opens the files of the FlowNetworkFileProvider in a FlowNetworksEditor.
 */
public class FlowNetworksEditorProvider implements IEditorProvider {

	public boolean accept(IFileInterpreterProvider fileprovider) {
		return fileprovider instanceof FlowNetworkFileProvider;
	}

	public IEditor createEditor(IFileInterpreter fileInterpreter) throws EditorException {
		// The cast throws ClassCastException for any interpreter that is not a FlowNetworkFile.
		return new FlowNetworksEditor(this, (FlowNetworkFile) fileInterpreter);
	}

	public IFileInterpreterProvider[] getAbstractFileProviders() {
		// Returns a new provider on each call; accept tests the type, not the identity, so this
		// one and the extension's instance both match.
		return new IFileInterpreterProvider[] { new FlowNetworkFileProvider() };
	}

	public String getName() {
		return "FlowNetwork-Editor";
	}

	public String getId() {
		return "ixravio.flowNetworks.editor";
	}
}
