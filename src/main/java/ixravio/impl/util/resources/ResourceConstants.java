package ixravio.impl.util.resources;

import java.util.prefs.Preferences;

import ixravio.base.io.IFileInterpreterProvider;
import ixravio.impl.text.io.TextFileProvider;
import ixravio.impl.util.resources.action.ActionConstants;
import ixravio.impl.util.resources.menu.MenuConstants;

// This class holds extended resource constants that are ixravio specific....
public interface ResourceConstants extends ixravio.util.resources.ResourceConstants, ActionConstants, MenuConstants
{
  /**
   * These instances are created once and shared by every implementer. The preferences node is the
   * user root.
   */
  public static final IFileInterpreterProvider DEFAULT_FILETYPE_PROVIDER = new TextFileProvider(); 
  public static final Preferences PREFERENCES = Preferences.userRoot();
  
  // ids used for contextmenus resources
  public static final String ID_DEFAULT_CONTEXTMENU = "contextmenu.default";

  // default ressource content definitions
  public static final String WORKSPACE_DEFAULT_NAME = "default.wks";
  
  // ixravio specific icon paths
  public static final String IMAGE_SPLASH_SCREEN = "splash"; // splash screen
  
  // ixravio specific version
  public static final String IXRAVIO_VERSION = "0.6.0";
}
