/*
 * Registers the PNG graph export as an extension. The constructor stores the one instance in a
 * static field, and getInstance hands that instance out. initialize loads the action definitions
 * and adds three entries to the graph menu template: a separator, an export submenu and the PNG
 * item. terminate clears the field so that a new instance can be constructed.
 */
package ixravio.export.graph.png.extension;

import ixravio.base.IWorkbench;
import ixravio.extension.Extension;

/**
 * BaseExtension to export graphs from ixravio as PNG files.
 */
public class GraphPNGExportExtension extends Extension
{
    /** Static extension instance. */
    private static GraphPNGExportExtension instance_ = null;

    /** Construct a new extension */
    public GraphPNGExportExtension()
    {
        // Constructing a second instance before terminate throws, so only one instance exists at a
        // time.
        if (instance_ != null)
        {
            throw new IllegalStateException("The extension has already been created!");
        }
        instance_ = this;
    }

    /** Get the extension's instance */
    public static synchronized GraphPNGExportExtension getInstance()
    {
        if (instance_ == null)
        {
            throw new IllegalStateException("The extension has not been created yet!");
        }
        return instance_;
    }

    /** Initialize resources */
    public void initialize(IWorkbench workbench)
    {
        super.initialize(workbench);
        registerActions("action/actions.xml");

        /** Register with menu */
        getWorkbench().getMenuBarManager().getTemplate("graph").addMenuItem("separator", "file", "file.close", 1);
        getWorkbench().getMenuBarManager().getTemplate("graph").addMenuItem("graph.export", "file", "file.close", 2);
        // The PNG item nests under the graph.export entry added on the line above, at position
        // zero.
        getWorkbench().getMenuBarManager().getTemplate("graph").addMenuItem("graph.export.png", "graph.export", "", 0);
    }

    /** Terminate the extension */
    public void terminate()
    {
        instance_ = null;
    }

    public String getName()
    {
        return "GraphPNGExport";
    }

    protected String getResourceBase()
    {
        return "resources";
    }
}
