package ixravio.epc.datastructure;

/**
 * XOR connector; the connection rules are those of Connector.
 */
public class XOr extends Connector
{
  public XOr(Epc graph, String name, XOrProvider provider)
  {
    super(graph, name, provider);
  }

  public XOr(XOr node)
  {
    super(node);
  }

  @Override
  protected XOr newInstance()
  {
    // Copies use the copy constructor, so a copy stays an XOr.
    return new XOr(this);
  }

  @Override
  public XOrProvider getProvider()
  {
    return (XOrProvider) provider_;
  }
}
