package keyframe;

import java.util.Collections;

import value.ValueCallback;

/**
 * An animation without keyframes whose value always comes from its value callback.
 */
public class ValueCallbackAnimation<K, A> extends KeyframeAnimation<K, A> {
  public ValueCallbackAnimation(ValueCallback<A> valueCallback) {
    // The callback must stay non-null: with none, getValue reads the first keyframe of this empty
    // list.
    super(Collections.<Keyframe<K>>emptyList());
    setValueCallback(valueCallback);
  }

  @Override A interpolate(K startValue, K endValue, float fraction) {
    // Never reached: getValue asks the callback, and there are no keyframes to interpolate.
    return null;
  }
}
