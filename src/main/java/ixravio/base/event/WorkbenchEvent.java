/*
 * Abstract event base that stores the workbench as its EventObject source; getWorkbench casts that
 * source back.
 */
package ixravio.base.event;

import java.util.EventObject;

import ixravio.base.IWorkbench;

public abstract class WorkbenchEvent extends EventObject {

    public WorkbenchEvent(IWorkbench workbench) {
        super(workbench);
    }

    public IWorkbench getWorkbench() {
        return (IWorkbench) getSource();
    }

}
