/*
 * Models a Petri-net transition and its firing rule over DefaultEdge arcs. canFire checks that
 * each incoming edge can supply tokens and that every outgoing edge can take them. fire repeats
 * that check, collects the consumed tokens into one set and hands the set to each outgoing edge. A
 * transition with no incoming edges acts as a source that produces one token.
 */
package ixravio.petrinet.datastructure;

import ixravio.graph.datastructure.DirectedEdge;
import ixravio.graph.datastructure.Node;
import ixravio.graph.datastructure.WeightedEdge;

public class Transition extends Node<PetriNet>{


	public Transition(PetriNet petriNet, String name,
			TransitionProvider transitionProvider){
		super(petriNet, name, transitionProvider);
	}
	
	protected Transition(Transition transition){
		super(transition);
	}

	public boolean canFire(){
		if (getIndegree() == 0 ){
			// just produce one token.
		    return canProduce(null);
		}
	    
		
		Node[] preNodes = getPreNodes();

		TokenSet tokens = null;
		DirectedEdge producerEdge;
		
		
		
		// Each incoming edge's tokens are tested against the outputs on their own. A null from
		// canConsume, a failed output check or any edge that is not a DefaultEdge stops the loop
		// with false.
		for (int i = 0; i < preNodes.length; i++) {
			producerEdge = getEdgeFromNode(preNodes[i]);
			
			if(producerEdge instanceof DefaultEdge){
				
				if((tokens = ((DefaultEdge)producerEdge).canConsume()) ==null)
					return false;
				
				else if(!canProduce(tokens))
					return false;
			}else{ // only DefaultEdges can be fired over
				return false;
			}
		}
		
		return true;
	}
	
	private boolean canProduce(TokenSet tokens){
		// Null or empty input is replaced by one fresh Token tied to no place, so a source
		// transition still needs room on every output. With no outgoing edges the result is true.
		if(tokens==null || tokens.size()==0){
			// "add" one token
			tokens = new TokenSet();
			tokens.add((new TokenProvider()).createToken(null));
		}
		
		DirectedEdge consumerEdge;
		Node[] postNodes = getPostNodes();
		for (int i = 0; i < postNodes.length; i++) {

			consumerEdge = getEdgeToNode(postNodes[i]); 
			
			if(consumerEdge instanceof DefaultEdge){
				
				if( !((DefaultEdge)consumerEdge).canProduce(tokens))
					return false;
			}else{ // only DefaultEdges can be fired over
				return false;
			}
		}
		return true;		
	}
	
	private void produce(TokenSet tokens){
		if(tokens==null || tokens.size() ==0){
			// "add" one ( empty) token
			tokens = new TokenSet();
			tokens.add((new TokenProvider()).createToken(null));
		}
		DefaultEdge producerEdge;
		Node[] postNodes = getPostNodes();
		for (int i = 0; i < postNodes.length; i++) {
		    
			// The cast relies on canFire having already rejected any output edge that is not a
			// DefaultEdge.
			producerEdge = (DefaultEdge)getEdgeToNode(postNodes[i]);
			producerEdge.produce(tokens);
		
		}
	}

	public void fire() {
	    
		DefaultEdge consumerEdge;
		TokenSet tokenSet = new TokenSet();
		if (!this.canFire())
			return;
	
		if (getIndegree() == 0 ){
			// just produce one token.
			produce(null);
			return;
		}
	
		Node[] preNodes = getPreNodes();
		for (int i = 0; i < preNodes.length; i++) {
		    
			consumerEdge = (DefaultEdge)getEdgeFromNode(preNodes[i]);
			// Equal tokens from different inputs merge in the TokenSet. Two inputs that each yield
			// one Token leave one entry whose multiplicity has been increased.
			tokenSet.addAll(consumerEdge.consume());
	
		}
		
		produce(tokenSet);

	}
	

	public boolean canAddPreNode(Node preNode, Class edgeClass) {
		
	    // Beyond the base checks, only a Place joined by a WeightedEdge type may feed or follow a
	    // transition.
	    return super.canAddPreNode(preNode, edgeClass) && 
	      	(preNode instanceof Place) && 
	      	(WeightedEdge.class.isAssignableFrom(edgeClass));
	}
	public boolean canAddPostNode(Node preNode, Class edgeClass) {
		
	    return super.canAddPostNode(preNode, edgeClass) && 
	      	(preNode instanceof Place) && 
	      	(WeightedEdge.class.isAssignableFrom(edgeClass));
	}
	
	/**
	 * Creates a copy of this transition.
	 */
	protected  Node newInstance(){
		return new Transition(this);
	}
	
	public TransitionProvider getProvider(){
		return (TransitionProvider)provider_;
	}
	
}
