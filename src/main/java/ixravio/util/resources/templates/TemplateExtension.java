/*
 * Keeps one extension object in a static field: the constructor stores it, getInstance returns it,
 * and terminate clears it so a new one can be built.
 */
package ixravio.util.resources.templates;

import ixravio.base.IWorkbench;
import ixravio.extension.Extension;

public class TemplateExtension extends Extension
{
    private static TemplateExtension instance_ = null;
    
    public TemplateExtension()
    {
        // Building a second object before terminate throws, so at most one is held at a time.
        if (instance_ != null) {
            throw new IllegalStateException("The extension has already been created!");
        }
        
        instance_ = this;
    }
    
    public static synchronized TemplateExtension getInstance()
    {
        // Calling this before construction or after terminate throws instead of returning null.
        if (instance_ == null) {
            throw new IllegalStateException("The extension has not been created yet!");
        }
        return instance_;
    }

    @Override
    public void initialize(IWorkbench workbench)
    {
        super.initialize(workbench);
    }

    @Override
    public void terminate()
    {
        instance_ = null;
    }
    
    @Override
    public String getName()
    {
        return "Template Extension";
    }
    
    @Override protected String getResourceBase()
    {
        return "resources";
    }
}
