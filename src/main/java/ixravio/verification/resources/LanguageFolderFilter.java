package ixravio.verification.resources;

import java.util.ArrayList;
import java.util.Iterator;

import ixravio.base.error.FileInterpreterProviderException;
import ixravio.base.gui.selection.ICustomFilter;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.lpo.io.LPOFileProvider;
import ixravio.petrinet.io.PetriNetFileProvider;
import ixravio.project.IAbstractFile;
import ixravio.verification.VerificationExtension;

/**
 * Filter for Petri net and LPO files only.
 *
 */
public class LanguageFolderFilter implements ICustomFilter {
	/**
	 * Stored and returned only; isSeletcionAccepted does not apply these limits.
	 */
	private int minimumMatches_;
	private int maximumMatches_;

	/**
	 * Returns <code>true</code>, if all selected files are LPOs or Petri nets,
	 * with exactly one Petri net and at least one LPO.
	 * 
	 * @param selection
	 *            a selection of files
	 * @return <code>true</code>, if the selection is accepted.
	 */
	public boolean isSeletcionAccepted(ArrayList selection) {
		// Accepts only a selection where every file is an LPO or a Petri net, with exactly one
		// Petri net and at least one LPO. For example, one net with three LPOs passes, while two
		// nets, or any other file type, fail. An empty selection fails.
		int petriNetCount = 0;
		int lpoCount = 0;
		IFileInterpreterProvider lpoProvider = VerificationExtension.getInstance().getWorkbench().getFileInterpreterManager().getFileInterpreterProvider(LPOFileProvider.class);
		IFileInterpreterProvider petriNetProvider = VerificationExtension.getInstance().getWorkbench().getFileInterpreterManager().getFileInterpreterProvider(PetriNetFileProvider.class);
		try {
			Iterator it = selection.iterator();
			while(it.hasNext()){
				IAbstractFile file = (IAbstractFile)it.next();
				// The LPO check comes first, so a file matching both formats counts as an LPO.
				if (lpoProvider.matchFormat(file)) {
					lpoCount++;
					continue;
				}
				if (petriNetProvider.matchFormat(file)) {
					petriNetCount++;
					continue;
				}
				return false;
			}
			// there is exactly one Petri net and there is at least one lpo file
			if (petriNetCount == 1 && lpoCount > 0) return true;
			else return false;
		} catch (FileInterpreterProviderException e) {
			// A provider error while matching rejects the whole selection.
			return false;
		}
	}

	/**
	 * Returns the class name of this filter.
	 * 
	 * @return the class name of this filter.
	 */
	public String getClassName() {
		return LanguageFolderFilter.class.getName();
	}

	/**
	 * Returns the maximum number of files this filter will accept.
	 * 
	 * @return the maximum number of files this filter will accept.
	 */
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
