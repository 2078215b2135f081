package ixravio.graph.graphics;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;

import ixravio.util.Renameable;

/**
 * A single line, non horizontally resizable label. The shape of this component
 * is a rectangle which width changes according to the length of the text of
 * this component.
 *
 * @see GraphLabel
 */
public abstract class GILabel extends GIComponent
                                 implements Renameable, Draggable
{

//------------------------------------------------------------------------------------------------
//  Constructors
//------------------------------------------------------------------------------------------------
  /**
   * Creates an empty graph label.
   *
   * @param provider The provider of this gi component.
   * @param labelFont The font of the text of this label. It is used for
   *                  size calculations of the text of this label.
   */
  public GILabel(LabelProvider provider, Font labelFont)
  {
    // The empty text gives a 0x0 size once the label is displayable; see getUnrotatedDimension.
    this(provider, labelFont, "");
  }

  /**
   * Creates a graph label with the text <code>name</code>.
   *
   * @param provider The provider of this gi component.
   * @param labelFont The font of the text of this label. It is used for
   *                  size calculations of the text of this label.
   * @param text    The text of this label.
   */
  public GILabel(LabelProvider provider, Font labelFont, String text)
  {
    this(provider, labelFont, text, 0.0);
  }

  /**
   * Creates a graph label with the given text and angle.
   *
   * @param provider The provider of this gi component.
   * @param labelFont The font of the text of this label. It is used for
   *                  size calculations of the text of this label.
   * @param text    The text of this label.
   * @param angle   The angle of this label.
   */
  public GILabel(LabelProvider provider, Font labelFont, String text, double angle)
  {
    this(provider, labelFont, text, 0, 0, angle);
  }

  /**
   * Creates a graph label with the given text at the given position.
   *
   * @param provider The provider of this gi component.
   * @param labelFont The font of the text of this label. It is used for
   *                  size calculations of the text of this label.
   * @param text    The text of this label.
   * @param x       The x-coordinate of the position of this GraphLabel.
   * @param y       The y-coordinate of the position of this GraphLabel.
   */
  public GILabel(LabelProvider provider, Font labelFont, String text, int x, int y)
  {
    this(provider, labelFont, text, x, y, 0.0);
  }

  /**
   * Creates a new GILabel with the text <code>text</code> at position
   * <code>x, y</code>.
   *
   * @param provider The provider of this gi component.
   * @param labelFont The font of the text of this label. It is used for
   *                  size calculations of the text of this label.
   * @param text    The text of this GILabel.
   * @param x       The x-coordinate of the position of this GILabel.
   * @param y       The y-coordinate of the position of this GILabel.
   * @param angle   The angle of this label.
   */
  public GILabel(LabelProvider provider, Font labelFont, String text, int x, int y, double angle)
  {
    // A label represents no graph element, so null is passed as its element.
    super(null, provider, x, y, 0);

    setFont(labelFont);
    setAngle(angle);
    setName(text);
  }

//------------------------------------------------------------------------------------------------
//  Public functions.
//------------------------------------------------------------------------------------------------
  /**
   * Returns the offset from the left top corner of the bounding box of this
   * label to paint it's content. The content is painted at this offset
   * from the top left corner.
   * @return The offset from the left top corner of the bounding box of this
   * label to paint it's content. The content is painted at this offset
   * from the top left corner.
   */
  protected Point getOffset()
  {
    // A 1 pixel inset on each side; getUnrotatedDimension adds matching padding.
    return new Point(1, 1);
  }

  protected void paintContent(Graphics2D graphics)
  {
    Point offset = getOffset();

    graphics.setColor(getBackground());
    // The whole bounds are filled first, so the background covers the padding around the text.
    graphics.fill(new Rectangle(0, 0, getWidth(), getHeight()));

    graphics.setColor(getForeground());

    // The previous hints are saved so that antialiasing does not carry over to later painting with
    // the same Graphics.
    RenderingHints oldRenderingHints = graphics.getRenderingHints();
    graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                              RenderingHints.VALUE_ANTIALIAS_ON);

    TextLayout textLayout = new TextLayout(getName(), getFont(),
                                           graphics.getFontRenderContext());

    // textBounds is relative to the baseline, so its y is negative (the ascent). Subtracting it
    // puts the top of the glyphs at offset.y, plus 1 more. Example: y = -10 and offset.y = 1 give
    // a baseline at 12.
    Rectangle2D textBounds = textLayout.getBounds();
    // +1 for vertical adjustment

    textLayout.draw(graphics, (int) ((float) offset.x - (float) textBounds.getX()),
              (int) ((float) offset.y - (float) textBounds.getY() + (float) 1));

    graphics.setRenderingHints(oldRenderingHints);
  }

  protected Dimension getUnrotatedDimension()
  {
    // getGraphics is null until the component is displayable. The fallback is a rough guess: "abc"
    // in a 12 pt font gives 8x14.
    Graphics2D gc2d = (Graphics2D) getGraphics();

    // Label is not displayed on the screen yet.
    if (gc2d == null)
      return new Dimension(getName().length() * 2 + 2,
                           getFont().getSize() + 2);
    else
    {
      // TextLayout rejects an empty string, so an empty name has to be handled before it is built.
      if (getName().length() == 0)
      {
        return new Dimension(0, 0);
      }

      TextLayout textLayout = new TextLayout(getName(), getFont(),
                                             gc2d.getFontRenderContext());
      Rectangle2D textBounds = textLayout.getBounds();

      // The +2 and +3 cover the 1 pixel offset on each side and the extra vertical pixel used in
      // paintContent. Example: 40x9 text bounds give 42x12.
      return new Dimension((int) textBounds.getWidth() + 2,
                           (int) textBounds.getHeight() + 3);
    }
  }

  public boolean intersectsContent(int x, int y, int tolerance)
  {
    // A positive tolerance tests a square 2*tolerance wide, centred on (x, y). Zero tests the
    // exact point. A negative tolerance never hits.
    if (tolerance > 0)
      return intersectsContent(x - tolerance, y - tolerance,
                               2 * tolerance, 2 * tolerance);
    else if (tolerance == 0)
      return getBounds().contains(x, y);
    else
      return false;
  }

  public boolean intersectsContent(int x, int y, int width, int height)
  {
    return getBounds().intersects(x, y, width, height);
  }

  //==============================================================================================
  /*
   * Renameable methods
   */
  public String getName()
  {
    return super.getName();
  }

  public void setName(String name)
  {
    super.setName(name);
  }

  /**
   * A null name throws here; only the empty string is rejected as invalid.
   */
  public boolean isValidName(String name)
  {
    // every non-empty name is valid.
    if (name.length() > 0)
      return true;
    else
      return false;
  }
}
