package ixravio.job.event;

import java.util.Date;
import java.util.EventObject;

import ixravio.console.IConsole;
import ixravio.job.IJob;
import ixravio.job.IProgressMonitor;

/**
 * This class implements job events.
 */
public class JobEvent extends EventObject
{
  private Date timestamp_;
  private IConsole console_;
  private IProgressMonitor progressMonitor_;
  
  /**
   * Constructor for JobEvent.
   * 
   * @param job the job that fired the event
   * @param console the console that was used to run the job
   * @param progressMonitor the progress monitor that was used to run the job
   */
  public JobEvent(IJob job, IConsole console, IProgressMonitor progressMonitor)
  {
    // The job becomes the event source, which getJob casts back. EventObject rejects a null source
    // with IllegalArgumentException.
    super(job);
    
    console_ = console;
    progressMonitor_ = progressMonitor;
    
    // The timestamp is taken at construction, so it records when the event was created.
    timestamp_ = new Date();
  }
  
  /**
   * Returns the IProgressMonitor that was used to run the job.
   */ 
  public IProgressMonitor getProgressMonitor()
  {
    return progressMonitor_;
  }

  /**
   * Returns the IConsole that was used to run the job.
   */    
  public IConsole getConsole()
  {
    return console_;
  }

  /** 
   * Returns the time when the event occured.
   */
  public Date getTimestamp()
  {
    return timestamp_;
  }

  /** 
   * Returns the job that was running when the event occured.
   */
  public IJob getJob()
  {
    // The cast holds because the constructor only accepts an IJob as the source.
    return (IJob)getSource();
  }
}
