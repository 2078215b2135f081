package ixravio.impl.job;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import ixravio.base.error.IxraVioException;
import ixravio.console.IConsole;
import ixravio.impl.base.Workbench;
import ixravio.impl.logger.Logger;
import ixravio.impl.logger.LoggerConsole;
import ixravio.impl.logger.StandardLogger;
import ixravio.job.IJob;
import ixravio.job.IJobScheduler;
import ixravio.job.IProgressMonitor;
import ixravio.job.error.JobRuntimeException;
import ixravio.job.event.IJobSchedulerListener;
import ixravio.job.event.JobEvent;
import ixravio.logger.ILogger;
import ixravio.util.resources.ResourceConstants;

/*
 * JobScheduler manage the jobs
 * 
 * A job is a piece of code that want to run in Ixravio
 * 
 * A Job can run in background or frontground, with background mode there will
 * be not user feed back in the GUI and for the frontground mode the user is
 * busy with this job and it could be blocked.
 * 
 * In source code a job normally run in a thread, this class help to launch the
 * thread. It show the job history and manage them (stop a jobs, ...)
 */
public class JobScheduler implements IJobScheduler {
	/**
	 * maximum number of background jobs running at the same time
	 */
	private int maxJobs_ = ResourceConstants.MAX_BACKGROUND_JOBS;

	/**
	 * the singleton instance of the scheduler for the current application
	 */
	private static JobScheduler instance_ = null;

	/**
	 * the jobs running in background with their threads
	 */
	private HashMap backgroundRunningJobs_;

	/**
	 * the job working in frontground
	 */
	private IJob foregroundRunningJob_ = null;

	/**
	 * the thread of the current foreground running job
	 */
	private Thread foregroundRunningThread_ = null;

	/**
	 * the jobs waiting to be work
	 */
	private ArrayList backgroundWaitingJobs_;

	/**
	 * the job waiting to be work
	 */
	private ArrayList foregroundWaitingJobs_;

	/**
	 * the listeners registered in this JobScheduler
	 */
	private HashSet listeners_;

	/**
	 * 
	 * This class permit to iterate all the jobs that are running and waiting in
	 * the scheduler
	 * 
	 */
	class JobIterator implements Iterator {
		/**
		 * iterator over the waiting jobs
		 */
		private Iterator waitingJobIterator_;

		/**
		 * iterator over the running jobs
		 */
		private Iterator runningJobIterator_;

		/**
		 * Creates the JobIterator
		 */
		private JobIterator() {
			// Both iterators work on copies, so this iterator shows the jobs present at creation
			// time, waiting jobs first.
			waitingJobIterator_ = getWaitingJobIterator();
			runningJobIterator_ = getRunningJobIterator();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.Iterator#hasNext()
		 */
		public boolean hasNext() {
			if (waitingJobIterator_.hasNext() || runningJobIterator_.hasNext()) {
				return true;
			} else {
				return false;
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.Iterator#next()
		 */
		public Object next() {
			// Once both iterators are exhausted, null is returned rather than an exception thrown,
			// so callers should rely on hasNext.
			if (waitingJobIterator_.hasNext()) {
				return waitingJobIterator_.next();
			} else if (runningJobIterator_.hasNext()) {
				return runningJobIterator_.next();
			} else {
				return null;
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.Iterator#remove()
		 */
		public void remove() {
			throw new UnsupportedOperationException();
		}

	}

	/**
	 * JobThread launch the job in another thread
	 * 
	 */
	class JobThread extends Thread {
		/*
		 * the job to run
		 */
		private IJob job_;

		/**
		 * Creates the JobThread
		 * 
		 * @param newJob
		 *            the new job to run
		 */
		private JobThread(IJob newJob) {
			job_ = newJob;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.lang.Thread#run()
		 */
		public void run() {
			ILogger logger = null;
			IConsole console = null;

			// the logger console after being started and run will not be
			// reused so I have to create a new one for each running job
			if (job_.needLoggerConsole()) {
				// When no console is needed, the console stays null and the event carries null.
				logger = new StandardLogger();
				console = new LoggerConsole(job_.getName(), logger);
			}

			// same thing for the progress monitor
			IProgressMonitor progressMonitor = new ProgressMonitor();

			// prepare the event to fire
			JobEvent jobEvent = new JobEvent(job_, console, progressMonitor);

			// fire that a new job is just started
			fireJobStarted(jobEvent);

			// run the job now
			int jobEndMode;
			try {
				// The logger is null when the job needs no logger console, so run must accept a
				// null logger.
				jobEndMode = job_.run(logger, progressMonitor);
			} catch (JobRuntimeException exception) {
				Workbench.getInstance().showExceptionInDialog(exception);
				// there was a problem during execution
				// so considered that the job hs been
				// cancelled
				jobEndMode = IJob.JOB_CANCELLED;
			}

			// inform the rest of the application how the job ended
			// (IJob.JOB_FINISHED or IJob.JOB_CANCELLED)
			if (jobEndMode == IJob.JOB_FINISHED) {
				// An end mode other than JOB_FINISHED or JOB_CANCELLED fires no event, but the next job
				// is still started.
				fireJobFinished(jobEvent);
			} else if (jobEndMode == IJob.JOB_CANCELLED) {
				fireJobCancelled(jobEvent);
			}

			// start the next job
			startNextJob(job_);
		}
	}

	/**
	 * Creates the JobScheduler
	 * 
	 */
	private JobScheduler() {
		instance_ = this;
		backgroundRunningJobs_ = new HashMap();
		foregroundWaitingJobs_ = new ArrayList();
		backgroundWaitingJobs_ = new ArrayList();
		listeners_ = new HashSet();
	}

	/**
	 * Get the current instance of the this class
	 * 
	 */
	public synchronized static JobScheduler getInstance() {
		// The method is synchronized so that concurrent first calls create a single instance.
		if (instance_ == null) {
			instance_ = new JobScheduler();
		}

		return instance_;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ixravio.job.IJobScheduler#addJob(ixravio.job.IJob)
	 */
	public void addJob(IJob newJob) {
		// is job not null?
		if (newJob == null) {
			return;
		}

		// execute the job accordingly to its mode (foreground or background)
		int mode = newJob.getMode();
		// A mode other than MODE_FOREGROUND or MODE_BACKGROUND is neither started nor queued, and no
		// event is fired.
		if (mode == IJob.MODE_FOREGROUND) {
			// is there already a foreground job running?
			if (isForegroundUsed()) {
				// add job in the waiting job
				foregroundWaitingJobs_.add(newJob);
				// say that there is new job waiting
				fireNewJobWaiting(mode);
			} else {
				startJob(newJob);
			}
		} else if (mode == IJob.MODE_BACKGROUND) {
			// is there some place to add a new background job?
			if (getNumberBackgroundWorking() < maxJobs_) {
				startJob(newJob);
			} else {
				backgroundWaitingJobs_.add(newJob);
				// say that there is new job waiting
				fireNewJobWaiting(mode);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ixravio.job.IJobScheduler#cancelJob(ixravio.job.IJob)
	 */
	public void cancelJob(IJob job) {
		// an event about the cancelled job to fire
		JobEvent event = new JobEvent(job, null, null);

		// A waiting job has no thread yet, so it only leaves its queue.
		if (foregroundWaitingJobs_.remove(job) | backgroundWaitingJobs_.remove(job)) {
			fireJobCancelled(event);
			return;
		}

		try {
			Logger.getInstance().log(
					"Trying to cancel job '" + job.getName() + "' (first try)...");
			job.cancel();

			// Background jobs are keyed to their thread in this map. A null lookup means the job
			// is the foreground one, so the foreground thread is used instead.
			Thread thread = (Thread) backgroundRunningJobs_.get(job);
			// it the job is not in the backgroundRunningJob it can only be in
			// the foregroundRunningJob
			if (thread == null) {
				thread = foregroundRunningThread_;
			}

			// if the thread is not dead now
			thread.join(2500);
			// try another time and this time i am not polite anymore
			if (thread.isAlive()) {
				Logger.getInstance().log(
						"Trying to cancel job '" + job.getName() + "' (second try)...");
				thread.interrupt();
				// the thread is not dead now
				if (thread.isAlive()) {
					// wait another time if the thread will die
					thread.join(2500);
					Logger.getInstance().warning(
					                    "The job '" + job.getName() + "' don't want to stop. " +
					                    "I kill the job now!");
					// ok that's enough I kill now the job
					thread.stop();
				}
			}

			Logger.getInstance().info("Job '" + job.getName() + "' terminated.");

			// A thread that ended by itself has already fired its end and started the next job;
			// only a killed job is still registered as running.
			if (backgroundRunningJobs_.containsKey(job) || foregroundRunningJob_ == job) {
				fireJobCancelled(event);
				startNextJob(job);
			}
		} catch (InterruptedException e) {
			// Reached if the calling thread is interrupted while joining. No cancel event is fired
			// and no next job is started in that case.
			Workbench.getInstance().showExceptionInDialog(new IxraVioException(e));
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ixravio.job.IJobScheduler#getJobIterator()
	 */
	public Iterator getJobIterator() {
		return new JobIterator();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ixravio.job.IJobScheduler#getJobs()
	 */
	public IJob[] getJobs() {
		int foregroundRunning = 0;
		if (foregroundRunningJob_ != null) {
			foregroundRunning = 1;
		}

		// Size is waiting foreground + waiting background + running background + 1 if a foreground
		// job runs. For example, 2, 3 and 5 plus a foreground job give 11 slots: waiting jobs fill
		// 0 to 4 and running jobs fill 5 to 10.
		IJob[] support = new IJob[foregroundWaitingJobs_.size() + backgroundWaitingJobs_.size()
				+ backgroundRunningJobs_.size() + foregroundRunning];
		System.arraycopy(getWaitingJobs(), 0, support, 0, foregroundWaitingJobs_.size()
				+ backgroundWaitingJobs_.size());
		System.arraycopy(getRunningJobs(), 0, support, foregroundWaitingJobs_.size()
				+ backgroundWaitingJobs_.size(), backgroundRunningJobs_.size() + foregroundRunning);
		return support;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ixravio.job.IJobScheduler#getWaitingJobIterator()
	 */
	public Iterator getWaitingJobIterator() {
		// work on a copy so the waiting lists are not modified
		ArrayList support = new ArrayList(backgroundWaitingJobs_);
		// Here background waiting jobs come before foreground ones, the reverse of getWaitingJobs.
		for (int i = 0; i < foregroundWaitingJobs_.size(); i++) {
			support.add(foregroundWaitingJobs_.get(i));
		}

		return support.iterator();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ixravio.job.IJobScheduler#getWaitingJobs()
	 */
	public IJob[] getWaitingJobs() {
		IJob[] foreground = new IJob[foregroundWaitingJobs_.size()];
		IJob[] background = new IJob[backgroundWaitingJobs_.size()];
		IJob[] support = new IJob[foregroundWaitingJobs_.size() + backgroundWaitingJobs_.size()];
		foreground = (IJob[]) foregroundWaitingJobs_.toArray(foreground);
		background = (IJob[]) backgroundWaitingJobs_.toArray(background);
		System.arraycopy(foreground, 0, support, 0, foregroundWaitingJobs_.size());
		System.arraycopy(background, 0, support, foregroundWaitingJobs_.size(),
				backgroundWaitingJobs_.size());
		return support;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ixravio.job.IJobScheduler#getRunningJobIterator()
	 */
	public Iterator getRunningJobIterator() {
		// work on a copy so the running background jobs are not modified
		HashMap support = new HashMap(backgroundRunningJobs_);
		if (foregroundRunningJob_ != null) {
			// Only the key set is returned, so the thread stored as the value is never started. It
			// only lets the foreground job appear among the running jobs.
			JobThread support1 = new JobThread(foregroundRunningJob_);
			support.put(foregroundRunningJob_, support1);
		}

		return support.keySet().iterator();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ixravio.job.IJobScheduler#getRunningJobs()
	 */
	public IJob[] getRunningJobs() {
		boolean test = false;
		int size = backgroundRunningJobs_.size();
		if (foregroundRunningJob_ != null) {
			size = size + 1;
			test = true;
		}

		IJob[] running = new IJob[size];
		// The array has one slot more than the map when a foreground job runs. toArray fills it
		// from index 0, and the foreground job always takes the last slot. For example, 3
		// background jobs plus a foreground job give indexes 0 to 2 in map order and 3 for the
		// foreground job.
		running = (IJob[]) backgroundRunningJobs_.keySet().toArray(running);
		if (test) {
			running[size - 1] = foregroundRunningJob_;
		}

		return running;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ixravio.job.IJobScheduler#getNumberOfWaitingBackgroundJobs()
	 */
	public int getNumberOfWaitingBackgroundJobs() {
		return backgroundWaitingJobs_.size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ixravio.job.IJobScheduler#getNumberOfWaitingForegroundJobs()
	 */
	public int getNumberOfWaitingForegroundJobs() {
		return foregroundWaitingJobs_.size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ixravio.job.IJobScheduler#addJobSchedulerListener(ixravio.job.event.IJobSchedulerListener)
	 */
	public void addJobSchedulerListener(IJobSchedulerListener listener) {
		// The set ignores null and registers the same listener only once.
		synchronized (listeners_) {
			if (listener != null) {
				listeners_.add(listener);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ixravio.job.IJobScheduler#removeJobSchedulerListener(ixravio.job.event.IJobSchedulerListener)
	 */
	public void removeJobSchedulerListener(IJobSchedulerListener listener) {
		synchronized (listeners_) {
			if (listener != null) {
				listeners_.remove(listener);
			}
		}
	}

	/**
	 * Launch a thread with the job in parameter
	 * 
	 * @param job
	 *            the job to start
	 */
	private void startJob(IJob job) {
		int mode = job.getMode();
		JobThread thread = new JobThread(job);

		if (mode == IJob.MODE_BACKGROUND) {
			// Jobs are map keys, so IJob equality decides whether two jobs share one entry.
			backgroundRunningJobs_.put(job, thread);
			// the job is already alive so it musn't be in the waiting
			// job anymore
			backgroundWaitingJobs_.remove(job);
		}

		if (mode == IJob.MODE_FOREGROUND) {
			foregroundRunningJob_ = job;
			foregroundWaitingJobs_.remove(job);
			foregroundRunningThread_ = thread;
		}

		// launch the job thread
		thread.start();
	}

	/**
	 * Launch the next job possible job and remove the old one from the running
	 * list
	 * 
	 * @param job
	 *            the job to remove
	 */
	private void startNextJob(IJob job) {
		int mode = job.getMode();

		// Waiting lists are first in, first out. Each ended job starts at most one waiting job of
		// the same mode.
		if (mode == IJob.MODE_BACKGROUND) {
			// remove the dead job
			backgroundRunningJobs_.remove(job);

			// try to run a new job
			if (backgroundWaitingJobs_.size() > 0) {
				// take the next job
				IJob nextJob = (IJob) backgroundWaitingJobs_.get(0);

				// start the job now
				startJob(nextJob);
			}
		}

		if (mode == IJob.MODE_FOREGROUND) {
			// remove the dead job
			foregroundRunningJob_ = null;

			// try to run a new job
			if (foregroundWaitingJobs_.size() > 0) {
				// take the next job
				IJob nextJob = (IJob) foregroundWaitingJobs_.get(0);

				// start the job now
				startJob(nextJob);
			}
		}
	}

	/**
	 * Is the foreground used, with true means that a new job in the foreground
	 * can not be started
	 * 
	 * @return are foreground job used?
	 */
	private boolean isForegroundUsed() {
		// This is true when a foreground job is set, since only that entry of the running jobs has
		// foreground mode.
		Iterator runningJob = getRunningJobIterator();
		while (runningJob.hasNext()) {
			IJob job = (IJob) runningJob.next();
			if (job.getMode() == IJob.MODE_FOREGROUND) {
				return true;
			}
		}

		return false;
	}

	/**
	 * return how many background jobs are working
	 * 
	 * @return the number of background jobs working
	 */
	private int getNumberBackgroundWorking() {
		// This counts the background entries among the running jobs, which are the background map's
		// keys.
		int nBackgroundWorking = 0;

		Iterator runningJobs = getRunningJobIterator();
		while (runningJobs.hasNext()) {
			IJob job = (IJob) runningJobs.next();
			int mode = job.getMode();
			if (mode == IJob.MODE_BACKGROUND) {
				nBackgroundWorking = nBackgroundWorking + 1;
			}
		}

		return nBackgroundWorking;
	}

	/**
	 * fire an event : a job is just started
	 * 
	 * @param jobEvent
	 *            the event to fire
	 */
	private void fireJobStarted(JobEvent jobEvent) {
		// Listeners are copied to an array first, so a callback may add or remove listeners
		// without disturbing this loop.
		IJobSchedulerListener[] listeners = (IJobSchedulerListener[]) listeners_
				.toArray(new IJobSchedulerListener[listeners_.size()]);

		for (int i = 0; i < listeners.length; i++) {
			listeners[i].jobStarted(jobEvent);
		}
	}

	/**
	 * fire an event : a job is seen as finished
	 * 
	 * @param jobEvent
	 *            the event to fire
	 */
	private void fireJobFinished(JobEvent jobEvent) {
		IJobSchedulerListener[] listeners = (IJobSchedulerListener[]) listeners_
				.toArray(new IJobSchedulerListener[listeners_.size()]);

		for (int i = 0; i < listeners.length; i++) {
			listeners[i].jobFinished(jobEvent);
		}
	}

	/**
	 * fire an event : a job was cancelled
	 * 
	 * @param jobEvent
	 *            the event to fire
	 */
	private void fireJobCancelled(JobEvent jobEvent) {
		IJobSchedulerListener[] listeners = (IJobSchedulerListener[]) listeners_
				.toArray(new IJobSchedulerListener[listeners_.size()]);

		for (int i = 0; i < listeners.length; i++) {
			listeners[i].jobCancelled(jobEvent);
		}
	}

	/**
	 * fire an event : a new job is in the waiting list of the job scheduler
	 * 
	 * @param mode
	 *            the mode of the new job (background or foreground)
	 */
	private void fireNewJobWaiting(int mode) {
		IJobSchedulerListener[] listeners = (IJobSchedulerListener[]) listeners_
				.toArray(new IJobSchedulerListener[listeners_.size()]);

		for (int i = 0; i < listeners.length; i++) {
			listeners[i].newJobWaiting(mode);
		}
	}
}
