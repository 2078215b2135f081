package ixravio.algorithm.postprocessing.pnetip.extension.resources.menu;

/** Constants for menu resource files. */
public interface MenuConstants {
	/** XML file for the Post Processing of PNet-IP Extension. */
	static final public String XML_CONTEXTMENU_POSTPROCESS_PNETIP = "menu/contextmenu.xml";
}
