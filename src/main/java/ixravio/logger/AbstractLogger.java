/*
 * Routes every convenience method (log, debug, info, warning, error and their condition variants)
 * into the abstract log(level, msg) with a fixed level constant. A subclass therefore only
 * supplies that method, setLogLevel and getLogs. It keeps a set of change listeners, which a
 * subclass notifies through fireLogObjectAddedEvent after it records an entry. setFile always
 * throws.
 */
package ixravio.logger;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;

import ixravio.logger.event.ILoggerChangedListener;

/**
 * The standard implementation of the logger interface.
 * 
 *
 */
public abstract class AbstractLogger implements ILogger {

	/**
	 * A HashSet, so a listener added twice is stored once and notified once per event;
	 * addLoggerChangedListener ignores null.
	 */
	private HashSet listeners_ = new HashSet();
	
	protected void fireLogObjectAddedEvent(LogObject logObject){
		Iterator it = listeners_.iterator();
		while(it.hasNext()){
			((ILoggerChangedListener)it.next()).logObjectAdded(logObject);
		}
	}
	
	public void addLoggerChangedListener(ILoggerChangedListener listener) {
		if(listener==null)return;
		listeners_.add(listener);
	}

	public void log(String msg) {
		log(DEFAULT_LEVEL,msg);
	}

	/**
	 * When the condition is false the message is dropped entirely; it is not logged at some other
	 * level.
	 */
	public void log(String msg, boolean conditon) {
		if(conditon)log(msg);
	}
	
	public void debug(String msg){
		log(DEBUG_LEVEL,msg);
	}
	
	public void debug(String msg, boolean conditon) {
		if(conditon)debug(msg);
	}

	public void warning(String msg) {
		log(WARRNING_LEVEL,msg);
		
	}
	
	public void warning(String msg, boolean conditon) {
		if(conditon)warning(msg);
	}

	public void info(String msg) {
		log(INFO_LEVEL,msg);
	}
	
	public void info(String msg, boolean conditon) {
		if(conditon)info(msg);
	}

	public void error(String msg) {
		log(ERROR_LEVEL,msg);
		
	}
	
	public void error(String msg, boolean conditon) {
		if(conditon)error(msg);
	}

	public void removeLoggerChangedListener(ILoggerChangedListener listener) {
		listeners_.remove(listener);
	}

	/**
	 * Not really supported ... will fail ...
	 * 
	 * @throws UnsupportedOperationException.
	 */
	public void setFile(File file) {
		throw new UnsupportedOperationException();
	}

}
