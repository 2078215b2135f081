/*
 * Runs the command-line Unfold and PESUnfolder on the same three nets, each into its own folder,
 * and requires both to give the same runs as read by TestNets.runs. Unfold takes the net as a
 * plain path, while PESUnfolder takes it as a file URI. The net name is passed as the assertion
 * message, so a failure shows which net differs.
 */
package ixravio.algorithm.unfolding.pnettf;

import static ixravio.algorithm.unfolding.pnetrtf.TestNets.net;
import static ixravio.algorithm.unfolding.pnetrtf.TestNets.runs;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ixravio.algorithm.unfolding.pnetrtf.PESUnfolder;

class UnfoldTest {

	@Test
	void commandLineUnfoldGivesTheRunsOfTheUnfoldingJob(@TempDir File dir) throws Exception {
		File[] nets = { net(dir, "choice", "p0:1", "p0>t1 p0>t2"),
				net(dir, "seq", "p0:1 p:0", "p0>t1 t1>p p>t2"),
				net(dir, "w", "p0:2 p1:0 q:1", "p0>t1 t1>p1 p1>t2*2 q>t2 q>t3") };
		for (File net : nets) {
			File tf = new File(dir, net.getName() + ".tf");
			File rtf = new File(dir, net.getName() + ".rtf");
			tf.mkdir();
			rtf.mkdir();
			Unfold.main(new String[] { net.getPath(), tf.getPath(), "run" });
			PESUnfolder.main(new String[] { net.toURI().toString(), rtf.getPath(), "run" });
			assertEquals(runs(rtf), runs(tf), net.getName());
		}
	}
}
