package ixravio.impl.job;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import ixravio.job.IProgressMonitor;

/*
 * ProgressMonitor is a standard progress monitor when appearing in the GUI
 * 
 * This class implements IProgressMonitor
 */
public class ProgressMonitor extends JPanel implements IProgressMonitor {
	/**
	 * is a job starting on this progression monitor
	 */
	private boolean isStarted_ = false;

	/**
	 * number steps to do
	 */
	private int steps_;

	/**
	 * number of steps done
	 */
	private int counter_ = 0;

	/**
	 * label where the description of the current step is writing
	 */
	private JLabel descriptionLabel_ = null;

	/**
	 * manage the progress bar monitor
	 */
	private JProgressBar progressBar_ = null;

	/**
	 * Creates the ProgressMonitor
	 * 
	 */
	public ProgressMonitor() {
		initialize();
	}

	/**
	 * Initialize the graphical view of the progress monitor
	 * 
	 */
	private void initialize() {
		// The label sits in row 0 and the bar in row 1. Both stretch horizontally, with a 2 pixel
		// gap below the label.
		GridBagConstraints descriptionLabelConstraints = new GridBagConstraints();
		descriptionLabelConstraints.gridx = 0;
		descriptionLabelConstraints.gridy = 0;
		descriptionLabelConstraints.weightx = 1.0;
		descriptionLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
		descriptionLabelConstraints.insets = new Insets(0, 0, 2, 0);

		GridBagConstraints progressBarConstraints = new GridBagConstraints();
		progressBarConstraints.gridx = 0;
		progressBarConstraints.gridy = 1;
		progressBarConstraints.fill = GridBagConstraints.HORIZONTAL;
		progressBarConstraints.weightx = 1.0;

		descriptionLabel_ = new JLabel();
		progressBar_ = new JProgressBar();

		setLayout(new GridBagLayout());
		add(descriptionLabel_, descriptionLabelConstraints);
		add(progressBar_, progressBarConstraints);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ixravio.job.IProgressMonitor#start(int)
	 */
	public void start(int steps) {
		// Only the first start before an end takes effect. Later calls are ignored until end() is
		// called.
		if (!isStarted_) {
			isStarted_ = true;
			steps_ = steps;
			counter_ = 0;
			progressBar_.setValue(0);

			// The bar's minimum stays at 0, so start(10) followed by 4 steps shows 40%.
			progressBar_.setMaximum(steps);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ixravio.job.IProgressMonitor#step()
	 */
	public void step() {
		if (isStarted_) {
			// The counter is not bounded by steps_. After 12 steps on a 10 step monitor, counter_
			// is 12 while the bar shows full.
			counter_ = counter_ + 1;
			progressBar_.setValue(counter_);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ixravio.job.IProgressMonitor#setPosition(int)
	 */
	public void setPosition(int position) {
		// Positions outside 0..steps_ are ignored, not clamped. With 10 steps, setPosition(11)
		// changes nothing.
		if (isStarted_ && position >= 0 && position <= steps_) {
			counter_ = position;
			progressBar_.setValue(counter_);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ixravio.job.IProgressMonitor#step(java.lang.String)
	 */
	public void step(String description) {
		if (isStarted_) {
			counter_ = counter_ + 1;
			descriptionLabel_.setText(description);
			progressBar_.setValue(counter_);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ixravio.job.IProgressMonitor#setDescription(java.lang.String)
	 */
	public void setDescription(String description) {
		// Descriptions given before start or after end are dropped.
		if (isStarted_) {
			descriptionLabel_.setText(description);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ixravio.job.IProgressMonitor#end()
	 */
	public void end() {
		if (isStarted_) {
			// end() fills the bar whatever the number of steps done, and all later updates are
			// ignored until the next start.
			progressBar_.setValue(steps_);
			isStarted_ = false;
		}
	}
}
