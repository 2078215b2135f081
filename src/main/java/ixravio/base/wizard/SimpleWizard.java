package ixravio.base.wizard;

import java.util.ArrayList;

import ixravio.base.gui.dialog.DialogConstants;
import ixravio.base.gui.dialog.IStandardModalDialog;
import ixravio.base.wizard.event.ISimpleWizardPageListener;

/**
* A very simple wizard showing a fixt list of pages, which can't be editet while beeing available
*/

public abstract class SimpleWizard
extends
WizardAdapter
implements
ISimpleWizardPageListener{
    /** The dialog this wizardis used for, or null if not yt supplied */
    private IStandardModalDialog dialog_;
    /** The array of pages, this wizard contains. Never null */
    private final ArrayList<SimpleWizardPage> pages_;
    /** The index of the current page */
    private int currentPage_;
    /** True if this wizards pages have been initialized */
    private boolean initialized_;

    /**
    * Create a new wizard without pages
    */

    public SimpleWizard(){
        // -1 marks that no page is current until getFirstPage runs; getCurrentPage throws before
        // that.
        dialog_ = null;
        currentPage_ = -1;
        initialized_ = false;
        pages_ = new ArrayList<SimpleWizardPage>();
    }

    /**
    * Add a page to the wizard. This calls addSimpleWizardPageListener(this) automaczically.
    * If the wizard was fetches a firstPage, nothing happens
    * @param page The page to add
    */

    public void addPage(SimpleWizardPage page){
        // Pages can only be added before the first page is fetched; null is ignored.
        if(!initialized_&&page!=null){
            pages_.add(page);
            page.addSimpleWizardPageListener(this);
        };
    }

    /**
    * Remove a page from the wizard. This does NOT call removeSimpleWizardPageListener(this) automaczically,
    * this has to be done outside, also when closing the wizard.
    * If the wizard was fetches a firstPage, nothing happens
    * @param page The page to remove
    */

    public void removePage(SimpleWizardPage page){
        // Like addPage, locked once initialized; the listener stays attached.
        if(!initialized_)
            pages_.remove(page);
    }

    /**
    * Get the currently active page of this wizard
    * @return The currently active page of this wizard
    */

    public SimpleWizardPage getCurrentPage(){
        return pages_.get(currentPage_);
    }

    /**
    * Get the dialog this wizard is uset in.
    * If the wizard was not yet set yo a dialog, the result will be null.
    * @return The dialog this wizard is uset in or null
    */

    public IStandardModalDialog getWizardDialog(){
        return dialog_;
    }

    /**
    * A private methode to set the state of the finish button
    */

    private void updateButtons(){
        // The finish button is enabled only when the
        // current page allows finishing and is valid. dialog_ must already be set.
        dialog_.setButtonsEnabled(
            DialogConstants.BUTTON_FINISH,
            getCurrentPage().canFinish()&&getCurrentPage().isPageValid());
    }

    public IWizardPage getFirstPage(IStandardModalDialog dialog){
        // The dialog is stored even when there are no pages; in that case initialized_ stays false
        // and null is returned.
        dialog_ = dialog;
        if(pages_.size()==0)
            return null;

        initialized_ = true;
        currentPage_ = 0;

        updateButtons();
        return pages_.get(currentPage_);
    }

    public IWizardPage getNextPage(){
        // At the last page index, the index stays put and null is returned.
        if(currentPage_ < pages_.size()-1){
            ++currentPage_;
            updateButtons();
            return pages_.get(currentPage_);
        }else
            return null;
    }

    public IWizardPage getPreviousPage(){
        // Stops at index 0 and returns null there.
        if(currentPage_ > 0){
            --currentPage_;
            updateButtons();
            return pages_.get(currentPage_);
        }else
            return null;
    }

    /**
     * Validity changes on any page refresh the finish button for the current page.
     */
    public void pageIsInvalid(){
        updateButtons();
    }

    public void pageIsValid(){
        updateButtons();
    }
}
