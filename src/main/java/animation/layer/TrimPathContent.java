/*
 * Keeps a trim path's three animations registered with the animation host and listens to each, so
 * that other contents can redraw when the trim moves. A stroke content after it registers through
 * addListener and reads the start, end and offset values from the getters when it draws. The name,
 * hidden flag and type are copied from the model once, in the constructor.
 */
package animation.layer;

import java.util.ArrayList;
import java.util.List;

import host.AnimationHost;
import keyframe.KeyframeAnimation;
import model.ShapeTrimPath;

/**
 * Holds the start, end and offset animations of a trim path and forwards their changes
 * to its own listeners; it draws nothing itself.
 */
public class TrimPathContent implements Content, KeyframeAnimation.Listener {
  /**
   * Filled by addListener; duplicates are kept, so a listener added twice is called twice.
   */
  private final List<KeyframeAnimation.Listener> listeners = new ArrayList<>();

  private final String name;
  private final boolean hidden;
  private final ShapeTrimPath.Type type;

  private final KeyframeAnimation<?, Float> startAnimation;
  private final KeyframeAnimation<?, Float> endAnimation;
  private final KeyframeAnimation<?, Float> offsetAnimation;

  public TrimPathContent(AnimationHost animationHost, ShapeTrimPath shapeTrimPath) {
    this.name = shapeTrimPath.getName();
    this.hidden = shapeTrimPath.isHidden();
    this.type = shapeTrimPath.getType();

    this.startAnimation = shapeTrimPath.getStart().createAnimation();
    this.endAnimation = shapeTrimPath.getEnd().createAnimation();
    this.offsetAnimation = shapeTrimPath.getOffset().createAnimation();

    animationHost.addAnimation(this.startAnimation);
    animationHost.addAnimation(this.endAnimation);
    animationHost.addAnimation(this.offsetAnimation);

    // Any of the three animations changing triggers onValueChanged, so a listener learns that the
    // trim changed but not which value changed.
    startAnimation.addUpdateListener(this);
    endAnimation.addUpdateListener(this);
    offsetAnimation.addUpdateListener(this);
  }

  @Override public void onValueChanged() {
    // The size is read on each pass, so listeners added during notification are also called.
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onValueChanged();
    }
  }

  void addListener(KeyframeAnimation.Listener listener) {
    listeners.add(listener);
  }

  /**
   * A trim path has no path content of its own, so the neighbouring contents are ignored.
   */
  @Override public void setContents(List<Content> contentsBefore,
      List<Content> contentsAfter) {
    // Do nothing.
  }

  public KeyframeAnimation<?, Float> getEndAnimation() {
    return endAnimation;
  }

  public KeyframeAnimation<?, Float> getOffsetAnimation() {
    return offsetAnimation;
  }

  public KeyframeAnimation<?, Float> getStartAnimation() {
    return startAnimation;
  }

  ShapeTrimPath.Type getType() {
    return type;
  }

  public boolean isHidden() {
    return hidden;
  }
}
