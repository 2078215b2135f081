/*
 * Tests the synthesis of a Petri net from a composed LPO by transition regions. clpo writes the
 * two base LPOs and the composed expression into a folder, and language builds the chain from the
 * expression up to the BommelLanguage. Net reads the places that BommelSynthese computes as int
 * arrays and plays the token game on them. Other tests check the normalisation of rationaleZahl,
 * the wrong continuations computed for a sequence, the same synthesis run as a job from the
 * project tree, and that a degenerate HilfsProblem ends with a solution that meets every row.
 */
package ixravio.algorithm.synthesis.composedlpo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ixravio.algorithm.ProjectTreeJob;
import ixravio.petrinet.datastructure.PetriNet;

class BommelSyntheseTest {

	/** Writes the base LPOs a.lpo and b.lpo (one event each) and the composed LPO next to them. */
	static String clpo(File dir, String expression) throws Exception {
		// Each call writes both base LPOs again, so every test finds the same a.lpo and b.lpo.
		for (String label : new String[] { "a", "b" })
			Files.writeString(new File(dir, label + ".lpo").toPath(), "<?xml version=\"1.0\"?><pnml><lpo id=\"" + label
					+ ".lpo\" type=\"VIPschema.xsd\"><event id=\"e\" provider=\"lpo.provider.event\"><name><value>" + label
					+ "</value></name></event></lpo></pnml>");
		File file = new File(dir, "test.clpo");
		Files.writeString(file.toPath(), "<?xml version=\"1.0\"?><clpo>" + expression + "</clpo>");
		return file.getPath();
	}

	/** The chain of TransitionRegionJob up to the language. */
	static BommelLanguage language(File dir, String expression) throws Exception {
		CLpoBuilder cb = new CLpoBuilder(clpo(dir, expression));
		return new BommelLanguage(new LpoBauen(cb, new BasisLpos(cb, dir.getAbsolutePath() + File.separator)));
	}

	/** Token game on the places [m0, pre_a, post_a, pre_b, post_b] of the synthesized net. */
	static class Net {
		BommelSynthese places;
		int[] marking;

		Net(File dir, String expression) throws Exception {
			BommelLanguage bl = language(dir, expression);
			// The labels come in the order a, b, so label t has the index t - 'a' in each place's
			// array.
			assertEquals(Arrays.asList("a", "b"), bl.Lables);
			places = new BommelSynthese(bl);
			// Each place is an int array: index 0 holds its initial marking, and for label i the
			// pre-weight is at 2i+1 and the post-weight at 2i+2; for b (i = 1) these are 3 and 4.
			marking = new int[places.Loesung.size()];
			for (int p = 0; p < marking.length; p++)
				marking[p] = ((int[]) places.Loesung.get(p))[0];
		}

		/** Whether the step (labels a and b, with repetitions) is enabled now. */
		boolean enabled(String step) {
			for (int p = 0; p < marking.length; p++) {
				int need = 0;
				// The step "ab" needs a's pre-weight plus b's from each place, and "aa" needs a's
				// twice.
				for (char t : step.toCharArray())
					need += ((int[]) places.Loesung.get(p))[2 * (t - 'a') + 1];
				if (need > marking[p])
					return false;
			}
			return true;
		}

		Net fire(String sequence) {
			for (char t : sequence.toCharArray()) {
				assertTrue(enabled("" + t), t + " is not enabled");
				for (int p = 0; p < marking.length; p++)
					marking[p] += ((int[]) places.Loesung.get(p))[2 * (t - 'a') + 2] - ((int[]) places.Loesung.get(p))[2 * (t - 'a') + 1];
			}
			return this;
		}
	}

	@Test
	void normalisedFraction() {
		// 6/-4 is -3/2, and -3/2 minus 1/2 is -2, kept as -2/1 with the sign in the numerator.
		rationaleZahl r = new rationaleZahl(6, -4).subtract(new rationaleZahl(1, 2));
		assertEquals(-2, r.numerator);
		assertEquals(1, r.denominator);
		// 0/-7 divided by -3/9 is zero, kept as 0/1.
		r = new rationaleZahl(0, -7).divide(new rationaleZahl(-3, 9));
		assertEquals(0, r.numerator);
		assertEquals(1, r.denominator);
	}

	@Test
	void wrongContinuationsOfASequence(@TempDir File dir) throws Exception {
		Set<String> wrong = new HashSet<>();
		// Each wrong continuation becomes "[prefix][step]", with the counts of a and b in that
		// order: after the empty prefix, b or aa is wrong; after a, another a or bb; after a and
		// b, any further a or b.
		for (Object o : language(dir, "a;b").WrongBommels)
			for (Object step : ((wrongBommel) o).MaxSteps)
				wrong.add(Arrays.toString(((wrongBommel) o).Prefix) + Arrays.toString((int[]) step));
		assertEquals(Set.of("[0, 0][0, 1]", "[0, 0][2, 0]", "[1, 0][1, 0]", "[1, 0][0, 2]", "[1, 1][1, 0]", "[1, 1][0, 1]"), wrong);
	}

	@Test
	void sequence(@TempDir File dir) throws Exception {
		Net net = new Net(dir, "a;b");
		assertTrue(net.enabled("a"));
		assertFalse(net.enabled("b"));
		net.fire("a");
		assertFalse(net.enabled("a"));
		net.fire("b");
		assertFalse(net.enabled("a") || net.enabled("b"));
	}

	@Test
	void jobFromTheProjectTree(@TempDir File dir) throws Exception {
		File project = ProjectTreeJob.project(dir);
		clpo(project, "a;b");
		PetriNet result = ProjectTreeJob.run("Synthesis (Transition Region, WC)", "out", "test.clpo");
		assertEquals(Set.of("a"), ProjectTreeJob.enabled(result));
		ProjectTreeJob.fire(result, "a");
		assertEquals(Set.of("b"), ProjectTreeJob.enabled(result));
	}

	@Test
	void parallel(@TempDir File dir) throws Exception {
		Net net = new Net(dir, "a|b");
		assertTrue(net.enabled("ab"));
		assertFalse(net.enabled("aa"));
		// In a|b, b fires first and then a, and after both neither label is enabled again.
		assertFalse(net.fire("ba").enabled("a") || net.enabled("b"));
	}

	@Test
	void iteration(@TempDir File dir) throws Exception {
		Net net = new Net(dir, "(a;b)*");
		assertFalse(net.enabled("b"));
		net.fire("ababab");
		// After three rounds of a;b, the net is back at its start: b waits for a, and a cannot
		// occur twice at once.
		assertFalse(net.enabled("b") || net.enabled("aa"));
	}

	@Test
	void degenerateProblemEnds() {
		// cycled for ever while ties of the ratio test did not go to the smallest basic variable
		int[][] a = { { -3, 1, 0, 0, -1 }, { 1, -2, 2, 2, -3 }, { -2, -2, -1, 3, 1 }, { -2, -1, 0, 2, 3 }, { -2, 0, 0, 2, -1 } };
		int[] b = { 1, 0, 0, 0, 0 };
		// The preemptive timeout runs the constructor in another thread and fails after 10
		// seconds, so an endless loop fails the test instead of hanging it.
		HilfsProblem h = assertTimeoutPreemptively(Duration.ofSeconds(10), () -> new HilfsProblem(5, 5, a, b, false, new int[1]));
		assertTrue(h.LoesungJA);
		// The solution must meet every row: for row 0, -3x0 + x1 - x4 must be at least 1.
		for (int i = 0; i < a.length; i++) {
			int sum = 0;
			for (int j = 0; j < 5; j++)
				sum += a[i][j] * h.Loesung[j];
			assertTrue(sum >= b[i]);
		}
	}
}
