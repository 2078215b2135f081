/*
 * Base for editors bound to one file through a file interpreter. open loads the file, registers
 * for lock events and records the file's modification time. Setting the modified flag takes the
 * file's lock, and clearing it (as save does) releases the lock, so other editors on the same file
 * tint their component while it is held. Releases by other lockers and newer file timestamps are
 * remembered, and when the window is next activated the user is asked whether to reload.
 */
package ixravio.base.editor;

import java.awt.Color;

import javax.swing.JOptionPane;

import ixravio.base.IWorkbench;
import ixravio.base.error.EditorNotAcceptedException;
import ixravio.base.error.EditorNotOpenedException;
import ixravio.base.error.FileAlreadyLockedException;
import ixravio.base.error.FileInterpreterException;
import ixravio.base.io.IFileInterpreter;
import ixravio.base.io.IFileLocker;
import ixravio.project.IAbstractFile;
import ixravio.project.event.IAbstractFileListener;
import ixravio.util.resources.ResourceConstants;

public abstract class Editor implements IEditor, IFileLocker, IAbstractFileListener {

	/**
	 * Not null once open has been called; assertOpened, and every getter through it, depends on
	 * this.
	 */
	private IFileInterpreter fileInterpreter_;

	private boolean opened_;

	private boolean modified_;

	/**
	 * Set from another locker's release report and reset by open.
	 */
	private boolean externModified_;

	private IWorkbench workbench_;

	private IEditorProvider provider_;

	/**
	 * The file's modification time at the last open or save, compared in windowActivated.
	 */
	private long timestamp_;

	/**
	 * Background stored by fileLocked so that fileUnlocked can restore it.
	 */
	private Color oldBackground_;

	public Editor(IWorkbench workbench, IEditorProvider provider) {
		this.provider_ = provider;
		this.fileInterpreter_ = null;
		this.opened_ = false;
		this.modified_ = false;
		this.externModified_ = false;
		this.workbench_ = workbench;
	}

	protected void setModified(boolean modified) {
		try {
			assertOpened();
			// Only the false-to-true change asks for the lock. If the lock cannot be had, this is
			// logged as a warning and the flag is still set.
			if (modified == true && modified_ == false) {

				// try to lock the file
				try {
					getAbstractFile().requestLock(this);
				} catch (FileAlreadyLockedException e) {
					workbench_.getLogger().warning(
							"The file '" + getAbstractFile().getFullPath() + "' is already locked! " + e.getMessage());
				}
			} else if (modified == false) {
				// the file must not be locked then
				getAbstractFile().releaseLock(this);
			}
			modified_ = modified;
		} catch (EditorNotOpenedException e) {
			// Before open, the flag stays unchanged and only a debug message is logged.
			workbench_.getLogger().debug("Call to 'setModified' on unopened file! " + e.getMessage());
		}
	}

	protected boolean canModify() {
		try {
			IEditor locker = workbench_.findLockingEditor(getAbstractFile());
			// Editable when no editor holds the lock or this one does; an editor that has not been
			// opened is never editable.
			if (locker == this || locker == null) {
				return true;
			}
		} catch (EditorNotOpenedException e) {
		}
		return false;
	}

	protected void assertOpened() throws EditorNotOpenedException {
		// Checks fileInterpreter_ rather than opened_, so it passes once open has assigned the
		// interpreter, even if loading then failed.
		if (fileInterpreter_ == null) {
			throw new EditorNotOpenedException(this, "The editor was not yet opened. Call open() first!");
		}
	}

	protected IWorkbench getWorkbench() {
		return workbench_;
	}

	public void open(IFileInterpreter file) throws EditorNotAcceptedException {
		this.opened_ = false;
		this.fileInterpreter_ = file;

		/* check whether the file is already open in this editor */
		if (fileInterpreter_.getAbstractFile().getFileLocker() == this) {
			// This editor already holds the file's lock, so loading again is skipped.
			opened_ = true;
			return;
		}

		try {
			// On a load failure the exception is wrapped and opened_ stays false.
			fileInterpreter_.load();
			this.fileInterpreter_.getAbstractFile().addAbstractFileListener(this);
			externModified_ = false;
			modified_ = false;
			// Baseline for windowActivated: a later file time means the file was written
			// elsewhere.
			timestamp_ = fileInterpreter_.getAbstractFile().getLastModified();

			// check whether the file is already opened externally
			if (fileInterpreter_.getAbstractFile().isLocked()
					&& fileInterpreter_.getAbstractFile().getFileLocker() != this) {
				// Another locker already holds the file, so the locked colour is shown at once.
				fileLocked();
			}
		} catch (FileInterpreterException e) {
			throw new EditorNotAcceptedException(file, this, "The file cannot be opened!", e);
		}
		opened_ = true;
	}

	@Override
	public boolean isOpen() {
		return opened_;
	}

	@Override
	public boolean canClose(boolean force) {
		if (!isOpen())
			return true;

		try {

			// Prompts when there are unsaved changes or this editor still holds the lock.
			if (isModified() || getAbstractFile().getFileLocker() == this) {
				getWorkbench().selectWindow(this);
				// With force the Cancel button is left out. Closing the dialog still yields
				// CLOSED_OPTION, which reaches the final branch and keeps the window open.
				int result = JOptionPane.showConfirmDialog(workbench_.getMainFrame(),
						"The file has been modified. Do you want to save the changes?", getAbstractFile().getName(),
						force ? JOptionPane.YES_NO_OPTION : JOptionPane.YES_NO_CANCEL_OPTION,
						JOptionPane.QUESTION_MESSAGE);
				if (result == JOptionPane.YES_OPTION) {
					// After saving, control falls through to return true.
					save();
				} else if (result == JOptionPane.NO_OPTION) {
					return true;
				} else
					return false;
			}
			return true;
		} catch (EditorNotOpenedException e) {
			return true;
		}
	}

	@Override
	public IAbstractFile getAbstractFile() throws EditorNotOpenedException {
		assertOpened();
		return fileInterpreter_.getAbstractFile();
	}

	@Override
	public IFileInterpreter getFileInterpreter() throws EditorNotOpenedException {
		assertOpened();
		return fileInterpreter_;
	}

	@Override
	public boolean isModified() throws EditorNotOpenedException {
		assertOpened();
		return modified_;
	}

	@Override
	public void save() throws EditorNotOpenedException {
		assertOpened();
		// Clears the flag and releases the lock; the new timestamp stops windowActivated from
		// treating this save as an outside change.
		setModified(false);

		timestamp_ = getAbstractFile().getLastModified();

	}

	@Override
	public IEditorProvider getProvider() {
		return provider_;
	}

	@Override
	public String getTitle() {
		try {
			return getAbstractFile().getName();
		} catch (EditorNotOpenedException e) {
			return "no file opened.";
		}
	}

	protected void fileLocked() {
		this.oldBackground_ = getComponent().getBackground();
		getComponent().setBackground(ResourceConstants.COLOR_EDITOR_LOCKED);
	}

	protected void fileUnlocked() {
		getComponent().setBackground(this.oldBackground_);
	}

	protected Color getSavedBackground() {
		return this.oldBackground_;
	}

	protected boolean isExternalModified() {
		return this.externModified_;
	}

	@Override
	public void fileLocked(IFileLocker locker) {
		// Lock notices caused by this editor are ignored, so it does not tint itself.
		if (locker != this)
			fileLocked();
	}

	@Override
	public void fileReleased(IFileLocker locker, boolean wasModified) {
		if (locker != this) {
			// Kept until open resets it, so that windowActivated can offer a reload.
			this.externModified_ = wasModified;
			fileUnlocked();
		}
	}

	@Override
	public void windowActivated() {
		// For example, if the editor was opened at time 1000 and the file now reports 2000, the
		// prompt appears. This method resets neither externModified_ nor timestamp_; only open and
		// save set them.
		if (isExternalModified() || timestamp_ < this.fileInterpreter_.getAbstractFile().getLastModified()) {
			if (isOpen()) {
				// the file was modified elsewhere; offer to reload it
				try {
					int result = JOptionPane
							.showConfirmDialog(null,
									"The file has been modified by another editor. Do you want to load the changes?",
									getAbstractFile().getName(), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
					if (result == JOptionPane.YES_OPTION) {
						/* restart the editor ! */
						initialize();
					}
				} catch (EditorNotOpenedException e) {
				}
			}
		}
	}
}
