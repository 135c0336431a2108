package app.recyclerview.endless;

import android.os.Build;

public class DecorationUtils {
  /**
   * About 0.7071.
   */
  public static final double COS_45_DEGREES = Math.cos(Math.toRadians(45));

  /**
   * Utility method to get the offset for drawing the shadows inside. Before Lollipop the
   * offset is computed from the elevation and radius; on Lollipop and above it is zero.
   *
   * @param elevation     The elevation set for the child
   * @param radius        The radius set for the child
   * @param extensibility Amount subtracted from the computed offset
   * @return Offset to be applied on the decoration, in pixels.
   */
  public static int getInset(int elevation, int radius, float extensibility) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
      return 0;

    // Example: elevation 5 becomes 4, radius 10 adds about 2.93, extensibility 2 is subtracted;
    // ceil(4.93) = 5.
    return (int) Math.ceil(makeEven(elevation) + getHypotenuseRatio(radius) - extensibility);
  }

  public static int getBottomInset(int elevation, int radius, float extensibility) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
      return 0;

    // 1.5 times the elevation is added as on bottom there will be both drop-shadow as well as
    // ambient shadow. 1.5 times is just an approximation
    return (int) Math.ceil(makeEven(elevation) * 1.5 + getHypotenuseRatio(radius) - extensibility);
  }

  private static int makeEven(int num) {
    // Odd positive values round down by one. Negative odd values are unchanged, because their
    // remainder in Java is -1.
    return (num % 2 == 1) ? num - 1 : num;
  }

  private static double getHypotenuseRatio(int side) {
    return (1.0 - COS_45_DEGREES) * side;
  }
}
