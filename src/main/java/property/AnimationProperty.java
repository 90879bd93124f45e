package property;

import android.graphics.ColorFilter;

/**
 * Keys of the properties a value callback can replace; contents compare them by identity.
 */
public interface AnimationProperty {
  /** The colour, as an ARGB int. */
  Integer COLOR = 1;

  ColorFilter COLOR_FILTER = new ColorFilter();
}
