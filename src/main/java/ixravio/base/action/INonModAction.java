package ixravio.base.action;

/**
 * Marker interface for actions.
 *
 */
public interface INonModAction {

}
