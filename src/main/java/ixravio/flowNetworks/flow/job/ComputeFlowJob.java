package ixravio.flowNetworks.flow.job;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

import ixravio.base.editor.IEditor;
import ixravio.flowNetworks.FlowNetworksExtension;
import ixravio.flowNetworks.editor.FlowNetworksEditor;
import ixravio.flowNetworks.flow.FlowAlgorithmsExtension;
import ixravio.flowNetworks.flow.algorithms.IFlowAlgorithm;
import ixravio.flowNetworks.flow.error.IllegalFlowNetworkException;
import ixravio.flowNetworks.flow.util.FlowNetworkOperations;
import ixravio.graph.datastructure.Node;
import ixravio.graph.editor.GraphEditor;
import ixravio.job.IProgressMonitor;
import ixravio.job.Job;
import ixravio.job.error.JobRuntimeException;
import ixravio.logger.ILogger;

/**
 * This job uses the given algorithm to compute the flow through the network.
 * If the network isn't a valid network, this job logs the error and displays it in a dialog.
 */
public class ComputeFlowJob extends Job {

  private IEditor editor;
  private IFlowAlgorithm algorithm;

  public ComputeFlowJob (String name, String description, int mode, int priority, IEditor editor, IFlowAlgorithm algorithm) {
    super(name, description, mode, priority);
    this.editor = editor;
    this.algorithm = algorithm;
  }
  
  public int run(ILogger logger, IProgressMonitor monitor) throws JobRuntimeException {
    // For a missing editor or any other editor kind, nothing is computed and the job still returns
    // JOB_FINISHED.
    if (editor != null && editor instanceof FlowNetworksEditor) {
      Node[] nodes = ((GraphEditor)editor).getDirectedGraph().getNodes();
      
      //check whether the input is a correct flow network
      try {
        FlowNetworkOperations.checkFlowNetworkProperties(nodes, editor);
      } catch (IllegalFlowNetworkException ec) {
        FlowNetworksExtension.getInstance().getLogger().log(ec.getMessage());
        FlowNetworksExtension.getInstance().getWorkbench().showExceptionInDialog(ec);
        ec.printStackTrace();
        FlowAlgorithmsExtension.getInstance().getWorkbench().selectWindow(editor);
        // Returns JOB_FINISHED for an invalid network too; the failure is reported only through the
        // log, the dialog and window selection.
        return JOB_FINISHED;
      }
      
      //sort nodes
      Node[] sortedNodes = FlowNetworkOperations.sortNodesDFS(nodes, editor);
      //create adjacency matrix for further computations
      int[][] flowNetwork = FlowNetworkOperations.createAdjacencyMatrix(sortedNodes);

      //compute flow through the network
      int[][] flow = algorithm.computeFlow(flowNetwork);
      //set flow in the adjacency matrix to the real edges in the graph
      FlowNetworkOperations.setFlow(flow, sortedNodes);

      try {
        // invokeAndWait blocks this job until the editor has shown the changes on the Swing event
        // thread; failures there are only printed.
        SwingUtilities.invokeAndWait(new Runnable() {
          public void run() {
            ((GraphEditor)editor).showChanges();
          }
        });
      } catch (InvocationTargetException e) {
        e.printStackTrace();
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
      //move window to the top of the stack 
      if (!FlowAlgorithmsExtension.getInstance().getWorkbench().windowIsSelected(editor)) {
        FlowAlgorithmsExtension.getInstance().getWorkbench().selectWindow(editor);
      }
    }
    return JOB_FINISHED;
  }

  public void cancel() {
    //nothing to do
  }

  public boolean needLoggerConsole() {
    return false;
  }
}
