package ixravio.algorithm.synthesis.composedlpo;

import java.util.ArrayList;
import java.util.Hashtable;

//Ein Lpo als Liste seiner Knoten (LpoNode) und Kanten (LpoArc)
public class Lpo extends ArrayList
{
	/*
	 * Kopie mit neuen Knoten und neuen Kanten zwischen ihnen, so dass mehrere Kaesten desselben
	 * Lpos (z.B. a;a) und verschiedene Regeln keine Knoten teilen
	 */
	public Object clone()
	{
		Lpo clone= new Lpo();
		Hashtable<LpoNode, LpoNode> table= new Hashtable<LpoNode, LpoNode>();
		for(int i=0; i<size(); i++)
		{
			if(get(i) instanceof LpoNode)
			{
				// All nodes are copied first so every arc can be mapped to the new nodes.
				LpoNode neu= new LpoNode(((LpoNode)get(i)).Lable);
				table.put((LpoNode)get(i), neu);
				clone.add(neu);
			}
		}
		for(int i=0; i<size(); i++)
		{
			if(get(i) instanceof LpoArc)
			{
				LpoArc arc= (LpoArc)get(i);
				// Both ends of every arc must be nodes of this list, otherwise the lookup gives no
				// node.
				clone.add(new LpoArc(table.get(arc.From), table.get(arc.To)));
			}
		}
		return clone;
	}
}
