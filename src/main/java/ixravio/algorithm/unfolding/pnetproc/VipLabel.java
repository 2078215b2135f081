/*
 * Builds a JLabel showing an icon or a text, with its component name set from the second argument.
 */
package ixravio.algorithm.unfolding.pnetproc;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * Diese Klasse kapselt JLabels.
 *
 */
public class VipLabel extends JLabel {
	
	VipLabel(Icon icon, String name) {
		super(icon);
		setName(name);
	}
	
	VipLabel(String text, String name) {
		super(text);
		setName(name);
	}
	
}
