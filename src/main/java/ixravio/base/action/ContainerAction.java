package ixravio.base.action;

/**
 * This class is used to group multiple actions that are related to each other.
 * It can later be replaced by other actions (see <code>ActionHandler#replaceAction</code>
 * for more information). If you would like to have a scrollable container, just add a
 * scrollpane action first.
 *
 */
public class ContainerAction extends ExtendedAction {
}
