package ixravio.base.wizard;

import java.util.HashSet;

import ixravio.base.wizard.event.ISimpleWizardPageListener;

/**
* Abstract Wizard page class
*/

public abstract class SimpleWizardPage
implements
IWizardPage{
    /** The list of event listeners for all valid / not valid events */
    private final HashSet<ISimpleWizardPageListener> listeners_;

    /**
    * Create a new SimpleWizardPage with no listeners
    */

    public SimpleWizardPage(){
        // A set, so a listener registers once; notification order is not defined.
        listeners_ = new HashSet<ISimpleWizardPageListener>();
    }

    /**
    * Test if thie page offers the possibility to finish, even if it is not the last page
    * @return If this page offers the possibility to finish, even if it is not the last page
    */

    public abstract boolean canFinish();

    /**
    * Test if this page is valid
    * @return True if this page is valid
    */

    public abstract boolean isPageValid();

    /**
    * Add a listener to be notified about changes in the valid state of the page
    * If listener is null, nothing happens
    * @param listener The listener to add
    */

    public void addSimpleWizardPageListener(ISimpleWizardPageListener listener){
        // Null is ignored, so the fire methods never call a null listener.
        if(listener!=null)
            listeners_.add(listener);
    }

    /**
    * Remove a listener to be notified about changes in the valid state of the page
    * @param listener The listener to remove
    */

    public void removeSimpleWizardPageListener(ISimpleWizardPageListener listener){
        listeners_.remove(listener);
    }

    /**
    * Fire an event about the page beeing valid
    */

    protected void firePageValidEvent() {
        // Listeners must not add or remove themselves during notification, since the set would
        // change during iteration.
        for(ISimpleWizardPageListener lis: listeners_)
            lis.pageIsValid();
    }

    /**
    * Fire an event about the page not beeing valid
    */

    protected void firePageInvalidEvent() {
        for(ISimpleWizardPageListener lis: listeners_)
            lis.pageIsInvalid();
    }
}
