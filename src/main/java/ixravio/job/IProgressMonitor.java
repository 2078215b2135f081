/*
 * Declares the progress callbacks that IJob.run receives; NullProgressMonitor implements every one
 * as an empty method.
 */
package ixravio.job;

public interface IProgressMonitor
{
  public void start(final int iItems);

  public void step();

  public void setPosition(final int pos);

  public void step(String sNextItem);
  
  public void setDescription(String sNextItem);

  public void end();
}
