/*
 * Builds a Petri net in memory from a project file. The constructor interprets the file through
 * the workbench's PetriNetFileProvider, and it must succeed before any add method can run. Each
 * add method looks up a provider from ProviderManager by the directed graph's id and a
 * PetriNetResourceConstants key, then creates the node or edge in that graph. Overloads funnel
 * down: addPlace(name) to a token count, to a single token, to an array; edges default to weight
 * 1.
 */
package ixravio.petrinet.utils;

import ixravio.base.error.FileInterpreterProviderException;
import ixravio.graph.ProviderManager;
import ixravio.graph.datastructure.DirectedEdge;
import ixravio.graph.datastructure.EdgeProvider;
import ixravio.graph.datastructure.Node;
import ixravio.graph.datastructure.NodeProvider;
import ixravio.graph.datastructure.WeightedEdge;
import ixravio.petrinet.PetriNetExtension;
import ixravio.petrinet.datastructure.AbstractToken;
import ixravio.petrinet.datastructure.Place;
import ixravio.petrinet.datastructure.Token;
import ixravio.petrinet.datastructure.TokenProvider;
import ixravio.petrinet.datastructure.Transition;
import ixravio.petrinet.io.PetriNetFile;
import ixravio.petrinet.io.PetriNetFileProvider;
import ixravio.petrinet.resources.PetriNetResourceConstants;
import ixravio.project.IAbstractFile;

/**
 * This class aids in the creation of simple Petrinet's, e.g., for the creation
 * of default files or testing purposes.
 * 
 * 
 */
public class SimplePetrinetCreator
{
	/**
	 * Set once in the constructor; every created node and edge goes into its directed graph.
	 */
	private PetriNetFile petrinetFile_;

	public SimplePetrinetCreator(IAbstractFile file) throws FileInterpreterProviderException
	{
		/* create the Petri net file from the given file */
		PetriNetFileProvider fProv = (PetriNetFileProvider) PetriNetExtension.getInstance().getWorkbench()
				.getFileInterpreterManager().getFileInterpreterProvider(PetriNetFileProvider.class);

		// A FileInterpreterProviderException from interpretation leaves the object unconstructed.
		this.petrinetFile_ = (PetriNetFile) fProv.createFromFile(file);
	}

	public Transition addTransition(String name)
	{
		NodeProvider tProv = (NodeProvider) ProviderManager.getInstance(petrinetFile_.getDirectedGraph().getId())
				.getProvider(PetriNetResourceConstants.PROVIDER_TRANSITION);
		return (Transition) this.addNode(name, tProv);
	}

	public Place addPlace(String name)
	{
		// Zero still goes through the token path, so the place gets one Token of multiplicity 0.
		return this.addPlace(name, 0);
	}

	public Place addPlace(String name, int simpleTokens)
	{
		TokenProvider tokenProv = (TokenProvider) ProviderManager.getInstance(petrinetFile_.getDirectedGraph().getId())
				.getProvider(PetriNetResourceConstants.PROVIDER_TOKEN);
		// One token object carries the count: addPlace("p", 3) adds a single Token with
		// multiplicity 3, not three tokens.
		Token t = (Token) tokenProv.createToken(null);
		t.setMultiplicity(simpleTokens);
		return this.addPlace(name, t);
	}

	public Place addPlace(String name, AbstractToken token)
	{
		return this.addPlace(name, new AbstractToken[] { token });
	}

	public Place addPlace(String name, AbstractToken[] tokens)
	{
		NodeProvider pProv = (NodeProvider) ProviderManager.getInstance(petrinetFile_.getDirectedGraph().getId())
				.getProvider(PetriNetResourceConstants.PROVIDER_PLACE);
		Place p = (Place) this.addNode(name, pProv);
		// Tokens are added in array order; an empty array leaves the place without tokens.
		for (int i = 0; i < tokens.length; i++)
		{
			p.addToken(tokens[i]);
		}
		return p;
	}

	public Node addNode(String name, NodeProvider provider)
	{
		return provider.createNode(this.petrinetFile_.getDirectedGraph(), name);
	}

	public DirectedEdge addDirectedEdge(Node from, Node to)
	{
		// An unweighted call still goes through the weighted path, with weight 1.
		return this.addDirectedEdge(from, to, 1);
	}

	public DirectedEdge addDirectedEdge(Node from, Node to, int weight)
	{
		EdgeProvider edgeProv = (EdgeProvider) ProviderManager.getInstance(petrinetFile_.getDirectedGraph().getId())
				.getProvider(PetriNetResourceConstants.PROVIDER_DEFAULT_EDGE);
		DirectedEdge e = this.addDirectedEdge(from, to, edgeProv);
		// If the default provider does not create a WeightedEdge, the weight is dropped and a
		// warning is logged, but the edge is still returned.
		if (e instanceof WeightedEdge)
		{
			((WeightedEdge) e).setWeight(weight);
		} else
		{
			PetriNetExtension.getInstance().getLogger().warning(
					"SimplePetrinetCreator: addDirectedEdge called with weight, but default provider "
							+ "does not create a weighted edge!");

		}
		return e;
	}

	public DirectedEdge addDirectedEdge(Node from, Node to, EdgeProvider provider)
	{
		// No weight is set here, whatever the provider creates.
		return provider.createDirectedEdge(from, to);
	}

	public PetriNetFile getPetrinetFile()
	{
		return this.petrinetFile_;
	}

}
