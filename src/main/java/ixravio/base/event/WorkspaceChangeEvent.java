package ixravio.base.event;

import ixravio.base.IWorkbench;
import ixravio.project.IWorkspace;

/**
 * This event is fired from the workbench whenever a new workspace has been
 * loaded/ a new workspace has been created
 */
public class WorkspaceChangeEvent extends WorkbenchEvent {

    /**
     * the workspace which has been loaded previous to this event
     */
    private IWorkspace oldWorkspace_;

    /**
     * the workspace which is loaded now
     */
    private IWorkspace newWorkspace_;

    /**
     * Both workspaces are stored without any check, so either may be null and they may be the same
     * object.
     */
    public WorkspaceChangeEvent(IWorkbench workbench, IWorkspace oldWorkspace, IWorkspace newWorkspace) {
        super(workbench);
        oldWorkspace_ = oldWorkspace;
        newWorkspace_ = newWorkspace;
    }

    /**
     * returns the workspace which is loaded from beginning to when the event
     * was fired
     * 
     * @return the workspace which has been actived before this one 
     */
    public IWorkspace getPreviousWorkspace() {
        return oldWorkspace_;
    }

    /**
     * returns the workspace which has been loadewd by activating this event
     * 
     * @return the workspace which is loaded now
     */
    public IWorkspace getCurrentWorkspace() {
        return newWorkspace_;
    }

}
