package ixravio.base.action;

/**
 * Lets you filter actions. An action matches the filter if
 * <code>matchesFilter(ExtendedAction)</code> returns true for it.
 *
 */
public interface IActionFilter {

  /**
   * Returns whether the given action matches this filter.
   *
   * @param action action for which it should be decided if it should be filtered
   * @return true if the action should be filtered
   */
  public boolean matchesFilter(ExtendedAction action);
}
