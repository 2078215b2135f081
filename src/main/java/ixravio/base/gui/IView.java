package ixravio.base.gui;

/**
 * {@link IView} is the more generic and simpler way to create a {@link IChildWindow}
 * - it does not allow to change its title or icon - it does not allow to set
 * an individual menuBar or toolbar
 */
public interface IView extends IChildWindow {

    /**
     * Interface fields are implicitly public static final.
     */
    public static final String GROUP_NAME = "common";
}
