package ixravio.verification;

import static ixravio.algorithm.unfolding.pnetrtf.TestNets.lpo;
import static ixravio.algorithm.unfolding.pnetrtf.TestNets.net;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ixravio.flowNetworks.FlowNetworksTestSupport;

class CheckerTest {

	/** The flow algorithms log through the flow networks extension. */
	@BeforeAll
	static void start() throws Exception {
		FlowNetworksTestSupport.start();
	}

	@Test
	void everyAlgorithmDecidesTheLanguage(@TempDir File dir) throws Exception {
		// t1 -> p -> t2 with one token before t1
		Checker sequence = new Checker(net(dir, "seq", "p0:1 p:0", "p0>t1 t1>p p>t2"));
		File t1t2 = lpo(dir, "t1t2", "t1 t2", "0<1");
		File t2t1 = lpo(dir, "t2t1", "t1 t2", "1<0");
		File concurrent = lpo(dir, "conc", "t1 t2", "");
		// t3 is not in the net, so the order is rejected.
		File unknown = lpo(dir, "unknown", "t1 t3", "0<1");
		// two tokens let t1 occur twice concurrently, not three times
		Checker twoTokens = new Checker(net(dir, "two", "p:2 q:0", "p>t1 t1>q"));
		File twice = lpo(dir, "twice", "t1 t1", "");
		File thrice = lpo(dir, "thrice", "t1 t1 t1", "");
		// t2 needs two tokens of q, which only both t1 together produce
		Checker weights = new Checker(net(dir, "w", "p:2 q:0", "p>t1 t1>q q>t2*2"));
		// Only the first t1 precedes t2, so t2 cannot get both q tokens.
		File oneBefore = lpo(dir, "oneBefore", "t1 t1 t2", "0<2");
		File bothBefore = lpo(dir, "bothBefore", "t1 t1 t2", "0<2 1<2");

		// Algorithms 1 to 7 must all give the same answers.
		for (int algorithm = 1; algorithm <= 7; algorithm++) {
			// The algorithm is a static field shared by every Checker. It is reset to 1 after the
			// loop, but a failed assertion skips the reset.
			Checker.aktiverAlgorithmus = algorithm;
			String a = "algorithm " + algorithm;
			assertEquals(true, sequence.pruefe(t1t2), a);
			assertEquals(false, sequence.pruefe(t2t1), a);
			assertEquals(false, sequence.pruefe(concurrent), a);
			assertEquals(false, sequence.pruefe(unknown), a);
			assertEquals(true, twoTokens.pruefe(twice), a);
			assertEquals(false, twoTokens.pruefe(thrice), a);
			assertEquals(false, weights.pruefe(oneBefore), a);
			assertEquals(true, weights.pruefe(bothBefore), a);
		}
		Checker.aktiverAlgorithmus = 1;
	}
}
