package ixravio.base.gui.component;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import ixravio.base.IWorkbench;
import ixravio.base.gui.component.event.FolderTreePanelSelectionEvent;
import ixravio.base.gui.component.event.IFileNamePanelListener;
import ixravio.base.gui.component.event.IFolderTreePanelListener;
import ixravio.util.Locale;
import ixravio.util.resources.ResourceConstants;

/**
 * Panel for choosing a name and a target folder. It re-validates on every edit or folder selection
 * and reports the result to IFileNamePanelListener instances.
 */
public class FileNamePanel extends JPanel implements IFolderTreePanelListener {

    private JLabel nameLabel_ = null;

    private JTextField name_ = null;

    private FolderTreePanel folderPanel_ = null;

    private JButton newFolder_ = null;

    private JLabel folderLabel_ = null;

    private IWorkbench workbench_ = null;

    /**
     * Held in a set, so adding the same listener twice notifies it once, and the order of
     * notification is unspecified.
     */
    private HashSet listeners_ = null;

    /**
     * Null until the folder tree reports a selection; validation treats null as no folder chosen.
     */
    private FolderTreePanel.FolderTreeSelection selectedPath_ = null;

    /**
     * Reads workbench_ in its constructor, so it must be created after workbench_ is assigned.
     */
    private class NewFolderAction extends AbstractAction {

        public NewFolderAction() {
            super();
            if (ResourceConstants.ICON_NEW_FOLDER != null) {
                putValue(SMALL_ICON, workbench_.getResourceLoader().getIcon(ResourceConstants.ICON_NEW_FOLDER));
            }
            if (Locale.ACCELERATOR_KEY_NEW_FOLDER != null) {
                putValue(ACCELERATOR_KEY, Locale.ACCELERATOR_KEY_NEW_FOLDER);
            }
            if ("New Folder" != null) {
                putValue(MNEMONIC_KEY, Locale.MNEMONIC_KEY_NEW_FOLDER);
            }
            putValue(SHORT_DESCRIPTION, "creates a new folder");
            putValue(LONG_DESCRIPTION, "creates a new folder with a specfied name");
            putValue(NAME, "New Folder");
        }

        /*
         * (non-Javadoc)
         * 
         * @see
         * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
         * )
         */
        public void actionPerformed(ActionEvent e) {
            // showInputDialog returns null on cancel; a null or empty name creates no folder.
            String name = JOptionPane.showInputDialog(workbench_.getMainFrame(), "Enter name for new Folder:",
                    "new Folder:", JOptionPane.QUESTION_MESSAGE);

            if (name != null && name.length() > 0) {
                folderPanel_.createFolder(name);
            }
        }

    }

    public FileNamePanel(IWorkbench workbench) {
        this(workbench, null);
    }

    /**
     * constructor with the workbench object and optional a default selected
     * folder
     * 
     * @param workbench
     *            the workbench reference for access to the project
     * @param select
     *            the default selected folder of the abstract view inside the
     *            panel - stringXXX constants are used instead of
     *            {@link ProjectItemInfo} objects
     */
    public FileNamePanel(IWorkbench workbench, Object select) {
        // An empty default folder means no folder is created.
        this(workbench, select, "");
    }

    /**
     * constructor with the workbench object and optional a default selected
     * folder
     * 
     * @param workbench
     *            the workbench reference for access to the project
     * @param select
     *            the default selected folder of the abstract view inside the
     *            panel - stringXXX constants are used instead of
     *            {@link ProjectItemInfo} objects
     * @param defaultFolder
     *            the default folder selected in the project view.
     */
    public FileNamePanel(final IWorkbench workbench, Object select, String defaultFolder) {
        super();
        workbench_ = workbench;
        // Must exist before any listener is added or any fire method runs.
        listeners_ = new HashSet();

        //create the constraints for the components of the panel
        GridBagConstraints c11 = new GridBagConstraints();
        // Grid layout: row 0 holds the name label and field, row 1 the folder label across both
        // columns, row 2 the tree, and row 3 the button in the right column.
        c11.gridx = 1;
        c11.anchor = GridBagConstraints.EAST;
        c11.gridy = 3;
        c11.insets = new Insets(0, 0, 5, 5);

        GridBagConstraints c0 = new GridBagConstraints();
        c0.gridx = 0;
        c0.gridy = 1;
        c0.gridwidth = 2;
        c0.fill = GridBagConstraints.HORIZONTAL;
        c0.weightx = 1.0;
        c0.insets = new Insets(5, 5, 5, 5);

        GridBagConstraints c01 = new GridBagConstraints();

        c01.gridx = 0;
        c01.fill = GridBagConstraints.BOTH;
        c01.gridwidth = 2;
        c01.gridy = 2;
        c01.weightx = 1.0;
        // Only the tree gets vertical weight, so it takes all the extra height.
        c01.weighty = 1.0;
        c01.insets = new Insets(0, 5, 5, 5);

        GridBagConstraints c12 = new GridBagConstraints();

        c12.fill = GridBagConstraints.BOTH;
        c12.gridy = 0;
        c12.weightx = 1.0;
        c12.gridx = 1;
        c12.insets = new Insets(5, 5, 3, 5);
        c12.anchor = GridBagConstraints.CENTER;

        GridBagConstraints c2 = new GridBagConstraints();
        c2.gridx = 0;
        c2.gridy = 0;
        c2.insets = new Insets(5, 5, 3, 0);

        nameLabel_ = new JLabel("Name");

        name_ = new JTextField();
        // Every insert, remove or attribute change re-validates, so listeners can receive many
        // validated or nameNotValid calls while the user types.
        name_.getDocument().addDocumentListener(new DocumentListener() {

            /*
             * (non-Javadoc)
             * 
             * @see
             * javax.swing.event.DocumentListener#changedUpdate(javax.swing.event
             * .DocumentEvent)
             */
            public void changedUpdate(DocumentEvent e) {
                validateFields();
            }

            /*
             * (non-Javadoc)
             * 
             * @see
             * javax.swing.event.DocumentListener#insertUpdate(javax.swing.event
             * .DocumentEvent)
             */
            public void insertUpdate(DocumentEvent e) {
                validateFields();
            }

            /*
             * (non-Javadoc)
             * 
             * @see
             * javax.swing.event.DocumentListener#removeUpdate(javax.swing.event
             * .DocumentEvent)
             */
            public void removeUpdate(DocumentEvent e) {
                validateFields();
            }
        });
        name_.addFocusListener(new FocusListener() {

            /*
             * (non-Javadoc)
             * 
             * @see
             * java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent
             * )
             */
            public void focusGained(FocusEvent e) {
                fireFocusGainedOnName();
            }

            /*
             * (non-Javadoc)
             * 
             * @see
             * java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
             */
            public void focusLost(FocusEvent e) {
                fireFocusLostEvent();
            }
        });
        newFolder_ = new JButton(new NewFolderAction());

        folderLabel_ = new JLabel("Create new file in the following folder");
        folderPanel_ = new FolderTreePanel(workbench);
        // Registered before selectItem below, so any selection event fired from it reaches
        // itemSelected and sets selectedPath_.
        folderPanel_.addFolderTreePanelListener(this);

        setLayout(new GridBagLayout());
        add(nameLabel_, c2);
        add(name_, c12);
        add(folderLabel_, c0);
        add(folderPanel_, c01);
        add(newFolder_, c11);

        // The default folder is created only when a folder is preselected; otherwise defaultFolder
        // is ignored.
        if (select != null) {
            folderPanel_.selectItem(select);
            if (defaultFolder != null && defaultFolder.length() > 0) {
                folderPanel_.createFolder(defaultFolder);
            }
        }
    }

    /**
     * Unlike the constructor, this passes select on to the tree even when it is null.
     */
    public void initialize(Object select, String subfolder) {
        folderPanel_.selectItem(select);

        if (subfolder != null && subfolder.length() > 0) {
            folderPanel_.createFolder(subfolder);
        }
        initialize();
    }

    public void initialize() {
        // A null parent means disableEnterName has removed the field, so focus goes to the tree
        // instead.
        if (name_.getParent() != null) {
            name_.requestFocus();
        } else {
            folderPanel_.requestFocus();
        }
    }

    /**
     * returns the entered name by the user
     * 
     * @return a String containing the entered name
     */
    public String getEnteredName() {
        return name_.getText();
    }

    /**
     * returns the selected folder as a {@link FolderTreePanel.FolderTreeSelection}
     * 
     * @return the selected field as internal format FolderTreeSelection
     */
    public FolderTreePanel.FolderTreeSelection getSelectedPath() {
        // Null until a folder is selected, and null again if a selection event carries no
        // selection.
        return selectedPath_;
    }

    /**
     * disables the new folder button and removes it from the panel
     */
    public void disableNewFolder() {
        // The button is removed rather than disabled; itemSelected still toggles its enabled
        // state, which then has no visible effect. Calling invalidate and then validate relays out
        // the panel at once.
        remove(newFolder_);
        invalidate();
        validate();
    }

    /**
     * disables the entering of a name by the user - removes the label and the
     * input field
     */
    public void disableEnterName() {
        remove(nameLabel_);
        remove(name_);
        invalidate();
        validate();
    }

    /**
     * Fires exactly one of validated or nameNotValid. With the name field present, both a
     * non-empty name and a folder are required; without the field, a folder alone suffices. For
     * example, a name of a single space with a folder selected counts as valid.
     */
    private void validateFields() {
        // validate only the filled fields

        if (name_.getParent() != null) {
            //the user can enter a name - so validate the name

            if (name_.getText().length() > 0) {
                // the user has specified a name - 
                if (selectedPath_ != null) {
                    // succesfully validated
                    fireValidated();
                } else {
                    // the user has no path entered
                    fireNameNotValid();
                }
            } else {
                // the user has no name entered
                fireNameNotValid();
            }
        } else {
            // the user has no name field - the path shall be validated
            if (selectedPath_ != null) {
                // the thing is valid
                fireValidated();
            } else {
                // the user has not selected a path
                fireNameNotValid();
            }
        }
    }

    /**
     * Add a listener to receive notification of validation and focus changes
     * in the panel.
     * 
     * @param listener
     *            a listener to notify.
     */
    public void addFileNamePanelListener(IFileNamePanelListener listener) {
        // A null listener is ignored, and adding the same listener a second time has no effect.
        if (listener != null) {
            listeners_.add(listener);
        }
    }

    /**
     * remove a listener
     * 
     * @param listener
     *            the listener to delete
     */
    public void removeFileNamePanelListener(IFileNamePanelListener listener) {
        listeners_.remove(listener);
    }

    /**
     * fires a {@link IFileNamePanelListener#focusLost()} Event to all listeners
     */
    protected void fireFocusLostEvent() {
        // A listener that adds or removes listeners from inside its callback makes the HashSet
        // iterator throw ConcurrentModificationException.
        Iterator it = listeners_.iterator();
        while (it.hasNext()) {
            ((IFileNamePanelListener) it.next()).focusLost();
        }
    }

    /**
     * fires a {@link IFileNamePanelListener#focusGainedOnName()} Event to all listeners
     */
    protected void fireFocusGainedOnName() {
        Iterator it = listeners_.iterator();
        while (it.hasNext()) {
            ((IFileNamePanelListener) it.next()).focusGainedOnName();
        }
    }

    /**
     * Fires an event telling all the Listeners that the entered data is not valid
     */
    protected void fireNameNotValid() {
        Iterator it = listeners_.iterator();
        while (it.hasNext()) {
            ((IFileNamePanelListener) it.next()).nameNotValid();
        }
    }

    /**
     * fires an event telling all the listeners that the input from the user has
     * successfully be validated
     */
    protected void fireValidated() {
        Iterator it = listeners_.iterator();
        while (it.hasNext()) {
            ((IFileNamePanelListener) it.next()).validated();
        }
    }

    /**
     * fires a {@link IFileNamePanelListener#focusGainedOnPathTree()} Event to all
     * listeners
     */
    protected void fireFocusGainedOnPath() {
        Iterator it = listeners_.iterator();
        while (it.hasNext()) {
            ((IFileNamePanelListener) it.next()).focusGainedOnPathTree();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * ixravio.base.gui.component.IFolderTreePanelListener#focusGained(java.
     * awt.event.FocusEvent)
     */
    public void focusGained(FocusEvent event) {
        fireFocusGainedOnPath();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * ixravio.base.gui.component.IFolderTreePanelListener#focusLost(java.awt
     * .event.FocusEvent)
     */
    public void focusLost(FocusEvent event) {
        // Focus leaving the tree and focus leaving the name field produce the same focusLost
        // event.
        fireFocusLostEvent();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * ixravio.base.gui.component.IFolderTreePanelListener#itemSelected(ixravio
     * .base.gui.component.FolderTreePanelSelectionEvent)
     */
    public void itemSelected(FolderTreePanelSelectionEvent event) {
        selectedPath_ = event.getSelection();
        // Validation runs even for a null selection, so listeners learn that no folder is chosen.
        validateFields();

        if (selectedPath_ != null) {
            // New folders are not offered inside virtual folders; a null selection leaves the
            // button as it was.
            newFolder_.setEnabled(!selectedPath_.isVirtualFolder());
        }
    }
}
