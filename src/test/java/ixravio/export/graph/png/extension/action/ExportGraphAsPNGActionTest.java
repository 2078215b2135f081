/*
 * Checks that the PNG export extension, once initialized on the workbench, adds File > Export >
 * PNG... to a Petri net editor and writes the open graph to an image file. The one test starts the
 * Petri net and project support, opens a new net in a temporary workspace and adds a place. It
 * then drives the menu and the export wizard, polls for the written PNG and compares its size with
 * the size of the graphical graph. At the end the editor is saved and closed.
 */
package ixravio.export.graph.png.extension.action;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashSet;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ixravio.base.IWorkbench;
import ixravio.export.graph.png.extension.GraphPNGExportExtension;
import ixravio.graph.ProviderManager;
import ixravio.graph.graphics.GenericGIDirectedGraph;
import ixravio.impl.project.ProjectsTestSupport;
import ixravio.petrinet.PetriNetTestSupport;
import ixravio.petrinet.datastructure.PetriNet;
import ixravio.petrinet.datastructure.PlaceProvider;
import ixravio.petrinet.editor.PetriNetEditor;
import ixravio.petrinet.io.PetriNetFileProvider;
import ixravio.project.FileSystem;
import ixravio.project.IAbstractFile;

class ExportGraphAsPNGActionTest {

	/** The menu entry with the text below the menu element. */
	private static JMenuItem item(MenuElement menu, String text) {
		for (MenuElement element : menu.getSubElements()) {
			if (element instanceof JMenuItem && text.equals(((JMenuItem) element).getText()))
				return (JMenuItem) element;
			JMenuItem found = item(element, text);
			if (found != null)
				return found;
		}
		return null;
	}

	@Test
	void exportWritesTheOpenGraphAsPNG(@TempDir File dir) throws Exception {
		IWorkbench workbench = PetriNetTestSupport.start();
		ProjectsTestSupport.start();
		new GraphPNGExportExtension().initialize(workbench);
		ProjectsTestSupport.workspace(dir);
		IAbstractFile file = FileSystem.getInstance().createAbstractFile(new File(dir, "n.pnml"));
		ProjectsTestSupport.edt(() -> workbench.openFile(workbench.getFileInterpreterManager()
				.getFileInterpreterProvider(PetriNetFileProvider.class).createNewFile(file)));
		PetriNetEditor editor = (PetriNetEditor) workbench.findEditors(file)[0];
		ProjectsTestSupport.edt(() -> ((PlaceProvider) ProviderManager.getInstance("petrinet")
				.getProvider("petrinet.provider.place")).createNode((PetriNet) editor.getDirectedGraph(), "p"));
		GenericGIDirectedGraph gi = editor.getGIDirectedGraph();

		// File > Export > PNG...; the wizard asks for the name and puts the file into "images"
		ProjectsTestSupport.later(() -> item(item(item(editor.getMenuBar(), "File"), "Export"), "PNG...").doClick());
		JDialog wizard = ProjectsTestSupport.dialog("Export Graph to PNG");
		JTextField name = ProjectsTestSupport.find(wizard, JTextField.class, field -> true);
		// the wizard shows the project with "images" selected and the focus in the name field
		for (int i = 0; i < 50 && !name.isFocusOwner(); i++)
			Thread.sleep(100);
		// The loop above waits up to 50 × 100 ms (5 s) for the name field to get the focus. Typing
		// the name and clicking Finish then run together on the event thread.
		ProjectsTestSupport.edt(() -> {
			name.setText("graph");
			ProjectsTestSupport.find(wizard, JButton.class, button -> "Finish".equals(button.getText())).doClick();
		});
		// The expected file is the typed name plus .png, inside the images folder of project p in
		// the temporary workspace.
		File png = new File(dir, "p/images/graph.png");
		Dimension size = gi.getSize();
		BufferedImage image = null;
		// Polls up to 100 × 100 ms. A file that exists may not be complete yet, and ImageIO.read
		// returns null when it finds no reader for it, so polling stops only once an image as wide
		// as the graph has been read.
		for (int i = 0; i < 100 && (image == null || image.getWidth() != size.width); i++) {
			Thread.sleep(100);
			image = png.exists() ? ImageIO.read(png) : null;
		}
		assertEquals(size, new Dimension(image.getWidth(), image.getHeight()));
		// Each pixel's RGB value goes into a set. More than one distinct value shows that
		// something besides a uniform background was drawn.
		HashSet<Integer> colours = new HashSet<Integer>();
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++)
				colours.add(image.getRGB(x, y));
		assertTrue(colours.size() > 1, "the graph is painted");

		ProjectsTestSupport.edt(() -> {
			editor.save();
			workbench.closeEditor(editor, true);
		});
	}
}
