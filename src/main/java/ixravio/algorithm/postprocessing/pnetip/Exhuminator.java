package ixravio.algorithm.postprocessing.pnetip;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ixravio.job.error.JobRuntimeException;

/**
 * Removes implicit places from a Petri net file.
 * <p>
 * A place p is implicit if there are y &gt;= 0 (one value per other place q) and a number mu with
 * <ul>
 * <li>y*C[q][t] &lt;= C[p][t] for every transition t (C = post - pre),</li>
 * <li>y*m0[q] + mu &lt;= m0[p],</li>
 * <li>y*pre[q][t] + mu &gt;= pre[p][t] for every transition t in the postset of p.</li>
 * </ul>
 * Then m(p) &gt;= y*m(q) + mu holds in every reachable marking, so p never alone disables a
 * transition and removing it keeps the behaviour of the net. Whether such y and mu exist is decided
 * exactly by a linear program. The places are tested from the last one to the first one; a place
 * found implicit is removed before the next one is tested, so of two places that duplicate each
 * other the later one is removed and the earlier one is kept.
 */
public class Exhuminator
{
	/**
	 * Reads the net in <code>input</code> (.pnml), removes its implicit places together with their
	 * arcs and writes the reduced net to <code>output</code>. Everything else of the file (ids,
	 * names, graphics) is kept, so the result opens in the Petri net editor.
	 */
	public static void processNet(File input, File output) throws JobRuntimeException
	{
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(input);
			// The net is the first element below the root; only its direct children are read as
			// places, transitions and arcs.
			Element net = firstChildElement(doc.getDocumentElement());

			ArrayList<Element> places = new ArrayList<Element>();
			ArrayList<Element> arcs = new ArrayList<Element>();
			HashMap<String, Integer> placeIndex = new HashMap<String, Integer>();
			HashMap<String, Integer> transitionIndex = new HashMap<String, Integer>();
			for (Node n = net.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n.getNodeName().equals("place")) {
					// Places and transitions are numbered in document order; these numbers index
					// m0, pre and post.
					placeIndex.put(((Element) n).getAttribute("id"), places.size());
					places.add((Element) n);
				} else if (n.getNodeName().equals("transition")) {
					transitionIndex.put(((Element) n).getAttribute("id"), transitionIndex.size());
				} else if (n.getNodeName().equals("arc")) {
					arcs.add((Element) n);
				}
			}

			int[] m0 = new int[places.size()];
			for (int p = 0; p < places.size(); p++) {
				NodeList markings = places.get(p).getElementsByTagName("initialMarking");
				if (markings.getLength() > 0) {
					// one value per token element, or a single value in the old style
					NodeList values = ((Element) markings.item(0)).getElementsByTagName("value");
					// All value elements are added, so a marking split into several token values
					// counts as their sum.
					for (int i = 0; i < values.getLength(); i++)
						m0[p] += Integer.parseInt(values.item(i).getTextContent().trim());
				}
			}
			int[][] pre = new int[places.size()][transitionIndex.size()];
			int[][] post = new int[places.size()][transitionIndex.size()];
			for (Element arc : arcs) {
				String source = arc.getAttribute("source");
				String target = arc.getAttribute("target");
				// Arcs between two places, two transitions or to unknown ids are ignored; parallel
				// arcs add their weights.
				if (placeIndex.containsKey(source) && transitionIndex.containsKey(target))
					pre[placeIndex.get(source)][transitionIndex.get(target)] += weight(arc);
				else if (transitionIndex.containsKey(source) && placeIndex.containsKey(target))
					post[placeIndex.get(target)][transitionIndex.get(source)] += weight(arc);
			}

			boolean[] removed = new boolean[places.size()];
			// Testing from the last place down means every later place already found implicit is
			// left out of the test for this one.
			for (int p = places.size() - 1; p >= 0; p--) {
				removed[p] = isImplicit(p, removed, m0, pre, post);
			}

			for (int p = 0; p < places.size(); p++) {
				if (!removed[p])
					continue;
				String id = places.get(p).getAttribute("id");
				net.removeChild(places.get(p));
				for (Element arc : arcs) {
					// The null parent check skips arcs already detached while removing an earlier
					// place; removeChild on them would fail.
					if (arc.getParentNode() != null
							&& (arc.getAttribute("source").equals(id) || arc.getAttribute("target").equals(id)))
						net.removeChild(arc);
				}
			}

			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(output));
		} catch (Exception e) {
			// Parse errors, bad numbers and write errors all end up here with the input file
			// named.
			throw new JobRuntimeException(null, "Cannot remove the implicit places of " + input + ": " + e.getMessage(), e);
		}
	}

	/** The weight of an arc: its inscription value, 1 without inscription. */
	private static int weight(Element arc)
	{
		NodeList inscriptions = arc.getElementsByTagName("inscription");
		if (inscriptions.getLength() == 0)
			return 1;
		NodeList values = ((Element) inscriptions.item(0)).getElementsByTagName("value");
		// An inscription without a value element counts as weight 1.
		return values.getLength() == 0 ? 1 : Integer.parseInt(values.item(0).getTextContent().trim());
	}

	private static Element firstChildElement(Element parent)
	{
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element)
				return (Element) n;
		return null;
	}

	/**
	 * Tests place p against the places that are neither p nor removed. The variables are y (one
	 * per such place), mu+ and mu- (mu = mu+ - mu-); every condition is written as a row a*x &gt;= b.
	 */
	static boolean isImplicit(int p, boolean[] removed, int[] m0, int[][] pre, int[][] post)
	{
		ArrayList<Integer> others = new ArrayList<Integer>();
		for (int q = 0; q < m0.length; q++)
			if (q != p && !removed[q])
				others.add(q);
		// Two extra columns for mu+ and mu-, since the solver only knows nonnegative variables.
		int n = others.size() + 2;
		int transitions = pre[p].length;
		ArrayList<long[]> rows = new ArrayList<long[]>();
		ArrayList<Long> rhs = new ArrayList<Long>();

		// -y*C[q][t] >= -C[p][t]
		for (int t = 0; t < transitions; t++) {
			long[] row = new long[n];
			for (int i = 0; i < others.size(); i++)
				row[i] = -(post[others.get(i)][t] - pre[others.get(i)][t]);
			rows.add(row);
			rhs.add((long) -(post[p][t] - pre[p][t]));
		}
		// -y*m0[q] - mu >= -m0[p]
		long[] row = new long[n];
		for (int i = 0; i < others.size(); i++)
			row[i] = -m0[others.get(i)];
		// -mu = -mu+ + mu-.
		row[n - 2] = -1;
		row[n - 1] = 1;
		rows.add(row);
		rhs.add((long) -m0[p]);
		// y*pre[q][t] + mu >= pre[p][t] for t in the postset of p
		for (int t = 0; t < transitions; t++) {
			// Only transitions that consume from p get this row.
			if (pre[p][t] == 0)
				continue;
			row = new long[n];
			for (int i = 0; i < others.size(); i++)
				row[i] = pre[others.get(i)][t];
			row[n - 2] = 1;
			row[n - 1] = -1;
			rows.add(row);
			rhs.add((long) pre[p][t]);
		}

		long[] b = new long[rhs.size()];
		for (int i = 0; i < b.length; i++)
			b[i] = rhs.get(i);
		return feasible(rows.toArray(new long[0][]), b);
	}

	/**
	 * Decides exactly whether a*x &gt;= b has a solution x &gt;= 0 (phase one of the simplex method,
	 * Bland's rule). The tableau holds integers: after a pivot every row is a positive multiple of
	 * the rational row, which keeps all signs and quotients the method looks at.
	 */
	static boolean feasible(long[][] a, long[] b)
	{
		int m = b.length;
		// a[0] needs at least one row; isImplicit always adds the marking row, so there is one.
		int n = a[0].length;
		// column 0: right side, 1..n: x, n+1..n+m: surplus variables; the artificial variables
		// form the start basis and are not stored (index n+m+1+i for row i)
		BigInteger[][] t = new BigInteger[m + 1][n + m + 1];
		int[] basis = new int[m + 1];
		for (BigInteger[] r : t)
			Arrays.fill(r, BigInteger.ZERO);
		for (int i = 1; i <= m; i++) {
			// A row with negative right side is negated, so every artificial variable starts at
			// |b| >= 0; the surplus entry then becomes +1. Example: b = -3 gives -a*x + s = 3.
			long sign = b[i - 1] < 0 ? -1 : 1;
			t[i][0] = BigInteger.valueOf(sign * b[i - 1]);
			for (int j = 1; j <= n; j++)
				t[i][j] = BigInteger.valueOf(sign * a[i - 1][j - 1]);
			t[i][n + i] = BigInteger.valueOf(-sign);
			basis[i] = n + m + i;
			// costs of phase one: the sum of the artificial variables, written in the
			// non-basic variables
			for (int j = 0; j <= n + m; j++)
				t[0][j] = t[0][j].subtract(t[i][j]);
		}
		while (true) {
			int s = 1;
			// Bland's rule: the entering column is the first one with negative reduced cost.
			while (s <= n + m && t[0][s].signum() >= 0)
				s++;
			if (s > n + m)
				return t[0][0].signum() == 0;
			// phase one is bounded, so some row has a positive entry in column s
			int r = 0;
			for (int i = 1; i <= m; i++) {
				if (t[i][s].signum() <= 0)
					continue;
				if (r == 0)
					r = i;
				else {
					// Both entries in column s are positive, so comparing t[i][0]*t[r][s] with
					// t[r][0]*t[i][s] compares the ratios without division; ties go to the smaller
					// basis index.
					int c = t[i][0].multiply(t[r][s]).compareTo(t[r][0].multiply(t[i][s]));
					if (c < 0 || (c == 0 && basis[i] < basis[r]))
						r = i;
				}
			}
			for (int i = 0; i <= m; i++) {
				if (i == r || t[i][s].signum() == 0)
					continue;
				BigInteger f = t[i][s];
				BigInteger gcd = BigInteger.ZERO;
				for (int j = 0; j <= n + m; j++) {
					// Row i becomes row i times the positive pivot minus row r times f, which
					// keeps the signs of the rational tableau; dividing by the gcd keeps the
					// numbers small, and an all zero row keeps gcd 0 and is left as it is.
					t[i][j] = t[i][j].multiply(t[r][s]).subtract(t[r][j].multiply(f));
					gcd = gcd.gcd(t[i][j]);
				}
				if (gcd.compareTo(BigInteger.ONE) > 0)
					for (int j = 0; j <= n + m; j++)
						t[i][j] = t[i][j].divide(gcd);
			}
			// The pivot row itself is not scaled; it stays a positive multiple of the rational
			// row.
			basis[r] = s;
		}
	}
}
