package ixravio.base.wizard;

import java.awt.event.WindowAdapter;

/**
* An Adapter implementing a listener to the window beeing opend and closed
*/

public abstract class WizardAdapter
extends
WindowAdapter
implements
IWizard{
}
