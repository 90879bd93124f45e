package com.quaroria.texttoaudiotranslator.views;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * A DrawerLayout whose content moves aside, shrinks, rises and rounds its corners while a drawer
 * slides open, by the scale, elevation and radius set for that drawer's gravity. The content stays
 * below the drawer: its elevation goes no higher than the drawer's.
 */
public final class AdvanceDrawerLayout extends DrawerLayout {

  // Per absolute gravity: scale, elevation, radius.
  private final SparseArray<float[]> settings = new SparseArray<>();

  public AdvanceDrawerLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    // One listener for the life of the layout; every slide of any drawer goes through applySlide.
    addDrawerListener(new SimpleDrawerListener() {
      @Override
      public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
        applySlide(drawerView, slideOffset);
      }
    });
  }

  public final void setViewScale(int gravity, float scale) {
    settingsOf(gravity)[0] = scale;
  }

  public final void setViewElevation(int gravity, float elevation) {
    settingsOf(gravity)[1] = elevation;
  }

  public final void setRadius(int gravity, float radius) {
    settingsOf(gravity)[2] = radius;
  }

  private float[] settingsOf(int gravity) {
    // Stored by absolute gravity, resolved with the layout direction of this call, so START and
    // END settings meet the LEFT or RIGHT gravity that applySlide resolves.
    int absoluteGravity = GravityCompat.getAbsoluteGravity(gravity, getLayoutDirection());
    float[] values = settings.get(absoluteGravity);
    if (values == null) {
      // Defaults are scale 1, elevation 0 and radius 0, so setting one value leaves the other two
      // neutral.
      values = new float[]{1f, 0f, 0f};
      settings.put(absoluteGravity, values);
    }
    return values;
  }

  private void applySlide(View drawerView, float slideOffset) {
    int drawerGravity = GravityCompat.getAbsoluteGravity(((LayoutParams) drawerView.getLayoutParams()).gravity,
        getLayoutDirection());
    float[] values = settings.get(drawerGravity);
    // A drawer whose side has no settings leaves the content untouched.
    if (values == null) {
      return;
    }
    // Example: scale 0.8 at slideOffset 0.5 gives 1 - 0.2 * 0.5 = 0.9.
    float scale = 1f - (1f - values[0]) * slideOffset;
    // The content moves by the part of the drawer already shown: right for a left drawer, left
    // otherwise.
    float translation = drawerView.getWidth() * slideOffset
        * ((drawerGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT ? 1f : -1f);
    // Example: radius 40 at slideOffset 0.25 gives 10.
    final float radius = values[2] * slideOffset;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      // Only the content view has no gravity; drawers keep their own size.
      if (((LayoutParams) child.getLayoutParams()).gravity != Gravity.NO_GRAVITY) {
        continue;
      }
      child.setScaleX(scale);
      child.setScaleY(scale);
      child.setTranslationX(translation);
      child.setElevation(Math.min(values[1], getDrawerElevation()) * slideOffset);
      // A zero radius sets no outline provider, so the content keeps the outline it already had.
      if (values[2] > 0f) {
        child.setOutlineProvider(new ViewOutlineProvider() {
          @Override
          public void getOutline(View view, Outline outline) {
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
          }
        });
        child.setClipToOutline(true);
      }
    }
  }
}
