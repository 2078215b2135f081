/*
 * Ties EPC files to EPC editors: accept admits only EpcFileProvider instances, and createEditor
 * wraps the given interpreter in a new EpcEditor.
 */
package ixravio.epc.editor;

import ixravio.base.editor.IEditor;
import ixravio.base.editor.IEditorProvider;
import ixravio.base.error.EditorException;
import ixravio.base.io.IFileInterpreter;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.epc.io.EpcFile;
import ixravio.epc.io.EpcFileProvider;

public class EpcEditorProvider implements IEditorProvider {
	
	private static final String _id = "ixravio.epc.editor";
	
	public boolean accept(IFileInterpreterProvider fileprovider) {
		// Any other provider type, and null, yields false.
		return (fileprovider instanceof EpcFileProvider);
	}

	public IEditor createEditor(IFileInterpreter fileInterpreter)
			throws EditorException {
		// Down cast without type-check
		EpcFile epcFile = (EpcFile) fileInterpreter;
		// An interpreter that is not an EpcFile makes the cast above throw ClassCastException.
		return new EpcEditor(this, epcFile);
	}
	
	public IFileInterpreterProvider[] getAbstractFileProviders() {
		// Each call builds a new array holding a fresh EpcFileProvider.
		return new IFileInterpreterProvider[] {
				new EpcFileProvider()
		};
	}
	public String getId() { return _id; }
	public String getName() { return "EPC-Editor"; }
}
