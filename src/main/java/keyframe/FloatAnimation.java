/*
 * Moves a float linearly from start to end value; fraction 0.25 from 10 to 20 gives 12.5.
 */
package keyframe;

import java.util.List;

public class FloatAnimation extends KeyframeAnimation<Float, Float> {
  public FloatAnimation(List<Keyframe<Float>> keyframes) {
    super(keyframes);
  }

  @Override Float interpolate(Float startValue, Float endValue, float fraction) {
    return startValue + (endValue - startValue) * fraction;
  }
}
