/*
 * Reads and writes a PNG image file through ImageIO and holds the image in memory between calls.
 * load replaces the held image with the file's contents, and save writes the held image to the
 * file. Any IOException is wrapped in a FileInterpreterException.
 */
package ixravio.export.graph.png.extension.io;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

import ixravio.base.error.FileInterpreterException;
import ixravio.base.io.FileInterpreter;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.project.IAbstractFile;

/** Interpreter for a PNG file */
public class PNGFile extends FileInterpreter
{
    /**
     * Starts as a 1x1 transparent ARGB image, so save called before any setImage or load still has
     * an image to write.
     */
    private BufferedImage image_ = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);

    public PNGFile(IFileInterpreterProvider provider, IAbstractFile file)
    {
        super(provider, file);
    }

    public void load() throws FileInterpreterException
    {
        try
        {
            image_ = ImageIO.read(getAbstractFile().getFile());
        }
        catch (IOException ioe)
        {
            throw new FileInterpreterException(this, ioe);
        }
    }

    public void save() throws FileInterpreterException
    {
        try
        {
            ImageIO.write(image_, "png", getAbstractFile().getFile());
        }
        catch (IOException ioe)
        {
            throw new FileInterpreterException(this, ioe);
        }
    }

    public BufferedImage getImage()
    {
        return image_;
    }

    public void setImage(BufferedImage image)
    {
        this.image_ = image;
    }
}
