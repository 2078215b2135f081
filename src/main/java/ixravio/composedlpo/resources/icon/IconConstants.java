package ixravio.composedlpo.resources.icon;

/**
 * Interface to encapsulate constants to access the icon resource file.
 */
public interface IconConstants
{

	/** A constant to reference the icon of a cLPO file. */
	public static final String ICON_CLPO_FILE = "icon/clpoFile16"; //$NON-NLS-1$
}
