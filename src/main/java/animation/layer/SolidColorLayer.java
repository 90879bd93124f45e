package animation.layer;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import com.airbnb.lottie.LottieProperty;

import host.AnimationHost;
import keyframe.ColorAnimation;
import keyframe.KeyframeAnimation;
import keyframe.ValueCallbackAnimation;
import model.LayerModel;
import value.ValueCallback;

/**
 * Solid-fill layer whose paint color follows a keyframed color animation; stroke settings come
 * from the layer model and go to the base layer.
 */
public class SolidColorLayer extends BaseLayer {
  private final AnimationHost animationHost;
  private final String layerName;

  private final boolean hidden;
  private final KeyframeAnimation<Integer, Integer> colorAnimation;

  private KeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

  public SolidColorLayer(com.airbnb.lottie.LottieDrawable drawable, AnimationHost animationHost, LayerModel layerModel) {
    super(drawable, animationHost, layerModel.getCapType().toPaintCap(), layerModel.getJoinType().toPaintJoin(),
        layerModel.getMiterLimit(), layerModel.getOpacity(), layerModel.getWidth(), layerModel.getLineDashPattern(),
        layerModel.getDashOffset());
    this.animationHost = animationHost;
    this.layerName = layerModel.getName();
    this.hidden = layerModel.isHidden();

    // The color animation is registered with the host and listens back to this layer, so every
    // color change triggers a redraw through the listener.
    colorAnimation = layerModel.getColor().createAnimation();
    colorAnimation.addUpdateListener(this);
    animationHost.addAnimation(colorAnimation);
  }

  @Override
  public <T> void addValueCallback(T property, ValueCallback<T> callback) {
    super.addValueCallback(property, callback);
    if (property == LottieProperty.COLOR) {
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
    // Hidden is fixed at construction, so a hidden layer never draws, whatever its animations do.
    if (hidden) {
      return;
    }

    // The cast requires createAnimation on the color property to return a ColorAnimation; any
    // other subclass throws ClassCastException here.
    paint.setColor(((ColorAnimation)colorAnimation).getIntValue());

    if (colorFilterAnimation != null) {
      paint.setColorFilter(colorFilterAnimation.getValue());
    }

    super.draw(canvas, parentMatrix, alpha);
  }

  @Override
  public String getName() {
    return layerName;
  }
}
