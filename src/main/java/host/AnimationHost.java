package host;

import keyframe.KeyframeAnimation;

/**
 * A layer that owns keyframe animations and moves each of them to the layer's progress.
 */
public interface AnimationHost {
  /**
   * Wildcards let an animation of any keyframe and value type be added.
   */
  void addAnimation(KeyframeAnimation<?, ?> animation);

  void removeAnimation(KeyframeAnimation<?, ?> animation);
}
