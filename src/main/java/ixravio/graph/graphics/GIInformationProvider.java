package ixravio.graph.graphics;

import ixravio.graph.datastructure.GraphElement;

/**
 * This interface is implemented by all objects which want to provide gi
 * informations for a gi graph (for example positions of gi components).
 *
 * @see GIDirectedGraph
 */
public interface GIInformationProvider
{
  /**
   * This method returns a gi component for the given graph element.
   *
   * @param graphElement The graphElement for which a gi component should be
   *                     returned.
   * @param giInformation A Object instance of whose class and values are 
   *                      specialy provided for this gi information provider.
   * @return A gi component for the given graph element. If there is no gi
   *         component provided by this gi information provider, null is
   *         returned instead.
   *
   * @see   EdgeProvider#createGIDirectedEdge(GenericGIDirectedGraph, DirectedEdge)
   *
   */
  public GIComponent getGIComponent(GraphElement graphElement, Object giInformation);
}
