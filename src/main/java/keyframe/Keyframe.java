package keyframe;

/**
 * A value an animation takes at a progress between 0 and 1.
 */
public class Keyframe<T> {
  /**
   * Read directly by KeyframeAnimation.getValue; final, set only here.
   */
  final float progress;
  final T value;

  public Keyframe(float progress, T value) {
    this.progress = progress;
    this.value = value;
  }
}
