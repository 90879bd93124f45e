package animation.layer;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import com.airbnb.lottie.LottieProperty;

import host.AnimationHost;
import keyframe.ColorAnimation;
import keyframe.KeyframeAnimation;
import keyframe.ValueCallbackAnimation;
import model.ShapeStroke;
import value.ValueCallback;

/**
 * Stroke whose paint color follows a keyframed color animation; the other stroke settings come
 * from the shape stroke and go to the base stroke content.
 */
public class StrokeContent extends BaseStrokeContent {
  /**
   * Kept so that a replaced colour filter animation can be unregistered.
   */
  private final AnimationHost animationHost;
  private final String name;

  private final boolean hidden;
  private final KeyframeAnimation<Integer, Integer> colorAnimation;

  private KeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

  public StrokeContent(com.airbnb.lottie.LottieDrawable drawable, AnimationHost animationHost, ShapeStroke stroke) {
    // The dash offset may be null. The base content then has no offset animation and uses an
    // offset of 0.
    super(drawable, animationHost, stroke.getCapType().toPaintCap(), stroke.getJoinType().toPaintJoin(),
        stroke.getMiterLimit(), stroke.getOpacity(), stroke.getWidth(), stroke.getLineDashPattern(),
        stroke.getDashOffset());
    this.animationHost = animationHost;
    this.name = stroke.getName();
    this.hidden = stroke.isHidden();

    // The color animation is registered with the host and listens back to this stroke, so every
    // color change triggers a redraw through the listener.
    colorAnimation = stroke.getColor().createAnimation();
    colorAnimation.addUpdateListener(this);
    animationHost.addAnimation(colorAnimation);
  }

  @Override
  public <T> void addValueCallback(T property, ValueCallback<T> callback) {
    // The base takes no callbacks, so only COLOR and COLOR_FILTER have an effect here.
    super.addValueCallback(property, callback);
    if (property == LottieProperty.COLOR) {
      // Unchecked cast, so a COLOR callback must produce Integer values.
      colorAnimation.setValueCallback((ValueCallback<Integer>)callback);
    } else if (property == LottieProperty.COLOR_FILTER) {
      // Any previous filter animation is unregistered first so replacing the callback never leaves
      // a stale animation on the host.
      if (colorFilterAnimation != null) {
        animationHost.removeAnimation(colorFilterAnimation);
      }

      // A null callback clears the filter animation; draw then leaves the paint's current color
      // filter untouched.
      if (callback == null) {
        colorFilterAnimation = null;
      } else {
        colorFilterAnimation = new ValueCallbackAnimation<>((ValueCallback<ColorFilter>)callback);
        colorFilterAnimation.addUpdateListener(this);
        animationHost.addAnimation(colorFilterAnimation);
      }
    }
  }

  @Override
  public void draw(Canvas canvas, Matrix parentMatrix, int alpha) {
    // Hidden is fixed at construction, so a hidden stroke never draws, whatever its animations do.
    if (hidden) {
      return;
    }

    // The cast requires createAnimation on the color property to return a ColorAnimation; any
    // other subclass throws ClassCastException here.
    paint.setColor(((ColorAnimation)colorAnimation).getIntValue());

    if (colorFilterAnimation != null) {
      paint.setColorFilter(colorFilterAnimation.getValue());
    }

    // Colour and filter are set first, because the base strokes with this same paint and sets
    // alpha on top.
    super.draw(canvas, parentMatrix, alpha);
  }

  @Override
  public String getName() {
    return name;
  }
}
