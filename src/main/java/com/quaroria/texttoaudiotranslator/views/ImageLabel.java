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

  /**
   * One instance, kept so that the listener removed on detach is the one added on attach.
   */
  private final ViewTreeObserver.OnPreDrawListener followImage = this::followImage;
  private View image;

  public ImageLabel(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Looked up among the siblings on every attach, so a re-attached label follows the image its
    // parent holds at that time.
    image = ((View) getParent()).findViewById(getLabelFor());
    getViewTreeObserver().addOnPreDrawListener(followImage);
  }

  @Override
  protected void onDetachedFromWindow() {
    getViewTreeObserver().removeOnPreDrawListener(followImage);
    super.onDetachedFromWindow();
  }

  /**
   * Runs before each frame. A change cancels that frame, so the next one is laid out with it. An
   * image with no contentDescription gets no word.
   */
  private boolean followImage() {
    CharSequence word = image.getContentDescription() == null ? "" : image.getContentDescription();
    // An empty word hides the label whatever the image's own visibility.
    int visibility = word.length() == 0 ? GONE : image.getVisibility();
    if (getVisibility() == visibility && TextUtils.equals(getText(), word)) {
      return true;
    }
    setVisibility(visibility);
    setText(word);
    return false;
  }
}
