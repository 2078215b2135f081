package ixravio.graph.editor.action;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

import ixravio.base.action.INonModAction;
import ixravio.graph.GraphExtension;
import ixravio.graph.datastructure.Node;
import ixravio.graph.graphics.GIComponent;
import ixravio.graph.graphics.GINode;
import ixravio.graph.resources.GraphResourceConstants;

/**
 * This action shows the pre, post and prePost set of the <code>GINode</code>,
 * the action was released on.
 */

public class ShowPrePostSetAction extends Action implements INonModAction {

    /** The Node who is currently shown in the pre/post set is saved here */
    private GINode selectedNode_ = null;

    /**
     * This Method removes the coloring of the nodes from the formerly chosen selectedNode.
     */
    private void removeColoring(){
        // Nothing has been coloured yet.
        if(selectedNode_==null) return;
        // Only the previous node's pre and post nodes and the node itself are reset to the default
        // fill.
        getGraphEditor().getGIDirectedGraph().
                setNodeColor(((Node)selectedNode_.getGraphElement()).getPreNodes(),
                        GraphResourceConstants.COLOR_DEFAULT_NODE_FILL);
        getGraphEditor().getGIDirectedGraph()
                .setNodeColor(((Node)selectedNode_.getGraphElement()).getPostNodes(),
                        GraphResourceConstants.COLOR_DEFAULT_NODE_FILL);
        selectedNode_.setBackground(GraphResourceConstants.COLOR_DEFAULT_NODE_FILL);
    }
    /**
     * Show the colored pre/post set of the selected <code>GINode</code>
     * @param selectedNode The <code>GINode</code> to show the pre/post set of
     */
    public void showPrePostSet(final GIComponent selectedNode) {
        // This must run before selectedNode_ is replaced, because it reads the old node's pre and
        // post nodes.
        removeColoring();
        // The cast requires a GINode; perform ensures this through canPerform.
        selectedNode_ = ((GINode)selectedNode);
        getGraphEditor().getGIDirectedGraph().showPostNodes(((Node)selectedNode_.getGraphElement()));
        getGraphEditor().getGIDirectedGraph().showPreNodes(((Node)selectedNode_.getGraphElement()));
        getGraphEditor().getGIDirectedGraph().showPrePostNodes(((Node)selectedNode_.getGraphElement()));
    }

    /**
     * Unlike a left-click check, any event except a right click over a GINode shows its sets.
     */
    public Action perform(final GIComponent component, final MouseEvent mouseEvent) {
        if(isMouseRightClicked(mouseEvent))return null;
        if(!canPerform(component, mouseEvent))return this;
        else {
            showPrePostSet(component);
            return this;
        }
    }

    public boolean canPerform(final GIComponent component, final MouseEvent mouseEvent) {
        if(component instanceof GINode){
            hoverComponent(component, GraphResourceConstants.COLOR_CANPERFORM_ACTION);
            return true;
        }else{
            hoverComponent(component, GraphResourceConstants.COLOR_CANNOTPERFORM_ACTION);
            return false;
        }
    }

    public Cursor getCursor() {
        return GraphExtension.getInstance().getResourceLoader().getCursor("cursor/prepostset");
    }

    /**
     * selectedNode_ is not cleared, so a later release resets the same nodes again.
     */
    public void release() {
        removeColoring();
    }
}
