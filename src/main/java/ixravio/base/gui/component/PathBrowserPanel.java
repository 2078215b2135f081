package ixravio.base.gui.component;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import ixravio.base.gui.component.event.IPathBrowserPanelListener;
import ixravio.util.resources.ResourceConstants;

/**
 * A panel for selecting a folder and entering a name
 */
public final class PathBrowserPanel extends JPanel implements DocumentListener,
                                                              ItemListener,
                                                              FocusListener,
                                                              PropertyChangeListener {
	
	private JLabel nameLabel_ = null;
	private JTextField nameField_ = null;
	private JCheckBox defaultPathBox_ = null;
	private JLabel pathLabel_ = null;
	private JTextField pathField_ = null;
	private JToggleButton browseButton_ = null;
	private JFileChooser pathBrowser_ = null;
	private JPanel fillPanel_ = null;
	/**
	 * Set while setNewPath writes the path field, so updatePathBrowser ignores the document events
	 * that write causes.
	 */
	private boolean changePathField_ = false;
	/**
	 * Set while updatePathBrowser moves the file chooser, so propertyChange does not write the
	 * chooser's own change back into the path field.
	 */
	private boolean changePathBrowser_ = false;
	private boolean validating_ = false;
	/**
	 * Holds IPathBrowserPanelListener instances; being a set, adding the same listener twice
	 * notifies it only once.
	 */
	private Set listeners_ = new HashSet();
	private String defaultPath_ = null;
	private boolean extendPath_ = false;
	

	/**
	 * Default constructor
	 */
	public PathBrowserPanel() {
		super();

		nameLabel_ = new JLabel();
		nameLabel_.setText("Name");
		
		nameField_ = new JTextField();
		nameField_.setPreferredSize(new Dimension(30,25));
		nameField_.setMinimumSize(new Dimension(10,25));
		
		defaultPathBox_ = new JCheckBox("Use default path", true);
		
		pathLabel_ = new JLabel();
		pathLabel_.setText("Path");
		
		pathField_ = new JTextField();
		pathField_.setPreferredSize(new Dimension(20,25));
		pathField_.setEditable(false);
		
		browseButton_ = new JToggleButton("Browse...");
		browseButton_.setEnabled(false);
		
		// Embedded chooser without control buttons: it is shown inline under the path row and
		// reports choices through property change events.
		pathBrowser_ = new JFileChooser();
		pathBrowser_.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		pathBrowser_.setVisible(false);
		pathBrowser_.setControlButtonsAreShown(false);
		
		fillPanel_ = new JPanel();

		GridBagConstraints nameLabelConstraints = new GridBagConstraints();
		nameLabelConstraints.gridx = 0; 
		nameLabelConstraints.anchor = GridBagConstraints.WEST;
		nameLabelConstraints.insets = new Insets(5,5,3,0);
		nameLabelConstraints.gridy = 0;

		GridBagConstraints nameFieldConstraints = new GridBagConstraints();
		nameFieldConstraints.fill = GridBagConstraints.BOTH;
		nameFieldConstraints.gridy = 0;
		nameFieldConstraints.gridwidth = 2;
		nameFieldConstraints.insets = new Insets(5,5,3,5);
		nameFieldConstraints.gridx = 1;
		nameFieldConstraints.weightx = 1.0;
		
		GridBagConstraints defaultPathConstraints = new GridBagConstraints();
		defaultPathConstraints.gridx = 0;
		defaultPathConstraints.gridy = 1;
		defaultPathConstraints.gridwidth = 3;
		defaultPathConstraints.anchor = GridBagConstraints.WEST;
		defaultPathConstraints.fill = GridBagConstraints.BOTH;
		defaultPathConstraints.insets = new Insets(12,2,3,5);

		GridBagConstraints pathLabelConstraints = new GridBagConstraints();
		pathLabelConstraints.gridx = 0;
		pathLabelConstraints.gridy = 2;
		pathLabelConstraints.anchor = GridBagConstraints.WEST;
		pathLabelConstraints.insets = new Insets(0,15,3,0);

		GridBagConstraints pathFieldConstraints = new GridBagConstraints();
		pathFieldConstraints.fill = GridBagConstraints.BOTH;
		pathFieldConstraints.gridy = 2;
		pathFieldConstraints.insets = new Insets(0,5,0,5);
		pathFieldConstraints.gridx = 1;
		pathFieldConstraints.weightx = 1.0;
		
		GridBagConstraints browseButtonConstraints = new GridBagConstraints();
		browseButtonConstraints.gridx = 2;
		browseButtonConstraints.gridy = 2;
		browseButtonConstraints.insets = new Insets(0,0,0,5);

		GridBagConstraints pathBrowserConstraints = new GridBagConstraints();
		// The chooser and the fill panel share the vertical weight of rows 3 and 4; only one is
		// visible at a time, so the visible one takes the spare height.
		pathBrowserConstraints.gridx = 0;
		pathBrowserConstraints.gridy = 3;
		pathBrowserConstraints.gridwidth = 3;
		pathBrowserConstraints.insets = new Insets(0,5,0,5);
		pathBrowserConstraints.fill = GridBagConstraints.BOTH;
		pathBrowserConstraints.weighty = 1.0;
	
		GridBagConstraints fillPanelConstraints = new GridBagConstraints();
		fillPanelConstraints.gridx = 0;
		fillPanelConstraints.gridy = 4;
		fillPanelConstraints.gridwidth = 3;
		fillPanelConstraints.fill = GridBagConstraints.BOTH;
		fillPanelConstraints.weighty = 1.0;

		GridBagLayout gridBagLayout = new GridBagLayout();
		setLayout(gridBagLayout);
		
		add(nameLabel_, nameLabelConstraints);
		add(nameField_, nameFieldConstraints);
		add(defaultPathBox_,defaultPathConstraints);
		add(pathLabel_, pathLabelConstraints);
		add(pathField_, pathFieldConstraints);
		add(browseButton_, browseButtonConstraints);
		add(pathBrowser_, pathBrowserConstraints);
		add(fillPanel_, fillPanelConstraints);
	}

	
	
	/**
	 * Returns the selected path.
	 * 
	 * @return The selected path or the empty String if no file is chosen
	 */
	public String getSelectedPath() {
		String path = pathField_.getText();
		// Drops one trailing separator, so "/work/" is returned as "/work"; a path of only a
		// separator becomes the empty string.
		if ( path.endsWith(File.separator) ) {
			path = path.substring(0,path.length() - 1);
		}
		
		return path;
	}



	/**
	 * Returns the selected name.
	 * 
	 * @return The selected name or the empty String if a name was not entered.
	 */
	public String getSelectedName() {
		return nameField_.getText();
	}

	
	
	/**
	 * Sets up the listeners, initializes the components with default values and requests the focus
	 * for the name field. It should be called right after creating an instance of this class in order
	 * for listeners to be notified about events.
	 * 
	 * @param defaultPath The path that will be set at initialization
	 * @param extendPath If set to true, the path field will always be extended by the name of the file
	 * that is entered in the name field.
	 */
	public void initialize(String defaultPath, boolean extendPath) {
		extendPath_ = extendPath;
		
		defaultPath_ = defaultPath;
		validateValues();
		// A null default path fails here in setNewPath.
		setNewPath(defaultPath_);
		updatePathBrowser();

		nameField_.getDocument().addDocumentListener(this);
		nameField_.addFocusListener(this);
		
		pathField_.addFocusListener(this);
		pathField_.getDocument().addDocumentListener(this);

		defaultPathBox_.addItemListener(this);
		browseButton_.addItemListener(this);

		pathBrowser_.addPropertyChangeListener(JFileChooser.DIRECTORY_CHANGED_PROPERTY,this);
		pathBrowser_.addPropertyChangeListener(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY, this);		

		nameField_.requestFocus();
	}
	
	
	
	/**
	 * Validates the content at the name and path fields.
	 */
	private void validateValues() {
		// Guards against re-entrant validation triggered by events raised while validating
		if ( validating_ ) {
			return;
		}
		validating_ = true;
		
		// The name is checked first; when both fields are empty, only nameNotValid is fired.
		if ( !validateName() ) {
			fireNameNotValidEvent();
			validating_ = false;
			return;
		}
		
		if ( !validatePath() ) {
			firePathNotValidEvent();
			validating_ = false;
			return;
		}
		
		fireValidatedEvent();
		validating_ = false;
	}
	
	
	
	/**
	 * Updates the path browser to fit the path at the path field.
	 */
	private void updatePathBrowser() {
		if ( changePathField_ ) {
			return;
		}
		
		String path;
		// With extendPath the field ends in the typed name, so the text after the last separator
		// is cut off; "/work/report" gives "/work". The field always holds a separator after
		// setNewPath; typed text without one leaves the chooser where it is.
		if ( extendPath_ ) {
			int separatorIndex = pathField_.getText().lastIndexOf(File.separatorChar);
			if ( separatorIndex < 0 ) {
				return;
			}
			// Get the last indexOf file separator and take the path from start to it
			path = pathField_.getText().substring(0,separatorIndex);
		} else {
			path = pathField_.getText();
		}
		
		File folder = new File(path);
		changePathBrowser_ = true;
		pathBrowser_.setCurrentDirectory(folder);
		// Selecting the folder as well as opening it makes getPathBrowserPath return it even
		// before the user clicks anything.
		pathBrowser_.setSelectedFile(folder);
		changePathBrowser_ = false;
	}
	
	
	
	/**
	 * Updates the path to fit the current selection in the path browser.
	 */
	private void updatePath() {
		setNewPath(getPathBrowserPath());
	}



	/**
	 * Returns the path of the path browser
	 * 
	 * @return The path of the path browser
	 */
	private String getPathBrowserPath() {
		File folder = pathBrowser_.getSelectedFile();
		// Falls back to the directory being shown when nothing is selected in the chooser.
		if (folder == null) {
			folder = pathBrowser_.getCurrentDirectory();
		}
		
		if (folder != null) {
			// The trailing separator lets setNewPath append the name directly.
			return folder.getAbsolutePath() + File.separator; 
		}
		
		return "";
	}

	
	
	/**
	 * Validates the current value of the name field.
	 * 
	 * @return True if the name is valid, false otherwise.
	 */
	private boolean validateName() {
		if ( nameField_.getText().length() > 0 ) {
			return true;
		}
		
		return false;
	}



	/**
	 * Validates the current value of the path field.
	 * 
	 * @return True if the path is valid, false otherwise.
	 */
	private boolean validatePath() {
		if ( pathField_.getText().length() > 0 ) {
			return true;
		}
		
		return false;
	}
	
	
	
	/**
	 * Shows or hides the path browser
	 * 
	 * @param show True if the browser shall be shown, false otherwise.
	 */
	private void showPathBrowser(boolean show) {
		Container parent = getTopLevelAncestor();
		
		pathBrowser_.setVisible(show);
		fillPanel_.setVisible(!show);
		pathField_.setEditable(!show);
		
		// Resize the parent
		if ( show ) {
			// The chooser needs more room than the fill panel did, so the window is grown to its
			// new preferred size. This assumes the panel is already inside a top level window.
			parent.setSize(parent.getPreferredSize());
			updatePathBrowser();
		}
	}



	/**
	 * Sets the content of the path field.
	 * 
	 * @param path The path to set at the path field. 
	 */
	private void setNewPath(String path) {
		changePathField_ = true;
		// Ensures exactly one separator between the folder and the appended name, e.g. "/work"
		// plus "a" gives "/work/a".
		if ( !path.endsWith(File.separator) ) {
			path += File.separator;
		}
		
		if ( extendPath_ ) {
			path += nameField_.getText();
		}
		
		pathField_.setText(path);
		changePathField_ = false;
	}

	

	/**
	 * Adds a PathBrowserPanelListener.
	 * 
	 * @param listener The listener to add.
	 */
	public void addPathBrowserPanelListener(IPathBrowserPanelListener listener) {
		if ( listener != null ) {
			listeners_.add(listener);
		}
	}
	
	

	/**
	 * Removes a PathBrowserPanelListener.
	 * 
	 * @param listener The listener to remove.
	 */
	public void removePathBrowserPanelListener(IPathBrowserPanelListener listener) {
		listeners_.remove(listener);
	}
	
	
	
	/**
	 * Fires an event that indicates that the name validation has failed
	 */
	private void fireNameNotValidEvent() {
		IPathBrowserPanelListener listener = 
			null;

		Iterator it = listeners_.iterator();
		while ( it.hasNext() ) {
			listener = (IPathBrowserPanelListener)it.next();
			listener.nameNotValid();
		}
	}
	
	

	/**
	 * Fires an event that indicates that the path validation has failed.
	 */
	private void firePathNotValidEvent() {
		IPathBrowserPanelListener listener = 
			null;

		Iterator it = listeners_.iterator();
		while ( it.hasNext() ) {
			listener = (IPathBrowserPanelListener)it.next();
			listener.pathNotValid();
		}
	}
	
	

	/**
	 * Fires an event that indicates that the values were successfully validated
	 */
	private void fireValidatedEvent() {
		IPathBrowserPanelListener listener = 
			null;

		Iterator it = listeners_.iterator();
		while ( it.hasNext() ) {
			listener = (IPathBrowserPanelListener)it.next();
			listener.validated();
		}
	}
	
	

	/**
	 * Fires an event that indicates that the name field got the focus
	 */
	private void fireNameFocusGainedEvent() {
		IPathBrowserPanelListener listener = 
			null;

		Iterator it = listeners_.iterator();
		while ( it.hasNext() ) {
			listener = (IPathBrowserPanelListener)it.next();
			listener.focusGainedOnName();
		}
	}
	



	/**
	 * Fires an event that indicates that the path field got the focus
	 */
	private void firePathFocusGainedEvent() {
		IPathBrowserPanelListener listener = 
			null;

		Iterator it = listeners_.iterator();
		while ( it.hasNext() ) {
			listener = (IPathBrowserPanelListener)it.next();
			listener.focusGainedOnPath();
		}
	}
	
	

	/**
	 * Fires an event that indicates that a field lost the focus
	 */
	private void fireFocusLostEvent() {
		IPathBrowserPanelListener listener = 
			null;

		Iterator it = listeners_.iterator();
		while ( it.hasNext() ) {
			listener = (IPathBrowserPanelListener)it.next();
			listener.focusLost();
		}
	}



	/**
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// Ignores the events caused by updatePathBrowser itself, avoiding a loop between the field
		// and the chooser.
		if ( !changePathBrowser_ ) {
			updatePath();
		}
	}



	/**
	 * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
	 */
	public void focusGained(FocusEvent event) {
		if ( event.getSource() == nameField_ ) {
			fireNameFocusGainedEvent();
		} else if ( event.getSource() == pathField_ ) {
			firePathFocusGainedEvent();
		}
	}



	/**
	 * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
	 */
	public void focusLost(FocusEvent event) {
		fireFocusLostEvent();		
	}



	/**
	 * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
	 */
	public void itemStateChanged(ItemEvent event) {
		boolean selected = (event.getStateChange() == ItemEvent.SELECTED);
		
		// Checking the box resets to the default path and locks the field; unchecking
		// restores the browser state kept by the toggle button.
		if ( event.getItemSelectable() == defaultPathBox_ ) {
			if ( selected ) {
				setNewPath(defaultPath_);
				updatePathBrowser();
				showPathBrowser(false);
				// Repeated on purpose: showPathBrowser(false) makes the field editable, but the
				// default path must stay read only.
				pathField_.setEditable(false);
			} else {
				showPathBrowser(browseButton_.isSelected());
			}
			browseButton_.setEnabled(!selected);
		}
		if ( event.getItemSelectable() == browseButton_ ) {
			showPathBrowser(selected);
		}	
		
		validateValues();
	}



	/**
	 * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
	 */
	public void changedUpdate(DocumentEvent event) {
		validateValues();
		if ( event.getDocument() == pathField_.getDocument() ) {
			updatePathBrowser();
		}
		// With extendPath, each edit to the name rebuilds the path field from the chooser folder
		// plus the new name.
		if ( ( event.getDocument() == nameField_.getDocument() ) ) {
			setNewPath(getPathBrowserPath());	
		}
	}



	/**
	 * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
	 */
	public void insertUpdate(DocumentEvent event) {
		validateValues();
		if ( event.getDocument() ==  pathField_.getDocument() ) {
			updatePathBrowser();
		}
		if ( ( event.getDocument() == nameField_.getDocument() ) ) {
			setNewPath(getPathBrowserPath());	
		}
	}



	/**
	 * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
	 */
	public void removeUpdate(DocumentEvent event) {
		validateValues();
		if ( event.getDocument() ==  pathField_.getDocument() ) {
			updatePathBrowser();
		}
		if ( ( event.getDocument() == nameField_.getDocument() ) ) {
			setNewPath(getPathBrowserPath());	
		}
	}
}
