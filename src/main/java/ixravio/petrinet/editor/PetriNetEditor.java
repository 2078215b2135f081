package ixravio.petrinet.editor;

import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import ixravio.base.IWorkbench;
import ixravio.base.editor.IEditorProvider;
import ixravio.base.error.EditorNotOpenedException;
import ixravio.base.error.FileInterpreterException;
import ixravio.base.error.IxraVioException;
import ixravio.graph.editor.GraphEditor;
import ixravio.graph.editor.action.Action;
import ixravio.petrinet.PetriNetExtension;
import ixravio.petrinet.io.PetriNetFile;

/**
 * The <code>GraphEditor</code> implementation for the Petri net plugin. This
 * implementation extends the inherited methods like creating GUI items
 * accordingly to met the requirements of specific Petri nets.
 * 
 */
public class PetriNetEditor extends GraphEditor {
	/**
	 * Saves the Petri net contained in this editor to its underlying file.
	 * Errors while saving are shown in a dialog.
	 * 
	 * @throws EditorNotOpenedException
	 *             Exception is thrown if this editor is invoked but
	 *             {@link #initialize()} was not previously executed
	 */
	@Override
	public void save() throws EditorNotOpenedException {
		// A failed file save is shown in a dialog and not rethrown, so super.save() below still
		// runs either way.
		try {
			getProjectElement().save();
		} catch (FileInterpreterException e) {
			PetriNetExtension.getInstance().getWorkbench()
					.showExceptionInDialog(new IxraVioException(e));
		}
		super.save();
	}

	/**
	 * Constructor. Invokes it's super's constructor.
	 * 
	 * @param provider
	 *            The creating {@link PetriNetEditorProvider}
	 * @param petriNetFile
	 *            The file holding the Petri net
	 */
	public PetriNetEditor(final IEditorProvider provider,
			final PetriNetFile petriNetFile) {
		super(provider, petriNetFile);
	}

	/**
	 * Only delegates to the superclass and adds no behaviour of its own.
	 */
	@Override
	public void changeCurrentAction(final Action newAction) {
		super.changeCurrentAction(newAction);
	}

	/**
	 * Initializes this editor and the higher order composites, e.g., tab panel,
	 * if all level of the hierarchy is initialized in its creation order.
	 * Creates the toolbar and the menubar for this editor and activates the
	 * default action.
	 * 
	 */
	@Override
	public void initialize() {
		final IWorkbench workbench = PetriNetExtension.getInstance()
				.getWorkbench();

		// The toolbar and menubar are built only after the superclass has initialized. The default
		// action is activated last, once both bars are set.
		super.initialize();

		// Both bars are requested under the same "petrinet" key, with this editor passed along.
		final JToolBar toolBar = workbench.getToolBarManager().createToolBar(
				"petrinet", this);
		setToolBar(toolBar);

		final JMenuBar menuBar = workbench.getMenuBarManager().createMenuBar(
				"petrinet", this);
		setMenuBar(menuBar);

		changeCurrentAction(getDefaultAction());
	}

	/**
	 * Returns the ToolTip for this <code>GraphEditor</code> which is displayed
	 * in the {@link IWorkbench} tabs.
	 * 
	 * @return The Tool tip information text for this editor
	 */	
	@Override
	public String getToolTipText() {
		// For a net named "N1" this yields: The Petri Net "N1" is displayed in this tab!
		return new StringBuilder("The Petri Net \"").append(getName()).append(
				"\" is displayed in this tab!").toString();
	}
}
