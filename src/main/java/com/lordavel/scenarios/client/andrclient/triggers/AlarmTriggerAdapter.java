/*
 * Schedules one wake-up alarm per task through AlarmManager, each firing a broadcast to
 * AlarmReceiver that carries the task's time, event id, trigger code, title and id.
 * setNotification reads the trigger time from each TaskEntity's extras and builds the receiver
 * Intent. It wraps the Intent in a PendingIntent keyed by task id, hands it to AlarmManager and
 * logs the result. A failure on one task is logged, and the loop moves on to the next task.
 */
package com.lordavel.scenarios.client.andrclient.triggers;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.lordavel.scenarios.client.andrclient.Consts;
import com.lordavel.scenarios.client.andrclient.services.receivers.AlarmReceiver;
import com.lordavel.scenarios.client.andrclient.utils.Logger;
import com.lordavel.scenarios.common.base.entity.TaskEntity;
import com.lordavel.scenarios.common.base.entity.scenario.triggers.AbstractDateTrigger;

import java.util.List;

import org.joda.time.DateTime;

public class AlarmTriggerAdapter implements ITriggerAdapter {
    private Context context;

    public AlarmTriggerAdapter(Context context) {
        this.context = context;
    }

    /**
     * The annotation only silences lint's API-level checks; nothing here branches on the running
     * version.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void setNotification(List<TaskEntity> tasks) {
        for (TaskEntity t: tasks) {
            PendingIntent pendingIntent;
            try {

                // The extra must be a Double holding milliseconds since the epoch. A missing extra
                // gives null and a NullPointerException, and a wrong type gives a
                // ClassCastException; both land in the catch below and skip only this task.
                Double dDatetime = (Double) t.getExtra(AbstractDateTrigger.EXTRA_DATETIME);
                DateTime dateTime = new DateTime(dDatetime.longValue());

                String compundId = t.buildEventCompundId();
                String triggerInvocationCode = t.getTriggerInvocationCode();
                String title = t.getEventTitle();
                int id = t.getId();

                Intent iAlarmReceiver = new Intent(context, AlarmReceiver.class);
                iAlarmReceiver.putExtra(AlarmReceiver.DATA_DT, dateTime);
                iAlarmReceiver.putExtra(AlarmReceiver.DATA_EVT, compundId);
                iAlarmReceiver.putExtra(AlarmReceiver.DATA_TRG, triggerInvocationCode);
                iAlarmReceiver.putExtra(AlarmReceiver.DATA_TITLE, title);
                // Uses the plain key "id", the same literal MantraActivity reads when cancelling a
                // notification.
                iAlarmReceiver.putExtra("id", id);

                // The task id is the request code, so different ids get separate PendingIntents.
                // AlarmManager replaces an alarm already set for an equal PendingIntent, and
                // FLAG_UPDATE_CURRENT gives that PendingIntent this task's extras.
                pendingIntent = PendingIntent.getBroadcast(context, id, iAlarmReceiver, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // RTC_WAKEUP counts wall-clock time and wakes the device. From KitKat on, set()
                // lets the system shift delivery, and a time already in the past fires at once.
                am.set(AlarmManager.RTC_WAKEUP, dateTime.getMillis(), pendingIntent);

                Logger.LogEventStatic(
                        Consts.LOG_TRG,
                        "Alarm set to: " +
                                dateTime.toString("yy-MM-dd hh:mm:ss") + " " +
                                compundId +
                                "-" +
                                triggerInvocationCode +
                                "-" +
                                title +
                                "-" +
                                Integer.toString(id) );

            } catch (Exception ex) {
                Log.e(Consts.LOGTAG,"Can't set alarm.", ex);
                Logger.LogEventStatic(Consts.LOG_TRG, "Can't set alarm.", ex);
            }
        }
    }

    @Override
    public void clearAllNotifications() {

    }
}
