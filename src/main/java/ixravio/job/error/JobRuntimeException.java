package ixravio.job.error;

import ixravio.base.error.IxraVioException;
import ixravio.job.IJob;

/**
 * A JobRuntimeException will be thrown, when a job scheduled by the JobScheduler throws an
 * Exception. This will be wrapped into a JobRuntimeException and throw further.
 *
 * @see ixravio.job.event.JobEvent
 */
public class JobRuntimeException extends IxraVioException
{
  /**
   * The job is stored as passed by every constructor, with no null check, so getJob may return
   * null.
   */
  private IJob job_;
  
  /**
   * Constructor for JobRuntimeException.
   */
  public JobRuntimeException(IJob job)
  {
    super();
    
    job_ = job;
  }

  /**
   * Constructor for JobRuntimeException.
   * 
   * @param message the error message describing what was the cause.
   */
  public JobRuntimeException(IJob job, String message)
  {
    super(message);
    
    job_ = job;    
  }

  /**
   * Constructor for JobRuntimeException.
   * 
   * @param throwable the exception or throwable as a cause for this error.
   */
  public JobRuntimeException(IJob job, Throwable throwable)
  {
    // The cause is handed to the superclass; the job is kept separately for listeners.
    super(throwable);

    job_ = job;
  }

  /**
   * Constructor for JobRuntimeException.
   * 
   * @param message the error message describing what was the cause.
   * @param throwable the exception or throwable as a cause for this error.
   */
  public JobRuntimeException(IJob job, String message, Throwable throwable)
  {
    super(message, throwable);
    
    job_ = job;
  }
  
  /**
   * @return the job this exception happened of.
   */
  public IJob getJob()
  {
    // This returns the same job reference given to the constructor.
    return job_;
  }
}
