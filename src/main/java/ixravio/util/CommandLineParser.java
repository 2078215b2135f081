package ixravio.util;

public class CommandLineParser{	
	
	private String[] args_;
	
	public CommandLineParser(String[] args){
		args_ = args;
	} 
	
	
	/**
	 * Method returns the string which is directly after the given string option in the 
	 * command line arguments.<br>
	 * <b>Example:</b><br>
	 * <code>A lot of other arguments -project ixravio.vtx Something</code><br>
	 * <code>CommandLineParser.getArgument("-project")</code> would return the string 
	 * <i>ixravio.vtx</i>.
	 * 
	 * 
	 * @param option
	 * @return
	 */
	public String getArgument(String option){
		// Only the first exact, case-sensitive occurrence counts. Returns null when the option is
		// absent or is the last argument.
		for (int i = 0; i < args_.length; i++) {
			if(args_[i].equals(option)){
				i++;
				if(i<args_.length){
					return args_[i];
				}
				break;
			}
		}
		return null;
	}
	
	/**
	 * Method returns true if the given option was in the command line args or false otherwise.<br>
	 * <b>Example:</b><br>
	 * <code>some option -force</code><br>
	 * <code>parser.isOptionSet("-force")</code> would return true..
	 * 
	 * @param option
	 * @return
	 */
	public boolean isOptionSet(String option){
		// Exact string comparison, so "-Force" does not match "-force".
		for (int i = 0; i < args_.length; i++) {
			if(args_[i].equals(option)){
				return true;
			}
		}
		return false;
	}
	

}
