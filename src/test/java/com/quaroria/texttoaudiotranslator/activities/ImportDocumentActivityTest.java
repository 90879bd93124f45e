package com.quaroria.texttoaudiotranslator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ImportDocumentActivityTest {

    // The main screen schedules its notification work when it opens; picked files come from Documents.
    @Before
    public void setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext());
        // Registered under authority "documents", matching the URIs pick builds.
        Robolectric.setupContentProvider(Documents.class, "documents");
    }

    @Test
    public void aTextFileIsReadLineByLine() throws Exception {
        File file = newFile("notes.txt");
        // The CRLF input must come back as "\n"-ended lines, the last with a trailing "\n" too.
        Files.write(file.toPath(), "First line\r\nSecond line".getBytes(StandardCharsets.UTF_8));

        assertEquals("First line\nSecond line\n", importThroughMainScreen(file));
    }

    @Test
    public void aPdfIsReadPageByPage() throws Exception {
        File file = newFile("pages.pdf");
        // Two pages each with one Helvetica 24 line at 72, 700; their texts are expected joined by
        // one space.
        try (PDDocument document = new PDDocument()) {
            for (String text : new String[]{"First page", "Second page"}) {
                PDPage page = new PDPage();
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    content.beginText();
                    content.setFont(PDType1Font.HELVETICA, 24);
                    content.newLineAtOffset(72, 700);
                    content.showText(text);
                    content.endText();
                }
            }
            document.save(file);
        }

        assertEquals("First page Second page", importThroughMainScreen(file));
    }

    @Test
    public void aDocxIsReadThroughPoi() throws Exception {
        File file = newFile("letter.docx");
        try (XWPFDocument document = new XWPFDocument(); FileOutputStream out = new FileOutputStream(file)) {
            document.createParagraph().createRun().setText("Hello from a DOCX file.");
            document.createParagraph().createRun().setText("Second paragraph.");
            document.write(out);
        }

        assertEquals("Hello from a DOCX file. Second paragraph.", importThroughMainScreen(file).trim());
    }

    @Test
    public void aDocIsReadThroughPoi() throws Exception {
        // sample.doc was made once with `libreoffice --headless --convert-to doc`.
        File file = newFile("sample.doc");
        // The .doc sample is loaded from the test classpath, beside this class, and copied into
        // the cache dir.
        try (InputStream in = getClass().getResourceAsStream("sample.doc")) {
            Files.copy(in, file.toPath());
        }

        assertEquals("Hello from a DOC file. Second paragraph of the legacy Word document.",
                importThroughMainScreen(file).trim());
    }

    @Test
    public void anyOtherTypeGetsTheUnsupportedFileMessage() throws Exception {
        File file = newFile("sheet.xlsx");
        // An .xlsx is typed by Documents but not supported, so the toast appears and no import
        // screen starts.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        MainActivity main = pick(file);

        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Unsupported file type", ShadowToast.getTextOfLatestToast());
        assertNull(nextImportScreen(main));
    }

    @Test
    public void speakHandsTheTextToTheEngineInChunksOf4000Characters() {
        StringBuilder text = new StringBuilder();
        // Ten characters are appended until the length reaches 9000, exactly 9000 here. That
        // splits into chunks of 4000, 4000 and 1000.
        while (text.length() < 9000) {
            text.append("0123456789");
        }
        ImportDocumentActivity activity = importScreen(text.toString());

        activity.getBinding().ivSpeaker.performClick();

        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        List<String> chunks = engine.getSpokenTextList();
        assertEquals(Arrays.asList(4000, 4000, 1000), Arrays.asList(chunks.get(0).length(), chunks.get(1).length(), chunks.get(2).length()));
        assertEquals(text.toString(), String.join("", chunks));
        // QUEUE_ADD makes the chunks play one after another instead of each replacing the last.
        assertEquals(TextToSpeech.QUEUE_ADD, engine.getQueueMode());

        // Once the reading is done, the next tap reads again.
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        engine.getUtteranceProgressListener().onDone("last");
        idle();
        // Clearing the last spoken text means the next check sees only what the second tap speaks.
        // The last chunk spoken is 1000 characters long.
        engine.clearLastSpokenText();
        activity.getBinding().ivSpeaker.performClick();
        assertEquals(1000, engine.getLastSpokenText().length());
    }

    @Test
    public void theRecognizedSpeechIsAddedToTheText() {
        ImportDocumentActivity activity = importScreen("Imported text");
        // With the permission granted, the mic click starts the recognizer instead of asking for
        // permission.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        activity.getBinding().ivMicToSpeak.performClick();
        ShadowActivity.IntentForResult recognizer = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.intent.getAction());
        shadowOf(activity).receiveResult(recognizer.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("and dictated words"))));

        // The first recognition result is appended to the existing text after a space.
        assertEquals("Imported text and dictated words", activity.getBinding().etEnterText.getText().toString());
    }

    @Test
    public void aRefusedMicrophoneShowsTheRationaleThenAsksAgainOrOpensTheAppSettings() {
        ImportDocumentActivity activity = importScreen("Imported text");
        String[] microphone = {Manifest.permission.RECORD_AUDIO};

        activity.getBinding().ivMicToSpeak.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Without the permission, the mic click requests RECORD_AUDIO with request code 101.
        assertEquals(101, request.requestCode);
        assertEquals(Arrays.asList(microphone), Arrays.asList(request.requestedPermissions));

        // While the system may still ask, the dialog's OK asks again.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        refuseAndConfirm(activity, microphone);
        // A different request object shows OK asked again rather than leaving the old request as
        // the latest.
        assertNotSame(request, shadowOf(activity).getLastRequestedPermission());

        // Refused for good: the dialog's OK opens the app's settings page.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, false);
        refuseAndConfirm(activity, microphone);
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    private static void refuseAndConfirm(ImportDocumentActivity activity, String[] permissions) {
        // Reports a denial for code 101 and taps the rationale dialog's positive button; the idle
        // runs what that tap posts.
        activity.onRequestPermissionsResult(101, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Picks the file in the main screen's import card and returns the text the import screen shows. */
    private static String importThroughMainScreen(File file) throws Exception {
        MainActivity main = pick(file);
        // A one-element array holds the intent because the lambda can only capture effectively
        // final variables.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextImportScreen(main)) != null);
        // The latest toast becomes the failure message, so a failed import shows the reason the
        // screen gave.
        assertNotNull(ShadowToast.getTextOfLatestToast(), next[0]);
        ImportDocumentActivity activity = Robolectric.buildActivity(ImportDocumentActivity.class, next[0]).setup().get();
        // A successful import shows the clear-text button.
        assertEquals(View.VISIBLE, activity.getBinding().ivCleartext.getVisibility());
        return activity.getBinding().etEnterText.getText().toString();
    }

    private static MainActivity pick(File file) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        idle();
        main.getBinding().clImportDocument.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        // The URI ends with the file name, so Documents' getType can read the extension.
        Uri uri = Uri.parse("content://documents/" + file.getName());
        // The stream is registered on both the activity's and the application's resolvers, so
        // reading through either context gets the file.
        for (ContentResolver resolver : new ContentResolver[]{
                main.getContentResolver(), main.getApplicationContext().getContentResolver()}) {
            shadowOf(resolver).registerInputStreamSupplier(uri, () -> open(file));
        }
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        return main;
    }

    private static Intent nextImportScreen(MainActivity main) {
        Intent intent;
        // Drains the started intents, skipping those for other screens, and returns the first
        // import screen intent or null. Drained intents are consumed.
        while ((intent = shadowOf(main).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null
                    && ImportDocumentActivity.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    private static ImportDocumentActivity importScreen(String text) {
        // Opens the import screen directly with the text under the "finalString" extra, skipping
        // the main screen.
        Intent intent = new Intent().putExtra("finalString", text);
        return Robolectric.buildActivity(ImportDocumentActivity.class, intent).setup().get();
    }

    private static File newFile(String name) {
        return new File(ApplicationProvider.getApplicationContext().getCacheDir(), name);
    }

    private static InputStream open(File file) {
        try {
            return new FileInputStream(file);
        } catch (FileNotFoundException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Types the picked files by their extension, as the system's document provider does; their bytes
     * are registered with the content resolver.
     */
    public static class Documents extends ContentProvider {
        /**
         * Map.of builds an immutable map. An extension not listed gives a null type.
         */
        private static final Map<String, String> TYPES = Map.of(
                "txt", "text/plain",
                "pdf", "application/pdf",
                "docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "doc", "application/msword",
                "xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // The extension is the text after the last dot; with no dot, lastIndexOf gives -1 and
            // the whole name is used. Example: "gone.txt" gives "txt", so text/plain.
            String name = uri.getLastPathSegment();
            return TYPES.get(name.substring(name.lastIndexOf('.') + 1));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Picking only needs a MIME type, so querying and writing return null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** Documents are read on a background thread; the result comes back on the main looper. */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Checks, idles the main looper and sleeps 20 ms in turn until the condition holds or 30 s
        // pass. It returns silently on timeout and leaves the failure to the caller's assertion.
        long deadline = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(20);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTextFileThatCannotBeOpenedGetsTheEmptyDocumentMessage() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        idle();
        main.getBinding().clImportDocument.performClick();
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        // Documents has no file behind this name, as when the picked file was removed.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://documents/gone.txt")));

        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The document has no text", ShadowToast.getTextOfLatestToast());
        // The translating progress view must be hidden again, and no import screen is started.
        assertEquals(View.GONE, main.getBinding().llTranslating.getVisibility());
        assertNull(nextImportScreen(main));
    }
}
