/*
 * Tests the mantra screen and the Emitter it listens on. With notifications enabled,
 * MantraActivity finishes at once and starts either TaskListActivity or the activity in the
 * PendingIntent passed under DATA_INTENT. With notifications turned off through the
 * NotificationManager shadow, it shows a mantra, swaps in a new one after a sync, and moves on
 * when continue is clicked. nextStarted reads the next activity started on the application.
 */
package com.lordavel.scenarios.client.andrclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.lordavel.scenarios.client.andrclient.flux.Emitter;
import com.lordavel.scenarios.client.andrclient.services.IPreferencesProvider;
import com.lordavel.scenarios.client.andrclient.ui.activities.GoalListActivity;
import com.lordavel.scenarios.client.andrclient.ui.activities.MantraActivity;
import com.lordavel.scenarios.client.andrclient.ui.activities.TaskListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J8: the mantra screen. */
@RunWith(RobolectricTestRunner.class)
public class MantraTest {
    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * Reads the application-level queue, so it finds activities whichever screen started them; it
     * throws if none was started.
     */
    private static String nextStarted() {
        return shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aHandlerMayListenForMoreWhileItsKeyIsEmitted() {
        // The mantra screen hears of a finished sync through the emitter.
        Emitter emitter = Emitter.getInstance();
        List<String> heard = new ArrayList<>();
        // The handler registers a new handler for the same key while that key is being emitted.
        // The first emit must not call the new handler; on the second emit the handler added
        // during the first runs once, and the one added during the second does not, so heard holds
        // the key exactly once.
        emitter.on("Synchronization.state", (key, data) -> emitter.on(key, (laterKey, laterData) -> heard.add(laterKey)));
        emitter.emit("Synchronization.state", null);
        emitter.emit("Synchronization.state", null);
        assertEquals(Arrays.asList("Synchronization.state"), heard);
    }

    @Test
    public void withNotificationsEnabledItContinuesAtOnce() {
        // Without extras, the screen must finish at once and start TaskListActivity.
        Activity plain = AppHost.start(new Intent(AppHost.app(), MantraActivity.class));
        assertTrue(plain.isFinishing());
        assertEquals(TaskListActivity.class.getName(), nextStarted());

        Intent withTask = new Intent(AppHost.app(), MantraActivity.class);
        // The PendingIntent under DATA_INTENT decides the next screen, here GoalListActivity
        // instead of TaskListActivity.
        withTask.putExtra(MantraActivity.DATA_INTENT,
                PendingIntent.getActivity(AppHost.app(), 5, new Intent(AppHost.app(), GoalListActivity.class), 0));
        assertTrue(AppHost.start(withTask).isFinishing());
        assertEquals(GoalListActivity.class.getName(), nextStarted());
    }

    @Test
    public void withNotificationsDisabledItShowsTheMantraUntilContinue() throws Exception {
        AppHost.signIn(standIn, "anna");
        // With notifications off, the screen stays open and shows a mantra.
        shadowOf((NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        Activity screen = AppHost.start(new Intent(AppHost.app(), MantraActivity.class));
        TextView mantra = (TextView) screen.findViewById(R.id.mantra_text);
        assertFalse(screen.isFinishing());
        assertEquals("The journey of a thousand miles begins with one step.", mantra.getText().toString());

        ((ScenariosApplication) AppHost.app()).getComponent().dataSynchronizationService().synchronizeDataAndResetNotifications();
        AppHost.waitFor(() -> mantra.getText().toString().equals("Small steps every day lead far."));

        // Continue finishes the screen and starts the task list.
        screen.findViewById(R.id.mantra_continue).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(TaskListActivity.class.getName(), nextStarted());
    }
}
