/*
 * Implements the post-processor interface with a processAction that leaves the action it receives
 * unchanged.
 */
package ixravio.impl.base.action;

import ixravio.base.action.ExtendedAction;
import ixravio.base.action.IActionPostProcessor;

public class StandardActionPostProcessor implements IActionPostProcessor {
  
  @Override
  public void processAction(ExtendedAction action) {
    // Do nothing here.
  }
}
