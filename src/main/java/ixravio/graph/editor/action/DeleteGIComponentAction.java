/*
 * Deletes the clicked graph component, or the whole current selection when the clicked component
 * belongs to it, and lets the deletion be undone and redone. perform filters mouse events,
 * canPerform accepts any non-null component and colours its hover state, and
 * deleteGIComponentWithItsData stores the deleted components before removing them. redo removes
 * the stored components again and undo adds them back, so both need a prior deletion to have
 * filled the stored array.
 */
package ixravio.graph.editor.action;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import ixravio.graph.GraphExtension;
import ixravio.graph.datastructure.DirectedEdge;
import ixravio.graph.datastructure.Node;
import ixravio.graph.graphics.GIComponent;
import ixravio.graph.graphics.GIDirectedEdge;
import ixravio.graph.graphics.GINode;
import ixravio.graph.resources.GraphResourceConstants;

public class DeleteGIComponentAction extends Action {
    /**
     * Components removed by the latest deletion; each new deletion replaces the array, so undo and
     * redo cover only that one.
     */
    private GIComponent[] deletedGIComponents_;

    /**
     * Nodes and directed edges are removed from the underlying graph through their graph elements;
     * any other non-null component is removed from the container itself, and null is ignored.
     */
    private void deleteGIComponentsData(GIComponent component, boolean registerAtUndoManager) {
        if (component instanceof GINode) {
            GINode node = (GINode) component;
            getGraphEditor().getGIDirectedGraph().getGraph().removeNode((Node) node.getGraphElement());
        } else if (component instanceof GIDirectedEdge) {
            GIDirectedEdge edge = (GIDirectedEdge) component;
            getGraphEditor().getGIDirectedGraph().getGraph().removeEdge((DirectedEdge) edge.getGraphElement());
        } else if (component != null) {
            getGraphEditor().getGIDirectedGraph().remove(component);
        }
    }

    public void deleteGIComponentWithItsData(GIComponent component) {
        if (component.isInSelection()) {
            // The selection is copied into an array of its own size, so the same components can
            // later be restored by undo or removed again by redo.
            deletedGIComponents_ = (GIComponent[]) getGraphEditor().getCurrentSelection().toArray(new GIComponent[getGraphEditor().getCurrentSelection().size()]);
            for (int i = 0; i < deletedGIComponents_.length; i++) {
                deleteGIComponentsData(deletedGIComponents_[i], true);
            }
        } else {
            // A component outside the selection is deleted on its own, stored as a one-element
            // array.
            deletedGIComponents_ = new GIComponent[1];
            deletedGIComponents_[0] = component;
            deleteGIComponentsData(deletedGIComponents_[0], true);
        }
        getGraphEditor().showChanges();
    }

    public Action perform(GIComponent component, MouseEvent mouseEvent) {
        // A right click returns null to end the action, while every other event returns this to
        // keep it active; only a left click on an accepted component deletes anything.
        if (isMouseRightClicked(mouseEvent)) return null;
        if (!canPerform(component, mouseEvent)) {
            return this;
        } else {
            if (isMouseLeftClicked(mouseEvent)) {
                deleteGIComponentWithItsData(component);
            }
            return this;
        }
    }

    /**
     * A null component is hovered with the cannot-perform colour and rejected.
     */
    public boolean canPerform(GIComponent component, MouseEvent mouseEvent) {
        if (component != null) {
            hoverComponent(component, GraphResourceConstants.COLOR_CANPERFORM_ACTION);
            return true;
        } else {
            hoverComponent(component, GraphResourceConstants.COLOR_CANNOTPERFORM_ACTION);
            return false;
        }
    }

    public Cursor getCursor() {
        return GraphExtension.getInstance().getResourceLoader().getCursor("cursor/delete");
    }

    public String getPresentationName() {
        return "delete";
    }

    public boolean canRedo() {
                return true;
    }

    public boolean canUndo() {
        return true;
    }

    public void redo() throws CannotRedoException {
        if (canRedo()) {
            // Each stored component goes back through the same removal path that the original
            // deletion used.
            for (int i = 0; i < deletedGIComponents_.length; i++) {
                deleteGIComponentsData(deletedGIComponents_[i], false);
            }
        }
        getGraphEditor().showChanges();

    }

    /**
     * Nodes and edges are added back to the container first, then their graph elements are added
     * back to the graph. Any other component is added back to the container only.
     */
    public void undo() throws CannotUndoException {
        if (canUndo()) {
            for (int j = 0; j < deletedGIComponents_.length; j++) {
                if (deletedGIComponents_[j] instanceof GINode) {
                    GINode node = (GINode) deletedGIComponents_[j];
                    getGraphEditor().getGIDirectedGraph().add(node);
                    getGraphEditor().getGIDirectedGraph().getGraph().addNode((Node) node.getGraphElement());
                } else if (deletedGIComponents_[j] instanceof GIDirectedEdge) {
                    GIDirectedEdge edge = (GIDirectedEdge) deletedGIComponents_[j];
                    getGraphEditor().getGIDirectedGraph().add(edge);
                    getGraphEditor().getGIDirectedGraph().getGraph().addEdge((DirectedEdge) edge.getGraphElement());
                } else if (deletedGIComponents_[j] != null) {
                    getGraphEditor().getGIDirectedGraph().add(deletedGIComponents_[j]);
                }
            }
        }
        getGraphEditor().showChanges();
    }
}
