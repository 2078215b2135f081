package ixravio.base.event;

/**
 * interface to acces events outside of components 
 * 
 */
public interface IWorkbenchListener {
    /**
     * The event carries both the previous and the current workspace.
     */
    public void workspaceChanged(WorkspaceChangeEvent wce);
}
