package ixravio.impl.logger;

import java.util.Vector;

import ixravio.logger.AbstractLogger;
import ixravio.logger.LogObject;

/**
 * A logger that keeps its log objects in memory, e.g. one for each job.
 */
public class StandardLogger extends AbstractLogger {

	/** Messages below this level are dropped. */
	private int logLevel_ = DEBUG_LEVEL;
	/** The log objects in the order they were logged. */
	private Vector logs_ = new Vector();

	public void log(int level, String msg) {
		if (level < logLevel_)
			return;
		LogObject logObject = new LogObject(level, msg);
		// Stored before the listeners hear of it. LoggerConsole relies on this order.
		logs_.add(logObject);
		fireLogObjectAddedEvent(logObject);
	}

	public void setLogLevel(int level) {
		logLevel_ = level;
	}

	/**
	 * @return the logged LogObjects
	 */
	public Vector getLogs() {
		// The live vector, not a copy. Iterate under its lock, as log keeps adding to it.
		return logs_;
	}
}
