package animation.layer;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;

import java.util.ArrayList;
import java.util.List;

import host.AnimationHost;
import keyframe.KeyframeAnimation;
import model.animatable.AnimatableFloatValue;
import value.ValueCallback;

/**
 * Strokes the paths of the contents after it with its paint: cap, join and miter limit are fixed,
 * while opacity (0 to 100), width and dash pattern are animated and scaled with the parent matrix.
 * A trim path before it limits the stroke to the trimmed part. Subclasses set the paint's colour
 * before drawing.
 */
public abstract class BaseStrokeContent implements Content, KeyframeAnimation.Listener {
  /**
   * Both coordinates of a unit-length diagonal. The identity maps it to length 1, and a uniform
   * scale of 2 maps it to length 2.
   */
  private static final float INVERSE_SQUARE_ROOT_OF_TWO = (float) Math.sqrt(0.5);

  protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  private final com.airbnb.lottie.LottieDrawable drawable;
  private final List<PathContent> pathContents = new ArrayList<>();
  private final Path path = new Path();
  private final Path trimmedPath = new Path();
  private final PathMeasure pathMeasure = new PathMeasure();
  private final float[] points = new float[4];

  private final KeyframeAnimation<?, Float> opacityAnimation;
  private final KeyframeAnimation<?, Float> widthAnimation;
  private final List<KeyframeAnimation<?, Float>> dashPatternAnimations;
  private final KeyframeAnimation<?, Float> dashPatternOffsetAnimation;
  private final float[] dashPatternValues;
  private TrimPathContent trimPath;

  /**
   * Cap, join and miter are set once here, while opacity, width and dash values are read again on
   * every draw. A null offset means no offset animation.
   */
  BaseStrokeContent(com.airbnb.lottie.LottieDrawable drawable, AnimationHost animationHost, Paint.Cap cap, Paint.Join join,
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

    // Every animation is registered with the host and reports back here, so any change invalidates
    // the drawable.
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
   * Only the path contents after this one are stroked; the nearest trim path before it trims them
   * and redraws this stroke when its values change.
   */
  @Override public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    // Searches backwards so the nearest trim path before this stroke wins. Earlier ones are
    // ignored.
    for (int i = contentsBefore.size() - 1; i >= 0 && trimPath == null; i--) {
      if (contentsBefore.get(i) instanceof TrimPathContent) {
        trimPath = (TrimPathContent) contentsBefore.get(i);
        trimPath.addListener(this);
      }
    }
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
    // Parent alpha runs 0 to 255 and opacity 0 to 100. For example, 255 and 50 give 127.5, which
    // rounds to 128. The clamp covers opacity outside its range.
    int alpha = Math.round(parentAlpha / 255f * opacityAnimation.getValue() / 100f * 255);
    paint.setAlpha(Math.max(0, Math.min(255, alpha)));

    float scale = getScale(parentMatrix);
    paint.setStrokeWidth(widthAnimation.getValue() * scale);
    // A zero or negative width draws nothing and skips the dash and path work.
    if (paint.getStrokeWidth() <= 0) {
      return;
    }
    applyDashPattern(scale);

    path.reset();
    for (PathContent content : pathContents) {
      // Paths are mapped through the parent matrix here rather than on the canvas, which is why
      // width and dashes are scaled by hand.
      path.addPath(content.getPath(), parentMatrix);
    }
    canvas.drawPath(trimPath == null ? path : applyTrimPath(), paint);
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
   * The part of the path from the trim's start to its end, both in percent of the path's whole
   * length and shifted by the offset in degrees (360 being the whole length); a part that runs past
   * the end of the path goes on from its beginning.
   */
  private Path applyTrimPath() {
    float start = trimPath.getStartAnimation().getValue() / 100f;
    float end = trimPath.getEndAnimation().getValue() / 100f;
    float offset = trimPath.getOffsetAnimation().getValue() / 360f;
    float totalLength = 0f;
    pathMeasure.setPath(path, false);
    // The measure starts on the first contour, so the do-while counts it before nextContour. The
    // total spans all contours.
    do {
      totalLength += pathMeasure.getLength();
    } while (pathMeasure.nextContour());

    // Java's % keeps the sign, so a negative result is moved into 0 to 1 next. For example, start
    // 0 and offset -90 give -0.25, which becomes 0.75.
    float from = (Math.min(start, end) + offset) % 1f;
    from = (from < 0f ? from + 1f : from) * totalLength;
    // Start and end may come in either order. For example, start 0, end 50 and offset 270 on
    // length L give from 0.75L and to 1.25L. That is drawn as 0.75L to L plus 0 to 0.25L.
    float to = from + Math.abs(end - start) * totalLength;
    trimmedPath.reset();
    addSegment(from, Math.min(to, totalLength));
    if (to > totalLength) {
      addSegment(0f, to - totalLength);
    }
    return trimmedPath;
  }

  private void addSegment(float from, float to) {
    float contourStart = 0f;
    pathMeasure.setPath(path, false);
    do {
      float length = pathMeasure.getLength();
      // Each contour overlapping the range adds its part as a new contour, with from and to made
      // local to that contour.
      if (to > contourStart && from < contourStart + length) {
        pathMeasure.getSegment(Math.max(from - contourStart, 0f), Math.min(to - contourStart, length), trimmedPath, true);
      }
      contourStart += length;
    } while (pathMeasure.nextContour());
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
    // Subtracting the mapped origin removes translation, so only scale and skew count.
    return (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
  }
}
