/*
 * Handles a task alarm broadcast. It reads the event id, trigger code, title and a notification id
 * from the intent extras and marks the task hit through ScenarioService. It then plans new task
 * instances and resets notifications. When taskHit returns true, it posts a notification with
 * sound that opens MantraActivity, which carries a second PendingIntent that views the task by its
 * URI. The same id is used as the request code of both PendingIntents and as the notification id.
 */
package com.lordavel.scenarios.client.andrclient.services.receivers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.lordavel.scenarios.client.andrclient.Consts;
import com.lordavel.scenarios.client.andrclient.R;
import com.lordavel.scenarios.client.andrclient.ScenariosApplication;
import com.lordavel.scenarios.client.andrclient.services.NotificationService;
import com.lordavel.scenarios.client.andrclient.services.ScenarioService;
import com.lordavel.scenarios.client.andrclient.ui.activities.MantraActivity;
import com.lordavel.scenarios.client.andrclient.utils.Logger;
import com.lordavel.scenarios.client.andrclient.utils.Utils;
import com.lordavel.scenarios.scenarios.logic.TaskPlanner;

import javax.inject.Inject;

/**
 * Alarms trigger scenario tasks
 */
public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Extra keys under which the alarm intent carries its task data.
     */
    public static final String DATA_EVT = "evt";
    public static final String DATA_TRG = "trg";
    public static final String DATA_TITLE = "title";
    public static final String DATA_DT = "dt";
    /**
     * Set by the component's inject call at the start of onReceive and null until then.
     */
    @Inject
    public TaskPlanner taskPlanner;

    @Override
    public void onReceive(Context context, Intent intent) {
        ((ScenariosApplication)context.getApplicationContext()).getComponent().inject(this);

        // The intent must carry extras; "id" reads as 0 when that key is absent.
        int id = intent.getExtras().getInt("id");

        onBabystepReceived(context, intent, id);
    }

    private void onBabystepReceived(Context context, Intent intent, int id) {
        String evtId = intent.getExtras().getString(DATA_EVT);
        String trgCode = intent.getExtras().getString(DATA_TRG);
        String title = intent.getExtras().getString(DATA_TITLE);

        Logger.LogEventStatic(Consts.LOGTAG, "Alarm went off " + evtId + "-" + trgCode + "-" + title + "-" + Integer.toString(id));

        // ScenarioService and NotificationService are fetched from the application component
        // instead of being injected into fields.
        ScenarioService scenarioService = ScenariosApplication.getInstance().getComponent().scenarioService();
        boolean hitted = scenarioService.taskHit(evtId, trgCode);

        NotificationService notificationService = ScenariosApplication.getInstance().getComponent().notificationService();
        // Failures in planning or in resetting notifications are logged and swallowed, so the
        // notification for this alarm is still posted.
        try {
            taskPlanner.createTaskInstances();
            notificationService.setNotifications();

        } catch (Exception e) {
            Logger.LogEventStatic(Consts.LOG_TRG, "Failed create new tasks when alarm went off", e);
        }

        // A false result from taskHit skips the notification, but the planning above has already
        // run.
        if (hitted) {
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            Intent iViewDetail = new Intent(Intent.ACTION_VIEW);
            iViewDetail.setDataAndType(Utils.getTaskURIFromId(evtId, trgCode), Consts.MIME_TASK);

            // The id as request code keeps this PendingIntent apart from those of other alarms.
            // With flags 0, a matching PendingIntent that already exists is returned as is, with
            // its old extras.
            PendingIntent piActivity = PendingIntent.getActivity(context, id, iViewDetail, 0);

            Intent iMantra = new Intent(context, MantraActivity.class);
            // The detail PendingIntent and the id reach MantraActivity as extras.
            iMantra.putExtra(MantraActivity.DATA_INTENT, piActivity);
            iMantra.putExtra("id", id);
            PendingIntent piMantra = PendingIntent.getActivity(context, id, iMantra, 0);

            // Posting under the same id replaces any earlier notification that has that id.
            notificationManager.notify(
                    id,
                    new NotificationCompat.Builder(context)
                            .setSmallIcon(R.drawable.icon)
                            .setContentTitle("Scenarios event") // TODO: use gettext
                            .setContentText(title)
                            .setContentIntent(piMantra)
                            .setSound(soundUri)
                            .build()
            );
        }
    }
}
