package ixravio.flowNetworks.flow.resources;

import ixravio.flowNetworks.flow.resources.algorithms.AlgorithmsConstants;
import ixravio.util.resources.ResourceConstants;

/**
 * Interface to define all constants which refer to some resources of this plug-in,
 * such as the description of the algorithms.
 */
public interface FlowAlgorithmsResourceConstants extends ResourceConstants, AlgorithmsConstants {
}
