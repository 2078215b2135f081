/*
 * Supplies the editor for LPO files: it accepts only LPOFileProvider file providers, reports one
 * such provider as the file type it handles, and builds an LPOEditor around the interpreter it is
 * handed.
 */
package ixravio.lpo.editor;

import ixravio.base.editor.IEditor;
import ixravio.base.editor.IEditorProvider;
import ixravio.base.error.EditorException;
import ixravio.base.io.IFileInterpreter;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.lpo.io.LPOFile;
import ixravio.lpo.io.LPOFileProvider;

/**
 * This is the provider which creates the editor for the lpos.
 *
 *
 */
public class LPOEditorProvider implements IEditorProvider {

		/**
		 * {@inheritDoc}
		 */
		public boolean accept(IFileInterpreterProvider fileprovider) {
				return (fileprovider instanceof LPOFileProvider);
		}

		public IEditor createEditor(IFileInterpreter fileInterpreter) throws EditorException {
				// The interpreter must be an LPOFile, or this cast throws ClassCastException.
				return new LPOEditor(this, (LPOFile) fileInterpreter);
		}

		/**
		 * {@inheritDoc}
		 */
		public IFileInterpreterProvider[] getAbstractFileProviders() {
				// Each call builds a new array holding a fresh LPOFileProvider instance.
				return new IFileInterpreterProvider[]{
						new LPOFileProvider()
				};
		}

		/**
		 * {@inheritDoc}
		 */
		public String getName() {
				return "LPO-Editor";
		}

		/**
		 * {@inheritDoc}
		 */
		public String getId() {
				return "ixravio.lpo.editor";
		}
}
