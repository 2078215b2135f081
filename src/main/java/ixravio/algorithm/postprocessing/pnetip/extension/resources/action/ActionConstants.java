package ixravio.algorithm.postprocessing.pnetip.extension.resources.action;

/** Constants for action resource files. */
public interface ActionConstants {
	/** Filename. */
	static final public String XML_ACTIONS_POSTPROCESS_PNETIP = "action/actions.xml";
}
