/*
 * Robolectric tests for the home screen: its cards, its side drawer, the back-press flow and the
 * ad-free purchase handling. Most tests start the activity through startMain, act on views from
 * the generated binding, then idle the main looper and read what was started, which dialog is
 * showing, or what was written to AppPref's shared preferences. Purchases are not made through
 * billing. They are handed straight to onPurchasesUpdated, because billing never completes under
 * Robolectric. After each test, tearDown switches ads off and makes consent not required again,
 * because the consent test turns both on.
 */
package com.quaroria.texttoaudiotranslator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.common.module.activity.PrivacyPolicyActivity;
import com.common.module.storage.AppPref;
import com.google.android.ump.UserMessagingPlatform;
import com.quaroria.texttoaudiotranslator.R;
import com.quaroria.texttoaudiotranslator.StartApp;

import java.time.Duration;
import java.util.Collections;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.ui.binding.ActivityMainBinding;
import app.util.AdManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Set by startMain or by a test, so a test can recreate the same activity later.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void startProviders() throws Exception {
        // Runs before every test so that AppPref.Companion.getInstance() and the other app-wide
        // objects the activities use are ready.
        StartApp.startProviders();
    }

    @After
    public void resetAdsAndConsent() {
        AdManager.INSTANCE.setAdsEnabled(false);
        UserMessagingPlatform.setConsentRequired(false);
    }

    private MainActivity startMain() {
        // setup() takes the activity through create, start and resume, so anything onCreate queues
        // is already pending.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Drop what onCreate started (the notification permission request).
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        return main;
    }

    private static ActivityMainBinding binding(MainActivity main) {
        return (ActivityMainBinding) main.getBinding();
    }

    /**
     * Runs the drawer's slide animation to its end, as frames drawn on a device would.
     */
    private static void settle(DrawerLayout drawer) {
        // 60 frames of 16 ms give about 960 ms of looper time. The computeScroll call on each
        // frame lets the drawer's scroller advance, since no frames are drawn here and the drawer
        // would otherwise stop part way.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    /**
     * Returns the next intent the activity started, or null if the click started nothing. Idling
     * first lets work the click posted run before the check.
     */
    private static Intent click(MainActivity main, View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Fails the test if the latest dialog is not showing, then clicks the given button inside it
     * and runs whatever the click posts.
     */
    private static void clickInLatestDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SharedPreferences prefs() {
        return AppPref.Companion.getInstance().getSharedPreferences();
    }

    /**
     * Builds a purchase from JSON. For example, state 0 with acknowledged true gives
     * {"productId":"ad_free","purchaseToken":"token","purchaseState":0,"acknowledged":true}.
     */
    private static Purchase adFree(int purchaseState, boolean acknowledged) throws JSONException {
        return new Purchase("{\"productId\":\"ad_free\",\"purchaseToken\":\"token\",\"purchaseState\":" + purchaseState
                + ",\"acknowledged\":" + acknowledged + "}", "signature");
    }

    private static void purchasesUpdated(MainActivity main, Purchase purchase) {
        // Calls the purchases listener directly with an OK result, the way billing would report a
        // purchase.
        main.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(purchase));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeCardsOpenTheirScreens() {
        MainActivity main = startMain();
        ActivityMainBinding binding = binding(main);
        assertEquals(HubActivity.class.getName(), click(main, binding.clHub).getComponent().getClassName());
        assertEquals(HandwrittenActivity.class.getName(), click(main, binding.clHandwritten).getComponent().getClassName());
        assertEquals(TranslatorActivity.class.getName(), click(main, binding.clTranslator).getComponent().getClassName());
        assertEquals(TextToAudioConverterActivity.class.getName(), click(main, binding.clTextToAduio).getComponent().getClassName());
        // The import card opens the system document picker for any type rather than an activity of
        // this app.
        Intent picker = click(main, binding.clImportDocument);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        assertEquals("*/*", picker.getType());
    }

    @Test
    public void theDrawerOpensAndClosesAndItsEntriesAct() {
        // Runs before the activity starts so the activity's connectivity checks find a validated
        // network.
        Network.connect();
        MainActivity main = startMain();
        ActivityMainBinding binding = binding(main);

        binding.tbMain.ivSettings.performClick();
        settle(binding.drawer);
        assertTrue(binding.drawer.isDrawerOpen(GravityCompat.START));
        // A second tap on the same icon closes the drawer again.
        binding.tbMain.ivSettings.performClick();
        settle(binding.drawer);
        assertFalse(binding.drawer.isDrawerOpen(GravityCompat.START));

        // The update entry starts nothing by itself. It shows a dialog, and the dialog's Update
        // Now button opens the store listing for this package.
        assertNull(click(main, binding.llNav.llCkeckUpdates));
        clickInLatestDialog(R.id.tvUpdateNow);
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());

        Intent chooser = click(main, binding.llNav.llShareApp);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent is wrapped inside the chooser, so its text is read from EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(main.getString(R.string.share_app_message)));

        Intent licenses = click(main, binding.llNav.llLicensesCredits);
        assertEquals(LicenseDetailActivity.class.getName(), licenses.getComponent().getClassName());
        // Starts the license screen from the intent it was sent, to check which page its WebView
        // loaded.
        LicenseDetailActivity licenseScreen = Robolectric.buildActivity(LicenseDetailActivity.class, licenses).setup().get();
        assertEquals("file:///android_asset/license/licenses.html", shadowOf(licenseScreen.getBinding().wvAll).getLastLoadedUrl());

        Intent privacy = click(main, binding.llNav.llPrivacyPolicy);
        assertEquals(PrivacyPolicyActivity.class.getName(), privacy.getComponent().getClassName());
        PrivacyPolicyActivity privacyScreen = Robolectric.buildActivity(PrivacyPolicyActivity.class, privacy).setup().get();
        // The privacy screen loads exactly the URL handed to it in the "url" extra.
        assertEquals(privacy.getStringExtra("url"), shadowOf(privacyScreen.getBinding().wvAll).getLastLoadedUrl());
        assertEquals(main.getString(R.string.privacy_policy), privacyScreen.getBinding().tvToolbarTitle.getText().toString());

        // The consent form obtains a required consent, after which ads may be requested.
        UserMessagingPlatform.setConsentRequired(true);
        click(main, binding.llNav.llUserConsent);
        assertTrue(AdManager.INSTANCE.isAdsEnabled());

        // Rate works like update: a dialog first, and its Rate Us button then opens the store
        // page.
        assertNull(click(main, binding.llNav.llRateApp));
        clickInLatestDialog(R.id.tvRateUs);
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void backClosesTheDrawerFirstThenAsksBeforeLeaving() {
        MainActivity main = startMain();
        ActivityMainBinding binding = binding(main);
        binding.drawer.openDrawer(GravityCompat.START);
        settle(binding.drawer);
        assertTrue(binding.drawer.isDrawerOpen(GravityCompat.START));

        main.onBackPressed();
        settle(binding.drawer);
        assertFalse(binding.drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());

        main.onBackPressed();
        clickInLatestDialog(R.id.tvNo);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        clickInLatestDialog(R.id.tvYes);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aTapOnAnEntryLabelOfTheOpenDrawerDoesThatEntrysAction() {
        MainActivity main = startMain();
        ActivityMainBinding binding = binding(main);
        binding.tbMain.ivSettings.performClick();
        settle(binding.drawer);

        // Child 1 is the entry's label. The tap is aimed at the centre of that label in window
        // coordinates. For example, a label at (40, 300) that is 100 by 20 gives x 90 and y 310.
        View label = ((ViewGroup) binding.llNav.llShareApp).getChildAt(1);
        int[] location = new int[2];
        label.getLocationInWindow(location);
        float x = location[0] + label.getWidth() / 2f;
        float y = location[1] + label.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = main.getWindow().getDecorView();
        // Touches go through the decor view, not performClick, so the open drawer's own touch
        // handling decides whether the entry receives the tap.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void itAsksForNotificationsAndShowsAPendingPurchase() {
        // The pending flag is stored before the activity is built, so its start-up reads it and
        // shows the pending-purchase dialog.
        AppPref.Companion.getInstance().setValue("IS_PURCHASE_PENDING", true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Both things are checked on the first start: the notification permission request and the
        // pending dialog.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions[0]);
        Dialog pending = ShadowDialog.getLatestDialog();
        assertTrue(pending.isShowing());
        pending.findViewById(R.id.tvBuy).performClick();
        // The dialog's Buy button dismisses it.
        assertFalse(pending.isShowing());
    }

    @Test
    public void aPurchaseGrantedByTheTestHidesThePaidForEntriesWhileUnavailableBillingLeavesThem() throws Exception {
        Network.connect();
        // Both flags are stored before startMain so the activity reads them while it is created.
        AppPref.Companion.getInstance().setValue("IS_FROM_PLAY_STORE", true);
        AppPref.Companion.getInstance().setValue("EEA_USER", true);
        MainActivity main = startMain();
        ActivityMainBinding binding = binding(main);

        // Billing is unavailable here: the buy dialog leads to no product and no purchase.
        click(main, binding.llNav.llAdFree);
        clickInLatestDialog(R.id.tvBuy);
        assertFalse(prefs().getBoolean("REMOVE_ADS_KEY", false));
        assertEquals(View.VISIBLE, binding.llNav.llRateApp.getVisibility());
        assertEquals(View.VISIBLE, binding.llNav.llAdFree.getVisibility());

        // Per the assertions, state 0 with acknowledged true is granted at once. The flag is
        // stored, ads go off and the paid-for entries and the ad container are hidden.
        purchasesUpdated(main, adFree(0, true));
        assertTrue(prefs().getBoolean("REMOVE_ADS_KEY", false));
        assertFalse(AdManager.INSTANCE.isAdsEnabled());
        assertEquals(View.GONE, binding.llNav.llRateApp.getVisibility());
        assertEquals(View.GONE, binding.llNav.llAdFree.getVisibility());
        assertEquals(View.GONE, binding.rlAds.adContainer.getVisibility());

        // A recreated activity reads the stored flag, so the entries stay hidden without any new
        // purchase.
        binding = binding(controller.recreate().get());
        assertEquals(View.GONE, binding.llNav.llRateApp.getVisibility());
        assertEquals(View.GONE, binding.llNav.llAdFree.getVisibility());
        // The ad container is checked again with the drawer open, so opening the drawer does not
        // bring it back.
        binding.drawer.openDrawer(GravityCompat.START);
        settle(binding.drawer);
        assertEquals(View.GONE, binding.rlAds.adContainer.getVisibility());
    }

    @Test
    public void processPurchasesFollowsThePurchaseState() throws Exception {
        MainActivity main = startMain();
        // Called directly here, unlike the other tests, before purchases are fed in.
        main.initBillingClient();

        // With state 4 the only expected effect is the pending flag; no ad-free grant.
        purchasesUpdated(main, adFree(4, false));
        assertTrue(prefs().getBoolean("IS_PURCHASE_PENDING", false));
        assertFalse(prefs().getBoolean("REMOVE_ADS_KEY", false));

        // A purchase not yet acknowledged is granted only once the acknowledgement succeeds,
        // which unavailable billing never does.
        purchasesUpdated(main, adFree(0, false));
        assertFalse(prefs().getBoolean("REMOVE_ADS_KEY", false));

        // getPurchaseState is overridden so the state is UNSPECIFIED_STATE whatever the JSON says.
        Purchase unspecified = new Purchase(adFree(0, true).getOriginalJson(), "signature") {
            @Override
            public int getPurchaseState() {
                return Purchase.PurchaseState.UNSPECIFIED_STATE;
            }
        };
        purchasesUpdated(main, unspecified);
        // Defaults of true mean these checks pass only if both keys were actually written as
        // false, not merely left unset.
        assertFalse(prefs().getBoolean("IS_PURCHASE_PENDING", true));
        assertFalse(prefs().getBoolean("REMOVE_ADS_KEY", true));
    }
}
