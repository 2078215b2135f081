package ixravio.petrinet.editor;

import ixravio.base.editor.IEditor;
import ixravio.base.editor.IEditorProvider;
import ixravio.base.error.EditorException;
import ixravio.base.io.IFileInterpreter;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.petrinet.io.PetriNetFile;
import ixravio.petrinet.io.PetriNetFileProvider;

/**
 * 
 * <p>
 * {@link IEditorProvider}-Implementation
 * </p>
 * 
 */
public class PetriNetEditorProvider implements IEditorProvider {
	/**
	 * Accepts only {@link PetriNetFileProvider}
	 * 
	 * @param fileprovider
	 *            a creating {@link IFileInterpreterProvider}
	 * @return true or false
	 */
	public boolean accept(final IFileInterpreterProvider fileprovider) {
		// Subclasses of PetriNetFileProvider are accepted as well. A null argument yields false.
		return fileprovider instanceof PetriNetFileProvider;
	}

	/**
	 * Creates a {@link PetriNetEditor}
	 * 
	 * @see ixravio.base.editor.IEditorProvider#createEditor(ixravio.base.io.IFileInterpreter)
	 * @param fileInterpreter
	 *            a {@link PetriNetFile}
	 * 
	 * @return a {@link PetriNetEditor}
	 * @throws EditorException
	 *             the creation of the editor fails
	 */
	public IEditor createEditor(final IFileInterpreter fileInterpreter)
			throws EditorException {
		// An interpreter that is not a PetriNetFile fails here with a ClassCastException, not an
		// EditorException.
		return new PetriNetEditor(this, (PetriNetFile) fileInterpreter);
	}

	/**
	 * Returns a {@link IFileInterpreterProvider}
	 * 
	 * @return a {@link PetriNetFileProvider}
	 */
	public IFileInterpreterProvider[] getAbstractFileProviders() {
		// A new provider instance is created on every call.
		return new IFileInterpreterProvider[] { new PetriNetFileProvider() };
	}

	/**
	 * Returns the name
	 * 
	 */
	public String getName() {
		return "Petrinet-Editor";
	}

	/**
	 * Returns the id of this provider
	 * 
	 */
	public String getId() {
		return "ixravio.petrinet.editor";
	}

}
