/*
 * Tests StrokeContent and TrimPathContent against a real LottieDrawable. Contents register their
 * keyframe animations with the Host below, whose setProgress moves every one of them. They draw
 * onto a RecordingCanvas, which keeps the paint and path bounds of its last drawPath call, or onto
 * a bitmap where pixels matter. The stroke helpers build a stroke whose colour runs from red at
 * progress 0 to blue at 1, with fixed opacity and a width of 4. It strokes a path supplied by a
 * PathContent placed after it.
 */
package animation.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import host.AnimationHost;
import keyframe.Keyframe;
import keyframe.KeyframeAnimation;
import model.ShapeStroke;
import model.ShapeTrimPath;
import model.animatable.AnimatableColorValue;
import model.animatable.AnimatableFloatValue;
import value.ValueCallback;

@RunWith(RobolectricTestRunner.class)
public class StrokeContentTest {
  /**
   * Stands in for the animation clock: contents add their animations here, and setProgress drives
   * them all to the same value.
   */
  private static final class Host implements AnimationHost {
    private final List<KeyframeAnimation<?, ?>> animations = new ArrayList<>();

    @Override public void addAnimation(KeyframeAnimation<?, ?> animation) {
      animations.add(animation);
    }

    @Override public void removeAnimation(KeyframeAnimation<?, ?> animation) {
      animations.remove(animation);
    }

    void setProgress(float progress) {
      for (KeyframeAnimation<?, ?> animation : animations) {
        animation.setProgress(progress);
      }
    }
  }

  /**
   * Only drawPath is overridden, so each call overwrites the recorded values. The bounds are
   * computed from the path as passed in, after the content has applied its matrix.
   */
  private static final class RecordingCanvas extends Canvas {
    int color;
    int alpha;
    float strokeWidth;
    final RectF bounds = new RectF();

    @Override public void drawPath(Path path, Paint paint) {
      color = paint.getColor();
      alpha = paint.getAlpha();
      strokeWidth = paint.getStrokeWidth();
      path.computeBounds(bounds, true);
    }
  }

  private final Host host = new Host();
  private final LottieDrawable drawable = new LottieDrawable();

  /**
   * Keyframes sit at progress 0 and 1, so equal start and end values give a constant.
   */
  private static AnimatableFloatValue animated(float start, float end) {
    return new AnimatableFloatValue(Arrays.asList(new Keyframe<>(0f, start), new Keyframe<>(1f, end)));
  }

  private StrokeContent stroke(float opacity) {
    Path path = new Path();
    path.addRect(0f, 0f, 10f, 20f, Path.Direction.CW);
    return stroke(opacity, path, Collections.<Content>emptyList());
  }

  /**
   * The stroke takes its path from contentsAfter, while contentsBefore can carry a trim path that
   * shortens it; the dash list is empty.
   */
  private StrokeContent stroke(float opacity, Path path, List<Content> contentsBefore) {
    AnimatableColorValue color = new AnimatableColorValue(
        Arrays.asList(new Keyframe<>(0f, Color.RED), new Keyframe<>(1f, Color.BLUE)));
    ShapeStroke model = new ShapeStroke("stroke", null, Collections.<AnimatableFloatValue>emptyList(), color,
        animated(opacity, opacity), animated(4f, 4f), ShapeStroke.LineCapType.ROUND,
        ShapeStroke.LineJoinType.ROUND, 4f, false);
    StrokeContent stroke = new StrokeContent(drawable, host, model);
    PathContent pathContent = new PathContent() {
      @Override public Path getPath() {
        return path;
      }

      @Override public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
      }
    };
    stroke.setContents(contentsBefore, Collections.<Content>singletonList(pathContent));
    return stroke;
  }

  @Test public void strokeDrawsItsPathWithAnimatedColourAndScaledWidth() {
    StrokeContent stroke = stroke(100f);
    RecordingCanvas canvas = new RecordingCanvas();
    // At progress 0 with an identity matrix the stroke is red, 4 wide, and covers the rectangle
    // exactly as given.
    stroke.draw(canvas, new Matrix(), 255);
    assertEquals(Color.RED, canvas.color);
    assertEquals(4f, canvas.strokeWidth, 0.001f);
    assertEquals(new RectF(0f, 0f, 10f, 20f), canvas.bounds);

    // Progress 1 switches the colour to blue, and the 2x scale doubles the width from 4 to 8 and
    // the bounds from 10 by 20 to 20 by 40.
    host.setProgress(1f);
    Matrix matrix = new Matrix();
    matrix.setScale(2f, 2f);
    stroke.draw(canvas, matrix, 255);
    assertEquals(Color.BLUE, canvas.color);
    assertEquals(8f, canvas.strokeWidth, 0.001f);
    assertEquals(new RectF(0f, 0f, 20f, 40f), canvas.bounds);
  }

  @Test public void colourCallbackReplacesTheColourAndOpacityScalesItsAlpha() {
    StrokeContent stroke = stroke(50f);
    stroke.addValueCallback(LottieProperty.COLOR, new ValueCallback<>(Color.GREEN));
    RecordingCanvas canvas = new RecordingCanvas();
    stroke.draw(canvas, new Matrix(), 255);
    // paint.getColor carries the alpha as well, so only the RGB bits are compared.
    assertEquals(Color.GREEN & 0xFFFFFF, canvas.color & 0xFFFFFF);
    // Opacity 50 out of 100 scales the parent alpha of 255 to 127.5, which is expected as 128.
    assertEquals(128, canvas.alpha);
  }

  /**
   * Native graphics mode makes the bitmap hold real rendered pixels.
   */
  @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void aTrimPathBeforeTheStrokeLeavesTheEndsOfItsLineUndrawnAndRedrawsItOnChange() {
    // At progress 0 the trim keeps 25 to 75 of the 100-pixel line. So x 10 and x 90 stay
    // transparent and x 50 is red.
    ShapeTrimPath trim = new ShapeTrimPath("trim", ShapeTrimPath.Type.INDIVIDUALLY, animated(25f, 0f),
        animated(75f, 75f), animated(0f, 0f), false);
    TrimPathContent trimPath = new TrimPathContent(host, trim);
    Path line = new Path();
    line.moveTo(0f, 10f);
    line.lineTo(100f, 10f);
    StrokeContent stroke = stroke(100f, line, Collections.<Content>singletonList(trimPath));

    Bitmap bitmap = Bitmap.createBitmap(100, 20, Bitmap.Config.ARGB_8888);
    stroke.draw(new Canvas(bitmap), new Matrix(), 255);
    assertEquals(0, Color.alpha(bitmap.getPixel(10, 10)));
    assertEquals(Color.RED, bitmap.getPixel(50, 10));
    assertEquals(0, Color.alpha(bitmap.getPixel(90, 10)));

    // A one-element array lets the anonymous callback count invalidations.
    int[] redraws = new int[1];
    drawable.setCallback(new Drawable.Callback() {
      @Override public void invalidateDrawable(Drawable who) {
        redraws[0]++;
      }

      @Override public void scheduleDrawable(Drawable who, Runnable what, long when) {
      }

      @Override public void unscheduleDrawable(Drawable who, Runnable what) {
      }
    });
    // Moving only the start animation must lead to exactly one invalidation of the drawable.
    trimPath.getStartAnimation().setProgress(1f);
    assertEquals(1, redraws[0]);
  }

  @Test public void trimPathReportsStartEndAndOffsetToItsListeners() {
    ShapeTrimPath trim = new ShapeTrimPath("trim", ShapeTrimPath.Type.INDIVIDUALLY, animated(0f, 0.5f),
        animated(1f, 0.8f), animated(0f, 90f), false);
    TrimPathContent content = new TrimPathContent(host, trim);
    int[] changes = new int[1];
    content.addListener(() -> changes[0]++);

    // Each of the three animations changes once and reaches the listener. At half progress, start
    // 0 to 0.5 gives 0.25, end 1 to 0.8 gives 0.9, and offset 0 to 90 gives 45.
    host.setProgress(0.5f);
    assertEquals(3, changes[0]);
    assertEquals(0.25f, content.getStartAnimation().getValue(), 0.001f);
    assertEquals(0.9f, content.getEndAnimation().getValue(), 0.001f);
    assertEquals(45f, content.getOffsetAnimation().getValue(), 0.001f);
  }

  @Test public void colourFilterCallbackFollowsTheHostsProgress() {
    StrokeContent stroke = stroke(100f);
    ColorFilter late = new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
    // The callback returns the filter only at progress 1, which shows that draw asks it with the
    // host's current progress.
    stroke.addValueCallback(LottieProperty.COLOR_FILTER, new ValueCallback<ColorFilter>(null) {
      @Override public ColorFilter getValue(float progress) {
        return progress == 1f ? late : null;
      }
    });
    host.setProgress(1f);
    stroke.draw(new RecordingCanvas(), new Matrix(), 255);
    // The filter is read from the stroke's paint directly, since the recording canvas does not
    // keep it.
    assertSame(late, stroke.paint.getColorFilter());
  }
}
