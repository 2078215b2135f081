package ixravio.lpo.editor;

import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import ixravio.base.IWorkbench;
import ixravio.base.editor.IEditorProvider;
import ixravio.base.error.EditorNotOpenedException;
import ixravio.base.error.FileInterpreterException;
import ixravio.base.error.IxraVioException;
import ixravio.graph.editor.GraphEditor;
import ixravio.graph.editor.action.Action;
import ixravio.lpo.LPOExtension;
import ixravio.lpo.io.LPOFile;

/**
 * This is the editor for LPOs, which creates the toolbar and the menubar of
 * its tab.
 * 
 * 
 */
public class LPOEditor
				extends GraphEditor {
				
				/**
				 * {@inheritDoc}
				 */
				@Override
				public void save() throws EditorNotOpenedException {
								// The project element is saved first. A FileInterpreterException
								// is shown in a dialog and does not stop super.save() from
								// running.
								try {
												getProjectElement().save();
								} catch (FileInterpreterException e) {
												LPOExtension.getInstance()
																				.getWorkbench()
																				.showExceptionInDialog(new IxraVioException(e));
								}
								
								super.save();
				}
				
				/**
				 * Constructs the new LPO editor.
				 * 
				 * @param editorProvider
				 *                The editorprovider which created this EDITOR. This is
				 *                normally the LPOEditorProvider class.
				 * @param fileInterpreter
				 *                The LPO file instance which this editor displays in the
				 *                tab (needed to get the name of the file and its contents).
				 */
				public LPOEditor(IEditorProvider editorProvider, LPOFile fileInterpreter) {
								super(editorProvider, fileInterpreter);
				}
				
				/**
				 * {@inheritDoc}
				 */
				public String getToolTipText() {
								return "The LPO \"" + getName() + "\" is displayed in this tab!";
				}
				
				/**
				 * {@inheritDoc}
				 */
				@Override
				public void changeCurrentAction(Action newAction) {
								super.changeCurrentAction(newAction);
				}
				
				/**
				 * {@inheritDoc}
				 */
				@Override
				public void initialize() {
								// The super initialization runs first. The toolbar and menubar are
								// then built for the "lpo" key with this editor.
								super.initialize();
								
								// add a new toolbar
								IWorkbench workbench = LPOExtension.getInstance().getWorkbench();
								JToolBar toolBar = workbench.getToolBarManager().createToolBar(
																"lpo", this);
								setToolBar(toolBar);
								
								JMenuBar menuBar = workbench.getMenuBarManager().createMenuBar(
																"lpo",
																this);
								setMenuBar(menuBar);
								
								// The default action is selected last, after the toolbar and
								// menubar have been set.
								changeCurrentAction(getDefaultAction());
				}
				
				/**
				 * {@inheritDoc}
				 */
				@Override
				public void setModified(boolean modified) {
								super.setModified(modified);
				}
}
