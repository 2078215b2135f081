/*
 * Checks that CLPOParser turns text expressions into a tree of container components below a given
 * top component. The helper parse runs the constructor on a fresh ContainerComponent and renders
 * each child with write, so a tree reads back as nested text such as seq(a,b). The tests compare
 * that text to check how operators and brackets are handled, and they check that the parse method
 * returns false on malformed input.
 */
package ixravio.composedlpo.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Iterator;

import org.junit.jupiter.api.Test;

import ixravio.composedlpo.datastructure.AltComponent;
import ixravio.composedlpo.datastructure.ComposedLPOComponent;
import ixravio.composedlpo.datastructure.ContainerComponent;
import ixravio.composedlpo.datastructure.ItComponent;
import ixravio.composedlpo.datastructure.LPOComponent;
import ixravio.composedlpo.datastructure.ParComponent;
import ixravio.composedlpo.datastructure.SeqComponent;

class CLPOParserTest {

	/** The model below the top level, written as e.g. "seq(a,b)". */
	private static String parse(String text) {
		ContainerComponent top = new ContainerComponent();
		// The constructor parses the text into top, and its result is read only through top's
		// children.
		new CLPOParser(text, top);
		StringBuilder out = new StringBuilder();
		for (Iterator<ComposedLPOComponent> it = top.getChildsIterator(); it.hasNext();)
			write(it.next(), out);
		return out.toString();
	}

	private static void write(ComposedLPOComponent c, StringBuilder out) {
		if (c instanceof LPOComponent) {
			out.append(((LPOComponent) c).getName());
			return;
		}
		// Each container kind is written under its own name; any other container type is written
		// as "?", so the comparison fails and shows where.
		out.append(c instanceof SeqComponent ? "seq" : c instanceof ParComponent ? "par"
				: c instanceof AltComponent ? "alt" : c instanceof ItComponent ? "it" : "?").append('(');
		Iterator<ComposedLPOComponent> it = ((ContainerComponent) c).getChildsIterator();
		while (it.hasNext()) {
			write(it.next(), out);
			// A comma goes only between children, so two children give "a,b" with no trailing
			// comma.
			if (it.hasNext())
				out.append(',');
		}
		out.append(')');
	}

	@Test
	void operatorsAndNesting() {
		assertEquals("a", parse("a"));
		// Spaces around operators are ignored, and three operands at one level give one seq with
		// three children, not nested pairs.
		assertEquals("seq(a,b,c)", parse("a ; b;c"));
		assertEquals("par(a,b)", parse("a|b"));
		assertEquals("alt(a,b)", parse("a+b"));
		assertEquals("it(seq(a,b))", parse("(a;b)*"));
		assertEquals("par(seq(a,b),alt(c,d))", parse("(a;b)|(c+d)"));
		assertEquals("seq(par(alt(a1,a2),b),it(c))", parse("((a1+a2)|b);((c)*)"));
	}

	@Test
	void malformedExpressionsAreRefused() {
		CLPOParser parser = new CLPOParser("x", new ContainerComponent());
		ContainerComponent top = new ContainerComponent();
		// Mixing ";" and "|" at one level without brackets is refused, and so is an unclosed
		// bracket.
		assertFalse(parser.parse("a;b|c", top));
		assertFalse(parser.parse("a;(b", top));
		assertFalse(top.getChildsIterator().hasNext());
		// the same operators are accepted once brackets separate the levels
		assertTrue(parser.parse("a;(b|c)", top));
		// a refused inner level leaves nothing behind
		assertEquals("", parse("(a;b|c);d"));
	}
}
