/*
 * Tests the navigation drawer of the goal list: which rows it lists for plain and developer users,
 * and what each row does. setUp syncs anna's data. openGoals starts GoalListActivity and idles the
 * main looper. rows reads the titles of the RecyclerView's children, and tap sends a touch down
 * and up at a row's centre, so each click goes through the list's own touch handling. Dialogs are
 * found by fragment tag, and the dev tools test also runs a good and a bad query in the database
 * manager screen.
 */
package com.lordavel.scenarios.client.andrclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.lordavel.scenarios.client.andrclient.di.AppComponent;
import com.lordavel.scenarios.client.andrclient.debug.AndroidDatabaseManager;
import com.lordavel.scenarios.client.andrclient.services.IPreferencesProvider;
import com.lordavel.scenarios.client.andrclient.ui.activities.GoalListActivity;
import com.lordavel.scenarios.client.andrclient.ui.activities.LoginActivity;
import com.lordavel.scenarios.client.andrclient.ui.activities.SettingsActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J10 to J13, J15, J16: the drawer menu and what its rows open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class MenuTest {
    /**
     * rows and tap read only the children the RecyclerView has laid out, so the class runs on an
     * 800dp-tall screen that must fit all ten DEV rows and the header.
     */
    private static final List<String> PLAIN = Arrays.asList("Settings", "Synchronize data", "Feedback", "Logout", "About");
    private static final List<String> DEV = Arrays.asList("Settings", "Synchronize data", "Update UI", "Clear DB",
            "Ping server", "Generate ignores", "Database", "Feedback", "Logout", "About");

    @Rule
    public final StandIn standIn = new StandIn();
    /**
     * Used to check and empty the goal and task tables around menu actions.
     */
    private AppComponent component;
    private IPreferencesProvider preferences;

    @Before
    public void setUp() throws Exception {
        // Every test starts with anna signed in and her goals synced, so the goal list has rows.
        AppHost.syncFrom(standIn, "anna");
        component = ((ScenariosApplication) AppHost.app()).getComponent();
        preferences = component.preferencesProvider();
    }

    private static Activity openGoals() {
        Activity screen = AppHost.start(new Intent(AppHost.app(), GoalListActivity.class));
        // Idles the main looper so work posted while the screen starts has run before the menu is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static List<String> rows(Activity screen) {
        RecyclerView menu = (RecyclerView) screen.findViewById(R.id.RecyclerView);
        List<String> titles = new ArrayList<>();
        // Children without a rowText view, such as the header, are skipped, so titles holds only
        // entry rows in screen order.
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView title = (TextView) menu.getChildAt(i).findViewById(R.id.rowText);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    /** Taps the menu row with the given title, as a finger would; the header's title taps the header row. */
    static void tap(Activity screen, String title) {
        RecyclerView menu = (RecyclerView) screen.findViewById(R.id.RecyclerView);
        // Child 0 is the header, so the entry at title index i is child i+1. A title that is not
        // among the rows gives indexOf -1 and taps child 0, which is how tap(screen, "Scenarios")
        // reaches the header.
        View row = menu.getChildAt(rows(screen).indexOf(title) + 1);
        // The touch lands at the row's centre in the menu's coordinates; a down followed by an up
        // 50 ms later reads as a tap, and idling runs what the tap posted.
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        menu.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        menu.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DialogFragment dialog(Activity screen, String tag) {
        // Returns null when no dialog with that tag is showing, so a wrong tag fails at the first
        // use.
        return (DialogFragment) screen.getFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void menuListsTheEntriesAndTheHeaderFlipsTheDevOptionDisplay() throws Exception {
        Activity screen = openGoals();
        // A plain user sees the five PLAIN rows, and the debug URL stays hidden.
        assertEquals(PLAIN, rows(screen));
        assertEquals(View.GONE, screen.findViewById(R.id.debugurl).getVisibility());

        // The header tap must start nothing and add no toast; the count taken first is what proves
        // the second.
        int toasts = ShadowToast.shownToastCount();
        tap(screen, "Scenarios");
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(toasts, ShadowToast.shownToastCount());

        // A long click on the header image flips the dev option display and toasts its new value.
        screen.findViewById(R.id.circleView).performLongClick();
        assertTrue(preferences.getDevOptionDisplay());
        assertEquals("Dev mode option: true", ShadowToast.getTextOfLatestToast());

        // The sync row runs a sync, whose status SyncTest.status reads.
        tap(screen, "Synchronize data");
        AppHost.waitFor(() -> SyncTest.status(screen).equals("Synchronization successful!"));
    }

    @Test
    public void settingsOfferDeveloperModeOnlyWhenDisplayedAndItShowsTheDevMenu() {
        Activity screen = openGoals();
        tap(screen, "Settings");
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        // With the dev option not displayed, the settings screen holds no preferences.
        assertEquals(0, ((PreferenceActivity) AppHost.start(settings)).getPreferenceScreen().getPreferenceCount());

        // Once the option is displayed, the first preference is the Developer mode checkbox, and
        // clicking its list row turns dev mode on.
        preferences.flipDevOptionDisplay();
        PreferenceActivity shown = (PreferenceActivity) AppHost.start(settings);
        CheckBoxPreference devMode = (CheckBoxPreference) shown.getPreferenceScreen().getPreference(0);
        assertEquals("Developer mode", devMode.getTitle().toString());
        ListView list = shown.getListView();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(preferences.getDevMode());

        // A goal list opened after that shows the DEV rows and the debug URL text.
        Activity devScreen = openGoals();
        assertEquals(DEV, rows(devScreen));
        assertEquals("Open http://127.0.0.1:8080 in your browser",
                ((TextView) devScreen.findViewById(R.id.debugurl)).getText().toString());
    }

    @Test
    public void feedbackSendsMessageLogAndBuildAndToastsTheOutcome() throws Exception {
        Activity screen = openGoals();
        tap(screen, "Feedback");
        DialogFragment feedback = dialog(screen, "Feedback");
        ((EditText) feedback.getDialog().findViewById(R.id.feedback_message)).setText("The list is great");
        feedback.getDialog().findViewById(R.id.feedback_dialog_send).performClick();
        AppHost.waitFor(() -> "Feedback sent successfully".equals(ShadowToast.getTextOfLatestToast()));

        // Sending toasts twice, first Sending feedback and then the outcome, which waitFor has
        // already seen.
        assertTrue(ShadowToast.showedToast("Sending feedback"));
        JsonObject sent = standIn.server.feedback("anna").get(0);
        assertEquals("The list is great", sent.get("message").getAsString());
        assertEquals(-1, sent.get("buildNumber").getAsInt());
        String log = new String(Base64.decode(sent.get("logFile1").getAsString(), Base64.DEFAULT), StandardCharsets.UTF_8);
        assertTrue(log.contains("Synchronization sucessful"));

        // With the server stopped, each tap opens a new dialog under the same tag, and sending
        // must end in a failure toast.
        standIn.stop();
        tap(screen, "Feedback");
        DialogFragment again = dialog(screen, "Feedback");
        again.getDialog().findViewById(R.id.feedback_dialog_send).performClick();
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Failed to send feedback "));

        tap(screen, "Feedback");
        DialogFragment cancelled = dialog(screen, "Feedback");
        // Cancel closes the dialog without sending.
        cancelled.getDialog().findViewById(R.id.feedback_dialog_cancel).performClick();
        assertFalse(cancelled.getDialog().isShowing());
    }

    @Test
    public void aboutShowsTextVersionAndBuild() {
        Activity screen = openGoals();
        // The About dialog shows the app text, the version and the build label, and OK closes it.
        tap(screen, "About");
        DialogFragment about = dialog(screen, "About");
        assertTrue(((TextView) about.getDialog().findViewById(R.id.about_dialog_text)).getText().toString()
                .startsWith("Scenarios is a coaching client"));
        assertEquals("Version: 0.2", ((TextView) about.getDialog().findViewById(R.id.about_dialog_version)).getText().toString());
        assertEquals("Build: 39m", ((TextView) about.getDialog().findViewById(R.id.about_dialog_build)).getText().toString());
        about.getDialog().findViewById(R.id.about_dialog_ok).performClick();
        assertFalse(about.getDialog().isShowing());
    }

    @Test
    public void logoutForgetsTheUserAndOpensLogin() {
        // The chat login is set first so the test can show that logout clears it along with the
        // token, goals and tasks, and then opens LoginActivity.
        preferences.setChatLogin("1001");
        Activity screen = openGoals();
        tap(screen, "Logout");

        assertNull(preferences.getAuthToken());
        assertNull(preferences.getChatLogin());
        assertEquals(0, component.goalsDAO().list().size());
        assertEquals(0, component.eventsDAO().listTasks().size());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void devToolsPingClearUpdateIgnoreAndQueryTheDatabase() throws Exception {
        // Turns on both the dev option display and dev mode, which together give the DEV rows.
        preferences.flipDevOptionDisplay();
        preferences.flipDevMode();
        Activity screen = openGoals();
        ListView goals = (ListView) screen.findViewById(android.R.id.list);
        assertEquals(2, goals.getAdapter().getCount());

        tap(screen, "Ping server");
        // String.valueOf turns a missing toast into "null", so the check does not throw while the
        // ping is still running.
        AppHost.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Ping: 200:pong "));

        tap(screen, "Generate ignores");
        assertEquals("Ignore responses generated", ShadowToast.getTextOfLatestToast());

        // The goals are deleted behind the list's back, and only Update UI makes the list show the
        // empty table.
        component.goalsDAO().deleteAll();
        tap(screen, "Update UI");
        assertEquals(0, ((ListView) screen.findViewById(android.R.id.list)).getAdapter().getCount());

        // Clear DB must empty both the events and the tasks.
        tap(screen, "Clear DB");
        assertEquals(0, component.eventsDAO().list().size());
        assertEquals(0, component.eventsDAO().listTasks().size());

        tap(screen, "Database");
        Intent database = shadowOf(screen).getNextStartedActivity();
        assertEquals(AndroidDatabaseManager.class.getName(), database.getComponent().getClassName());
        Activity manager = AppHost.start(database);
        ((EditText) manager.findViewById(R.id.db_query)).setText("SELECT key FROM settings WHERE key = 'devmode'");
        manager.findViewById(R.id.db_run).performClick();
        ListView rows = (ListView) manager.findViewById(R.id.db_rows);
        assertEquals("Success", ((TextView) manager.findViewById(R.id.db_message)).getText().toString());
        assertEquals("key", rows.getAdapter().getItem(0));
        assertEquals("devmode", rows.getAdapter().getItem(1));

        ((EditText) manager.findViewById(R.id.db_query)).setText("SELECT title FROM nowhere");
        manager.findViewById(R.id.db_run).performClick();
        String error = ((TextView) manager.findViewById(R.id.db_message)).getText().toString();
        assertTrue(error, error.contains("no such table"));
    }
}
