/*
 * Start connector of an Epc graph, tied to a StartProvider; newInstance duplicates it through the
 * copy constructor.
 */
package ixravio.epc.datastructure;

public class Start extends Connector {

	public Start(Epc graph, String name, StartProvider provider) {
		super(graph, name, provider);
	}

	public Start(Start node) {
		super(node);
	}

	@Override
	protected Start newInstance() {
		return new Start(this);
	}

	@Override
	public StartProvider getProvider() {
		return (StartProvider) provider_;
	}
}
