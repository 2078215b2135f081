package ixravio.util.resources.preference;

/**
 * Java Preferences constants. The string-constants are paths.
 */
public interface PreferenceConstants {
    /** Preferences node for workspaces. */
    String PREFERENCE_NODE_WORKSPACE = "preference.workspace";
    /** Which workspace has been used as last.
     * @see #PREFERENCE_NODE_WORKSPACE
     */
    String PREFERENCE_LAST_WORKSPACE = PREFERENCE_NODE_WORKSPACE + ".lastworkspace";

    /** Preferences node for mainframe. */
    String PREFERENCE_NODE_WINDOW = "ixravio.base.window";
    /** Positioning of it. @see #PREFERENCE_NODE_WINDOW */
    String PREFERENCE_WINDOW_TOP = "top";
    /** Positioning of it. @see #PREFERENCE_NODE_WINDOW */
    String PREFERENCE_WINDOW_LEFT = "left";
    /** Positioning of it. @see #PREFERENCE_NODE_WINDOW */
    String PREFERENCE_WINDOW_WIDTH = "width";
    /** Positioning of it. @see #PREFERENCE_NODE_WINDOW */
    String PREFERENCE_WINDOW_HEIGHT = "height";
    /** Position of it. @see #PREFERENCE_NODE_WINDOW */
    String PREFERENCE_PROJECT_DIVIDER = "pdivider";
    /** Position of it. @see #PREFERENCE_NODE_WINDOW */
    String PREFERENCE_LOG_DIVIDER = "ldivider";
}
