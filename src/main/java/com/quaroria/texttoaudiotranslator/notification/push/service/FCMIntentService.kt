/*
 * Receives Firebase push messages and shows their notification part as a local notification.
 * onMessageReceived sets the shared channelId and notificationId fields before calling
 * sendNotification, which reads them, so that order matters. A tap opens the splash screen unless
 * the app-open-ad flag is false. Nothing is shown when the stored REMOVE_ADS_KEY flag is true.
 */
package com.quaroria.texttoaudiotranslator.notification.push.service

import android.content.Intent
import com.common.module.storage.AppPref
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.quaroria.texttoaudiotranslator.activities.SplashActivity
import com.quaroria.texttoaudiotranslator.application.BaseApplication
import app.util.showNotification
import java.util.Date
import java.util.Random

class FCMIntentService : FirebaseMessagingService() {

    private var notificationId = 0
    private var channelId: String? = null

    private fun sendNotification(remoteMessage: RemoteMessage) {

        // Data-only messages without a notification payload are dropped here.
        val notification = remoteMessage.notification ?: return
        val title = notification.title
        val body = notification.body

        // Opening the splash screen on tap is the default, also when the check below fails
        var opensSplash = true
        try {
            opensSplash = BaseApplication.getAppOpenAdEnabled()
        } catch (e: ExceptionInInitializerError) {
            e.printStackTrace()
        } catch (e: NoClassDefFoundError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val intent = if (opensSplash)
            Intent(applicationContext, SplashActivity::class.java)
        else   Intent()

        val sharedPreferences = AppPref.instance.sharedPreferences
        // With no stored value this reads false, so notifications are shown.
        val isPro = sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
            if (!isPro) {
            val channelId = this.channelId
            if (channelId != null && title != null && body != null) {
                showNotification(channelId, notificationId, title, body, intent)
            }
        }
    }


    override fun onMessageReceived(message: RemoteMessage) {

        channelId = packageName + "PUSH"

        try {
            // Milliseconds become seconds, reduced modulo Int.MAX_VALUE so the Int conversion
            // cannot overflow; 1,700,000,000,000 ms gives 1,700,000,000.
            notificationId = (Date().time / 1000L % Integer.MAX_VALUE).toInt()

        } catch (ex: Exception)
        { ex.printStackTrace()
            // nextInt(8999) returns 0 to 8998, so the fallback id falls in 10 to 9008.
            notificationId = Random().nextInt(9999 - 1000) + 10
        }

        sendNotification(message)
    }


    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }
}
