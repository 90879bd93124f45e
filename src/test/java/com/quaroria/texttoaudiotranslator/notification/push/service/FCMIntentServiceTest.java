/*
 * Checks that FCMIntentService turns an incoming notification message into a posted notification
 * that opens SplashActivity. Once an ad_free purchase has been reported through the billing
 * callback of a built activity, the same message posts nothing. The two steps share one service
 * instance and one NotificationManager, so the order of steps matters.
 */
package com.quaroria.texttoaudiotranslator.notification.push.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.common.module.activity.PrivacyPolicyActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.quaroria.texttoaudiotranslator.activities.SplashActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FCMIntentServiceTest {

    /**
     * The bundle uses the Firebase wire keys: "gcm.n.e" set to "1" marks a notification message,
     * and "gcm.n.title" and "gcm.n.body" fill its title and body.
     */
    private static RemoteMessage message() {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "News");
        bundle.putString("gcm.n.body", "A new voice is available.");
        return new RemoteMessage(bundle);
    }

    @Test
    public void aPushIsShownToUnpaidUsersOnly() throws Exception {
        FCMIntentService service = Robolectric.setupService(FCMIntentService.class);
        NotificationManager notificationManager = service.getSystemService(NotificationManager.class);

        service.onMessageReceived(message());
        // Exactly one notification is posted, and its title and text are copied from the message.
        assertEquals(1, shadowOf(notificationManager).getAllNotifications().size());
        Notification notification = shadowOf(notificationManager).getAllNotifications().get(0);
        assertEquals("News", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A new voice is available.", notification.extras.getString(Notification.EXTRA_TEXT));
        // The content PendingIntent's saved intent shows which screen a tap opens.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());

        // Clearing the notifications lets the final check count from zero, so any notification it
        // finds comes from the second message.
        notificationManager.cancelAll();
        // The user buys ad_free: the purchase is handed to BaseActivity's purchase listener.
        Purchase adFree = new Purchase("{\"productId\":\"ad_free\",\"purchaseToken\":\"token\",\"purchaseState\":0,\"acknowledged\":true}", "signature");
        // An OK result carrying this single purchase goes to the activity's onPurchasesUpdated.
        // After that, the service must treat the user as paid.
        Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get().onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), Collections.singletonList(adFree));
        service.onMessageReceived(message());
        // The same message now posts no notification.
        assertEquals(0, shadowOf(notificationManager).getAllNotifications().size());
    }
}
