package animation.layer;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

import host.AnimationHost;
import keyframe.KeyframeAnimation;
import model.animatable.AnimatableFloatValue;
import value.ValueCallback;

/**
 * Strokes the paths of the contents after it with its paint: cap, join and miter limit are fixed,
 * while opacity (0 to 100), width and dash pattern are animated and scaled with the parent matrix.
 * Subclasses set the paint's colour before drawing.
 */
public abstract class BaseLayer implements Content, KeyframeAnimation.Listener {
  private static final float INVERSE_SQUARE_ROOT_OF_TWO = (float) Math.sqrt(0.5);

  protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  private final com.airbnb.lottie.LottieDrawable drawable;
  private final List<PathContent> pathContents = new ArrayList<>();
  private final Path path = new Path();
  private final float[] points = new float[4];

  private final KeyframeAnimation<?, Float> opacityAnimation;
  private final KeyframeAnimation<?, Float> widthAnimation;
  private final List<KeyframeAnimation<?, Float>> dashPatternAnimations;
  private final KeyframeAnimation<?, Float> dashPatternOffsetAnimation;
  private final float[] dashPatternValues;

  BaseLayer(com.airbnb.lottie.LottieDrawable drawable, AnimationHost animationHost, Paint.Cap cap, Paint.Join join,
      float miterLimit, AnimatableFloatValue opacity, AnimatableFloatValue width,
      List<AnimatableFloatValue> dashPattern, AnimatableFloatValue offset) {
    this.drawable = drawable;
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeCap(cap);
    paint.setStrokeJoin(join);
    paint.setStrokeMiter(miterLimit);

    opacityAnimation = opacity.createAnimation();
    widthAnimation = width.createAnimation();
    dashPatternOffsetAnimation = offset == null ? null : offset.createAnimation();
    dashPatternAnimations = new ArrayList<>(dashPattern.size());
    dashPatternValues = new float[dashPattern.size()];
    for (AnimatableFloatValue value : dashPattern) {
      dashPatternAnimations.add(value.createAnimation());
    }

    animationHost.addAnimation(opacityAnimation);
    animationHost.addAnimation(widthAnimation);
    opacityAnimation.addUpdateListener(this);
    widthAnimation.addUpdateListener(this);
    for (KeyframeAnimation<?, Float> animation : dashPatternAnimations) {
      animationHost.addAnimation(animation);
      animation.addUpdateListener(this);
    }
    if (dashPatternOffsetAnimation != null) {
      animationHost.addAnimation(dashPatternOffsetAnimation);
      dashPatternOffsetAnimation.addUpdateListener(this);
    }
  }

  @Override public void onValueChanged() {
    drawable.invalidateSelf();
  }

  /**
   * Only the path contents after this one are stroked.
   */
  @Override public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    for (Content content : contentsAfter) {
      if (content instanceof PathContent) {
        pathContents.add((PathContent) content);
      }
    }
  }

  /**
   * The stroke settings here take no value callbacks; subclasses handle their own properties.
   */
  public <T> void addValueCallback(T property, ValueCallback<T> callback) {
  }

  public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    int alpha = Math.round(parentAlpha / 255f * opacityAnimation.getValue() / 100f * 255);
    paint.setAlpha(Math.max(0, Math.min(255, alpha)));

    float scale = getScale(parentMatrix);
    paint.setStrokeWidth(widthAnimation.getValue() * scale);
    if (paint.getStrokeWidth() <= 0) {
      return;
    }
    applyDashPattern(scale);

    path.reset();
    for (PathContent content : pathContents) {
      path.addPath(content.getPath(), parentMatrix);
    }
    canvas.drawPath(path, paint);
  }

  public abstract String getName();

  private void applyDashPattern(float scale) {
    if (dashPatternAnimations.isEmpty()) {
      return;
    }
    for (int i = 0; i < dashPatternValues.length; i++) {
      dashPatternValues[i] = dashPatternAnimations.get(i).getValue() * scale;
    }
    float offset = dashPatternOffsetAnimation == null ? 0f : dashPatternOffsetAnimation.getValue() * scale;
    paint.setPathEffect(new DashPathEffect(dashPatternValues, offset));
  }

  /**
   * The length the matrix gives a unit diagonal, so widths grow with the parent's scale.
   */
  private float getScale(Matrix matrix) {
    points[0] = 0;
    points[1] = 0;
    points[2] = INVERSE_SQUARE_ROOT_OF_TWO;
    points[3] = INVERSE_SQUARE_ROOT_OF_TWO;
    matrix.mapPoints(points);
    return (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
  }
}
