package ixravio.util.resources;

import java.awt.Cursor;
import java.awt.Image;
import java.awt.Point;
import java.net.URI;

import javax.swing.Icon;

/**
 * The interface for loading resources. This defines what operations must be implemented.
 */
public interface IResourceLoader {
    /** Get the URI of a resource.
     * @param resourcePath The path of the resource to get the URI of. This could be relative or absolute.
     * @return The URI of the resource, <code>null</code> if not found.
     * @throws ResourceLocateException Thrown if something went wrong.
     */
    URI getResource(String resourcePath);

    /** Get the URI of a resource, but in a special folder.
     * @param resourcePath The path of the resource to get the URI of. This could be relative or absolute.
     * @param folder The path of the folder the resource is in.
     * @return The URI of the resource, <code>null</code> if not found.
     * @throws ResourceLocateException Thrown if something went wrong.
     */
    URI getResource(String folder, String resourcePath);

    /** Get the specified cursor. This will be visualized by 2 pictures: a 32*32 and a 16*16 pixel one.
     * The names of the icons will be <code>iconPath+"32"+".gif" / iconPath+"16"+".gif"</code>.
     * The hot spot will by default be in the center of the cursor.
     * @param iconPath The path to the cursor icon.
     * @return The cursor loaded.
     * @throws ResourceLocateException If the icon files couldn't be found.
     */
    Cursor getCursor(String iconPath);

    /** Get the specified cursor. This will be visualized by 2 pictures: a 32*32 and a 16*16 pixel one.
     * The names of the icons will be <code>iconPath+"32"+".gif" / iconPath+"16"+".gif"</code>.
     * The hot spot can be set separately from the cursor icons.
     * @param iconPath The path to the cursor icon.
     * @param hotspot The hot spot of the cursor. This must be within the bounds of the cursor pictures.
     * @return The cursor loaded.
     * @throws ResourceLocateException If the icon files couldn't be found.
     */
    Cursor getCursor(String iconPath, Point hotspot);

    /** Get the icon specified by the given name.
     * @param iconPath The path to the icon.
     * @return The icon loaded.
     * @throws ResourceLocateException If the icon file couldn't be found.
     */
    Icon getIcon(String iconPath);

    /** Get the image specified by the given name.
     * @param imagePath The path to the image.
     * @return The image loaded.
     * @throws ResourceLocateException If the image file couldn't be found.
     */
    Image getImage(String imagePath);

    /** Get the specified cursor. The cursor will be visualized from only the provided picture.
     * The hot spot will by default be in the center of the cursor.
     * @param image The cursor image.
     * @return The cursor loaded.
     * @throws ResourceLocateException If something went wrong.
     */
    Cursor getCursor(Image image);

    /** Get the specified cursor. The cursor will be visualized from only the provided picture.
     * The hot spot can be set separately from the cursor icon.
     * @param image The cursor image.
     * @param hotspot The hot spot of the cursor. This must be within the bounds of the cursor pictures.
     * @return The cursor loaded.
     * @throws ResourceLocateException If something went wrong.
     */
    Cursor getCursor(Image image, Point hotspot);

}
