/*
 * Registers the flow-computation actions with the workbench and removes their menu and toolbar
 * entries again on shutdown. A static field tracks one live instance. The constructor refuses a
 * second instance while one exists, getInstance fails until one is built, and terminate clears the
 * field so a new instance can be created. initialize builds three things: a container menu for
 * choosing an algorithm, a compute action placed in both menu and toolbar, and one select action
 * per entry read from the algorithms XML resource. terminate rereads that resource only to learn
 * which item ids to remove.
 */
package ixravio.flowNetworks.flow;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;

import javax.swing.ImageIcon;

import ixravio.base.IWorkbench;
import ixravio.base.action.ContainerAction;
import ixravio.extension.Extension;
import ixravio.flowNetworks.flow.action.ComputeFlowAction;
import ixravio.flowNetworks.flow.action.SelectAlgorithmAction;
import ixravio.flowNetworks.flow.util.SelectAlgorithmActionCreator;
import ixravio.impl.util.resources.ResourceLoader;
import ixravio.util.GeneralUtils;

public class FlowAlgorithmsExtension extends Extension {

    /**
     * The single live extension, set by the constructor and cleared by terminate; the actions
     * reach the workbench through it via getInstance.
     */
    private static FlowAlgorithmsExtension instance_ = null;

    public FlowAlgorithmsExtension() {
        // Throwing here keeps at most one instance alive until terminate resets the field.
        if (instance_ != null)
            throw new IllegalStateException("The extension has already been created!");
        instance_ = this;
    }

    @Override
    public String getName() {
        return "Flow Computation Algorithms Extension";
    }

    @Override
    protected String getResourceBase() {
        return "resources";
    }

    @Override
    public void initialize(IWorkbench workbench) {
        super.initialize(workbench);


        // The Id "selectFlowAlgorithm" is also the parent menu id that each select action is added
        // under further down, so this container is registered before them.
        ContainerAction selectFlowAlgorithm = new ContainerAction();
        selectFlowAlgorithm.putValue("Id", "selectFlowAlgorithm");
        selectFlowAlgorithm.putValue("Name", "Select flow algorithm");
        workbench.getActionHandler().addAction(selectFlowAlgorithm);

        workbench.getMenuBarManager().getTemplate("flowNetworks").addMenuItem("selectFlowAlgorithm", "flowNetworks", "", 0);


        // The compute action starts with its own default algorithm, which the select actions later
        // replace through setAlgorithm.
        final ComputeFlowAction computeFlowAction = new ComputeFlowAction();
        computeFlowAction.putValue("Id", "computeFlow");
        computeFlowAction.putValue("Name", "Compute Flow");
        computeFlowAction.putValue("ShortDescription", "Start flow computation");
        computeFlowAction.putValue("LongDescription", "Computes the flow for each arc of a flow network");

        // The icon path is built from a dotted id. If the URL conversion fails, the stack trace is
        // printed, the action simply has no icon, and registration continues.
        URI resource = ResourceLoader.getInstance().getResource(GeneralUtils.convertIdToPath("ixravio.flowNetworks.flow.resources.icon.glyphicons_220_play_button.png"));
        try {
            computeFlowAction.putValue("SmallIcon", new ImageIcon(resource.toURL()));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        workbench.getActionHandler().addAction(computeFlowAction);

        workbench.getMenuBarManager().getTemplate("flowNetworks").addMenuItem("computeFlow", "flowNetworks", "", 0);

        workbench.getToolBarManager().getTemplate("flowNetworks").addToolBarItem("computeFlow", "", "graph.grid", 1);

        // The path is relative to this class's package. terminate reads the same path, so both
        // produce the same set of action ids.
        InputStream is = getClass().getResourceAsStream("resources/algorithms/Algorithms.xml");

        // Each select action is registered and placed under the selectFlowAlgorithm menu using its
        // own id key.
        for (SelectAlgorithmAction action : SelectAlgorithmActionCreator.getActions(is)) {
            workbench.getActionHandler().addAction(action);
            workbench.getMenuBarManager().getTemplate("flowNetworks").addMenuItem(action.getIdKey(), "selectFlowAlgorithm", "", 0);
        }

    }

    @Override
    public void terminate() {

        InputStream is = getClass().getResourceAsStream("resources/algorithms/Algorithms.xml");

        // The actions are recreated from the XML only to obtain their id keys for removal; they
        // are not registered again.
        for (SelectAlgorithmAction action : SelectAlgorithmActionCreator.getActions(is)) {
            getInstance().getWorkbench().getMenuBarManager().getTemplate("flowNetworks").removeMenuItem(action.getIdKey());
        }

        getInstance().getWorkbench().getMenuBarManager().getTemplate("flowNetworks").removeMenuItem("selectFlowAlgorithm");

        getInstance().getWorkbench().getMenuBarManager().getTemplate("flowNetworks").removeMenuItem("computeFlow");

        getInstance().getWorkbench().getToolBarManager().getTemplate("flowNetworks").removeToolBarItem("computeFlow");

        // Clearing the field makes getInstance throw afterwards and lets a later constructor call
        // succeed.
        instance_ = null;
    }

    /**
     * Returns the live extension and throws IllegalStateException if none has been created yet or
     * terminate has already run.
     */
    public static synchronized FlowAlgorithmsExtension getInstance() {
        if (instance_ == null)
            throw new IllegalStateException("The extension has not been created yet!");

        return instance_;
    }

}
