/*
 * Radio menu action that, when triggered, makes its algorithm number the active one by writing it
 * to a static field of Checker.
 */
package ixravio.verification.action;

import java.awt.event.ActionEvent;

import ixravio.base.action.ExtendedAction;
import ixravio.verification.Checker;

/**
 * Radio action that selects the algorithm used for verification.
 */
public class SelectAlgorithmAction extends ExtendedAction {
	private static final long serialVersionUID = 4130914171974312888L;
	private int algorithm;

	public SelectAlgorithmAction(int algorithm) {
		this.algorithm = algorithm;
		putValue("Type", "radio");
		// Every instance uses this same group key.
		putValue("Group", "verification.algorithms");
	}

	/**
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		// Static assignment, so the last triggered action sets the value for every reader of
		// Checker.
		Checker.aktiverAlgorithmus = algorithm;
	}
}
