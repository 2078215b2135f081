/*
 * Graph editor for process files. save first saves the project element; if that throws
 * FileInterpreterException it reports the error in a dialog and still runs the superclass save.
 * initialize builds the toolbar and menubar registered under "process" and then selects the
 * default action.
 */
package ixravio.process.editor;

import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import ixravio.base.IWorkbench;
import ixravio.base.editor.IEditorProvider;
import ixravio.base.error.EditorNotOpenedException;
import ixravio.base.error.FileInterpreterException;
import ixravio.base.error.IxraVioException;
import ixravio.graph.editor.GraphEditor;
import ixravio.graph.editor.action.Action;
import ixravio.process.ProcessExtension;
import ixravio.process.io.ProcessFile;

public class ProcessEditor extends GraphEditor {

	@Override
	public void save() throws EditorNotOpenedException {
		try {
			this.getProjectElement().save();
		} catch(FileInterpreterException exception) {
			ProcessExtension.getInstance().getWorkbench().showExceptionInDialog(new IxraVioException(exception));;
		}
		// Runs even when saving the project element failed, because the exception is caught above.
		super.save();
	}

	public ProcessEditor(IEditorProvider provider, ProcessFile processFile) {
		super(provider, processFile);
	}

	@Override
	public void changeCurrentAction(Action newAction) {
		super.changeCurrentAction(newAction);
	}

	@Override
	public void initialize() {
		super.initialize();
		// The toolbar and menubar are built once the graph exists, since the zoom slider needs it.
		IWorkbench workbench = ProcessExtension.getInstance().getWorkbench();
		JToolBar toolBar = workbench.getToolBarManager().createToolBar("process",
				this);
		this.setToolBar(toolBar);		
		JMenuBar menuBar = workbench.getMenuBarManager().createMenuBar("process",
				this);
		this.setMenuBar(menuBar);		
		// The default action is chosen only after the toolbar and menubar are set, so it is active
		// as soon as initialization ends.
		this.changeCurrentAction(this.getDefaultAction());
	}

	public String getToolTipText() {
		return new StringBuilder().append("The Process \"").append(this.getName())
				.append("\" is displayed in this tab!").toString();
	}
}
