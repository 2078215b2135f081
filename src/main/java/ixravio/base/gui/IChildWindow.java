package ixravio.base.gui;

import javax.swing.JMenuBar;
import javax.swing.JToolBar;

/**
 * a {@link JInternalFrame}aggregated inside the client area of a mdi
 * application will implement this class. In order to avoid keeping of knowledge
 * about which component implements this interface (coupling) the
 * {@link IWorkbench#getActiveChild()} returns a reference to the current
 * active child.
 * 
 */
public interface IChildWindow extends IWindow {

    /**
     * The menu bar associated with the IChildWindow
     * 
     * @return the private menu bar of the window or null, if the window does
     * not have a menu
     */
    public JMenuBar getMenuBar();

    /**
     * The toolbar associated with the IChildWindow
     * 
     * @return the private toolbar of the window or null, if the window does
     * not have a toolbar
     */
    public JToolBar getToolBar();

    /**
     * returns a short description of the child window
     * 
     * @return a short description of the child window
     * @see JComponent#getToolTipText()
     */
    public String getToolTipText();

    /**
     * decides if the child window may be closed or not - eventually the child
     * window will make some dialogs e.g. if the user wants to save the content
     * changes
     * 
     * @param forceClose
     *            if the request is forced this flag will be set to true - this
     *            requires to close the child window without delay
     * @return true if the child window can be closed
     */
    public boolean canClose(boolean forceClose);

    /**
     * WindowListener to inform the IChildWindow that it was activated by the
     * user. Usually a change of the WorkbenchActivation status fires an event
     * from the Child Windows Parent. The Parent - in most casses this will be
     * the Workbench - will call this method upon the IChildWindow interface.
     * You should be noted that the Windows timed notification of focus changes
     * is not always very reliable.
     */
    public void windowActivated();
}
