/*
 * Keeps the one live instance of the extension in a static field, so PostProcessAction and
 * PostProcessJob can reach the workbench through getInstance. The constructor sets that field,
 * initialize registers the action and context menu resource files, and terminate clears the field.
 * getInstance throws before construction and after termination.
 */
package ixravio.algorithm.postprocessing.pnetip.extension;

import ixravio.algorithm.postprocessing.pnetip.extension.resources.PostProcessResourceConstants;
import ixravio.base.IWorkbench;
import ixravio.extension.Extension;

public class PostProcessExtension extends Extension {
	private static PostProcessExtension instance_ = null;
	
	public PostProcessExtension() {
		// Constructing a second instance before terminate throws, so getInstance keeps returning
		// one object.
		if (instance_ != null) {
			throw new IllegalStateException("The extension has already been created!");
		}
		instance_ = this;
	}
	
	/** Returns the extension instance. */
	public synchronized static PostProcessExtension getInstance() {
		if (instance_ == null) {
			throw new IllegalStateException("The extension has not been created yet!");
		}
		return instance_;
	}	
	
	protected String getResourceBase()
    {
        return "resources";
    }

    @Override
    public void initialize(IWorkbench workbench)
    {
        super.initialize(workbench);
        
        registerActions(PostProcessResourceConstants.XML_ACTIONS_POSTPROCESS_PNETIP);
        registerContextMenu(PostProcessResourceConstants.XML_CONTEXTMENU_POSTPROCESS_PNETIP);
    }

	public void terminate() {
		instance_ = null;
	}


	public String getName()
	{
		return "PostProcessingOfPNet_IP";
	}
}
