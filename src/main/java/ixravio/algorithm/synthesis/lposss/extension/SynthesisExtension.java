package ixravio.algorithm.synthesis.lposss.extension;

import ixravio.base.IWorkbench;
import ixravio.extension.Extension;

/**
 * Extension providing the synthesis of petri nets from LPOs (SSS).
 *
 */
public class SynthesisExtension extends Extension
{
	/**Instance of this class.*/
	private static SynthesisExtension instance_ = null;

	public SynthesisExtension()
	{
		super();

		// Only one instance may exist until terminate resets instance_; a second construction
		// throws.
		if(instance_!= null)
			throw new IllegalStateException("The extension has already been created!");

		instance_ = this;
	}

	/**
	 * Get instance of this extension.
	 *
	 * @return Instance of this extension.
	 *
	 * @throws IllegalStateException If the extension is not created yet.
	 */
	public static synchronized SynthesisExtension getInstance() throws IllegalStateException
	{
		if(instance_ == null)
			throw new IllegalStateException("The extension has not been created yet!");

		return instance_;
	}

	/* (non-Javadoc)
	 * @see ixravio.extension.Extension#initialize(ixravio.base.IWorkbench)
	 */
	@Override
	public void initialize(final IWorkbench workbench)
	{
		super.initialize(workbench);

		//registers the actions and context menu items
		registerActions("action/actions.xml");
		registerContextMenu("menu/contextmenu.xml");
	}

	/* (non-Javadoc)
	 * @see ixravio.extension.Extension#terminate()
	 */
	public void terminate()
	{
		instance_ = null;
	}

	/* (non-Javadoc)
	 * @see ixravio.extension.Extension#getName()
	 */
	public String getName()
	{
		return "SynthesisOfLPO_SSS";
	}

	/* (non-Javadoc)
	 * @see ixravio.extension.Extension#getResourceBase()
	 */
	protected String getResourceBase()
	{
		return "resources";
	}
}
