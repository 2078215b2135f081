/*
 * Holds resource paths for the closed and opened default toolbar XML files, plus the default
 * toolbar identifier strings.
 */
package ixravio.util.resources.toolbar;

public interface ToolBarConstants
{
    public static final String XML_TOOLBAR_DEFAULT_CLOSED = "toolbar/toolbarClosed.xml";
    public static final String XML_TOOLBAR_DEFAULT_OPENED = "toolbar/toolbarOpened.xml";
    public static final String ID_TOOLBAR_DEFAULT = "default";
    public static final String ID_TOOLBAR_DEFAULT_OPENED = "default.opened";
}
