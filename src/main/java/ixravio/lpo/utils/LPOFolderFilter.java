/*
 * Selection filter that accepts exactly one non-empty folder whose children all pass the format
 * check of the workbench's LPOFileProvider interpreter. The minimum and maximum match counts are
 * only stored and returned; the acceptance test never reads them.
 */
package ixravio.lpo.utils;

import java.util.ArrayList;
import java.util.Iterator;

import ixravio.base.error.FileInterpreterProviderException;
import ixravio.base.gui.selection.ICustomFilter;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.lpo.LPOExtension;
import ixravio.lpo.io.LPOFileProvider;
import ixravio.project.IAbstractFile;
import ixravio.project.IAbstractFolder;

public class LPOFolderFilter
	implements ICustomFilter {

	private int minimumMatches_;
	private int maximumMatches_;

	public LPOFolderFilter() {
		super();
	}

	/**
	 * Returns false for zero or several selected items, a zero-size folder, any child the provider
	 * rejects, or a format-check exception, which is logged at debug level and swallowed.
	 */
	public boolean isSeletcionAccepted(ArrayList selection) {
		//only one folder, not empty
		if(selection.size() != 1) {
			return false;
		}
		IFileInterpreterProvider fip =
			LPOExtension.getInstance().getWorkbench().
				getFileInterpreterManager().getFileInterpreterProvider(
				LPOFileProvider.class);
		try {
			//every file must match the LPO file provider
			IAbstractFolder folder = (IAbstractFolder) selection.get(0);
			// Rejected here because the loop below accepts whenever it finds no rejected child.
			if(folder.getSize() == 0) {
				return false;
			}
			Iterator it = folder.getChildIterator();
			while(it.hasNext()) {
				IAbstractFile file = (IAbstractFile) it.next();
				if(!fip.matchFormat(file)) {
					return false;
				}
			}
			return true;
		}
		catch(FileInterpreterProviderException e) {
			LPOExtension.getInstance().getLogger().
				debug("file cannot be tested. " + e.getMessage());
		}
		return false;
	}

	/**
	 * Returns "ixravio.lpo.utils.LPOFolderFilter", the fully qualified name of this class.
	 */
	public String getClassName() {
		return LPOFolderFilter.class.getName();
	}

	public int getMaximumMatches() {
		return maximumMatches_;
	}

	public int getMinimumMatches() {
		return minimumMatches_;
	}

	public void setMaximumMatches(int maximumMatches) {
		maximumMatches_ = maximumMatches;
	}

	public void setMinimumMatches(int minimumMatches) {
		minimumMatches_ = minimumMatches;
	}

}
