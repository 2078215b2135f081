/*
 * Connector node of an Epc graph created by FinalProvider; newInstance copies it through the copy
 * constructor and getProvider narrows the stored provider to FinalProvider.
 */
package ixravio.epc.datastructure;

public class Final extends Connector {

    public Final(Epc graph, String name, FinalProvider provider)
    {
        super(graph, name, provider);
    }

    public Final(Final fNode)
    {
        super(fNode);
    }

    @Override
        protected Final newInstance()
        {
            return new Final(this);
        }
    
    @Override
    public FinalProvider getProvider()
    {
        return (FinalProvider) provider_;
    }
}
