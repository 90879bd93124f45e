/*
 * Holds float keyframes and makes a new FloatAnimation over the same list on each createAnimation
 * call, so the animations share them.
 */
package model.animatable;

import java.util.List;

import keyframe.FloatAnimation;
import keyframe.Keyframe;

public class AnimatableFloatValue {
  private final List<Keyframe<Float>> keyframes;

  public AnimatableFloatValue(List<Keyframe<Float>> keyframes) {
    this.keyframes = keyframes;
  }

  public FloatAnimation createAnimation() {
    return new FloatAnimation(keyframes);
  }
}
