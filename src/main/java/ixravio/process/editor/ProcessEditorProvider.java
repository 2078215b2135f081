package ixravio.process.editor;

import ixravio.base.editor.IEditor;
import ixravio.base.editor.IEditorProvider;
import ixravio.base.error.EditorException;
import ixravio.base.io.IFileInterpreter;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.process.io.ProcessFile;
import ixravio.process.io.ProcessFileProvider;

/**
 * The <code>ProcessEditorProvider</code> forwards process
 * files to the process editor.
 * <p>
 * 
 * For further details see:
 * <ul>
 * <li> {@link ixravio.process.editor.ProcessEditor ProcessEditor}</li>
 * <li> {@link ixravio.base.editor.IEditor IEditor}</li>
 * <li> {@link ixravio.base.editor.IEditorProvider IEditorProvider}</li>
 * </ul>
 * </p>
 * 
 * @see ProcessEditor
 * @see IEditor
 * @see IEditorProvider
 */
public class ProcessEditorProvider implements IEditorProvider {

	/**
	 * Only files read by ProcessFileProvider open in this editor.
	 */
	public boolean accept(IFileInterpreterProvider fileprovider) {
		return fileprovider instanceof ProcessFileProvider;
	}

	/**
	 * fileInterpreter must be a ProcessFile. Anything else throws a ClassCastException, which is
	 * not an EditorException.
	 */
	public IEditor createEditor(IFileInterpreter fileInterpreter) throws EditorException {
		return new ProcessEditor((IEditorProvider) this,
				(ProcessFile) fileInterpreter);
	}

	public IFileInterpreterProvider[] getAbstractFileProviders() {
		// Returns a new provider instance on every call.
		return new IFileInterpreterProvider[] { new ProcessFileProvider() };
	}

	public String getName() {
		return "Process-Editor";
	}

	public String getId() {
		return "ixravio.process.editor";
	}
}
