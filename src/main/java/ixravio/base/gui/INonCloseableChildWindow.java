package ixravio.base.gui;

/**
 * INonCloseable is a marker interface, helping the workbench to better decide
 * if a window has to be closed
 */
public interface INonCloseableChildWindow extends IChildWindow {

}
