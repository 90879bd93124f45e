package com.quaroria.texttoaudiotranslator.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The word beside or under an image that the screens show, hide or re-purpose, named by
 * android:labelFor among its siblings: it shows that image's contentDescription, and only while
 * the image is shown.
 */
public final class ImageLabel extends AppCompatTextView {

  private final ViewTreeObserver.OnPreDrawListener followImage = this::followImage;
  private View image;

  public ImageLabel(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    image = ((View) getParent()).findViewById(getLabelFor());
    getViewTreeObserver().addOnPreDrawListener(followImage);
  }

  @Override
  protected void onDetachedFromWindow() {
    getViewTreeObserver().removeOnPreDrawListener(followImage);
    super.onDetachedFromWindow();
  }

  /**
   * Runs before each frame. A change cancels that frame, so the next one is laid out with it; the
   * image must have a contentDescription, or every frame would be a change.
   */
  private boolean followImage() {
    if (getVisibility() == image.getVisibility() && TextUtils.equals(getText(), image.getContentDescription())) {
      return true;
    }
    setVisibility(image.getVisibility());
    setText(image.getContentDescription());
    return false;
  }
}
