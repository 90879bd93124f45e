/*
 * Robolectric tests of the handwriting screen cover two paths: strokes drawn as touch events and
 * recognised as digital ink, and printed words read by text recognition from gallery or camera
 * images. Setup downloads the English ink model through RemoteModelManager and stores "en" as the
 * last chosen language, so the screen opens ready to recognise. The image tests render a word into
 * a PNG with native graphics. They also replace the MediaStore bitmap shadow so the image is
 * really decoded. Recognition answers asynchronously, so recognisedText polls the result field
 * with a deadline.
 */
package com.quaroria.texttoaudiotranslator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.common.module.storage.AppPref;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModel;
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModelIdentifier;
import com.quaroria.texttoaudiotranslator.StartApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.io.File;
import java.io.FileOutputStream;

import app.ui.binding.ActivityHandwrittenBinding;

@RunWith(RobolectricTestRunner.class)
public class HandwrittenActivityTest {

    @Before
    public void englishIsDownloadedAndChosen() throws Exception {
        // Downloading the English model here means the screen finds it present when it opens.
        RemoteModelManager.getInstance().download(
                DigitalInkRecognitionModel.builder(DigitalInkRecognitionModelIdentifier.fromLanguageTag("en")).build(),
                new DownloadConditions.Builder().build());
        // The screen reads this preference key for its starting language, so "en" makes it show
        // English.
        AppPref.Companion.getInstance().setValue("LAST_SELECTED_LANGUAGE_HANDWRITTEN", "en");
    }

    @Test
    public void strokesDrawnAndRecognisedReachTheResultPanel() {
        ActivityHandwrittenBinding binding = open().getBinding();

        // Clearing after one stroke must leave the drawing view empty.
        draw(binding.drawingView, 10, 10, 20, 20, 30, 30);
        binding.ivClearButton.performClick();
        assertTrue(binding.drawingView.isEmpty());

        // Two strokes are drawn: three points plus two points, five in all.
        draw(binding.drawingView, 10, 10, 20, 20, 30, 30);
        draw(binding.drawingView, 40, 10, 40, 30);
        binding.ivRecognizeButton.performClick();
        // Recognition answers on the main looper, so it is idled before the result is read.
        idle();

        // The digital-ink stand-in answers with the stroke and point counts of the Ink it is given.
        assertEquals("2 strokes, 5 points", binding.tbRoot.resultText.getText().toString());
        // Beyond the text, the panel must be visible, labelled with the language name, and the
        // canvas cleared.
        assertEquals(View.VISIBLE, binding.tbRoot.resultPanel.getVisibility());
        assertEquals("English", binding.tbRoot.languageLabel.getText().toString());
        assertTrue(binding.drawingView.isEmpty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = RealMediaStoreImages.class)
    public void anImageFromTheGalleryPutsItsPrintedWordInTheResultPanel() throws Exception {
        HandwrittenActivity activity = open();
        // Renders "HELLO" into a PNG in the cache dir before the gallery is opened.
        File image = printedWord(activity, "HELLO");

        activity.getBinding().icScanGallery.performClick();
        // The gallery button must ask for content with ACTION_GET_CONTENT; the test answers OK
        // with a file URI to the rendered image.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));

        assertEquals("HELLO", recognisedText(activity));
        // Once text is found, the translate button becomes visible.
        assertEquals(View.VISIBLE, activity.getBinding().tbRoot.translateButton.getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = RealMediaStoreImages.class)
    public void aCameraPhotoPutsItsPrintedWordInTheResultPanel() throws Exception {
        StartApp.startProviders();
        HandwrittenActivity activity = open();

        activity.getBinding().icScanCamera.performClick();
        // The camera button starts ACTION_IMAGE_CAPTURE with an EXTRA_OUTPUT URI telling where the
        // photo goes.
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class);
        // The rendered PNG is moved into the external cache dir under the URI's last path segment,
        // where the test expects the screen to read the photo.
        printedWord(activity, "WORLD").renameTo(new File(activity.getExternalCacheDir(), output.getLastPathSegment()));
        // The result intent is empty because the photo is found through the output URI, not the
        // result data.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());

        assertEquals("WORLD", recognisedText(activity));
    }

    /** Text recognition reads on a worker thread and answers on the main looper. */
    private static String recognisedText(HandwrittenActivity activity) throws InterruptedException {
        // Polls every 50 ms, idling the main looper each time, until the result field has text or
        // 60 s pass. On timeout it returns the empty text and the assertion fails.
        long deadline = System.currentTimeMillis() + 60_000;
        while (activity.getBinding().tbRoot.resultText.length() == 0 && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(50);
        }
        return activity.getBinding().tbRoot.resultText.getText().toString();
    }

    private static HandwrittenActivity open() {
        HandwrittenActivity activity = Robolectric.setupActivity(HandwrittenActivity.class);
        idle();
        return activity;
    }

    /** One stroke through the given x, y pairs. */
    private static void draw(View view, float... points) {
        // Every event of one stroke shares the same down time, as one gesture. The first pair is
        // ACTION_DOWN, the last ACTION_UP and the rest ACTION_MOVE. For example, six values give
        // DOWN, MOVE, UP and four give DOWN, UP.
        long downTime = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == points.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, points[i], points[i + 1], 0);
            view.dispatchTouchEvent(event);
            // obtain takes the event from a shared pool, so each one is recycled once dispatched.
            event.recycle();
        }
    }

    private static File printedWord(Activity activity, String word) throws Exception {
        // A 600x200 white bitmap with the word in black at 96 px text size, its baseline at x 40,
        // y 135.
        Bitmap bitmap = Bitmap.createBitmap(600, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(96);
        canvas.drawText(word, 40, 135, paint);
        // The fixed name word.png means each call overwrites the previous image.
        File file = new File(activity.getCacheDir(), "word.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Robolectric's MediaStore shadow answers a blank bitmap; this one runs the framework's own getBitmap. */
    @Implements(MediaStore.Images.Media.class)
    public static class RealMediaStoreImages {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) {
            // Through the reflector, the @Direct method calls the framework's real getBitmap
            // rather than this shadow, so there is no endless recursion.
            return reflector(MediaReflector.class).getBitmap(resolver, uri);
        }
    }

    @ForType(MediaStore.Images.Media.class)
    interface MediaReflector {
        @Static
        @Direct
        Bitmap getBitmap(ContentResolver resolver, Uri uri);
    }
}
