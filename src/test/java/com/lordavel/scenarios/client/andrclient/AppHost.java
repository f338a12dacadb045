package com.lordavel.scenarios.client.andrclient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.lordavel.scenarios.client.andrclient.auth.ILoginResultListener;
import com.lordavel.scenarios.client.andrclient.auth.LoginManager;
import com.lordavel.scenarios.client.andrclient.di.AppComponent;
import com.lordavel.scenarios.client.andrclient.flux.Dispatcher;
import com.lordavel.scenarios.client.andrclient.flux.Emitter;
import com.lordavel.scenarios.client.andrclient.services.IPreferencesProvider;
import com.quickblox.chat.QBChatService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Plays the part of Android for the tests: resolves intents through the manifest, creates the
 * activities they name and follows the activities those start.
 */
public final class AppHost {
    private AppHost() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The Dispatcher and Emitter live in static fields; a fresh pair per test keeps the stores of
     * an earlier test's application from answering. The chat stand-in keeps its login and
     * listeners for the whole run; a new process starts logged out, with none.
     */
    public static void resetProcess() throws Exception {
        for (Class<?> cls : new Class<?>[]{Dispatcher.class, Emitter.class}) {
            Field instance = cls.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        QBChatService chat = QBChatService.getInstance();
        if (chat.isLoggedIn()) {
            chat.getIncomingMessagesManager().getDialogMessageListeners().clear();
        }
        Field user = QBChatService.class.getDeclaredField("user");
        user.setAccessible(true);
        user.set(chat, null);
    }

    /** Opens the launcher activity and every activity started after it; returns the last one. */
    public static Activity launch() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return follow(start(launcher));
    }

    /** Creates the activity the intent resolves to; one that finishes while created is not shown. */
    public static Activity start(Intent intent) {
        ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
        try {
            Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).create();
            if (controller.get().isFinishing()) {
                controller.destroy();
            } else {
                controller.start().postCreate(null).resume().visible();
            }
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts, one after the other, the activities started so far; returns the last one. */
    public static Activity follow(Activity activity) {
        Intent next;
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            activity = start(next);
        }
        return activity;
    }

    /** The scheduled alarms whose broadcast goes to the given receiver. */
    public static List<ShadowAlarmManager.ScheduledAlarm> alarmsFor(Class<?> receiver) {
        List<ShadowAlarmManager.ScheduledAlarm> found = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName())) {
                found.add(alarm);
            }
        }
        return found;
    }

    /** Runs the main looper, where network answers arrive, for the given time. */
    public static void runFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    /** Runs the main looper, where network answers arrive, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Logs the user in with the stand-in's password, as the login screen does, without its follow-ups. */
    public static void signIn(StandIn standIn, String user) throws InterruptedException {
        AppComponent component = ((ScenariosApplication) app()).getComponent();
        final IPreferencesProvider preferences = component.preferencesProvider();
        preferences.setServerAPIBaseURL(standIn.url());
        new LoginManager(preferences, component.serviceGenerator(), component.scenarioService())
                .login(user, "secret", new ILoginResultListener() {
                    @Override
                    public void onSuccess(String token) {
                    }

                    @Override
                    public void onFailure(String reason) {
                        throw new AssertionError(reason);
                    }
                });
        waitFor(() -> preferences.getAuthToken() != null);
    }

    /** Signs the user in and runs one synchronisation from the stand-in, as the login screen does. */
    public static void syncFrom(StandIn standIn, String user) throws InterruptedException {
        signIn(standIn, user);
        AppComponent component = ((ScenariosApplication) app()).getComponent();
        component.dataSynchronizationService().synchronizeDataAndResetNotifications();
        waitFor(() -> component.preferencesProvider().getLatestSyncedChange() != null);
    }
}
