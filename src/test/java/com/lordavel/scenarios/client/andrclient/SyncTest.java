/*
 * Exercises synchronisation against the StandIn rule's server after pointing the app at its URL
 * and signing in. The first resume of GoalListActivity must do a full sync and upload the queued
 * responses. A later sync after edits to the server's data file must apply changes and deletions.
 * Other tests cover upload failures, a down server, the two-day sync prompt countdown, and the
 * update dialog's download link.
 */
package com.lordavel.scenarios.client.andrclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lordavel.scenarios.client.andrclient.di.AppComponent;
import com.lordavel.scenarios.client.andrclient.localDAO.ResponsesDAO;
import com.lordavel.scenarios.client.andrclient.services.IPreferencesProvider;
import com.lordavel.scenarios.client.andrclient.services.receivers.AlarmReceiver;
import com.lordavel.scenarios.client.andrclient.ui.activities.GoalListActivity;
import com.lordavel.scenarios.client.andrclient.ui.fragments.UpdateDialogFragment;
import com.lordavel.scenarios.common.base.entity.GoalDTO;
import com.lordavel.scenarios.common.base.entity.ResponseDTO;
import com.lordavel.scenarios.common.base.entity.TaskEntity;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** J3, J14, J23: synchronising with the server stand-in from a main screen. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    @Rule
    public final StandIn standIn = new StandIn();
    private AppComponent component;
    private IPreferencesProvider preferences;

    @Before
    public void setUp() throws Exception {
        component = ((ScenariosApplication) AppHost.app()).getComponent();
        preferences = component.preferencesProvider();
        // The base URL must be set before signing in, so every request goes to this test's server
        // port.
        preferences.setServerAPIBaseURL(standIn.url());
        AppHost.signIn(standIn, "anna");
    }

    static String status(Activity screen) {
        return ((TextView) screen.findViewById(R.id.status_text)).getText().toString();
    }

    /**
     * Sorted so the comparisons do not depend on the order the goals DAO returns.
     */
    private static List<String> goalTitles(AppComponent component) {
        List<String> titles = new ArrayList<>();
        for (GoalDTO goal : component.goalsDAO().list()) {
            titles.add(goal.getTitle());
        }
        Collections.sort(titles);
        return titles;
    }

    @Test
    public void firstResumeSyncsFullyThenADiffAppliesChangesAndDeletions() throws Exception {
        ResponsesDAO responsesDAO = new ResponsesDAO(AppHost.app());
        // A response queued locally before any sync; the first sync must upload it, which the
        // server's count of one checks.
        responsesDAO.storeResponse(new ResponseDTO("1-1-0", "12345", Collections.singletonMap("Kilometres", Arrays.asList("5"))));

        Activity screen = AppHost.start(new Intent(AppHost.app(), GoalListActivity.class));
        // Waits for both halves of the first sync: the change marker being stored and the response
        // queue draining.
        AppHost.waitFor(() -> preferences.getLatestSyncedChange() != null && responsesDAO.listNotSyncedResponses().isEmpty());

        assertEquals(Arrays.asList("Relax more", "Run 20 km a week"), goalTitles(component));
        assertEquals(6, component.eventsDAO().list().size());
        Set<String> plannedTypes = new HashSet<>();
        int timedTasks = 0;
        for (TaskEntity task : component.eventsDAO().listNotHittedTasks()) {
            plannedTypes.add(task.getTriggerType());
            timedTasks += task.getTriggerType().endsWith("TimeTrigger") ? 1 : 0;
        }
        assertEquals(new HashSet<>(Arrays.asList("ReccuringTimeTrigger", "SingleTimeTrigger", "ManualTrigger", "LocationTrigger")), plannedTypes);
        // Every not-hit task with a time trigger must have an AlarmReceiver alarm after the sync,
        // and no other task may add one.
        assertEquals(timedTasks, AppHost.alarmsFor(AlarmReceiver.class).size());
        assertEquals("Small steps every day lead far.", preferences.getMantra());
        assertTrue(preferences.getLatestSyncedChange().isEqual(DateTime.parse("2026-11-03T09:00:00Z")));
        assertEquals(1, standIn.server.responses("anna").size());
        assertEquals("Synchronization successful!", status(screen));
        // J14: the stand-in offers build 40, but a build numbered -1 is never offered an update.
        assertNull(screen.getFragmentManager().findFragmentByTag("Update available"));

        // The same timestamp stamps the goal change and both deletions, so the diff sync must move
        // the latest synced change to exactly this value, which the wait below checks.
        final String now = DateTime.now().toString();
        standIn.edit(data -> {
            // In goal 0, renames the goal and drops its event at index 2, recording event 1-1-2 as
            // deleted. Goal 1 is removed and goal "2" is recorded as deleted, all for user anna.
            JsonObject goal = data.getAsJsonArray("goals").get(0).getAsJsonObject();
            goal.addProperty("title", "Run 25 km a week");
            goal.addProperty("modified", now);
            JsonArray events = goal.getAsJsonArray("events");
            events.remove(2);
            JsonObject deleted = new JsonObject();
            deleted.addProperty("user", "anna");
            deleted.addProperty("kind", "event");
            deleted.addProperty("id", "1-1-2");
            deleted.addProperty("time", now);
            data.getAsJsonArray("deleted").add(deleted);
            data.getAsJsonArray("goals").remove(1);
            JsonObject deletedGoal = new JsonObject();
            deletedGoal.addProperty("user", "anna");
            deletedGoal.addProperty("kind", "goal");
            deletedGoal.addProperty("id", "2");
            deletedGoal.addProperty("time", now);
            data.getAsJsonArray("deleted").add(deletedGoal);
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ((GoalListActivity) screen).synchActions.synchronize();
        AppHost.waitFor(() -> preferences.getLatestSyncedChange().isEqual(DateTime.parse(now)));

        assertEquals(Arrays.asList("Run 25 km a week"), goalTitles(component));
        assertEquals(2, component.eventsDAO().list().size());
        for (TaskEntity task : component.eventsDAO().listNotHittedTasks()) {
            // Only tasks of events 1-1-0 and 1-1-1 may remain planned once 1-1-2 and goal 2 are
            // gone.
            assertTrue(task.buildEventCompundId().equals("1-1-0") || task.buildEventCompundId().equals("1-1-1"));
        }
        // After markAllInactive, list returns nothing, so list shows active events only.
        component.eventsDAO().markAllInactive();
        assertTrue(component.eventsDAO().list().isEmpty());
    }

    @Test
    public void responsesStayQueuedWhenTheUploadFails() throws Exception {
        ResponsesDAO responsesDAO = new ResponsesDAO(AppHost.app());
        responsesDAO.storeResponse(new ResponseDTO("1-1-0", "12345", Collections.singletonMap("Kilometres", Arrays.asList("5"))));

        // First an error status, for a token the server no longer knows, then no server at all.
        preferences.setAuthToken("expired");
        component.dataSynchronizationService().synchronizeResponses();
        AppHost.runFor(1000);
        standIn.stop();
        component.dataSynchronizationService().synchronizeResponses();
        AppHost.runFor(1000);

        // After both failures the response must still be queued locally and must never have
        // reached the server.
        assertEquals(1, responsesDAO.listNotSyncedResponses().size());
        assertTrue(standIn.server.responses("anna").isEmpty());
    }

    @Test
    public void failureIsShownWhenTheServerIsDown() throws Exception {
        standIn.stop();
        Activity screen = AppHost.start(new Intent(AppHost.app(), GoalListActivity.class));
        // With the server stopped before the screen opens, the first sync must fail and store no
        // change marker.
        AppHost.waitFor(() -> status(screen).equals("Synchronization failed!"));
        assertNull(preferences.getLatestSyncedChange());
    }

    @Test
    public void twoDayPromptYesCountsDownThenSyncs() throws Exception {
        // A prompt time two days old makes the screen ask before syncing.
        preferences.setLastSynchPromptTime(DateTime.now().minusDays(2));
        Activity screen = AppHost.start(new Intent(AppHost.app(), GoalListActivity.class));

        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting only starts a countdown from 10; the sync must not have run yet.
        assertEquals("Data synchronization in...10", status(screen));
        assertNull(preferences.getLatestSyncedChange());

        // Advancing the looper clock by the full ten seconds lets the countdown finish and start
        // the sync.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        AppHost.waitFor(() -> preferences.getLatestSyncedChange() != null);
        AppHost.waitFor(() -> status(screen).equals("Synchronization successful!"));
    }

    @Test
    public void updateDialogShowsTheDownloadLink() {
        // A prompt time of now keeps the sync prompt from opening over the update dialog.
        preferences.setLastSynchPromptTime(DateTime.now());
        Activity screen = AppHost.start(new Intent(AppHost.app(), GoalListActivity.class));

        // What the sync success handler does when the server offers a newer numbered build.
        new UpdateDialogFragment().show(screen.getFragmentManager(), "Update available");
        // show only commits the fragment transaction; without executing it, findFragmentByTag
        // below would return null.
        screen.getFragmentManager().executePendingTransactions();

        DialogFragment dialog = (DialogFragment) screen.getFragmentManager().findFragmentByTag("Update available");
        TextView link = (TextView) dialog.getDialog().findViewById(R.id.about_dialog_text);
        assertEquals("Download", link.getText().toString());
        URLSpan[] spans = ((Spanned) link.getText()).getSpans(0, link.length(), URLSpan.class);
        // The download link must be built from the server base URL set in setUp plus the fixed
        // release path.
        assertEquals(standIn.url() + "/resources/common/public/images/client.andrclient-release.apk", spans[0].getURL());
        dialog.getDialog().findViewById(R.id.update_dialog_ok).performClick();
        assertFalse(dialog.getDialog().isShowing());
    }
}
