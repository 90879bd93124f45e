/*
 * A Worker whose single run registers the recurring notification job: it enqueues
 * NotificationWorkManager as unique periodic work and then reports success at once.
 */
package com.quaroria.texttoaudiotranslator.notification.workmanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.TimeUnit;

public final class NotificationWorkStart extends Worker {

  public NotificationWorkStart(@NonNull Context context, @NonNull WorkerParameters workerParams) {
    super(context, workerParams);
  }

  // Schedules the notification worker every 12 hours, only while a network is connected.
  @NonNull
  @Override
  public ListenableWorker.Result doWork() {
    // With a CONNECTED constraint, each periodic run waits until some network is available.
    Constraints constraints =
      new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();

    PeriodicWorkRequest periodicRequest =
      new PeriodicWorkRequest.Builder(NotificationWorkManager.class, 12, TimeUnit.HOURS)
          .addTag(NotificationWorkManager.class.getName())
          .setConstraints(constraints)
          .build();
    // KEEP under the class name as unique name means repeated runs of this worker leave an already
    // scheduled request and its timing unchanged instead of replacing it; the same name is also
    // the request's tag.
    WorkManager.getInstance(this.getApplicationContext())
      .enqueueUniquePeriodicWork(NotificationWorkManager.class.getName(), ExistingPeriodicWorkPolicy.KEEP,  periodicRequest);

    // Success is returned regardless, since the enqueue result is not checked.
    return ListenableWorker.Result.success();
  }
}
