package ixravio.epc.datastructure;

/**
 * AND connector; the connection rules are those of Connector.
 */
public class And extends Connector
{
  public And(Epc graph, String name, AndProvider provider)
  {
    super(graph, name, provider);
  }

  public And(And node)
  {
    super(node);
  }

  @Override
  protected And newInstance()
  {
    // Copies use the copy constructor, so a copy stays an And.
    return new And(this);
  }

  @Override
  public AndProvider getProvider()
  {
    return (AndProvider) provider_;
  }
}
