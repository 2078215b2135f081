package ixravio.graph.graphics.layout;

/**
 * Other code may depend on these numbers, so they are not free to change.
 */
public class LayoutConstants {
  // DON'T MODIFY ALIGNMENT IDENTIFIERS - even if they look a bit strange at times
  public static final int ALIGN_TOP_LEFT = 0;
  public static final int ALIGN_TOP_RIGHT = 1;
  public static final int ALIGN_BOTTOM_LEFT = 2;
  public static final int ALIGN_BOTTOM_RIGHT = 3;
  public static final int ALIGN_MIDDLE_LEFT = 4;
  public static final int ALIGN_MIDDLE_RIGHT = 5;
  public static final int ALIGN_TOP_CENTER = 6;
  public static final int ALIGN_BOTTOM_CENTER = 7;
  public static final int ALIGN_MIDDLE_CENTER = 8;

  // DON'T MODIFY ORIENTATION IDENTIFIERS - even if they look a bit strange at times
  public static final int ORIENTATION_SOUTH = 0;
  public static final int ORIENTATION_NORTH = 1;
  public static final int ORIENTATION_EAST = 2;
  public static final int ORIENTATION_WEST = 3;

  /**
   * Marks an orientation that is none of the four compass values.
   */
  public static final int ORIENTATION_USER_DEFINED = -1;

  /**
   * Returns an empty string for USER_DEFINED and for any unknown value.
   */
  public static String getOrientationString(int orientation) {
    switch(orientation) {
    case ORIENTATION_SOUTH:
      return "ORIENTATION_SOUTH";
    case ORIENTATION_NORTH:
      return "ORIENTATION_NORTH";
    case ORIENTATION_EAST:
      return "ORIENTATION_EAST";
    case ORIENTATION_WEST:
      return "ORIENTATION_WEST";
    }
    return "";
  }
}
