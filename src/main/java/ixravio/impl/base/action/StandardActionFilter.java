/*
 * Accepts every action: matchesFilter returns true whatever action it is given.
 */
package ixravio.impl.base.action;

import ixravio.base.action.ExtendedAction;
import ixravio.base.action.IActionFilter;

public class StandardActionFilter implements IActionFilter {

  @Override
  public boolean matchesFilter(ExtendedAction action) {
    return true;
  }

}
