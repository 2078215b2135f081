/*
 * Graph editor for EPC models. A provider builds it around an EPC file. initialize attaches the
 * workbench's "epc" toolbar and menu bar and then selects the default action. save writes the
 * project element before the base class save runs.
 */
package ixravio.epc.editor;

import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import ixravio.base.IWorkbench;
import ixravio.base.editor.IEditorProvider;
import ixravio.base.error.EditorNotOpenedException;
import ixravio.base.error.FileInterpreterException;
import ixravio.base.error.IxraVioException;
import ixravio.epc.EpcExtension;
import ixravio.epc.datastructure.Epc;
import ixravio.epc.io.EpcFile;
import ixravio.graph.editor.GraphEditor;
import ixravio.graph.editor.action.Action;

public class EpcEditor extends GraphEditor<Epc> {
	
	public EpcEditor(IEditorProvider provider, EpcFile epcFile) {
		super(provider, epcFile);
	}
	
	/**
	 * Set current action of editor.
	 * @param newAction
	 */
	@Override
	public void changeCurrentAction(Action newAction) {
		super.changeCurrentAction(newAction);
	}
	
	/**
	 * Initialize the EPC-Editor.
	 * Create ToolBar, MenuBar, ... at startup time of the editor
	 */
	@Override
	public void initialize() {
		IWorkbench workbench = EpcExtension.getInstance().getWorkbench();
		super.initialize();
		
		// Both bars are looked up under the key "epc" and are given this editor, so their actions
		// work on it.
		JToolBar toolBar = workbench.getToolBarManager().createToolBar("epc", this);
		setToolBar(toolBar);
		
		JMenuBar menuBar = workbench.getMenuBarManager().createMenuBar("epc", this);
		setMenuBar(menuBar);
		
		changeCurrentAction(getDefaultAction());
	}
	
	@Override
	public void save() throws EditorNotOpenedException {
		//save on project-element
		try {
			this.getProjectElement().save();
		} catch (FileInterpreterException e) {
			// A failed file write is shown in a dialog instead of being thrown, so super.save
			// below still runs afterwards.
			IWorkbench workbench = EpcExtension.getInstance().getWorkbench();
			workbench.showExceptionInDialog(new IxraVioException(e));
		}
		super.save();
	}
	
	public String getToolTipText() {
		return "The EPC \"" + getName() + "\" is displayed in this tab!";
	}
}
