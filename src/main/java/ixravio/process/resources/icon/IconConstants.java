/*
 * Holds the process file icon key, a path without file extension.
 */
package ixravio.process.resources.icon;

public interface IconConstants {

	static final String ICON_PROCESS_FILE = "icon/processFile16";

}
