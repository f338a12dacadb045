/*
 * Drives the chat screen, the chat monitor service and the heartbeat alarm under Robolectric. Each
 * test first gives the app an account from the StandIn rule through AppHost.signIn or
 * AppHost.syncFrom, then opens screens with AppHost.start. The chat-screen tests read the status
 * text, the retry button and the WebView's JavaScript interface. The monitor tests run
 * GeneralNotificationService by hand through runStartedServices, because Robolectric only records
 * started services, and then feed messages to the QBChatService listeners. The heartbeat test
 * fires the latest HeartbeatReceiver alarm, found by latestHeartbeat, and checks what the beat
 * stored in the preferences and sent to the rule's server.
 */
package com.lordavel.scenarios.client.andrclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lordavel.scenarios.client.andrclient.services.IPreferencesProvider;
import com.lordavel.scenarios.client.andrclient.services.receivers.HeartbeatReceiver;
import com.lordavel.scenarios.client.andrclient.services.system.GeneralNotificationService;
import com.lordavel.scenarios.client.andrclient.ui.activities.ChatActivity;
import com.lordavel.scenarios.client.andrclient.ui.activities.GoalListActivity;
import com.lordavel.scenarios.client.andrclient.ui.fragments.jsfacade.ChatFacade;
import com.lordavel.scenarios.common.base.entity.TaskEntity;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.listeners.QBChatDialogMessageListener;
import com.quickblox.chat.model.QBChatMessage;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.math.BigInteger;
import java.util.Collections;

/** J17, J18, J20: the chat screen, the chat monitor and the heartbeat. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Gives each test a server to sign in against; calling standIn.stop() makes later requests
     * fail, which the retry test relies on.
     */
    @Rule
    public final StandIn standIn = new StandIn();
    /**
     * Read back after each flow to see the chat login, password and token that the flow stored.
     */
    private IPreferencesProvider preferences;

    @Before
    public void setUp() throws Exception {
        // JUnit runs the rule before this method, so the component fetched here belongs to the app
        // the test then uses.
        preferences = ((ScenariosApplication) AppHost.app()).getComponent().preferencesProvider();
    }

    /**
     * Returns the current text of a TextView on the screen; the cast throws if the id names
     * another kind of view.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void chatScreenShowsThePageWithTheExperts() throws Exception {
        // Prepares anna's account before the screen opens; the assertions below expect her chat
        // login 1001 and two experts.
        AppHost.syncFrom(standIn, "anna");
        Activity screen = AppHost.start(new Intent(AppHost.app(), ChatActivity.class));
        // The loading text is checked right after start, before waitFor lets the chat flow run on.
        assertEquals("LOADING CHAT INFORMATION...", text(screen, R.id.mainTextView));

        WebView page = (WebView) screen.findViewById(R.id.webView);
        // Waits until the flow shows the WebView; by then the credentials must be stored and the
        // status text hidden.
        AppHost.waitFor(() -> page.getVisibility() == View.VISIBLE);
        assertEquals("1001", preferences.getChatLogin());
        assertEquals("chat-anna", preferences.getChatPassword());
        assertEquals(View.GONE, screen.findViewById(R.id.mainTextView).getVisibility());
        assertEquals("file:///android_asset/taskdetail.html", shadowOf(page).getLastLoadedUrl());
        // The page reaches the app through the interface named AppAction, and the facade must
        // report the Chat route, the chat login and a JSON list of users naming both experts.
        ChatFacade facade = (ChatFacade) shadowOf(page).getJavascriptInterface("AppAction");
        assertEquals("Chat", facade.getRoute());
        assertEquals("1001", facade.getChatLogin());
        String users = facade.getChatUserInfo();
        assertTrue(users, users.contains("\"userName\":\"Coach Bob\"") && users.contains("\"userName\":\"Dr. Carol\""));
    }

    @Test
    public void aUserWithoutExpertsSeesNoExperts() throws Exception {
        // ben's account yields no experts, so the flow must end on NO EXPERTS with the retry
        // button visible.
        AppHost.syncFrom(standIn, "ben");
        Activity screen = AppHost.start(new Intent(AppHost.app(), ChatActivity.class));
        AppHost.waitFor(() -> text(screen, R.id.mainTextView).equals("NO EXPERTS"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.retryButton).getVisibility());
    }

    @Test
    public void serverFailureShowsErrorAndRetryRunsTheFlowAgain() throws Exception {
        // Signs in without a sync; the token set below is what the chat flow sends.
        AppHost.signIn(standIn, "anna");
        // A token the server no longer knows: it answers with an error status.
        preferences.setAuthToken("expired");
        Activity screen = AppHost.start(new Intent(AppHost.app(), ChatActivity.class));
        AppHost.waitFor(() -> text(screen, R.id.mainTextView).equals("ERROR CONNECTING"));

        // With the server stopped, the retried flow must still end on the same error text.
        standIn.stop();
        // A retry click must reset the screen at once, showing the loading text and hiding the
        // button before the flow runs again.
        screen.findViewById(R.id.retryButton).performClick();
        assertEquals("LOADING CHAT INFORMATION...", text(screen, R.id.mainTextView));
        assertEquals(View.GONE, screen.findViewById(R.id.retryButton).getVisibility());
        AppHost.waitFor(() -> text(screen, R.id.mainTextView).equals("ERROR CONNECTING"));
    }

    /** Runs the services the app asked Android to start. */
    private static void runStartedServices() {
        Intent started;
        // Takes each recorded intent off Robolectric's started-service queue and runs it as
        // GeneralNotificationService through create and startCommand, whatever component the
        // intent names; the loop stops once the queue is empty.
        while ((started = shadowOf(AppHost.app()).getNextStartedService()) != null) {
            Robolectric.buildService(GeneralNotificationService.class, started).create().startCommand(0, 1);
        }
    }

    @Test
    public void theMonitorLogsInOnceAndTurnsMessagesIntoAChatNotification() throws Exception {
        AppHost.syncFrom(standIn, "anna");
        preferences.setLastSynchPromptTime(DateTime.now());
        // Opening the goal list asks for the monitor service, which runStartedServices then runs.
        AppHost.start(new Intent(AppHost.app(), GoalListActivity.class));
        runStartedServices();

        QBChatService chat = QBChatService.getInstance();
        // The monitor must be logged in with exactly one dialog listener before the second start,
        // so the count checked after that start is compared against a known base.
        AppHost.waitFor(() -> chat.isLoggedIn() && chat.getIncomingMessagesManager().getDialogMessageListeners().size() == 1);
        // Starting the goal list and its service a second time must not add a second listener.
        AppHost.start(new Intent(AppHost.app(), GoalListActivity.class));
        runStartedServices();
        // Time for a second credentials answer and chat login, had the second start asked for one.
        AppHost.runFor(1000);
        assertEquals(1, chat.getIncomingMessagesManager().getDialogMessageListeners().size());

        QBChatMessage message = new QBChatMessage();
        message.setBody("How was the run?");
        // Delivers one message from sender 2001 in dialog-1 to every registered listener; the
        // notification under the chat id must carry the body and open ChatActivity.
        for (QBChatDialogMessageListener listener : chat.getIncomingMessagesManager().getDialogMessageListeners()) {
            listener.processMessage("dialog-1", message, 2001);
        }
        NotificationManager notifications = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getNotification(Consts.NOTIFICATION_ID_CHAT);
        assertEquals("How was the run?", shadowOf(notification).getContentText().toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());

        // Opening the chat screen from the notification's own intent must cancel that
        // notification.
        AppHost.start(open);
        assertNull(shadowOf(notifications).getNotification(Consts.NOTIFICATION_ID_CHAT));
    }

    /** The heartbeat alarm due last, whatever other alarms are due before it. */
    private static ShadowAlarmManager.ScheduledAlarm latestHeartbeat() {
        // Keeps the HeartbeatReceiver alarm with the greatest trigger time; for alarms due at 10
        // and 20 it returns the one at 20, on a tie it keeps the first one found, and with no
        // alarm the assertion fails.
        ShadowAlarmManager.ScheduledAlarm beat = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : AppHost.alarmsFor(HeartbeatReceiver.class)) {
            if (beat == null || alarm.triggerAtTime > beat.triggerAtTime) {
                beat = alarm;
            }
        }
        assertNotNull("a heartbeat is scheduled", beat);
        return beat;
    }

    @Test
    public void theHeartbeatReschedulesSyncsStartsTheMonitorAndIgnoresPastTasks() throws Exception {
        AppHost.signIn(standIn, "anna");
        preferences.setLastSynchPromptTime(DateTime.now());
        // A task shown three days ago is stored before the list opens; later the server must hold
        // one response for it.
        TaskEntity past = new TaskEntity(BigInteger.ONE, 1, 0, "past", "Morning run");
        past.setDisplayTime(DateTime.now().minusDays(3));
        ((ScenariosApplication) AppHost.app()).getComponent().eventsDAO().insertTasks(Collections.singletonList(past));
        AppHost.start(new Intent(AppHost.app(), GoalListActivity.class));
        // Clears the services started by opening the list, so the service checked after the beat
        // can only come from the beat.
        shadowOf(AppHost.app()).clearStartedServices();
        ShadowAlarmManager.ScheduledAlarm beat = latestHeartbeat();
        // The first beat must be due within ten seconds of now.
        assertTrue(beat.triggerAtTime <= DateTime.now().plusSeconds(10).getMillis());

        // Sends the alarm's PendingIntent by hand, then idles the main looper so the receiver
        // runs.
        beat.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        // The new latest beat must lie more than 59 minutes ahead, which leaves room for the time
        // the test itself takes.
        assertTrue("the next beat is an hour on", latestHeartbeat().triggerAtTime > DateTime.now().plusMinutes(59).getMillis());
        AppHost.waitFor(() -> preferences.getLatestSyncedChange() != null);
        // peek leaves the intent queued, so runStartedServices below still runs it.
        assertEquals(GeneralNotificationService.class.getName(),
                shadowOf(AppHost.app()).peekNextStartedService().getComponent().getClassName());
        runStartedServices();
        // The chat login must be stored and QuickBlox logged in before the response count is
        // checked.
        AppHost.waitFor(() -> "1001".equals(preferences.getChatLogin()) && QBChatService.getInstance().isLoggedIn());
        // Exactly one response must reach the server for anna, and it must carry the past task's
        // trigger code.
        AppHost.waitFor(() -> standIn.server.responses("anna").size() == 1);
        assertEquals("past", standIn.server.responses("anna").get(0).get("triggerCode").getAsString());
    }
}
