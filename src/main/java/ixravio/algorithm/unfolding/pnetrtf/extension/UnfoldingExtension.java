package ixravio.algorithm.unfolding.pnetrtf.extension;

import ixravio.base.IWorkbench;
import ixravio.extension.Extension;

public class UnfoldingExtension extends Extension
{
	private static UnfoldingExtension instance_ = null;
	
	/**
	 * Only one instance may exist at a time; a second construction before terminate throws.
	 */
	public UnfoldingExtension()
	{
		if(instance_ != null)
		{
			throw new IllegalStateException(
				"The extension has already been created!"); //$NON-NLS-1$
		}
		
		instance_ = this;
	}
	
	/**
	 * Returns the singleton instance of the {@link UnfoldingExtension}.
	 * 
	 * @return the singleton instance of the {@link UnfoldingExtension}
	 */
	public static synchronized UnfoldingExtension getInstance()
	{
		// Callers such as UnfoldingAction depend on the extension having been constructed first
		// and not yet terminated.
		if(instance_ == null)
		{
			throw new IllegalStateException(
				"The extension has not been created yet!"); //$NON-NLS-1$
		}
		
		return instance_;
	}
	
	/**
	 * Initialize this extension.
	 * 
	 * @param workbench The workbench
	 */
	@Override
	public void initialize(IWorkbench workbench)
	{
		super.initialize(workbench);
		

		// These paths match XML_ACTIONS_UNFOLDING_RTF and XML_CONTEXTMENU_UNFOLDING_RTF and are
		// resolved under getResourceBase.
		registerActions("action/actions.xml"); //$NON-NLS-1$
		registerContextMenu("menu/contextmenu.xml"); //$NON-NLS-1$
	}
	
	/**
	 * Terminate this extension.
	 */
	public void terminate()
	{
		// Clearing the instance lets a new extension be constructed later; getInstance throws
		// until then.
		instance_ = null;
	}
	
	/**
	 * Returns the name of this extension.
	 * 
	 * @return the name of this extension
	 */
	public String getName()
	{
		return "UnfoldingOfPNet_rTF";
	}
	
	/**
	 * Returns the base resource directory of this extension.
	 * 
	 * @return the base resource directory where all resources are stored
	 */
	protected String getResourceBase()
	{
		return "resources"; //$NON-NLS-1$
	}

}
