package ixravio.flowNetworks.flow.resources.algorithms;

/**
 * These constants are inherited by FlowAlgorithmsResourceConstants.
 */
public interface AlgorithmsConstants {
  /**
   * The plug-in needs an XML-file, which gives some details about
   * the implemented flow algorithms. This file is specified here.
   */
  public static final String XML_ALGORITHM_DESCRIPTION = "resources/algorithms/Algorithms.xml";
}
