/*
 * Graphical directed graph for a Process; the data graph goes straight to the generic superclass.
 */
package ixravio.process.graphics;

import ixravio.graph.graphics.GenericGIDirectedGraph;

public class GIProcess extends GenericGIDirectedGraph<ixravio.process.datastructure.Process> {

	private static final long serialVersionUID = -5357774594223487881L;

	public GIProcess(ixravio.process.datastructure.Process process) {
		super(process);
	}
}
