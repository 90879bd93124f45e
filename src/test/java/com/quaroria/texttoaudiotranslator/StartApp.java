package com.quaroria.texttoaudiotranslator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.quaroria.texttoaudiotranslator.activities.MainActivity;
import com.quaroria.texttoaudiotranslator.activities.Network;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runs the app in Robolectric as its host would, with a connected network: starts the launcher
 * intent from the manifest, lets the flow run until MainActivity is resumed (or, when the server
 * reports a changed status, the "app changed" page after it), prints its name and the texts on its
 * screen and saves the screen as target/main-activity.png. Run it with
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Must run before launch so the whole start-up flow sees a connected network.
        Network.connect();
        Activity shown = launch(MainActivity.class);
        // The server's answer may come after MainActivity shows; a changed status then opens the "app changed" page.
        Intent next = nextStartedActivity(System.currentTimeMillis() + 5_000);
        if (next != null) {
            shown = open(next);
        }
        View screen = shown.getWindow().getDecorView();
        System.out.println(shown.getClass().getName());
        printTexts(screen);
        // createBitmap throws if the laid-out screen has zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target", "main-activity.png");
        // Creates target when it does not exist yet, so the PNG can be written.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png.getAbsolutePath());
    }

    /**
     * Creates the manifest's content providers, as the system does when the app starts; the
     * androidx.startup one initializes WorkManager.
     */
    public static void startProviders() throws Exception {
        Application application = ApplicationProvider.getApplicationContext();
        for (ProviderInfo provider : application.getPackageManager()
                .getPackageInfo(application.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // Passing the ProviderInfo gives each provider its manifest authority and settings.
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    /**
     * Starts the manifest's content providers and launcher activity and then each activity the app starts, as the
     * system would, until one of the given class is resumed; gives up after 30 seconds.
     */
    public static <T extends Activity> T launch(Class<T> target) throws Exception {
        startProviders();
        Application application = ApplicationProvider.getApplicationContext();
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        // One deadline covers the whole chain of activities, not each one.
        long deadline = System.currentTimeMillis() + 30_000;
        while (true) {
            Activity activity = open(intent);
            if (target.isInstance(activity)) {
                return target.cast(activity);
            }
            intent = nextStartedActivity(deadline);
            if (intent == null) {
                // activity is the last one opened before the chain stopped.
                throw new AssertionError(target.getSimpleName() + " was not reached from " + activity.getClass().getSimpleName());
            }
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Needs an explicit intent; a null component throws here.
        Class<? extends Activity> activityClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start, resume and makes it visible, as the
        // system would.
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /**
     * The next activity of this app that is started before the deadline, or null.
     */
    private static Intent nextStartedActivity(long deadline) throws InterruptedException {
        Application application = ApplicationProvider.getApplicationContext();
        while (System.currentTimeMillis() <= deadline) {
            // Runs the work posted to the main thread, so activity starts queued there get
            // recorded.
            shadowOf(Looper.getMainLooper()).idle();
            // Each call consumes one recorded intent, so a skipped intent is not seen again.
            Intent intent = shadowOf(application).getNextStartedActivity();
            if (intent == null) {
                // Nothing started yet; polls again in 20 ms until the deadline.
                Thread.sleep(20);
            } else if (intent.getComponent() != null
                    && intent.getComponent().getPackageName().equals(application.getPackageName())) {
                return intent;
            }
        }
        return null;
    }

    private static void printTexts(View view) {
        // A hidden view hides its whole subtree, so none of it is printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
