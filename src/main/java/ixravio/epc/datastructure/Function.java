/*
 * Function node of an Epc graph that accepts at most one predecessor and one successor, on top of
 * whatever the base Node allows.
 */
package ixravio.epc.datastructure;

import ixravio.graph.datastructure.Node;

public class Function extends Node<Epc> {

    public Function(Epc epc, String name, FunctionProvider provider)
    {
        super(epc, name, provider);
    }

    protected Function(Function functionNode)
    {
        super(functionNode);
    }
    
    @Override
    public boolean canAddPreNode(Node node, Class edgeClass)
    {
        // Allowed only while no predecessor exists: once one incoming node is attached, a second
        // is refused even if super would accept it.
        if (super.canAddPreNode(node, edgeClass) && getPreNodes().length == 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean canAddPostNode(Node node, Class edgeClass)
    {
        // Same rule for successors: getPostNodes() must still be empty.
        if (super.canAddPostNode(node, edgeClass) && getPostNodes().length == 0) {
            return true;
        } else {
            return false;
        }
    }
    
    @Override
    protected Function newInstance()
    {
        return new Function(this);
    }
    
    @Override
    public FunctionProvider getProvider()
    {
        return (FunctionProvider) provider_;
    }
}
