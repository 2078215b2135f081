/*
 * Declares an empty constants interface, so implementing or referencing it brings in no members.
 */
package ixravio.flowNetworks.resources.image;

public interface ImageConstants {
}
