package ixravio.job;

import java.util.Iterator;

import ixravio.job.event.IJobSchedulerListener;

/**
 * This interface descibes the basic methods one needs for using the ixravio job sheduler.
 * That is adding and removing jobs as well as managing the lists of jobs in the scheduler.
 */
public interface IJobScheduler
{  
  // Basic functionality for job management.
  
  /**
   * Adds the given job to the scheduler for execution.
   * If running instances are busy the job gets queued and runs as soon as possible.
   *  
   * @param job the job that shall be run by the scheduler.
   */
  public void addJob(IJob job);

  /**
   * Cancels the execution of the given job by invoking the job.cancel().
   * If the job is in a queue it will be removed. If it's running it
   * will be shut down as soon as possible.
   * 
   * @param job the job that shall be cancelled by the scheduler.
   */  
  public void cancelJob(IJob job);

  // Basic functionality to get information about scheduler state.
  
  /**
   * Returns an itertor to the list of jobs in the scheduler at the moment the method was called.
   * The list may change while accessing and using it.
   * 
   * @return an iterator over the jobs in the scheduler.
   */   
  public Iterator getJobIterator();

  /**
   * Returns the list of jobs in the scheduler at the moment the method was called.
   * The list may change while accessing and using it.
   * 
   * @return the jobs in the scheduler.
   */     
  public IJob[] getJobs();
  
  /**
   * Returns an iterator to the list of currently running jobs.
   * The list may change while accessing and using it.
   * 
   * @return an iterator over the running jobs.
   */   
  public Iterator getRunningJobIterator();

  /**
   * Returns a list with currently running jobs.
   * The list may change while accessing and using it.
   * 
   * @return the running jobs.
   */    
  public IJob[] getRunningJobs();

  /**
   * Returns an iterator to the list of currently waiting jobs.
   * The list may change while accessing and using it.
   * 
   * @return an iterator over the waiting jobs.
   */   
  public Iterator getWaitingJobIterator();
  
  /**
   * Returns a list with currently waiting jobs.
   * The list may change while accessing and using it.
   * 
   * @return the waiting jobs.
   */  
  public IJob[] getWaitingJobs();
  
  /** 
   * Returns the size of the queue of background jobs waiting to be processed.
   * 
   * @return the number of waiting background jobs inside the scheduler.
   */ 
  public int getNumberOfWaitingBackgroundJobs();
  
  /** 
   * Returns the size of the queue of foreground jobs waiting to be processed.
   * 
   * @return the number of waiting foreground jobs inside the scheduler.
   */
  public int getNumberOfWaitingForegroundJobs();
  
  // Basic functionality for setting listeners to scheduler.
  // These allow for adding a job listener that will always be notified 
  // if the state of the scheduler changes.
  
  /**
   * Adds a job scheduler listener to the job scheduler in order to be
   * notified whenever the job status changes.
   * 
   * @param listener the IJobSchedulerListener to use for job events.
   */   
  public void addJobSchedulerListener(IJobSchedulerListener listener);

  /**
   * Removes a job scheduler listener from the job scheduler. 
   * 
   * @param listener the IJobSchedulerListener to remove.
   */     
  public void removeJobSchedulerListener(IJobSchedulerListener listener);
}
