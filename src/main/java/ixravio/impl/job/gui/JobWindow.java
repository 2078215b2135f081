package ixravio.impl.job.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import ixravio.base.gui.IView;
import ixravio.impl.job.JobScheduler;
import ixravio.impl.util.resources.ResourceLoader;
import ixravio.job.IJob;
import ixravio.job.event.JobEvent;
import ixravio.util.resources.ResourceConstants;

/**
 * The view of the running jobs. Each job has a panel with its progress monitor, a kill button
 * that cancels it, and its console if it has one.
 */
public class JobWindow extends JScrollPane implements IView
{
	private static JobWindow instance_ = null;

	private JPanel jobs_;
	/** The panel of each job. The events of a job differ, so panels are found by job. */
	private HashMap jobToPanel_ = new HashMap();

	private JobWindow()
	{
		jobs_ = new JPanel();
		jobs_.setLayout( new BoxLayout( jobs_, BoxLayout.Y_AXIS ) );
		// In the NORTH of a BorderLayout the job list keeps its preferred height, so the panels
		// stack from the top instead of being stretched over the viewport.
		JPanel top = new JPanel( new BorderLayout() );
		top.add( jobs_, BorderLayout.NORTH );
		setViewportView( top );
	}

	public static synchronized JobWindow getInstance()
	{
		if ( instance_ == null )
			instance_ = new JobWindow();

		return instance_;
	}

	/**
	 * Adds the panel of the job of the event. Jobs start on their own threads, so the panel is
	 * added on the event dispatch thread.
	 */
	public void addJobPanel( JobEvent event )
	{
		final IJob job = event.getJob();
		final JPanel panel = new JPanel( new BorderLayout() );
		panel.setBorder( BorderFactory.createTitledBorder( job.getName() ) );

		JPanel progress = new JPanel( new BorderLayout() );
		// Only Swing components are shown. Without one the row holds just the kill button.
		if ( event.getProgressMonitor() instanceof Component )
			progress.add( (Component)event.getProgressMonitor(), BorderLayout.CENTER );
		final JButton kill = new JButton( ResourceLoader.getInstance().getIcon( ResourceConstants.ICON_KILL ) );
		kill.setToolTipText( "Cancel the job" );
		kill.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				// Disabled at once so a second click cannot start a second cancel.
				kill.setEnabled( false );
				// cancelJob waits for the job's thread to end, which must not block the GUI.
				new Thread( new Runnable()
				{
					public void run()
					{
						JobScheduler.getInstance().cancelJob( job );
					}
				} ).start();
			}
		} );
		progress.add( kill, BorderLayout.EAST );
		panel.add( progress, BorderLayout.NORTH );

		if ( event.getConsole() instanceof Component )
		{
			Component console = (Component)event.getConsole();
			console.setPreferredSize( new Dimension( 300, 120 ) );
			panel.add( console, BorderLayout.CENTER );
		}

		// The panel is built on the calling thread. The map and the list are changed only on the
		// event dispatch thread, so they need no lock.
		runOnEventThread( new Runnable()
		{
			public void run()
			{
				jobToPanel_.put( job, panel );
				jobs_.add( panel );
				jobs_.revalidate();
				jobs_.repaint();
			}
		} );
	}

	/**
	 * Removes the panel of the job of the event.
	 */
	public void removeJobPanel( final JobEvent event )
	{
		// invokeLater keeps order, so a removal queued after its add finds the panel.
		runOnEventThread( new Runnable()
		{
			public void run()
			{
				JPanel panel = (JPanel)jobToPanel_.remove( event.getJob() );
				// A job without a panel, or one removed before, is ignored.
				if ( panel != null )
				{
					jobs_.remove( panel );
					jobs_.revalidate();
					jobs_.repaint();
				}
			}
		} );
	}

	private void runOnEventThread( Runnable runnable )
	{
		// On the event dispatch thread the change is made before the call returns. From other
		// threads it is queued.
		if ( SwingUtilities.isEventDispatchThread() )
			runnable.run();
		else
			SwingUtilities.invokeLater( runnable );
	}

	public Component getComponent()
	{
		return this;
	}

	public String getTitle()
	{
		return "Jobs";
	}

	public Icon getIcon()
	{
		return null;
	}

	public JMenuBar getMenuBar()
	{
		return null;
	}

	public JToolBar getToolBar()
	{
		return null;
	}

	public boolean canClose( boolean forceClose )
	{
		return true;
	}

	public void windowActivated()
	{
	}
}
