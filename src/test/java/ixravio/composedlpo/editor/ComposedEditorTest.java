package ixravio.composedlpo.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ixravio.base.IWorkbench;
import ixravio.composedlpo.ComposedLPOEditorExtension;
import ixravio.composedlpo.datastructure.ParComponent;
import ixravio.composedlpo.graphics.structurechart.GIStructureContainer;
import ixravio.composedlpo.io.ComposedLPOFile;
import ixravio.composedlpo.io.ComposedLPOFileProvider;
import ixravio.petrinet.PetriNetTestSupport;
import ixravio.project.FileSystem;
import ixravio.project.IAbstractFile;

class ComposedEditorTest {

	/**
	 * One workbench is shared by all tests of the class.
	 */
	private static IWorkbench workbench;

	/**
	 * Starts the default actions and templates and the composed LPO extension (an extension another
	 * test already created is only initialized).
	 */
	@BeforeAll
	static void start() throws Exception {
		workbench = PetriNetTestSupport.start();
		ComposedLPOEditorExtension extension;
		// getInstance throws IllegalStateException until the extension exists.
		try {
			extension = ComposedLPOEditorExtension.getInstance();
		} catch (IllegalStateException notCreated) {
			extension = new ComposedLPOEditorExtension();
		}
		if (extension.getWorkbench() == null)
			extension.initialize(workbench);
	}

	private ComposedEditor editor;

	/** Opens the file in a new editor, as opening it from the project tree does. */
	private ComposedEditor open(IAbstractFile file) throws Exception {
		ComposedLPOFileProvider provider = (ComposedLPOFileProvider) workbench.getFileInterpreterManager()
				.getFileInterpreterProvider(ComposedLPOFileProvider.class);
		ComposedLPOFile clpo = (ComposedLPOFile) provider.createFromFile(file);
		// Creates and initializes the editor on the event dispatch thread; checked exceptions
		// cannot leave the Runnable, so they are rethrown unchecked.
		SwingUtilities.invokeAndWait(() -> {
			try {
				editor = (ComposedEditor) new ComposedEditorProvider().createEditor(clpo);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			editor.initialize();
		});
		return editor;
	}

	private static JTextArea text(ComposedEditor editor) {
		// The text area is the top component of the editor's split pane.
		return (JTextArea) ((JSplitPane) editor.getComponent()).getTopComponent();
	}

	/** Types the text and presses Enter in the editor's text area, which the editor listens to. */
	private void type(ComposedEditor editor, String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			JTextArea area = text(editor);
			area.setText(text);
			// Press and release are both sent, as a real Enter key would send them.
			editor.keyPressed(new KeyEvent(area, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
			editor.keyReleased(new KeyEvent(area, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n'));
		});
	}

	private static GIStructureContainer structureChart(Container c) {
		for (Component child : c.getComponents()) {
			if (child instanceof GIStructureContainer)
				return (GIStructureContainer) child;
			// Searches depth first through nested containers.
			if (child instanceof Container && structureChart((Container) child) != null)
				return structureChart((Container) child);
		}
		return null;
	}

	@Test
	void typeExpressionSaveAndReopen(@TempDir File dir) throws Exception {
		ComposedLPOFileProvider provider = (ComposedLPOFileProvider) workbench.getFileInterpreterManager()
				.getFileInterpreterProvider(ComposedLPOFileProvider.class);
		IAbstractFile file = FileSystem.getInstance().createAbstractFile(new File(dir, "test.clpo"));
		// The empty file must exist before matchFormat can recognize it.
		provider.createNewFile(file);
		assertTrue(provider.matchFormat(file));
		ComposedEditor first = open(file);
		ComposedLPOFile model = (ComposedLPOFile) first.getFileInterpreter();

		// a mix of operators on one level is refused: nothing is shown, the editor goes on
		type(first, "a;b|c");
		// The refused text left the model empty.
		assertFalse(model.getContainerComponent().getChildsIterator().hasNext());
		type(first, "(a;b)|(c+d)");
		assertTrue(model.getContainerComponent().getChildsIterator().next() instanceof ParComponent);
		// The structure chart shows the parsed components.
		assertTrue(structureChart((Container) first.getComponent()).getComponentCount() > 0);

		// the changed text locks the file: a second editor shows it read-only until it is saved
		ComposedEditor second = open(file);
		assertFalse(text(second).isEditable());
		// Saving is a Swing action and runs on the event dispatch thread.
		SwingUtilities.invokeAndWait(() -> first.save());
		assertTrue(text(second).isEditable());

		// The saved text is read back unchanged by a fresh editor.
		assertEquals("(a;b)|(c+d)", text(open(file)).getText());
	}
}
