package ixravio.algorithm.layout.graphlayouter.extension.resources.action;

/**
 * Interface contains constants for actions resources and defenitions
 * for GraphLayouter Extension.
 * 
 *
 */
public interface ActionConstants {
	//
	// XML-definitions resources:
	//   actions
	//
	public static final String XML_ACTIONS_GRAPHLAYOUTER = 
		"action/actions.xml";
	
	
	//
	//  Predefined Action ids:
	//   (user actions 'ID_ACTION_exmaple01' here)
	//
	public static final String ID_ACTION_LAYOUT = "algorithm.layout.graphlayouter";
};
