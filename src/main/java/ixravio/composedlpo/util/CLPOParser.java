/*
 * Builds a component tree from the text of a composed LPO. parse scans the text once and cuts it
 * at the single separator that occurs outside brackets. It then adds an Alt, Seq, Par or It
 * component for +, ;, | or * and parses each part recursively into it. Text with no separator
 * becomes a plain LPOComponent.
 */
package ixravio.composedlpo.util;

import java.util.ArrayList;

import ixravio.composedlpo.datastructure.AltComponent;
import ixravio.composedlpo.datastructure.ContainerComponent;
import ixravio.composedlpo.datastructure.ItComponent;
import ixravio.composedlpo.datastructure.LPOComponent;
import ixravio.composedlpo.datastructure.ParComponent;
import ixravio.composedlpo.datastructure.SeqComponent;

public class CLPOParser {
	
	public CLPOParser(String text, ContainerComponent topLevel)
	{
		text = text.replaceAll("\\s", "");
		// A refused expression leaves no partial tree behind, so an empty topLevel tells the caller.
		if (!parse(text, topLevel))
			topLevel.removeAllChilds();
	}
		
	
	/**
	 * Splits the text at the top-level separator (+, ;, | or *), adds the
	 * matching component to topLevel and parses each part recursively.
	 * Returns false if separators are mixed on one level or brackets
	 * don't match.
	 */
	boolean parse(String text, ContainerComponent topLevel)
	{
		// sepZeichen holds the one separator seen at depth zero and tiefe the bracket depth.
		// actLpo is the name read outside brackets; actKlammer is the text inside the current
		// outer pair, without those brackets.
		boolean geht = true;
		ArrayList<String> lpos=new ArrayList<String>();
		String sepZeichen="", z;
		int tiefe=0;
		String actLpo="", actKlammer="";
		// Trace output: each character goes to standard output followed by a dot, and the
		// characters of each call are wrapped in brackets.
		System.out.print(" [");
		for (int i = 0;i<text.length();i++)
		{
			z=text.substring(i,i+1);
			System.out.print(z+".");
			
			if (!z.equals("+") && !z.equals(";") && !z.equals("|") &&
					!z.equals("*") && !z.equals("(") && !z.equals(")") &&
					(tiefe == 0))
			{
				actLpo+=z;
			}
			else if ((tiefe == 0) && z.equals("+"))
			{
				// A second, different separator at depth zero ends the parse. For example, a;b+c
				// is refused because ; is already recorded when + arrives.
				if (!sepZeichen.equals("")&&!sepZeichen.equals("+"))
				{
					return false;
				}
				else
				{
					sepZeichen="+";
					// The empty check skips a missing name after a group: in (a)+b, part a is
					// already in lpos when + arrives.
					if (!actLpo.equals(""))
						lpos.add(actLpo.replaceAll("\\s", ""));
					actLpo="";
				}
		    }
			else if ((tiefe == 0) && z.equals(";"))
			{
				if (!sepZeichen.equals("")&&!sepZeichen.equals(";"))
				{
					return false;
				}
				else
				{
					sepZeichen=";";
					if (!actLpo.equals(""))
						lpos.add(actLpo.replaceAll("\\s", ""));
					actLpo="";
				}
		    }
			else if ((tiefe == 0) && z.equals("|"))
			{
				if (!sepZeichen.equals("")&&!sepZeichen.equals("|"))
				{
					return false;
				}
				else
				{
					sepZeichen="|";
					if (!actLpo.equals(""))
						lpos.add(actLpo.replaceAll("\\s", ""));
					actLpo="";
				}
		    }
			else if ((tiefe == 0) && z.equals("*"))
			{
				if (!sepZeichen.equals("")&&!sepZeichen.equals("*"))
				{
					return false;
				}
				else
				{
					// For a star after a group, as in (c1;a4;c2)*, the group is already a part, so
					// only the separator is recorded.
					sepZeichen="*";
					if (!actLpo.equals(""))
						lpos.add(actLpo.replaceAll("\\s", ""));
					actLpo="";
				}
		    }
			else if ((tiefe == 0) && z.equals("("))
			{
				tiefe++;
			}
			else if ((tiefe == 0) && z.equals(")"))
			{
				return false;
			}
			else if ((tiefe == 1) && z.equals(")"))
			{
				tiefe--;
				lpos.add(new String(actKlammer));
				actKlammer="";
			}
			else
			{
				// Inner brackets are kept in the text and only change the depth. So ((a+b);c)
				// stores (a+b);c as a single part.
				actKlammer+=z;
				if (z.equals("(")) tiefe++;
				if (z.equals(")")) tiefe--;
			}
		}
		if (!actLpo.equals(""))
			lpos.add(actLpo.replaceAll("\\s", ""));
		System.out.print("] ");
		if (tiefe != 0)
		{
			return false;
		}
		
		if (sepZeichen.equals(""))
		{
			// Only the first part is used here; empty text leaves lpos empty, and get(0) then
			// throws IndexOutOfBoundsException.
			topLevel.addChild(new LPOComponent(lpos.get(0)));
			return true;
		}
		else if (sepZeichen.equals("+"))
		{
			AltComponent comp = new AltComponent();
			// The component is attached before its parts are parsed. When a part fails, it stays
			// in the tree until the constructor clears topLevel.
			topLevel.addChild(comp);
			for (int i=0;i<lpos.size();i++)
			{
				// && short-circuits, so after the first failing part the remaining parts are not
				// parsed.
				geht = geht && parse(lpos.get(i), comp);
			}
			return geht;
		}
		else if (sepZeichen.equals(";"))
		{
			SeqComponent comp = new SeqComponent();
			topLevel.addChild(comp);
			for (int i=0;i<lpos.size();i++)
			{
				geht = geht && parse(lpos.get(i), comp);
			}
			return geht;
		}
		else if (sepZeichen.equals("|"))
		{
			ParComponent comp = new ParComponent();
			topLevel.addChild(comp);
			for (int i=0;i<lpos.size();i++)
			{
				geht = geht && parse(lpos.get(i), comp);
			}
			return geht;
		}
		else if (sepZeichen.equals("*"))
		{
			ItComponent comp = new ItComponent();
			topLevel.addChild(comp);
			// Only the first part becomes the body; a* gives an ItComponent holding LPOComponent
			// a.
			geht = geht && parse(lpos.get(0), comp);
		}
		
		return geht; 
	}
	
}
