/*
 * Icon resource keys given as paths relative to an "icon/" folder, without a file extension.
 */
package ixravio.petrinet.resources.icon;

/**
 * Constants for the icon resources
 * 
 */
public interface IconConstants
{

	// icon keys
	String ICON_PETRINET_FILE = "icon/petriNetFile16";
	/**
	 * Each key ends in the same "16" suffix.
	 */
	String ICON_DEFAULT_PLACE = "icon/defaultPlace16";
	String ICON_DEFAULT_TRANSITION = "icon/defaultTransition16";
	String ICON_DEFAULT_TOKEN = "icon/defaultToken16";
	String ICON_FIRE_TRANSITION = "icon/fireTransition16";
}
