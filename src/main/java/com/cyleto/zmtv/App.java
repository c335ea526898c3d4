/*
 * Application entry point that supplies WorkManager's configuration and schedules two periodic
 * background jobs at start-up. getWorkManagerConfiguration builds a configuration with debug
 * logging and the injected worker factory, and throws if that factory was never assigned. onCreate
 * loads the version name and settings, then enqueues a six-hour media sync and a twenty-minute
 * heartbeat. Both jobs need a connected network and are unique work with KEEP, so repeated starts
 * do not reset their schedules. Before the heartbeat is queued, model, MAC address and heartbeat
 * URL are copied from AppConfig into Heartbeat's static fields.
 */
package com.cyleto.zmtv;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.work.Configuration;

import com.cyleto.heartbeat.worker.HeartbeatWorker;
import com.cyleto.zmtv.worker.MediaSynchronizer;

import app.config.AppConfig;

import di.BaseApplication;

import app.category.Heartbeat;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

import logging.Logger;

import app.config.AppVersion;

import app.config.SettingsLoader;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkRequest;

import workers.InjectedWorkerFactory;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.WorkManager;

public final class App extends BaseApplication implements Configuration.Provider {
    /**
     * Not set anywhere in this class; it stays null until assigned, and
     * getWorkManagerConfiguration throws if called before then.
     */
    public InjectedWorkerFactory workerFactory;

    @Override
    public final Configuration getWorkManagerConfiguration() {
        Configuration.Builder builder = new Configuration.Builder();
        // Log.DEBUG
        builder.setMinimumLoggingLevel(Log.DEBUG);
        // Copied to a local so the null check and the use see the same value; when null, the
        // Kotlin uninitialised-property exception replaces building a configuration without a
        // factory.
        InjectedWorkerFactory workerFactory = this.workerFactory;
        if (workerFactory != null) {
            builder.setWorkerFactory(workerFactory);
            return builder.build();
        }
        Intrinsics.throwUninitializedPropertyAccessException("workerFactory");
        throw null;
    }

    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        // The app version is loaded before any work is scheduled, so the workers started below
        // can read it from AppConfig.
        AppConfig.appVersion = AppVersion.getVersionName(this);
        // The loader is created only for what its constructor does; the instance is not kept.
        new SettingsLoader(getApplicationContext());
        Logger.log("App Created");

        Constraints.Builder constraintsBuilder = new Constraints.Builder();
        NetworkType networkType = NetworkType.CONNECTED;
        constraintsBuilder.setRequiredNetworkType(networkType);
        Constraints constraints = constraintsBuilder.build();

        // Six-hour period; this request is enqueued only on API 26 and above, so older devices get
        // no media sync, while the heartbeat below is scheduled on every version.
        WorkRequest.Builder mediaSyncRequestBuilder = new PeriodicWorkRequest.Builder(MediaSynchronizer.class, 6, TimeUnit.HOURS);
        mediaSyncRequestBuilder.setConstraints(constraints);
        WorkRequest mediaSyncWorkRequest = mediaSyncRequestBuilder.build();
        Intrinsics.checkNotNullExpressionValue(mediaSyncWorkRequest, "PeriodicWorkRequestBuild…\n                .build()");
        PeriodicWorkRequest mediaSyncPeriodicRequest = (PeriodicWorkRequest) mediaSyncWorkRequest;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // KEEP leaves an already enqueued "MediaSynchronizer" job untouched, so running
            // onCreate on each process start does not restart its period.
            WorkManager.getInstance(getApplicationContext()).enqueueUniquePeriodicWork("MediaSynchronizer", ExistingPeriodicWorkPolicy.KEEP, mediaSyncPeriodicRequest);
        }

        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        String model = AppConfig.model;
        String heartbeatUrl = AppConfig.heartbeatUrl;
        String macAddress = AppConfig.macAddress;
        // Each AppConfig value must be non-null; a null one throws here, before Heartbeat is
        // changed or the heartbeat job is enqueued.
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(heartbeatUrl, "heartbeatUrl");
        Intrinsics.checkNotNullParameter(macAddress, "macAddress");
        Heartbeat.model = model;
        Heartbeat.macAddress = macAddress;
        Heartbeat.heartbeatUrl = heartbeatUrl;

        Constraints.Builder heartbeatConstraintsBuilder = new Constraints.Builder();
        // Reuses the CONNECTED network type, so the heartbeat runs only while a network is
        // available.
        heartbeatConstraintsBuilder.setRequiredNetworkType(networkType);
        Constraints heartbeatConstraints = heartbeatConstraintsBuilder.build();

        // Twenty minutes is above WorkManager's fifteen-minute minimum for periodic work, so the
        // interval is used as given.
        WorkRequest.Builder heartbeatRequestBuilder = new PeriodicWorkRequest.Builder(HeartbeatWorker.class, 20, TimeUnit.MINUTES);
        heartbeatRequestBuilder.setConstraints(heartbeatConstraints);
        WorkRequest heartbeatWorkRequest = heartbeatRequestBuilder.build();
        Intrinsics.checkNotNullExpressionValue(heartbeatWorkRequest, "PeriodicWorkRequestBuild…\n                .build()");
        PeriodicWorkRequest heartbeatPeriodicRequest = (PeriodicWorkRequest) heartbeatWorkRequest;
        WorkManager.getInstance(applicationContext).enqueueUniquePeriodicWork("HeartbeatWorker", ExistingPeriodicWorkPolicy.KEEP, heartbeatPeriodicRequest);
        Logger.log("Heartbeat : heart beat CREATED in app");
    }
}
