/*
 * Checks the notification scheduling chain that MainActivity starts. Setup enqueues one delayed
 * work tagged with NotificationWorkStart's class name. Once its delay is met, unique periodic work
 * named after NotificationWorkManager is enqueued, and it posts the scheduled_notification text
 * when it runs. The TestDriver fires the delays and constraints by hand.
 */
package com.quaroria.texttoaudiotranslator.notification.workmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.TestDriver;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.quaroria.texttoaudiotranslator.activities.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationWorkManagerTest {

    @Test
    public void mainSchedulesTheWorkThatPostsTheScheduledNotification() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The test WorkManager must be set up before MainActivity is built, because the activity
        // schedules work during setup. The synchronous executor runs each work on the calling
        // thread, so each TestDriver call returns only after that work has finished.
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        WorkManager workManager = WorkManager.getInstance(context);
        TestDriver testDriver = WorkManagerTestInitHelper.getTestDriver(context);

        Robolectric.buildActivity(MainActivity.class).setup();
        List<WorkInfo> start = workManager.getWorkInfosByTag(NotificationWorkStart.class.getName()).get();
        assertEquals(1, start.size());
        // Meeting the start work's initial delay runs it at once, and it must enqueue the periodic
        // work that is checked next.
        testDriver.setInitialDelayMet(start.get(0).getId());

        List<WorkInfo> periodic = workManager.getWorkInfosForUniqueWork(NotificationWorkManager.class.getName()).get();
        assertEquals(1, periodic.size());
        // The periodic work waits, still enqueued, until both its constraints and its period delay
        // are met.
        assertEquals(WorkInfo.State.ENQUEUED, periodic.get(0).getState());
        testDriver.setAllConstraintsMet(periodic.get(0).getId());
        testDriver.setPeriodDelayMet(periodic.get(0).getId());

        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        List<Notification> notifications = shadowOf(notificationManager).getAllNotifications();
        assertEquals(1, notifications.size());
        // The expected text comes from the module's string resource, not a literal.
        assertEquals(context.getString(com.module.R.string.scheduled_notification),
                notifications.get(0).extras.getString(Notification.EXTRA_TEXT));
    }
}
