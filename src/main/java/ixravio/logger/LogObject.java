/*
 * Holds one log entry: its level, its message and a timestamp taken when the object is
 * constructed. toString(format) renders the entry by replacing the {message}, {level} and
 * {date:pattern} placeholders in a template, and getLevelString maps each known level constant to
 * its label.
 */
package ixravio.logger;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LogObject {

	private Date date_ = new Date();
	private int level_ = 0;
	private String msg_ = null;
	
	public LogObject(int level, String msg){
		level_ = level;
		msg_ = msg;
	}
	
	public Date getDate(){
		return date_;
	}
	
	public int getLevel(){
		return level_;
	}
	
	private String getLevelString(){
		String levelStr = "";
		if(level_ == ILogger.INFO_LEVEL)levelStr = "INFO";
		else if(level_ == ILogger.WARRNING_LEVEL)levelStr = "WARNING";
		else if(level_ == ILogger.ERROR_LEVEL)levelStr = "ERROR";
		else if(level_ == ILogger.DEFAULT_LEVEL)levelStr = "MESSAGE";
		else if(level_ == ILogger.DEBUG_LEVEL)levelStr = "DEBUG";
		else levelStr = "unknown level";
		return levelStr;
	}
	
	public String getMessage(){
		return msg_;
	}
	
	public String toString(String format){
		StringBuffer buffer = new StringBuffer(format);
		// Level.
		String levelStr = getLevelString();
		// Replace variables ...
		int messageIndex = buffer.indexOf("{message}");
		if(messageIndex != -1){
			// Only the first occurrence of each placeholder is replaced; 9 and 7 are the lengths
			// of "{message}" and "{level}", and {message} is substituted before {level} and {date}
			// are searched for.
			buffer.replace(messageIndex,messageIndex+9,msg_);
		}
		int levelIndex = buffer.indexOf("{level}");
		if(levelIndex != -1){
			buffer.replace(levelIndex,levelIndex+7,levelStr);
		}
		int dateIndex = buffer.indexOf("{date");
		if(dateIndex != -1){
			// Date placeholder has the form {date:pattern}
			int lastDateIndex = buffer.indexOf("}",dateIndex);
			int dateFormatIndex = buffer.indexOf(":",dateIndex);
			String dateFormat = buffer.substring(dateFormatIndex+1,lastDateIndex);
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
			String dateStr = simpleDateFormat.format(date_);
			buffer.replace(dateIndex,lastDateIndex+1,dateStr);
		}
		return buffer.toString();
	}
	
}
