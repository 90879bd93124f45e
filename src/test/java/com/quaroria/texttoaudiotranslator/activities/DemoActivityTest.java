/*
 * Tests DemoActivity, the page shown when the server's ad data carries a changeStatus. The first
 * test serves that JSON from a local HTTP server and follows the app from its launcher until the
 * page opens. It then checks the cached response, the shown texts and where the two buttons lead.
 * The second test writes the response straight into the cache and checks how the page splits
 * buttonText at "##" into a title and a button label.
 */
package com.quaroria.texttoaudiotranslator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.common.module.model.AdDataResponse;
import com.google.gson.Gson;
import com.quaroria.texttoaudiotranslator.R;
import com.quaroria.texttoaudiotranslator.StartApp;
import com.quaroria.texttoaudiotranslator.server.AdsServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.binding.ActivityDemoBinding;
import app.util.FileUtilsKt;

@RunWith(RobolectricTestRunner.class)
public class DemoActivityTest {

    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=new.app";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * buttonText is pasted into the JSON unescaped, so it must not contain quotes or backslashes.
     */
    private static String response(String buttonText) {
        return "{\"isError\":false,\"data\":[{\"adsOfThisCategory\":[\"banner\"]}],\"privacyUrl\":\"\","
                + "\"changeStatus\":{\"description\":\"We moved to a new app.\",\"buttonText\":\"" + buttonText + "\","
                + "\"playStoreUrl\":\"" + STORE_URL + "\",\"appLogo\":null}}";
    }

    private static ActivityDemoBinding binding(DemoActivity demo) {
        return (ActivityDemoBinding) demo.getBinding();
    }

    @Test
    public void aChangedStatusFromTheServerIsCachedAndShownOnTheDemoPage() throws Exception {
        File json = folder.newFile("ads.json");
        Files.write(json.toPath(), response("New App##Install").getBytes(StandardCharsets.UTF_8));
        Context context = ApplicationProvider.getApplicationContext();
        // The server listens on the port of the app's own server_base_url, so the app's requests
        // reach it, and it is given the JSON file.
        HttpServer server = AdsServer.start(Uri.parse(context.getString(R.string.server_base_url)).getPort(), json);
        try {
            Network.connect();
            // launch follows each activity the app starts until DemoActivity is resumed.
            DemoActivity demo = StartApp.launch(DemoActivity.class);
            // The server's answer reaches each listener once, so the demo page is opened once.
            shadowOf(Looper.getMainLooper()).idle();
            // Drains the activities started after that point; none of them may be a second
            // DemoActivity.
            for (Intent next; (next = shadowOf((Application) context).getNextStartedActivity()) != null; ) {
                assertNotEquals(new ComponentName(context, DemoActivity.class), next.getComponent());
            }

            // The cache file holds the server's JSON, which is parsed back here with Gson.
            AdDataResponse cached = new Gson().fromJson(FileUtilsKt.readCacheFile(context), AdDataResponse.class);
            assertEquals(STORE_URL, cached.getChangeStatus().getPlayStoreUrl());
            ActivityDemoBinding binding = binding(demo);
            // "New App##Install" splits into the title "New App" and the button label "Install".
            assertEquals("New App", binding.tvTitle.getText().toString());
            assertEquals("Install", binding.tvNavigate.getText().toString());
            assertEquals("We moved to a new app.", binding.tvDescription.getText().toString());

            binding.tvNavigate.performClick();
            Intent store = shadowOf(demo).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals(STORE_URL, store.getDataString());

            // Skip opens MainActivity with the comefromdemo extra set and finishes the page.
            binding.tvSkip.performClick();
            Intent main = shadowOf(demo).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            assertTrue(main.getBooleanExtra(demo.getString(R.string.comefromdemo), false));
            assertTrue(demo.isFinishing());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void onlyTwoPartsAroundHashesSplitIntoTitleAndButton() {
        Context context = ApplicationProvider.getApplicationContext();
        // A trailing "##" still splits. Text with no "##", or with three non-empty parts, keeps
        // the layout's title and shows the whole text on the button.
        String[][] cases = {
                // button text, shown title (null: the layout's own), shown button
                {"New App##Install##", "New App", "Install"},
                {"Install", null, "Install"},
                {"A##B##C", null, "A##B##C"},
        };
        for (String[] c : cases) {
            // The response is cached before the activity is built, so the page gets it without a
            // server.
            FileUtilsKt.writeCacheFile(context, response(c[0]));
            DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
            ActivityDemoBinding binding = binding(demo);
            // A fresh inflation gives the layout's own title text to compare against.
            CharSequence layoutTitle = ActivityDemoBinding.inflate(demo.getLayoutInflater()).tvTitle.getText();
            // The case's button text is used as the assertion message, so a failure names its
            // case.
            assertEquals(c[0], c[1] == null ? layoutTitle.toString() : c[1], binding.tvTitle.getText().toString());
            assertEquals(c[0], c[2], binding.tvNavigate.getText().toString());
        }
    }
}
