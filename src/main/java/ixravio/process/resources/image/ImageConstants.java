/*
 * Declares no constants, so extending it adds only this type.
 */
package ixravio.process.resources.image;

public interface ImageConstants {

}
