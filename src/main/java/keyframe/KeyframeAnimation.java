package keyframe;

import java.util.ArrayList;
import java.util.List;

import value.ValueCallback;

/**
 * Gives the value of a property at the current progress, interpolated between the keyframes
 * around it, unless a value callback supplies the value instead.
 */
public abstract class KeyframeAnimation<K, A> {
  public interface Listener {
    void onValueChanged();
  }

  private final List<Listener> listeners = new ArrayList<>();
  /**
   * Sorted by progress.
   */
  private final List<Keyframe<K>> keyframes;
  private float progress = 0f;
  protected ValueCallback<A> valueCallback;

  /**
   * The list is kept as given: it must be sorted by progress and, without a value callback,
   * non-empty, since getValue reads index 0.
   */
  KeyframeAnimation(List<Keyframe<K>> keyframes) {
    this.keyframes = keyframes;
  }

  public void addUpdateListener(Listener listener) {
    listeners.add(listener);
  }

  /**
   * Listeners are told only when the progress actually changes.
   */
  public void setProgress(float progress) {
    // An exact float comparison: setting the same progress again notifies no one.
    if (progress == this.progress) {
      return;
    }
    this.progress = progress;
    // size is read on every pass, so a listener added during notification is called too.
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onValueChanged();
    }
  }

  /**
   * A null callback returns the animation to its keyframes.
   */
  public void setValueCallback(ValueCallback<A> valueCallback) {
    this.valueCallback = valueCallback;
  }

  /**
   * Before the first keyframe and after the last, their values hold.
   */
  public A getValue() {
    if (valueCallback != null) {
      return valueCallback.getValue(progress);
    }

    Keyframe<K> start = keyframes.get(0);
    Keyframe<K> end = start;
    // start ends as the last keyframe at or before progress, end as the first after it. Example:
    // keyframes at 0, 0.5 and 1 with progress 0.75 give fraction 0.5.
    for (Keyframe<K> keyframe : keyframes) {
      end = keyframe;
      if (keyframe.progress > progress) {
        break;
      }
      start = keyframe;
    }
    float span = end.progress - start.progress;
    // A zero span (before the first keyframe, after the last, or two keyframes at one progress)
    // gives fraction 0, so the start value holds and nothing is divided by zero.
    float fraction = span <= 0f ? 0f : (progress - start.progress) / span;
    return interpolate(start.value, end.value, fraction);
  }

  abstract A interpolate(K startValue, K endValue, float fraction);
}
