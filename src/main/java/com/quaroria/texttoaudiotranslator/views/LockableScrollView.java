/*
 * A NestedScrollView whose touch scrolling can be switched off and on; one flag, set by
 * lockScrolling, unlockScrolling or setScrollingEnabled, gates both touch handlers.
 */
package com.quaroria.texttoaudiotranslator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public final class LockableScrollView extends NestedScrollView {

  private boolean scrollingEnabled = true;

  public LockableScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public final void lockScrolling() {
    scrollingEnabled = false;
  }

  public final void unlockScrolling() {
    scrollingEnabled = true;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // When disabled, && short-circuits so super never runs; returning false lets child views keep
    // receiving the touch.
    return scrollingEnabled && super.onInterceptTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // Returning false while disabled leaves the event unconsumed, so no drag scrolling happens;
    // programmatic scrolls are not gated.
    return scrollingEnabled && super.onTouchEvent(ev);
  }

  public final void setScrollingEnabled(boolean enabled) {
    scrollingEnabled = enabled;
  }
}
