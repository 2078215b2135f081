/*
 * Registers the verification extension with the workbench and builds its menu: a top-level
 * container, a nested container for choosing an algorithm, and seven radio actions numbered 1 to
 * 7. The constructor and terminate keep at most one instance in a static field. getInstance hands
 * that instance to other classes, such as the tree cell renderer that reads the public icons.
 * initialize runs after construction, loading the action and context-menu XML before adding the
 * menu entries.
 */
package ixravio.verification;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import ixravio.base.IWorkbench;
import ixravio.base.action.ContainerAction;
import ixravio.base.gui.menu.IMenuTemplate;
import ixravio.extension.Extension;
import ixravio.verification.action.SelectAlgorithmAction;

/**
 * verification extension
 */
public class VerificationExtension extends Extension {
	/**
	 * Icons are loaded with absolute classpath paths when the instance is created, so they do not
	 * depend on getResourceBase; other classes reach them through getInstance.
	 */
	public final Icon lpoGut = new ImageIcon(getClass().getResource("/ixravio/verification/resources/lpoFile16_gut.gif"));
	public final Icon lpoSchlecht = new ImageIcon(getClass().getResource("/ixravio/verification/resources/lpoFile16_nichtgut.gif"));
	public final Icon lpo = new ImageIcon(getClass().getResource("/ixravio/verification/resources/lpoFile16.gif"));
	public final Icon petriNet = new ImageIcon(getClass().getResource("/ixravio/verification/resources/petriNetFile16.gif"));

	private static VerificationExtension instance_ = null;

	/**
	 * Throws if an instance already exists, so a second extension can only be built after
	 * terminate has cleared the field.
	 */
	public VerificationExtension() {
		if (instance_ != null)
			throw new IllegalStateException("The extension has already been created!");

		instance_ = this;
	}

	/**
	 * Throws rather than returning null, both before the constructor has run and after terminate.
	 */
	public static synchronized VerificationExtension getInstance() {
		if (instance_ == null)
			throw new IllegalStateException("The extension has not been created yet!");
		return instance_;
	}

	/**
	 * Called by the IWorkbench to initialize the extension.
	 *
	 * @param workbench the workbench from the main application
	 */
	@Override
	public void initialize(IWorkbench workbench) {
		super.initialize(workbench);
		// These names match XML_ACTIONS_VERIFICATION and XML_CONTEXTMENU_VERIFICATION in
		// VerificationResourceConstants, written here as literals.
		registerActions("actions.xml");
		registerContextMenu("contextmenu.xml");

		// Menu entries are added last, after the base class and the XML registrations have run.
		addActionsToDefaultMenuBar(workbench);
	}

	/**
	 * Called by the IWorkbench when the main application is terminated.
	 */
	public void terminate() {
		// Clearing the field lets a new extension be constructed later; until then getInstance
		// throws.
		instance_ = null;
	}

	/**
	 * Returns the name of this extension.
	 *
	 * @return the name of the extension.
	 */
	public String getName() {
		return "Verification Extension";
	}

	/**
	 * Returns the base directory where the resources of an extension are stored.
	 *
	 * @return the base directory.
	 */
	protected String getResourceBase() {
		// A relative name; the icon fields above use absolute paths and do not go through it.
		return "resources";
	}

	private void addActionsToDefaultMenuBar(IWorkbench workbench) {
		// Every entry below goes into the menu template registered under the key default.
		IMenuTemplate defaultTemplate = workbench.getMenuBarManager().getTemplate("default");

		ContainerAction menuAction = new ContainerAction();
		menuAction.putValue("Id", "verificationOfScenarios");
		menuAction.putValue("Name", "Verification Of Scenarios");
		workbench.getActionHandler().addAction(menuAction);
		// Each action is added to the action handler before its menu item, which refers to it by
		// id key; this item passes an empty parent key, while the items below pass their
		// container's key.
		defaultTemplate.addMenuItem(menuAction.getIdKey(), "", "", 0);

		ContainerAction algorithmContainerAction = new ContainerAction();
		algorithmContainerAction.putValue("Id", "selectVerificationAlgorithm");
		algorithmContainerAction.putValue("Name", "Select verification algorithm");
		workbench.getActionHandler().addAction(algorithmContainerAction);
		// Nested under the top-level container by passing its id key as parent; that container is
		// added just above.
		defaultTemplate.addMenuItem(algorithmContainerAction.getIdKey(), menuAction.getIdKey(), "", 0);

		// The number given here is what the action writes into Checker.aktiverAlgorithmus when
		// chosen; the seven actions use 1 to 7 in menu order.
		SelectAlgorithmAction selectAlg1Action = new SelectAlgorithmAction(1);
		selectAlg1Action.putValue("Id", "selectAlg1Action");
		selectAlg1Action.putValue("Name", "Alg I AKTIVIERTE SCHNITTE");
		// Only the first action is marked selected, so the group starts with algorithm 1 checked.
		selectAlg1Action.setSelected(true);
		workbench.getActionHandler().addAction(selectAlg1Action);
		defaultTemplate.addMenuItem(selectAlg1Action.getIdKey(), algorithmContainerAction.getIdKey(), "", 0);

		SelectAlgorithmAction selectAlg2Action = new SelectAlgorithmAction(2);
		selectAlg2Action.putValue("Id", "selectAlg2Action");
		selectAlg2Action.putValue("Name", "Alg II PROZESSE");	
		workbench.getActionHandler().addAction(selectAlg2Action);
		defaultTemplate.addMenuItem(selectAlg2Action.getIdKey(), algorithmContainerAction.getIdKey(), "", 0);

		SelectAlgorithmAction selectAlg3Action = new SelectAlgorithmAction(3);
		selectAlg3Action.putValue("Id", "selectAlg3Action");
		selectAlg3Action.putValue("Name", "Alg III EINFACH DINIC ITERATIV");
		workbench.getActionHandler().addAction(selectAlg3Action);
		defaultTemplate.addMenuItem(selectAlg3Action.getIdKey(), algorithmContainerAction.getIdKey(), "", 0);

		SelectAlgorithmAction selectAlg4Action = new SelectAlgorithmAction(4);
		selectAlg4Action.putValue("Id", "selectAlg4Action");
		selectAlg4Action.putValue("Name", "Alg IV EINFACH DINIC DIREKT");	
		workbench.getActionHandler().addAction(selectAlg4Action);
		defaultTemplate.addMenuItem(selectAlg4Action.getIdKey(), algorithmContainerAction.getIdKey(), "", 0);

		SelectAlgorithmAction selectAlg5Action = new SelectAlgorithmAction(5);
		selectAlg5Action.putValue("Id", "selectAlg5Action");
		selectAlg5Action.putValue("Name", "Alg V EINFACH PREFLOW DIREKT");	
		workbench.getActionHandler().addAction(selectAlg5Action);
		defaultTemplate.addMenuItem(selectAlg5Action.getIdKey(), algorithmContainerAction.getIdKey(), "", 0);

		SelectAlgorithmAction selectAlg6Action = new SelectAlgorithmAction(6);
		selectAlg6Action.putValue("Id", "selectAlg6Action");
		selectAlg6Action.putValue("Name", "Alg VI KOMPAKT DINIC");	
		workbench.getActionHandler().addAction(selectAlg6Action);
		defaultTemplate.addMenuItem(selectAlg6Action.getIdKey(), algorithmContainerAction.getIdKey(), "", 0);

		SelectAlgorithmAction selectAlg7Action = new SelectAlgorithmAction(7);
		selectAlg7Action.putValue("Id", "selectAlg7Action");
		selectAlg7Action.putValue("Name", "Alg VII KOMPAKT PREFLOW");	
		workbench.getActionHandler().addAction(selectAlg7Action);
		defaultTemplate.addMenuItem(selectAlg7Action.getIdKey(), algorithmContainerAction.getIdKey(), "", 0);

	}
}
