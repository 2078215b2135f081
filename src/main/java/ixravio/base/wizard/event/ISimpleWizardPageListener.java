package ixravio.base.wizard.event;

/**
 * Told by a SimpleWizardPage whether its input is valid, e.g. to enable the wizard's buttons.
 */
public interface ISimpleWizardPageListener {
    /**
     * Called when the page's input is valid. pageIsInvalid is the counterpart.
     */
    public void pageIsValid();
    public void pageIsInvalid();
}
