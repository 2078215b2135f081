/*
 * Checks the unfolder on small nets built by TestNets. PESUnfolder.main gets the net's URI, an
 * output folder and the name stem "run", and the .lpo files it writes are read back with runs as
 * sorted strings. One test runs UnfoldingJob on a project and checks the files the project then
 * shows. Another requires each unfolding to write the same files whatever ran before it in the
 * JVM.
 */
package ixravio.algorithm.unfolding.pnetrtf;

import static ixravio.algorithm.unfolding.pnetrtf.TestNets.net;
import static ixravio.algorithm.unfolding.pnetrtf.TestNets.runs;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ixravio.algorithm.unfolding.pnetrtf.extension.UnfoldingJob;
import ixravio.impl.project.io.ProjectFileProvider;
import ixravio.project.FileSystem;
import ixravio.project.IAbstractFile;
import ixravio.project.IProject;

class UnfoldingTest {

	private static List<String> unfold(File net, File out) throws Exception {
		// The output folder is created first and is passed as an absolute path.
		out.mkdirs();
		PESUnfolder.main(new String[] { net.toURI().toString(), out.getAbsolutePath(), "run" });
		return runs(out);
	}

	@Test
	void unfoldingJobWritesOneLpoPerMaximalRunIntoTheProject(@TempDir File dir) throws Exception {
		// a choice: p0 holds one token that t1 or t2 consumes
		File choice = net(dir, "choice", "p0:1", "p0>t1 p0>t2");
		IProject project = (IProject) new ProjectFileProvider().createNewFile(
				FileSystem.getInstance().createAbstractFile(new File(dir, "p.prj").getPath()));

		// The job writes into dir itself, next to choice.pnml; runs reads only the .lpo files
		// there.
		new UnfoldingJob(project, choice, dir, "choice").run(null, null);

		// Each branch of the choice is its own maximal run, with a single event and no order.
		assertEquals(Arrays.asList("t1 |", "t2 |"), runs(dir));
		TreeSet<String> shown = new TreeSet<String>();
		// Names from both the return value of updateFiles and getFiles are collected, so the check
		// passes whether the new files come back as new or are already listed.
		for (IAbstractFile file : project.updateFiles(true))
			shown.add(file.getName());
		for (IAbstractFile file : project.getFiles())
			shown.add(file.getName());
		assertEquals(true, shown.containsAll(Arrays.asList("choice1.lpo", "choice2.lpo")), shown.toString());
	}

	@Test
	void causalityBecomesOrderConcurrencyStaysUnordered(@TempDir File dir) throws Exception {
		// Each net unfolds into its own folder under dir, so the runs of one net never mix with
		// another's. In seq, t1 produces the token that t2 consumes, which gives t1<t2.
		assertEquals(Arrays.asList("t1 t2 | t1<t2"),
				unfold(net(dir, "seq", "p0:1 p:0", "p0>t1 t1>p p>t2"), new File(dir, "seq")));
		// t3 needs a token of p3, which is never marked, so it never occurs
		assertEquals(Arrays.asList("t1 t2 |"),
				unfold(net(dir, "conc", "p1:1 p2:1 p3:0", "p1>t1 p2>t2 p3>t3"), new File(dir, "conc")));
		// two tokens let t1 occur twice concurrently; t2 needs both of its outputs
		assertEquals(Arrays.asList("t1 t1 t2 | t1<t2", "t1 t1 t3 |"),
				unfold(net(dir, "w", "p0:2 p1:0 q:1", "p0>t1 t1>p1 p1>t2*2 q>t2 q>t3"), new File(dir, "w")));
	}

	@Test
	void laterUnfoldingsInTheSameRunWriteOnlyTheirOwnRuns(@TempDir File dir) throws Exception {
		File choice = net(dir, "choice", "p0:1", "p0>t1 p0>t2");
		File first = new File(dir, "first");
		File second = new File(dir, "second");
		// The choice is unfolded into first, then another net, then the choice again into second.
		unfold(choice, first);
		assertEquals(Arrays.asList("t1 t2 | t1<t2"),
				unfold(net(dir, "seq", "p0:1 p:0", "p0>t1 t1>p p>t2"), new File(dir, "seq")));
		unfold(choice, second);

		// The names are sorted because File.list returns them in no fixed order.
		String[] names = first.list();
		Arrays.sort(names);
		String[] secondNames = second.list();
		Arrays.sort(secondNames);
		assertArrayEquals(new String[] { "run1.lpo", "run2.lpo" }, names);
		assertArrayEquals(names, secondNames);
		// Each folder's path is removed from its files' text before the comparison, so only a
		// difference beyond the output location fails. The second unfolding of the choice must
		// therefore match the first, file for file.
		for (String name : names)
			assertEquals(Files.readString(new File(first, name).toPath()).replace(first.getPath(), ""),
					Files.readString(new File(second, name).toPath()).replace(second.getPath(), ""));
	}
}
