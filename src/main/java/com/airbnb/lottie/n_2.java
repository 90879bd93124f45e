package com.airbnb.lottie;

import android.graphics.drawable.Drawable;

/**
 * The drawable that shows an animation; its contents ask it to redraw through invalidateSelf.
 */
public abstract class n_2 extends Drawable {
}
