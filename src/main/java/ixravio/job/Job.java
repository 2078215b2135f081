package ixravio.job;

/**
 * Holds a fixed name, description, mode and priority. Subclasses supply run, cancel and
 * needLoggerConsole. Mode and priority are stored unchecked against the MODE_ and PRIORITY_
 * constants.
 */
public abstract class Job implements IJob
{
  private String name_;
  private String description_;
  private int mode_;
  private int priority_;
  
  /**
   * Constructor for Job.
   */
  public Job(String name, String description, int mode, int priority)
  {
    name_ = name;
    description_ = description;
    mode_ = mode;
    priority_ = priority;
  }
  
  /**
   * Returns the name.
   */  
  public String getName()
  {
    return name_;
  }

  /**
   * Returns the description.
   */
  public String getDescription()
  {
    return description_;
  }
  
  /**
   * Returns the mode.
   */  
  public int getMode()
  {
    return mode_;
  }
  
  /**
   * Returns the priority.
   */ 
  public int getPriority()
  {
    return priority_;
  }
}
