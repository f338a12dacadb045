package com.lordavel.scenarios.client.andrclient.services.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lordavel.scenarios.client.andrclient.Consts;
import com.lordavel.scenarios.client.andrclient.ScenariosApplication;
import com.lordavel.scenarios.client.andrclient.flux.actions.ChatActions;
import com.lordavel.scenarios.client.andrclient.services.DataSynchronizationService;
import com.lordavel.scenarios.client.andrclient.services.ScenarioService;
import com.lordavel.scenarios.client.andrclient.services.system.GeneralNotificationService;
import com.lordavel.scenarios.client.andrclient.utils.Logger;

import javax.inject.Inject;

import org.joda.time.DateTime;

/**
 * AlarmReceiver implementation. This receiver is activated once per heartbeat.
 * As this is the most repetitive activity in the system we need to pay attention
 * to the performance and battery consumption.
 * <p/>
 * We report the system state to our Log.
 */
public class HeartbeatReceiver extends BroadcastReceiver {
    /**
     * Request code and extra that identify the heartbeat alarm. The FLAG_NO_CREATE check below
     * relies on this value staying the same.
     */
    private static final int HEARTBEAT_ID = 3;
    public static final int HEARTBEAT_RATE = 60; // in minutes
    @Inject
    public ChatActions chatActions;
    @Inject
    public ScenarioService scenarioService;
    @Inject
    public DataSynchronizationService synchronizationService;


    @Override
    public void onReceive(Context context, Intent intent) {
        ((ScenariosApplication)context.getApplicationContext()).getComponent().inject(this);

        int id = intent.getExtras().getInt("id");

        // TODO: replace with switch on action and invocation of onXXXReceived
        switch (id) {
            case HEARTBEAT_ID:
                onHeartbeatReceived(context);
                break;
        }
    }

    private void onHeartbeatReceived(Context context) {
        // The next beat is one rate later, e.g. fired at 10:00 gives 11:00. It is scheduled before
        // the work below, so an exception there leaves it in place.
        DateTime next = DateTime.now().plusMinutes(HEARTBEAT_RATE);
        Logger.LogEventStatic(Consts.LOGTAG, "Heartbeat " + HEARTBEAT_RATE + " " + next.toString("yyMMddHHmmss") + ";");
        // The alarm that fired is no longer pending, but its PendingIntent lives on and would make
        // ScheduleHeartbeat think a beat is still set.
        PendingIntent fired = PendingIntent.getBroadcast(context, HEARTBEAT_ID, new Intent(context, HeartbeatReceiver.class), PendingIntent.FLAG_NO_CREATE);
        if (fired != null) {
            fired.cancel();
        }
        ScheduleHeartbeat(next);

        this.synchronizationService.synchronizeDataAndResetNotifications();

        Intent serviceIntent = new Intent(context, GeneralNotificationService.class);
        context.startService(serviceIntent);

        this.chatActions.ensureChatMonitor();

        // Runs last, after the sync above has been requested.
        this.scenarioService.generateIgnoreResponses();
    }

    public static void ScheduleHeartbeat(DateTime dt) {
        Context context = ScenariosApplication.getContext();
        Intent iAlarmReceiver = new Intent(context, HeartbeatReceiver.class);
        iAlarmReceiver.putExtra("id", HEARTBEAT_ID);

        // schedule only when no heartbeat alarm is pending yet
        boolean alarmUp = (PendingIntent.getBroadcast(context, HEARTBEAT_ID, iAlarmReceiver, PendingIntent.FLAG_NO_CREATE) != null);
        if (!alarmUp) {
            PendingIntent pi = PendingIntent.getBroadcast(context, HEARTBEAT_ID, iAlarmReceiver, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
            // A one-shot RTC_WAKEUP alarm wakes the device at that wall-clock time. Later beats
            // rely on onHeartbeatReceived scheduling again.
            am.set(AlarmManager.RTC_WAKEUP, dt.getMillis(), pi);
        }
    }

}
