// Stand-in for ML Kit's com.google.mlkit.vision.text.TextRecognition: its TextRecognizer hands the
// image's pixels to Tesseract (tess4j's Tesseract class over the system libtesseract), with the
// language data that tess4j ships, and returns the text Tesseract reads.
package com.google.mlkit.vision.text;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import net.sourceforge.tess4j.Tesseract;
import net.sourceforge.tess4j.util.LoadLibs;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class TextRecognition {

    /**
     * One worker thread, so reading never blocks the caller's thread and runs one image at a time.
     */
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "TextRecognition");
        thread.setDaemon(true);
        return thread;
    });

    private static File tessdataFolder;

    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptions options) {
        return new TesseractTextRecognizer(options.getTesseractLanguage());
    }

    /**
     * tess4j's own tessdata folder (English), unpacked from its jar on first use.
     */
    private static synchronized File tessdataFolder() {
        if (tessdataFolder == null) {
            tessdataFolder = LoadLibs.extractTessResources("tessdata");
        }
        return tessdataFolder;
    }

    private static final class TesseractTextRecognizer implements TextRecognizer {

        private final String language;

        TesseractTextRecognizer(String language) {
            this.language = language;
        }

        @Override
        public Task<Text> process(InputImage image) {
            // The pixels are copied on the caller's thread, so the bitmap is not read after the
            // caller moves on.
            BufferedImage pixels = toOpaqueImage(upright(image));
            return Tasks.call(EXECUTOR, () -> {
                Tesseract tesseract = new Tesseract();
                tesseract.setDatapath(tessdataFolder().getAbsolutePath());
                tesseract.setLanguage(language);
                return new Text(tesseract.doOCR(pixels).trim());
            });
        }

        /**
         * Frees nothing; ML Kit's close releases the recognizer's resources.
         */
        @Override
        public void close() {
        }

        private static Bitmap upright(InputImage image) {
            Bitmap bitmap = image.getBitmapInternal();
            if (image.getRotationDegrees() == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(image.getRotationDegrees());
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        /**
         * Copies the ARGB pixels into an RGB image, laying transparent pixels over white.
         */
        private static BufferedImage toOpaqueImage(Bitmap bitmap) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] argb = new int[width * height];
            bitmap.getPixels(argb, 0, width, 0, 0, width, height);
            for (int i = 0; i < argb.length; i++) {
                int alpha = argb[i] >>> 24;
                int red = ((argb[i] >> 16 & 0xff) * alpha + 255 * (255 - alpha)) / 255;
                int green = ((argb[i] >> 8 & 0xff) * alpha + 255 * (255 - alpha)) / 255;
                int blue = ((argb[i] & 0xff) * alpha + 255 * (255 - alpha)) / 255;
                argb[i] = red << 16 | green << 8 | blue;
            }
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            image.setRGB(0, 0, width, height, argb, 0, width);
            return image;
        }
    }
}
