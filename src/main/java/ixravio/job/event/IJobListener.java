package ixravio.job.event;

/**
 * Listener interface for job events.
 * The listener will allways be notiyfied when an event has occured.
 */
public interface IJobListener
{
  /**
   * Gets called when a job has been started.
   * 
   * @param event the job event which triggered this call. 
   */
  void jobStarted(JobEvent event);

  /**
   * Gets called when a job has finished sucessfully.
   * 
   * @param event the job event which triggered this call. 
   */
  void jobFinished(JobEvent event);

  /**
   * Gets calles when a job was cancelled.
   * 
   * @param event the job event which triggered this call. 
   */
  void jobCancelled(JobEvent event);    
}
