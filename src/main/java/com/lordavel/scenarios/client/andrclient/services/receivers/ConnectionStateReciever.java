/*
 * Reacts to a broadcast by reading the current Wi-Fi network name and mapping it to a place. If
 * the name maps to a known place, it fires every due task that has no hit yet and whose trigger
 * code names that place. Each fired task is marked hit and gets its own notification, whose id
 * comes from the preferences counter and which opens MantraActivity with a view of that task. Any
 * exception is logged under "WIFI" and swallowed, which also stops any tasks not yet processed in
 * that pass.
 */
package com.lordavel.scenarios.client.andrclient.services.receivers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.app.NotificationCompat;

import com.lordavel.scenarios.client.andrclient.Consts;
import com.lordavel.scenarios.client.andrclient.R;
import com.lordavel.scenarios.client.andrclient.ScenariosApplication;
import com.lordavel.scenarios.client.andrclient.localDAO.EventsDAO;
import com.lordavel.scenarios.client.andrclient.services.IPreferencesProvider;
import com.lordavel.scenarios.client.andrclient.services.ScenarioService;
import com.lordavel.scenarios.client.andrclient.ui.activities.MantraActivity;
import com.lordavel.scenarios.client.andrclient.utils.Logger;
import com.lordavel.scenarios.client.andrclient.utils.Utils;
import com.lordavel.scenarios.common.base.entity.TaskEntity;

import java.util.List;

public class ConnectionStateReciever extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String ssid = this.getSSID(context);
            // A null SSID means there is no connected Wi-Fi network, so no task is checked.
            if (ssid != null) {
                this.matchTasks(context, ssid);
            }
        } catch (Exception e) {
            Logger.LogEventStatic("WIFI", "Wifi scan failed", e);
        }
    }

    private void matchTasks(Context context, String ssid) {
        // Networks with no place mapping stop here without reading the task store.
        String place = this.getPlaceBySSID(ssid);
        if (place != null) {
            EventsDAO eventsDAO = ScenariosApplication.getInstance().getComponent().eventsDAO();
            List<TaskEntity> taskEntities = eventsDAO.listTasks();
            for (TaskEntity task : taskEntities) {
                // A task qualifies when its notBefore is now or earlier, no hit is recorded, and
                // its trigger code contains "place:" plus the place, for example "place:home".
                // Because this is a substring test, "place:homeoffice" also matches "home".
                if (!task.getNotBefore().isAfterNow() && task.getHit() == null &&
                        task.getTriggerInvocationCode().contains("place:" + place)) {
                    Logger.LogEventStatic(Consts.LOG_TRG, "triggering location task based on wifi " + ssid + "-" + "place:" + place +
                            "-evt:" + task.buildEventCompundId() + "-trg:" + task.getTriggerInvocationCode());
                    this.triggerTask(context, task);
                }
            }
        }
    }

    /**
     * Maps the lower-cased network name against a fixed list, giving "work" or "home"; any other
     * name gives null. The lower-casing makes the match case-insensitive.
     */
    private String getPlaceBySSID(String ssid) {
        String place = null;
        String ssidLower = ssid.toLowerCase();

        switch (ssidLower) {
            case "officenet":
            case "officenet_n":
            case "guestnet_2015":
            case "wiredssid":
                place = "work";
                break;
            case "homenet24":
            case "homenet5":
                place = "home";
        }

        return place;
    }

    /**
     * Marks the task hit and posts its notification. The boolean from taskHit is not checked here
     * because matchTasks already skipped tasks that have a hit.
     */
    private void triggerTask(Context context, TaskEntity task) {
        ScenarioService scenarioService = ScenariosApplication.getInstance().getComponent().scenarioService();
        scenarioService.taskHit(task.buildEventCompundId(), task.getTriggerInvocationCode());

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Intent iViewDetail = new Intent(Intent.ACTION_VIEW);
        iViewDetail.setDataAndType(Utils.getTaskURIFromId(task.buildEventCompundId(), task.getTriggerInvocationCode()), Consts.MIME_TASK);

        IPreferencesProvider preferencesProvider = ScenariosApplication.getInstance().getComponent().preferencesProvider();
        // A fresh id for each trigger keeps this notification and its two PendingIntents from
        // replacing those of earlier triggers.
        int id = preferencesProvider.getNextId();

        PendingIntent piActivity = PendingIntent.getActivity(context, id, iViewDetail, 0);

        Intent iMantra = new Intent(context, MantraActivity.class);
        iMantra.putExtra(MantraActivity.DATA_INTENT, piActivity);
        iMantra.putExtra("id", id);
        PendingIntent piMantra = PendingIntent.getActivity(context, id, iMantra, 0);

        NotificationCompat.Builder mBuilder =

                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.icon)
                        .setContentTitle("Scenarios event") // TODO: use gettext
                        .setContentText(task.getEventTitle())
                        .setContentIntent(piMantra)
                        .setSound(soundUri);

        // The notification shows the task's event title and opens MantraActivity through piMantra.
        notificationManager.notify(id, mBuilder.build());
    }

    /**
     * Returns the SSID only when the active network is connected or connecting and is Wi-Fi;
     * otherwise it returns null. It logs a line when a needed system service is missing.
     */
    private String getSSID(Context context) {
        String result = null;

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null &&
                    activeNetwork.isConnectedOrConnecting();
            if (isConnected) {
                boolean isWiFi = activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
                if (isWiFi) {
                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    if (wifiManager != null) {
                        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                        String ssid = wifiInfo.getSSID();
                        // prune quotes
                        if (ssid.startsWith("\"")) {
                            ssid = ssid.substring(1);
                        }
                        if (ssid.endsWith("\"")) {
                            ssid = ssid.substring(0, ssid.length() - 1);
                        }
                        result = ssid;
                    } else {
                        Logger.LogEventStatic("WIFI", "WifiManager not provided");
                    }
                }
            }
        } else {
            Logger.LogEventStatic("WIFI", "ConnectivityManager not provided");
        }
        return result;
    }
}
