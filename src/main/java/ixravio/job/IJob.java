package ixravio.job;

import ixravio.job.error.JobRuntimeException;
import ixravio.logger.ILogger;

/**
 * Interface to describe a ixravio job.
 *
 * @see ixravio.job.IJobScheduler
 */
public interface IJob
{
  /**
   * Describes a low priority job.
   */
  public final static int PRIORITY_LOW = 0;
  
  /**
   * Describes a normal priority job.
   */
  public final static int PRIORITY_NORMAL = 1;
  
  /**
   * Describes a high priority job.
   */
  public final static int PRIORITY_HIGH = 2;
  
  /**
   * Describes a foreground mode job.
   */
  public final static int MODE_FOREGROUND = 0;
  
  /**
   * Describes a background mode job.
   */
  public final static int MODE_BACKGROUND = 1;
  
  /**
   * Defines a jobs run method finished successfully.
   */
  public final static int JOB_FINISHED = 0;
  
  /**
   * Defines a jobs run method was cancelled from outside.
   */
  public final static int JOB_CANCELLED = 1;
  
  /**
   * This mehtod will be invoked by the job executer when a job is scheduled to run by the scheduler.
   * 
   * @param console the console to use from within the job.
   * @param progressMonitor the progress monitor to use from within the job.
   * 
   * @return an defined int describing the job state when the method returns.
   * Possible values are JOB_FINISHED and JOB_CANCELLED
   * 
   * @throws JobRuntimeException if an exception occured. wrap the exception in that exception and
   * throw it.
   */
  public int run(ILogger console, IProgressMonitor progressMonitor) throws JobRuntimeException;
  
  /**
   * Cancel method that the scheduler will invoke in order to tell the job that it should stop.
   * 
   * This method sets a cancel flag inside the job which has to be checked while the 
   * run() methods execute to get aware that the job has been cancelled.     
   */
  public void cancel();
  
  /** @return the name of this job as describing it for the user. */
  public String getName();
  
  /** @return the description of this job for the user. */
  public String getDescription();
  
  /** @return the mode the job should be run in. either MODE_FOREGROUND or MODE_BACKGROUND. */ 
  public int getMode();
 
  /** @return the priority the job should be run in. either PRIORITY_LOW, PRIORITY_NORMAL or PRIORITY_HIGH. */ 
  public int getPriority();

  /** @return wheter the job needs a console to run in. */
  public boolean needLoggerConsole();
}
