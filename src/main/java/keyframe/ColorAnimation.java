/*
 * Blends two ARGB colours one 8-bit channel at a time, rounding each channel to the nearest whole
 * value.
 */
package keyframe;

import java.util.List;

/**
 * Interpolates ARGB colours channel by channel.
 */
public class ColorAnimation extends KeyframeAnimation<Integer, Integer> {
  public ColorAnimation(List<Keyframe<Integer>> keyframes) {
    super(keyframes);
  }

  public int getIntValue() {
    return getValue();
  }

  @Override Integer interpolate(Integer startValue, Integer endValue, float fraction) {
    int color = 0;
    // Each of the four bytes is blended on its own so no channel carries into the next; for
    // example, 0x00 to 0xFF at fraction 0.5 gives 0x80.
    for (int shift = 0; shift < 32; shift += 8) {
      int start = (startValue >>> shift) & 0xff;
      int end = (endValue >>> shift) & 0xff;
      color |= Math.round(start + (end - start) * fraction) << shift;
    }
    return color;
  }
}
