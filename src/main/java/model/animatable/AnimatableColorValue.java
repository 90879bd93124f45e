/*
 * Holds colour keyframes and makes a new ColorAnimation over the same list on each createAnimation
 * call, so the animations share them.
 */
package model.animatable;

import java.util.List;

import keyframe.ColorAnimation;
import keyframe.Keyframe;

public class AnimatableColorValue {
  private final List<Keyframe<Integer>> keyframes;

  public AnimatableColorValue(List<Keyframe<Integer>> keyframes) {
    this.keyframes = keyframes;
  }

  public ColorAnimation createAnimation() {
    return new ColorAnimation(keyframes);
  }
}
