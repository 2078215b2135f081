/*
 * Runs jobs through the JobScheduler singleton after ProjectsTestSupport.start and checks both the
 * job window and the scheduler's lists of running and waiting jobs. Each job spins until its
 * cancel method sets a flag, so the test decides when it ends. Latches pass the moment a job has
 * started or stepped from the job thread to the test thread. Swing checks run through edt, and
 * panel finds a job's panel by the title of its titled border.
 */
package ixravio.impl.job.gui;

import static ixravio.impl.project.ProjectsTestSupport.edt;
import static ixravio.impl.project.ProjectsTestSupport.find;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JProgressBar;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.Test;

import ixravio.impl.job.JobScheduler;
import ixravio.impl.project.ProjectsTestSupport;
import ixravio.job.IJob;
import ixravio.job.IProgressMonitor;
import ixravio.job.Job;
import ixravio.job.event.IJobSchedulerListener;
import ixravio.job.event.JobEvent;
import ixravio.logger.ILogger;

/**
 * A job started by a command shows in the job window with its progress and is ended by its kill
 * button.
 */
class JobWindowTest
{
	/** The panel of the job in the job window, or null. */
	private static JComponent panel( String name )
	{
		// A job's panel is recognised only by a TitledBorder whose title equals the job name.
		return find( JobWindow.getInstance(), JComponent.class, panel -> panel.getBorder() instanceof TitledBorder
			&& name.equals( ( (TitledBorder)panel.getBorder() ).getTitle() ) );
	}

	@Test
	void aRunningJobShowsItsProgressAndItsKillButtonCancelsIt() throws Exception
	{
		ProjectsTestSupport.start();
		CountDownLatch stepped = new CountDownLatch( 1 );
		CountDownLatch ended = new CountDownLatch( 1 );
		AtomicBoolean cancelled = new AtomicBoolean();
		JobScheduler.getInstance().addJob( new Job( "counting", "", IJob.MODE_BACKGROUND, IJob.PRIORITY_NORMAL )
		{
			public int run( ILogger logger, IProgressMonitor progressMonitor )
			{
				// start(10) followed by one step gives progress 1 of 10, which the test reads back
				// as the progress bar value 1.
				progressMonitor.start( 10 );
				progressMonitor.step( "first" );
				// The test waits on this latch, so it looks at the window only after the step has
				// been reported.
				stepped.countDown();
				// The job spins until the kill button calls cancel, so it stays running while its
				// panel is inspected.
				while ( !cancelled.get() )
					Thread.onSpinWait();
				ended.countDown();
				return JOB_CANCELLED;
			}

			public void cancel()
			{
				cancelled.set( true );
			}

			public boolean needLoggerConsole()
			{
				return true;
			}
		} );
		assertTrue( stepped.await( 10, TimeUnit.SECONDS ) );

		JButton[] kill = new JButton[1];
		edt( () -> {
			JComponent panel = panel( "counting" );
			assertTrue( panel.isShowing() );
			assertEquals( 1, find( panel, JProgressBar.class, bar -> true ).getValue() );
			kill[0] = find( panel, JButton.class, button -> "Cancel the job".equals( button.getToolTipText() ) );
			kill[0].doClick();
		} );
		assertTrue( ended.await( 10, TimeUnit.SECONDS ) );
		// Waits at most 100 times 50 ms, which is five seconds, for the scheduler to list no
		// running job.
		for ( int i = 0; i < 100 && JobScheduler.getInstance().getRunningJobs().length > 0; i++ )
			Thread.sleep( 50 );
		// An empty pass through edt lets Swing tasks queued before it run before the final check.
		edt( () -> {
		} );
		edt( () -> assertNull( panel( "counting" ) ) );
	}

	/** A foreground job that runs until it is cancelled. */
	private static class UntilCancelled extends Job
	{
		/**
		 * Counted down as soon as run begins, so a count still at 1 means the scheduler never
		 * started this job.
		 */
		private final CountDownLatch started = new CountDownLatch( 1 );
		/**
		 * volatile because cancel is called from the test thread while run reads the flag on the
		 * job thread.
		 */
		private volatile boolean cancelled;

		UntilCancelled( String name )
		{
			super( name, "", IJob.MODE_FOREGROUND, IJob.PRIORITY_NORMAL );
		}

		public int run( ILogger logger, IProgressMonitor progressMonitor )
		{
			started.countDown();
			while ( !cancelled )
				Thread.onSpinWait();
			return JOB_CANCELLED;
		}

		public void cancel()
		{
			cancelled = true;
		}

		public boolean needLoggerConsole()
		{
			return false;
		}
	}

	@Test
	void aCancelledJobEndsOnceAndTheQueueGoesOn() throws Exception
	{
		ProjectsTestSupport.start();
		JobScheduler scheduler = JobScheduler.getInstance();
		// A concurrent map is used because the listener may be called from scheduler threads.
		// merge adds one per call, so a job reported cancelled twice would show 2.
		Map<String, Integer> cancels = new ConcurrentHashMap<String, Integer>();
		IJobSchedulerListener listener = new IJobSchedulerListener()
		{
			public void newJobWaiting( int numberOfJobs )
			{
			}

			public void jobStarted( JobEvent event )
			{
			}

			public void jobFinished( JobEvent event )
			{
			}

			public void jobCancelled( JobEvent event )
			{
				cancels.merge( event.getJob().getName(), 1, Integer::sum );
			}
		};
		scheduler.addJobSchedulerListener( listener );
		UntilCancelled first = new UntilCancelled( "first" ), second = new UntilCancelled( "second" ),
			third = new UntilCancelled( "third" );
		// The first job is started before the others are added, so second and third wait behind
		// it; the assertions below expect these foreground jobs to run one at a time.
		scheduler.addJob( first );
		assertTrue( first.started.await( 10, TimeUnit.SECONDS ) );
		scheduler.addJob( second );
		scheduler.addJob( third );

		// a waiting job leaves the queue and the running one goes on
		scheduler.cancelJob( third );
		assertArrayEquals( new IJob[] { first }, scheduler.getRunningJobs() );
		assertArrayEquals( new IJob[] { second }, scheduler.getWaitingJobs() );

		// a running job that stops by itself ends once, and only the next one starts
		scheduler.cancelJob( first );
		assertTrue( second.started.await( 10, TimeUnit.SECONDS ) );
		// Each of the two cancelled jobs is reported exactly once; second is absent because it is
		// still running.
		assertEquals( Map.of( "first", 1, "third", 1 ), cancels );
		assertArrayEquals( new IJob[] { second }, scheduler.getRunningJobs() );
		// third left the queue before it ran, so its start latch was never counted down.
		assertEquals( 1, third.started.getCount() );

		scheduler.cancelJob( second );
		// The listener is removed so it stops counting. After second is cancelled, no job may be
		// left running or waiting.
		scheduler.removeJobSchedulerListener( listener );
		assertEquals( 0, scheduler.getJobs().length, Arrays.toString( scheduler.getJobs() ) );
	}
}
