/*
 * Application subclass that stores itself in a static field, installs a process-wide crash
 * handler, builds the Dagger component from AppModule and schedules a one-shot alarm at startup. A
 * single writable SQLite database is opened on the first getDatabase call and shared afterwards.
 * It is closed on terminate and before the crash handler exits. The static accessors return null
 * until onCreate has run, and until then getMemoryInfo reports -1.
 */
package com.lordavel.scenarios.client.andrclient;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.lordavel.scenarios.client.andrclient.di.AppComponent;
import com.lordavel.scenarios.client.andrclient.di.AppModule;
import com.lordavel.scenarios.client.andrclient.di.DaggerAppComponent;
import com.lordavel.scenarios.client.andrclient.localDAO.ScenariosDataHelper;
import com.lordavel.scenarios.client.andrclient.services.receivers.IgnoreResponseReceiver;
import com.lordavel.scenarios.client.andrclient.utils.Logger;

import org.joda.time.DateTime;

public class ScenariosApplication extends Application {
    //todo: how to make singleton and dagger comply?
    private static ScenariosApplication instance;
    private SQLiteDatabase database;
    private ScenariosDataHelper scenariosDataHelper;

    private AppComponent mComponent;

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        // Replaces the default handler for every thread, so any uncaught exception is logged,
        // closes the database and ends the process instead of reaching the platform's handler.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                handleUncaughtException(thread, ex);
            }
        });

        mComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();

        startTimer();

        if (Logger.getInstance() != null) {
            Logger.getInstance().LogEvent(Consts.LOGTAG, "Scenarios Application started");
        }
    }

    /**
     * Synchronized so that concurrent first callers create only one helper and open one
     * connection; later calls return the same cached database.
     */
    public synchronized SQLiteDatabase getDatabase() {
        if (scenariosDataHelper == null) {
            scenariosDataHelper = new ScenariosDataHelper(this);
        }

        if (database == null) {
            database = scenariosDataHelper.getWritableDatabase();
        }

        return database;
    }

    @Override
    public void onTerminate() {
        if (database != null && database.isOpen()) {
            database.close();
        }
        super.onTerminate();
    }

    private void handleUncaughtException(Thread thread, Throwable ex) {
        Log.e(Consts.LOGTAG + "/APPERR", "Uncought exception", ex);
        Logger.LogEventStatic(Consts.LOGTAG, "Unhandled exception on thread " + thread.getId(), ex);
        if (database != null && database.isOpen()) {
            database.close();
        }
        // Exit status 1 ends the process at once; nothing after this runs.
        System.exit(1);
    }

    public AppComponent getComponent() {
        return mComponent;
     }

    public static Context getContext() {
        return instance;
    }

    public static ScenariosApplication getInstance()
    {
        return instance;
    }

    private void startTimer() {
        Intent intent = new Intent(this, IgnoreResponseReceiver.class);
        PendingIntent operation = PendingIntent.getBroadcast(this, 0, intent, 0);

        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        // Example: called at 15:30 on any day, this takes the start of that day, adds one day and
        // then one hour, giving 01:00 the next day in the default time zone.
        DateTime time = DateTime.now().withTimeAtStartOfDay().plusDays(1).plusHours(1);
        // Each start builds the same PendingIntent, so AlarmManager replaces any alarm set earlier
        // rather than adding another; RTC_WAKEUP wakes the device when it fires.
        am.set(AlarmManager.RTC_WAKEUP, time.getMillis(), operation);
    }

    public static long getMemoryInfo() {

        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();

        Context context = ScenariosApplication.getContext();
        long availableSize = -1;
        if (context != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(mi);
            availableSize = mi.availMem;
        }

        return availableSize;
    }

    public static boolean HasStoragePermission() {
        // GetTargetSDKVersion returns 23, which equals M, so the runtime permission check is the
        // branch taken.
        if (GetTargetSDKVersion() >= Build.VERSION_CODES.M) {
            int res = ActivityCompat.checkSelfPermission(instance, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return (res == PackageManager.PERMISSION_GRANTED);
        } else {
            return true;
        }
    }

    //todo: make this not static in Application
    public static int GetTargetSDKVersion() {
        return 23;
    }
}
