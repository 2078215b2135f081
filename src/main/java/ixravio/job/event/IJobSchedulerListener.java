package ixravio.job.event;

/**
 * Listener interface for job scheduler events.
 * The listener will allways be notiyfied when an event has occured.
 */
public interface IJobSchedulerListener
{
  /**
   * Gets called when a job is waiting on the wait queue of the scheduler
   * 
   * @param numberOfJobs the number of waiting jobs. 
   */  
  void newJobWaiting(int numberOfJobs);

  /**
   * Gets called when a job has been started.
   * 
   * @param event the job event which triggered the call
   */
  void jobStarted(JobEvent event);

  /**
   * Gets called when a job has finished sucessfully.
   * 
   * @param event the job event of the job which has finished
   */  
  void jobFinished(JobEvent event);
  
  /**
   * Gets calles when a job was cancelled.
   * 
   * @param event the job event which triggered the call
   */  
  void jobCancelled(JobEvent event);
}
