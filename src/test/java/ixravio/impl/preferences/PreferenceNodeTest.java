/*
 * Writes an orange colour under one key of a PreferenceNode and reads it back. It also reads a key
 * that was never written and checks that the supplied default comes back.
 */
package ixravio.impl.preferences;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;

import org.junit.jupiter.api.Test;

class PreferenceNodeTest {

	@Test
	void aWrittenColorIsReadBackAndAMissingOneGivesTheDefault() {
		PreferenceNode node = new PreferenceNode("colors");
		node.writeColor("fill", new Color(255, 128, 0));
		assertEquals(new Color(255, 128, 0), node.readColor("fill", Color.BLACK));
		assertEquals(Color.BLUE, node.readColor("line", Color.BLUE));
	}
}
