/*
 * Drives three broadcast receivers after a synced sign-in and checks their effects through the
 * component's DAOs and services. For task alarms, one alarm fires and the test checks the task
 * hit, the notification and its mantra intent. Re-scheduling the renamed task must replace the
 * alarm under its id rather than add one. The nightly ignore alarm is checked by the "ignored"
 * responses the server receives. Wi-Fi changes are simulated through Robolectric shadows and a
 * connectivity broadcast.
 */
package com.lordavel.scenarios.client.andrclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.lordavel.scenarios.client.andrclient.di.AppComponent;
import com.lordavel.scenarios.client.andrclient.services.receivers.AlarmReceiver;
import com.lordavel.scenarios.client.andrclient.services.receivers.IgnoreResponseReceiver;
import com.lordavel.scenarios.client.andrclient.ui.activities.MantraActivity;
import com.lordavel.scenarios.client.andrclient.utils.Utils;
import com.lordavel.scenarios.common.base.entity.ResponseDTO;
import com.lordavel.scenarios.common.base.entity.TaskEntity;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** J19, J21, J22: task alarms, ignore responses and Wi-Fi place tasks. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    @Rule
    public final StandIn standIn = new StandIn();
    private AppComponent component;

    @Before
    public void setUp() throws Exception {
        // Signs in and syncs from the rule's server, so the DAOs hold the server's goals and tasks
        // before each test.
        AppHost.syncFrom(standIn, "anna");
        component = ((ScenariosApplication) AppHost.app()).getComponent();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aFiredTaskAlarmHitsReplansAndNotifiesThroughTheMantra() throws Exception {
        // One alarm is expected for each not-yet-hit task whose trigger type ends in TimeTrigger.
        // Tasks of other types must not schedule an alarm here.
        List<ShadowAlarmManager.ScheduledAlarm> taskAlarms = AppHost.alarmsFor(AlarmReceiver.class);
        int timedTasks = 0;
        for (TaskEntity task : component.eventsDAO().listNotHittedTasks()) {
            timedTasks += task.getTriggerType().endsWith("TimeTrigger") ? 1 : 0;
        }
        assertEquals(timedTasks, taskAlarms.size());

        // The extras are read before sending, since they are what the assertions below compare the
        // receiver's effects against.
        Intent fired = shadowOf(taskAlarms.get(0).operation).getSavedIntent();
        String evt = fired.getStringExtra(AlarmReceiver.DATA_EVT);
        String trg = fired.getStringExtra(AlarmReceiver.DATA_TRG);
        int id = fired.getIntExtra("id", -1);
        taskAlarms.get(0).operation.send();
        // send only posts the broadcast; idling the main looper delivers it to AlarmReceiver
        // before the checks run.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(component.scenarioService().findTask(evt, trg).getHit());
        // The notification is looked up by the same "id" extra the alarm carried, so the receiver
        // must notify under that id.
        Notification notification = shadowOf(notifications()).getNotification(id);
        assertEquals(fired.getStringExtra(AlarmReceiver.DATA_TITLE), shadowOf(notification).getContentText().toString());
        Intent mantra = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MantraActivity.class.getName(), mantra.getComponent().getClassName());
        // MantraActivity wraps the real task intent as a PendingIntent extra. Its data must be the
        // task URI built from the same event and trigger codes.
        PendingIntent task = mantra.getParcelableExtra(MantraActivity.DATA_INTENT);
        assertEquals(Utils.getTaskURIFromId(evt, trg), shadowOf(task).getSavedIntent().getData());

        // Set again under the same id, the alarm carries the task as it stands now.
        TaskEntity renamed = component.scenarioService().findTask(evt, trg);
        renamed.setEventTitle("Evening run");
        component.triggersFactory().getAdapter(renamed.getTriggerType()).setNotification(Collections.singletonList(renamed));
        // Counts alarms carrying the fired id. Exactly one must remain, so setNotification
        // replaces the earlier alarm rather than adding a second one with the new title.
        int set = 0;
        for (ShadowAlarmManager.ScheduledAlarm alarm : AppHost.alarmsFor(AlarmReceiver.class)) {
            Intent again = shadowOf(alarm.operation).getSavedIntent();
            if (again.getIntExtra("id", -1) == id) {
                assertEquals("Evening run", again.getStringExtra(AlarmReceiver.DATA_TITLE));
                set++;
            }
        }
        assertEquals(1, set);
    }

    /**
     * Builds a task already hit and displayed the given number of days ago, with a recurring time
     * trigger. Its trigger code is "past-" plus the day count, so each call's task is distinct.
     */
    private TaskEntity pastTask(int daysAgo) {
        TaskEntity task = new TaskEntity(BigInteger.ONE, 1, 0, "past-" + daysAgo, "Morning run");
        DateTime display = DateTime.now().minusDays(daysAgo);
        task.setDisplayTime(display);
        task.setHit(display);
        task.setTriggerType("ReccuringTimeTrigger");
        return task;
    }

    @Test
    public void theNightlyAlarmIgnoresPastUnansweredTasksOnly() throws Exception {
        component.eventsDAO().insertTasks(Arrays.asList(pastTask(3), pastTask(4)));
        // Answers only the four-days-old task (trigger code past-4). The server must hold exactly
        // this one response before the nightly alarm runs.
        component.scenarioService().storeResponse(new ResponseDTO("1-1-0", "past-4", Collections.singletonMap("Kilometres", Arrays.asList("3"))));
        AppHost.waitFor(() -> standIn.server.responses("anna").size() == 1);

        // Fires the ignore alarm set at application start, then idles the looper so
        // IgnoreResponseReceiver runs.
        AppHost.alarmsFor(IgnoreResponseReceiver.class).get(0).operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        AppHost.waitFor(() -> standIn.server.responses("anna").size() > 1);
        List<String> ignored = new ArrayList<>();
        for (JsonObject response : standIn.server.responses("anna")) {
            // Matches ignored responses by the exact serialised data, so key order and spacing in
            // that JSON must stay as written.
            if (response.getAsJsonObject("data").toString().equals("{\"type\":[\"ignored\"]}")) {
                ignored.add(response.get("triggerCode").getAsString());
            }
        }
        assertTrue(ignored.contains("past-3"));
        // past-4 already has an answer, so it must not also be sent as ignored.
        assertTrue(!ignored.contains("past-4"));
    }

    private static void joinWifi(String ssid) {
        // Simulates a connected Wi-Fi network with the given SSID. The shadows of
        // ConnectivityManager and WifiManager report it, and the connectivity broadcast makes the
        // app's receiver check it.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) AppHost.app().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        AppHost.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TaskEntity homeTask() {
        // Returns the first task of goal "2" whose invocation code begins with place:home. It
        // fails the test if there is none.
        for (TaskEntity task : component.eventsDAO().listTasks("2")) {
            if (task.getTriggerInvocationCode().startsWith("place:home")) {
                return task;
            }
        }
        throw new AssertionError("No place task");
    }

    @Test
    public void joiningTheHomeWifiHitsAndNotifiesTheDueHomeTask() {
        // A network name the home place does not accept must leave the task unhit and post no
        // notification. This is the baseline before the matching SSID below.
        joinWifi("officenet");
        assertNull(homeTask().getHit());
        assertEquals(0, shadowOf(notifications()).size());

        joinWifi("HomeNet5");
        assertNotNull(homeTask().getHit());
        assertEquals(1, shadowOf(notifications()).size());
        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("Breathing at home", shadowOf(notification).getContentText().toString());
        assertEquals(MantraActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
