/*
 * Registers the composed-LPO synthesis with the workbench as an extension that allows only one
 * instance at a time. The constructor stores itself in a static field, getInstance returns it to
 * the actions and jobs, and terminate clears it so that a new instance can be created. When
 * initialized, it registers its actions and context menu from XML files under the resource base.
 */
package ixravio.algorithm.synthesis.composedlpo.extension;

import ixravio.base.IWorkbench;
import ixravio.extension.Extension;

public class SynthesisExtension
        extends Extension {

    private static SynthesisExtension instance_ = null;

    public SynthesisExtension() {

        // Creating a second instance while one is registered throws instead of replacing the first
        // one.
        if (instance_ != null) {
            throw new IllegalStateException("The extension has already been created!");
        }

        instance_ = this;
    }

    public static synchronized SynthesisExtension getInstance() {

        if (instance_ == null) {
            throw new IllegalStateException("The extension has not been created yet!");
        }

        return instance_;
    }

    @Override
    public void initialize(IWorkbench workbench) {

        super.initialize(workbench);

        /* Register actions. */
        registerActions("action/actions.xml");

        /* Register context menu. */
        registerContextMenu("menu/contextmenu.xml");
    }

    public void terminate() {

        instance_ = null;
    }

    public String getName() {

        return "SynthesisOfComposedLPO";
    }

    protected String getResourceBase() {

        return "resources";
    }

}
