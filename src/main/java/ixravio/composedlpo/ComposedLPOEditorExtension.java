package ixravio.composedlpo;

import ixravio.base.IWorkbench;
import ixravio.composedlpo.editor.ComposedEditorProvider;
import ixravio.composedlpo.io.ComposedLPOFileProvider;
import ixravio.extension.Extension;

/**
 * Die Erweiterung für die Composed LPO-Klasse.
 * Beinhaltet Erweiterungsspezifische Daten.
 */
public class ComposedLPOEditorExtension extends Extension
{
	/**
	 * Holds the single live extension; set by the constructor and cleared by terminate, so a new
	 * instance can be built only after terminate.
	 */
	private static ComposedLPOEditorExtension instance_ = null;
	
	private ComposedEditorProvider editorProvider_ = new ComposedEditorProvider();
	private ComposedLPOFileProvider fileProvider_ = new ComposedLPOFileProvider();
	
	/**
	 * Only one instance may exist.
	 * If an instance has already been created, an IllegalStateException is thrown.
	 */
	public ComposedLPOEditorExtension()
	{
		// A second construction while one is live fails instead of silently replacing the instance
		// other classes reach through getInstance.
		if (instance_ != null)
		{
			throw new IllegalStateException("The extension has already been created!");
		}
		else
		{
			instance_ = this;
		}
	}
	
	/**
	 * @return the instance of the extension.
	 * If the instance is null, it throws a IllegalStateException.
	 */
	public static synchronized ComposedLPOEditorExtension getInstance()
	{
		if (instance_ == null)
		{
			throw new IllegalStateException("The extension has not been created yet!");
		}
		else
		{
			return instance_;
		}
	}
	
	/**
	 * Initalizes the extension.
	 * @param workbench the workbench that uses the extension.
	 */
	public void initialize(IWorkbench workbench)
	{
		// The base class must see the workbench first, because terminate later reaches it through
		// getWorkbench.
		super.initialize(workbench);
		
		registerActions("action/actions.xml");
		registerMenuBar("menu/menu.xml");
		registerToolBar("toolbar/toolbar.xml");
		
		workbench.getFileInterpreterManager().addFileInterpreterProvider(fileProvider_);
		workbench.getEditorManager().addEditorProvider(editorProvider_);
	}
	
	/** 
	 * Terminates the extension.
	 */
	public void terminate()
	{
		// Cleared before the providers are removed, so getInstance already throws while teardown
		// runs.
		instance_ = null;
		
		getWorkbench().getFileInterpreterManager().removeFileInterpreterProvider(fileProvider_);
		getWorkbench().getEditorManager().removeEditorProvider(editorProvider_);
	}
	
	/**
	 * @return the fixed name of the extension.
	 */
	public String getName()
	{
		return "ComposedLPO";
	}
	
	protected String getResourceBase()
	{
		return "resources";
	}
}
