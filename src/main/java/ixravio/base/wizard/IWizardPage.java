package ixravio.base.wizard;

import java.awt.Image;

import javax.swing.JComponent;

/**
 * A page infront of a user, walking him along a task.
 */

public interface IWizardPage{
    /**
     * Test if the user can return to the privious page that is visible.
     * If the page has no or one previous page, the result is ignored
     * @return True if the user can return to the previous page, if there is one
     */

    public boolean canGoToPrevoius();

    /**
     * Get the image to be shown next to this instance
     * @return The image to be shown to the left of this page
     */

    public Image getImage();

    /**
     * Get the main description of this page,
     * @return The main description of this page
     */

    public String getMainDescription();

    /**
     * Get the content showed in the middle of the page
     * @return  The content showed in the middle of the page
     */

    public JComponent getContent();
}
