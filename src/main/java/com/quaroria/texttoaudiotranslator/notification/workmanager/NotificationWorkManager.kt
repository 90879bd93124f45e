/*
 * Posts one fixed notification each time WorkManager runs this worker, titled with the app name
 * and carrying an intent that opens the splash screen, then reports success.
 */
package com.quaroria.texttoaudiotranslator.notification.workmanager

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.util.createSplashIntent
import app.util.showNotification
import com.quaroria.texttoaudiotranslator.R

/**
 * The 12-hour periodic work that NotificationWorkStart enqueues: it posts the scheduled
 * notification, whose tap opens the splash screen.
 */
class NotificationWorkManager(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        // The title and text come from two resource sets, the app's own R and com.module.R. An
        // exception from showNotification is not caught, so the run ends with it instead of
        // success.
        applicationContext.showNotification(
            applicationContext.packageName + "SCHEDULED",
            SCHEDULED_NOTIFICATION_ID,
            applicationContext.getString(R.string.app_name),
            applicationContext.getString(com.module.R.string.scheduled_notification),
            applicationContext.createSplashIntent()
        )
        return Result.success()
    }

    companion object {
        const val SCHEDULED_NOTIFICATION_ID = 1001
    }
}
