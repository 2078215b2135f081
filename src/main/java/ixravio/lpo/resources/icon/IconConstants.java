/*
 * Holds resource path keys for the default event and LPO file icons, and for the icons of the
 * skeleton, non-skeleton removal, transitive closure and normal LPO views.
 */
package ixravio.lpo.resources.icon;

public interface IconConstants {

	public static final String ICON_DEFAULT_EVENT = "icon/defaultEvent16";
	public static final String ICON_LPO_FILE = "icon/lpoFile16";

	public static final String ICON_SHOW_SKELETON = "icon/showSkeleton16";
	public static final String ICON_REMOVE_NON_SKELETON =
		"icon/removeNonSkeleton16";
	public static final String ICON_SHOW_TRANSITIVE_CLOSURE =
		"icon/showTransitiveClosure16";
	public static final String ICON_SHOW_NORMAL_LPO =
		"icon/showNormalLPO16";
}
