package ixravio.logger;

import java.io.File;
import java.util.Vector;

import ixravio.logger.event.ILoggerChangedListener;

/**
 * Interface for classes that provide a application logger. 
 * 
 * 
 */
public interface ILogger {
	/**
	 * Debug level constant.
	 */
	public static final int DEBUG_LEVEL=-1;
	/**
	 * Default level constant.
	 */
	public static final int DEFAULT_LEVEL=0;
	/**
	 * Info level constant.
	 */
	public static final int INFO_LEVEL=1;
	/**
	 * Warning level constant.
	 */
	public static final int WARRNING_LEVEL=2;
	/**
	 * Error level constant.
	 */
	public static final int ERROR_LEVEL=3;
	
	/**
	 * Log a message with a given level. 
	 * 
	 * @param level
	 * @param msg
	 */
	public void log(int level, String msg);
	
	/**
	 * In AbstractLogger each single-argument method calls log(int, String) with its level
	 * constant, and each boolean overload logs only when the flag is true.
	 */
	public void log(String msg);
	public void log(String msg, boolean condition);
	public void debug(String msg);
	public void debug(String msg, boolean condition);
	public void warning(String msg);
	public void warning(String msg, boolean condition);
	public void info(String msg);
	public void info(String msg, boolean condition);
	public void error(String msg);
	public void error(String msg, boolean condition);
	
	/**
	 * Set the file as input of the logger facility.
	 * 
	 * @param file
	 */
	public void setFile(File file);
	
	/**
	 * Add a new logger changed listener.
	 * 
	 * @param listener
	 */
	public void addLoggerChangedListener(ILoggerChangedListener listener);
	
	/**
	 * Remove a given logger changed listener from this loggers internal list of this logger.
	 * 
	 * @param listener
	 */
	public void removeLoggerChangedListener(ILoggerChangedListener listener);
	
	/**
	 * The level constants run from DEBUG_LEVEL (-1) through DEFAULT_LEVEL (0) and INFO_LEVEL (1)
	 * to ERROR_LEVEL (3), ascending with severity.
	 */
	public void setLogLevel(int level);
	
	/**
	 * The interface does not fix the element type of the returned Vector.
	 */
	public Vector getLogs();
}
