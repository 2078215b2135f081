package ixravio.base.gui;

import java.awt.Component;

import javax.swing.Icon;

/**
 * a common interface for Windows, aggregated from a parent component -
 * this implementation assumes that the children component provides its
 * own menu bar, toolbar etc.
 * 
 *  
 */
public interface IWindow {

    /**
     * The main component of the Window which contains all the graphical
     * representation of the window as well as the wired event listeners
     * 
     * @return the graphical representation of the window and its handlers
     */
    public Component getComponent();

    /**
     * returns a human readable window title
     * 
     * @return a human readable title of the window
     */
    public String getTitle();

    /**
     * returns a icon representing the window - null if there is no icon
     * 
     * @return a graphical representation of the window in order to distinct
     * multiple windows
     */
    public Icon getIcon();
}
