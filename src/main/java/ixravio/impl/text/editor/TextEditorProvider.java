/*
 * Supplies text editors for text files. accept admits only providers that are TextFileProvider
 * instances, and createEditor casts the given interpreter to TextFile and wraps it in a TextEditor
 * that refers back to this provider. getAbstractFileProviders offers a TextFileProvider, so the
 * provider it lists matches what accept admits.
 */
package ixravio.impl.text.editor;

import ixravio.base.editor.IEditor;
import ixravio.base.editor.IEditorProvider;
import ixravio.base.error.EditorException;
import ixravio.base.io.IFileInterpreter;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.impl.text.io.TextFile;
import ixravio.impl.text.io.TextFileProvider;

/**
 * Editor provider for the text editor type.
 */
public class TextEditorProvider implements IEditorProvider {

  /**
   * @see ixravio.base.editor.IEditorProvider#accept(ixravio.base.io.IFileInterpreterProvider)
   */
  public boolean accept(IFileInterpreterProvider fileProvider) {
    
    // Subclasses of TextFileProvider also match, and a null argument yields false because
    // instanceof is false on null.
    return (fileProvider instanceof TextFileProvider);
  }

  /**
   * @see ixravio.base.editor.IEditorProvider#createEditor(ixravio.base.io.IFileInterpreter)
   */
  public IEditor createEditor(IFileInterpreter fileInterpreter)
    throws EditorException {
    
    // Open the text editor for this file
    return (new TextEditor(this, (TextFile) fileInterpreter));
  }

  /**
   * @see ixravio.base.editor.IEditorProvider#getAbstractFileProviders()
   */
  public IFileInterpreterProvider[] getAbstractFileProviders() {
    
    // A new array holding a new TextFileProvider is built on every call.
    return (new IFileInterpreterProvider[] {new TextFileProvider()}
    );
  }

  /**
   * @see ixravio.base.editor.IEditorProvider#getName()
   */
  public String getName() {

    return ("Texteditor");
  }

  /**
   * @see ixravio.base.editor.IEditorProvider#getId()
   */
  public String getId() {

    return ("ixravio.text.editor");
  }

}
