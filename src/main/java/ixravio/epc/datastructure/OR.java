package ixravio.epc.datastructure;

/**
 * OR connector; the connection rules are those of Connector.
 */
public class OR extends Connector
{
  public OR(Epc graph, String name, OrProvider provider)
  {
    super(graph, name, provider);
  }

  public OR(OR node)
  {
    super(node);
  }

  @Override
  protected OR newInstance()
  {
    // Copies use the copy constructor, so a copy stays an OR.
    return new OR(this);
  }

  @Override
  public OrProvider getProvider()
  {
    return (OrProvider) provider_;
  }
}
