/*
 * Checks that renaming through `SingleLineRenamer` posts exactly one undoable edit when Enter is
 * followed by the field losing focus. A stub `Renameable` keeps its name in a one-element array so
 * the anonymous class can change it. Edits posted to the `UndoableEditSupport` are collected in a
 * list checked after the event-thread block.
 */
package ixravio.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.undo.UndoableEdit;
import javax.swing.undo.UndoableEditSupport;

import org.junit.jupiter.api.Test;

import ixravio.base.IWorkbench;
import ixravio.impl.base.Workbench;
import ixravio.impl.project.ProjectsTestSupport;

class RenamerTest {

	@Test
	void aNameAcceptedWithEnterIsOneUndoStep() throws Exception {
		ProjectsTestSupport.start();
		List<UndoableEdit> edits = new ArrayList<UndoableEdit>();
		ProjectsTestSupport.edt(() -> {
			// A one-element array, because locals used inside the lambda must be effectively
			// final.
			String[] name = { "old" };
			Renameable renameable = new Renameable() {
				public boolean isMultiLine() {
					return false;
				}

				public boolean isValidName(String string) {
					return true;
				}

				public Font getFont() {
					return new Font(Font.DIALOG, Font.PLAIN, 12);
				}

				public String getName() {
					return name[0];
				}

				public void setName(String newName) {
					name[0] = newName;
				}
			};
			UndoableEditSupport support = new UndoableEditSupport();
			support.addUndoableEditListener(event -> edits.add(event.getEdit()));
			IWorkbench workbench = Workbench.getInstance();
			Renamer renamer = new SingleLineRenamer(workbench, new Rectangle(10, 10, 60, 20), renameable,
					workbench.getMainFrame(), support);
			// Assumes the renamer's first child is its text pane.
			ExtendedJTextPane field = (ExtendedJTextPane) renamer.getComponent(0);
			field.setText("new");
			renamer.keyPressed(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
			// hiding the field takes its focus away
			for (FocusListener listener : field.getFocusListeners())
				listener.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
			assertEquals("new", name[0]);
		});
		// Checked after `edt` returns, once all edits have been posted.
		assertEquals(1, edits.size());
	}
}
