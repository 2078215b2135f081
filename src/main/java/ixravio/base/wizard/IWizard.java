package ixravio.base.wizard;

import java.awt.event.WindowListener;

import ixravio.base.gui.dialog.IStandardModalDialog;

/**
 * Extends WindowListener so the hosting dialog can send window events, for example close, to the
 * wizard. getFirstPage must be called before getNextPage or getPreviousPage, which return null at
 * either end.
 */
public interface IWizard
extends
WindowListener{
    /**
     * Get the first wizard page to show
     * @param dialog The dialog, this wizard is used in
     * @return The first page of this wizard
     */
    public IWizardPage getFirstPage(IStandardModalDialog dialog);

    /**
     * Get the next page to show, it there are more, or null if there are no more
     * pages
     * @return The next page to show, it there are more, or null if there are no more
     * pages
     */

    public IWizardPage getNextPage();

    /**
     * Get the previous page to show, it there are more, or null if there are no more
     * pages
     * @return The previous page to show, it there are more, or null if there are no more
     * pages
     */

    public IWizardPage getPreviousPage();

    /**
     * Called, when the users wants to finish the wizard while on the current
     * page
     */

    public void finish();

    /**
     * Called, when the wizard is to be canceled.
     */

    public void cancel();

    /**
     * The title of this wizard
     * @return The title of this wizard
     */

    public String getTitle();
}
