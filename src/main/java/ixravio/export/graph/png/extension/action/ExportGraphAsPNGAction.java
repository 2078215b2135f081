package ixravio.export.graph.png.extension.action;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;

import ixravio.base.IWorkbench;
import ixravio.base.action.WindowAction;
import ixravio.base.error.FileInterpreterException;
import ixravio.base.error.IxraVioException;
import ixravio.base.wizard.NewFileWizard;
import ixravio.export.graph.png.extension.GraphPNGExportExtension;
import ixravio.export.graph.png.extension.io.PNGFile;
import ixravio.export.graph.png.extension.io.PNGFileProvider;
import ixravio.graph.editor.GraphEditor;
import ixravio.graph.graphics.GenericGIDirectedGraph;

/**
 * Action to export a GIDirectedGraph as a PNG image
 */
public class ExportGraphAsPNGAction extends WindowAction
{

    /**
     * Export the window's graph as a png image into a new file specified by the user
     */
    public void actionPerformed(ActionEvent e)
    {
        GraphEditor editor = (GraphEditor) ((Object) getWindow());
        GenericGIDirectedGraph graph = editor.getGIDirectedGraph();

        Dimension dim = graph.getSize();
        final IWorkbench workbench = GraphPNGExportExtension.getInstance().getWorkbench();
        NewFileWizard wizard = new NewFileWizard(workbench, new PNGFileProvider(), "images",
                "png", "Export Graph to PNG", "Enter a name for your bitmap file", null, false);
        workbench.startWizard(wizard);

        // The image takes the graph's current size; a zero width or height makes the BufferedImage
        // constructor throw IllegalArgumentException.
        BufferedImage bi = new BufferedImage(dim.width, dim.height, BufferedImage.TYPE_INT_ARGB);
        // The graph is painted before the file is fetched, so the picture reflects the graph as it
        // stood after the wizard returned.
        graph.paintAll((Graphics2D) bi.getGraphics());

        // The created file is cast to PNGFile because the wizard was given a PNGFileProvider; if
        // the wizard creates no file, png is null and the export is abandoned.
        PNGFile png = (PNGFile) wizard.getCreatedFile();
        if (png == null)
        {
            return;
        }
        png.setImage(bi);
        try
        {
            png.save();
        }
        catch (FileInterpreterException fie)
        {
            // Save failures are shown in a dialog instead of being thrown out of the action
            // handler.
            workbench.showExceptionInDialog(new IxraVioException(fie));
        }
    }
}
