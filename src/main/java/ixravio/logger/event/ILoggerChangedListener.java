package ixravio.logger.event;

import java.util.EventListener;

import ixravio.logger.LogObject;

/**
 * Interface for all elements that want to be notified if a logger is changed.
 * 
 *
 */
public interface ILoggerChangedListener extends EventListener {

	/**
	 * AbstractLogger calls this once per registered listener for each added log object.
	 */
	public void logObjectAdded(LogObject logObject);
	public void logObjectRemoved(LogObject logObject);
}
