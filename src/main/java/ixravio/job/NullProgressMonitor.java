package ixravio.job;

/**
 * This class is the default Null progress monitor which does nothing.
 * 
 * @see ixravio.job.IJob
 */
public class NullProgressMonitor implements IProgressMonitor 
{
  /** @see IProgressMonitor */
  public void end() 
  {
  }

  /** @see IProgressMonitor */
  public void setDescription(String description) 
  {
  }

  /** @see IProgressMonitor */
  public void setPosition(int position) 
  {
  }

  /** @see IProgressMonitor */
  public void start(int maxItems) 
  {
  }

  /** @see IProgressMonitor */
  public void step() 
  {
  }

  /** @see IProgressMonitor */
  public void step(String nextObjectDescription) 
  {
  }
}
