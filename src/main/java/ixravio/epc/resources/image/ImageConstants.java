/*
 * Declares no constants and only joins the EpcResourceConstants hierarchy.
 */
package ixravio.epc.resources.image;

public interface ImageConstants {
}
