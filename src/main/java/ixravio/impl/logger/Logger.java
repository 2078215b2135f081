package ixravio.impl.logger;

/**
 * The application logger. It keeps every message since the start, so the console shows them.
 */
public class Logger extends StandardLogger {

	private static Logger instance_ = null;

	private Logger() {
	}

	/**
	 * Synchronized so that threads logging at the same time share one instance.
	 */
	public static synchronized Logger getInstance() {
		if (instance_ == null)
			instance_ = new Logger();
		return instance_;
	}
}
