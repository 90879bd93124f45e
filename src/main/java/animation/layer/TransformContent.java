package animation.layer;

import java.util.ArrayList;
import java.util.List;

import host.AnimationHost;
import keyframe.KeyframeAnimation;
import model.ShapeTransform;

/**
 * Holds the scale, opacity and rotation animations of a shape transform and forwards their changes
 * to its own listeners; it draws nothing itself.
 */
public class TransformContent implements Content, KeyframeAnimation.Listener {
  private final List<KeyframeAnimation.Listener> listeners = new ArrayList<>();

  private final String name;
  private final boolean hidden;
  private final ShapeTransform.Type type;

  private final KeyframeAnimation<?, Float> scaleAnimation;
  private final KeyframeAnimation<?, Float> opacityAnimation;
  private final KeyframeAnimation<?, Float> rotationAnimation;

  public TransformContent(AnimationHost animationHost, ShapeTransform shapeTransform) {
    this.name = shapeTransform.getName();
    this.hidden = shapeTransform.isHidden();
    this.type = shapeTransform.getType();

    this.scaleAnimation = shapeTransform.getScale().createAnimation();
    this.opacityAnimation = shapeTransform.getOpacity().createAnimation();
    this.rotationAnimation = shapeTransform.getRotation().createAnimation();

    // Each animation is registered with the host and reports back here, so a change to any of the
    // three fans out to every listener added later.
    animationHost.addAnimation(this.scaleAnimation);
    animationHost.addAnimation(this.opacityAnimation);
    animationHost.addAnimation(this.rotationAnimation);

    scaleAnimation.addUpdateListener(this);
    opacityAnimation.addUpdateListener(this);
    rotationAnimation.addUpdateListener(this);
  }

  @Override public void onValueChanged() {
    // Indexed loop over the listener list; listeners added during dispatch are reached in the same
    // pass.
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onValueChanged();
    }
  }

  void addListener(KeyframeAnimation.Listener listener) {
    listeners.add(listener);
  }

  /**
   * A transform has no path content of its own, so the neighbouring contents are ignored.
   */
  @Override public void setContents(List<Content> contentsBefore,
      List<Content> contentsAfter) {
    // Do nothing.
  }

  public KeyframeAnimation<?, Float> getOpacityAnimation() {
    return opacityAnimation;
  }

  public KeyframeAnimation<?, Float> getRotationAnimation() {
    return rotationAnimation;
  }

  public KeyframeAnimation<?, Float> getScaleAnimation() {
    return scaleAnimation;
  }

  ShapeTransform.Type getType() {
    return type;
  }

  public boolean isHidden() {
    return hidden;
  }
}
