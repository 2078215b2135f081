/*
 * Builds cursors, images and icons on top of the getResource lookup that subclasses supply. Image
 * and icon names get ".gif" appended and are resolved to a URI, then loaded through the AWT
 * toolkit. An unresolved name or a URI that cannot become a URL is thrown as
 * ResourceLocateException. Cursor methods that take a name pick a "32" or "16" image variant from
 * the toolkit's preferred cursor size, and all cursor methods end in createCustomCursor.
 */
package ixravio.util.resources;

import java.awt.Cursor;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URI;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import ixravio.base.error.ResourceLocateException;

/** An abstract implementation of {@link IResourceLoader}. This can provide the most used functions
 * of all proper resource loaders.
 */
public abstract class AbstractResourceLoader implements IResourceLoader {
    /** {@inheritDoc} */
    @Override
    public Cursor getCursor(final String name) {
        final int height = Toolkit.getDefaultToolkit().getBestCursorSize(16, 16).height;
        final int width = Toolkit.getDefaultToolkit().getBestCursorSize(16, 16).width;
        // The hotspot is centred on the platform's preferred cursor size, not on the image; a
        // preferred size of 32x32 gives Point(16, 16).
        return getCursor(name, new Point((width / 2), (height / 2)));
    }

    /** {@inheritDoc} */
    @Override
    public Cursor getCursor(final String name, final Point hotspot) {
        final int height = Toolkit.getDefaultToolkit().getBestCursorSize(16, 16).height;
        final int width = Toolkit.getDefaultToolkit().getBestCursorSize(16, 16).width;
        Image cursorPic;
        // A 16x16 request that the platform enlarges in either dimension selects the large
        // variant, so "cursor/splitTop" with a preferred 32x32 size loads "cursor/splitTop32.gif".
        if ((height > 16) || (width > 16)) {
            cursorPic = getImage(name + "32");
        } else {
            cursorPic = getImage(name + "16");
        }
        return getCursor(cursorPic, hotspot);
    }

    /** {@inheritDoc} */
    @Override
    public Cursor getCursor(final Image image) {
        final int height = Toolkit.getDefaultToolkit().getBestCursorSize(16, 16).height;
        final int width = Toolkit.getDefaultToolkit().getBestCursorSize(16, 16).width;
        return getCursor(image, new Point((width / 2), (height / 2)));
    }

    /** {@inheritDoc} */
    @Override
    public Cursor getCursor(final Image image, final Point hotspot) {
        return Toolkit.getDefaultToolkit().createCustomCursor(image, hotspot, "customCursor");
    }

    /** {@inheritDoc} */
    @Override
    public Image getImage(String name) {
        try {
            // The extension is added before the lookup, so the not-found message shows the full
            // file name.
            name += ".gif";
            URI url = getResource(name);
            if (url == null) {
                throw new ResourceLocateException("Image not found: " + name);
            }
            return Toolkit.getDefaultToolkit().getImage(url.toURL());
        } catch (MalformedURLException exception) {
            // toURL fails when the URI cannot be expressed as a URL.
            throw new ResourceLocateException(exception);
        }
    }

    /** {@inheritDoc} */
    @Override
    public Icon getIcon(String name) {
        try {
            name += ".gif";
            URI url = getResource(name);
            if (url == null) {
                throw new ResourceLocateException("Icon not found: " + name);
            }
            // Same lookup and failure rules as getImage, with the result wrapped as a Swing icon.
            return new ImageIcon(Toolkit.getDefaultToolkit().getImage(url.toURL()));
        } catch (MalformedURLException exception) {
            throw new ResourceLocateException(exception);
        }
    }
}
