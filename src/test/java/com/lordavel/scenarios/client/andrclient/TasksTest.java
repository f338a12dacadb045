/*
 * Covers today's task list and answering a task on its detail page after a synced sign-in. Tasks
 * are opened by tapping their row in TaskListActivity and following the started intent. On the
 * detail page, the test uses the JSFacade the WebView exposes under "AppAction" to load the task
 * and store an answer. It then checks the hit, the local response, the upload to the server, and
 * the hand-off to ResponseActivity.
 */
package com.lordavel.scenarios.client.andrclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.lordavel.scenarios.client.andrclient.di.AppComponent;
import com.lordavel.scenarios.client.andrclient.ui.activities.ResponseActivity;
import com.lordavel.scenarios.client.andrclient.ui.activities.TaskDetailActivity;
import com.lordavel.scenarios.client.andrclient.ui.activities.TaskListActivity;
import com.lordavel.scenarios.client.andrclient.ui.fragments.jsfacade.JSFacade;
import com.lordavel.scenarios.client.andrclient.ui.viewmodels.ResponseViewModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** J6 and J7: today's tasks and answering one on the task page. */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {
    @Rule
    public final StandIn standIn = new StandIn();
    private AppComponent component;

    @Before
    public void setUp() throws Exception {
        // Signs in and syncs from the rule's server, so today's tasks come from its data.
        AppHost.syncFrom(standIn, "anna");
        component = ((ScenariosApplication) AppHost.app()).getComponent();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens today's list, taps the task with the given title and follows the intent it starts. */
    private Activity openTask(String title) {
        Activity list = AppHost.start(new Intent(AppHost.app(), TaskListActivity.class));
        ListView tasks = (ListView) list.findViewById(android.R.id.list);
        for (int i = 0; i < tasks.getAdapter().getCount(); i++) {
            // getView with no recycled row builds a fresh one, so its text reflects that position
            // only.
            View row = tasks.getAdapter().getView(i, null, tasks);
            if (text(row, R.id.goal_title).equals(title)) {
                // Uses the position as the item id as well. AppHost.follow then turns the recorded
                // intent into the next activity.
                tasks.performItemClick(row, i, i);
                return AppHost.follow(list);
            }
        }
        // Thrown when no row has the title, so a missing task fails with its name.
        throw new AssertionError("No task " + title);
    }

    @Test
    public void todaysTasksAreListedAndOpenTheTaskScreen() {
        Activity screen = AppHost.start(new Intent(AppHost.app(), TaskListActivity.class));
        ListView tasks = (ListView) screen.findViewById(android.R.id.list);

        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tasks.getAdapter().getCount(); i++) {
            View row = tasks.getAdapter().getView(i, null, tasks);
            titles.add(text(row, R.id.goal_title));
            if (titles.get(i).equals("Log an extra run")) {
                assertEquals("Manual", text(row, R.id.goal_trigger_info));
            } else if (titles.get(i).equals("Morning run")) {
                assertTrue(text(row, R.id.goal_trigger_info).startsWith("Planned for: "));
            }
        }
        // Set equality plus a size of three means each of the three tasks appears exactly once.
        assertEquals(new HashSet<>(Arrays.asList("Morning run", "Log an extra run", "Breathing at home")), new HashSet<>(titles));
        assertEquals(3, titles.size());

        Activity detail = openTask("Log an extra run");
        assertTrue(detail instanceof TaskDetailActivity);
        Intent view = detail.getIntent();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Consts.MIME_TASK, view.getType());
        // The manual task belongs to event 1-1-2, so its URI starts with the task URI prefix and
        // that event code.
        assertTrue(view.getData().toString().startsWith(Consts.URI_TASK + "/1-1-2/"));
    }

    @Test
    public void answeringOnTheTaskPageStoresHitsSyncsAndShowsTheResponses() throws Exception {
        Activity detail = openTask("Morning run");
        // The URI's last segment is the trigger code, used below to find the task and its
        // response.
        String trigger = detail.getIntent().getData().getLastPathSegment();
        assertEquals("Run 20 km a week", ((TextView) detail.findViewById(R.id.goal_title)).getText().toString());
        WebView page = (WebView) detail.findViewById(R.id.webView);
        assertEquals("file:///android_asset/taskdetail.html", shadowOf(page).getLastLoadedUrl());

        // The page's bridge is the object registered on the WebView under the name "AppAction".
        JSFacade facade = (JSFacade) shadowOf(page).getJavascriptInterface("AppAction");
        assertEquals("TaskDetail", facade.getRoute());
        String task = facade.loadCurrentTask();
        assertTrue(task, task.contains("\"title\":\"Morning run\"") && task.contains("\"type\":\"TargetQuestionComponent\"")
                && task.contains("\"units\":\"km\"") && task.contains("\"type\":\"ScaleComponent\""));
        assertEquals("Morning run", detail.getTitle().toString());

        // Answers both components of the task: 6 for Kilometres and 4 on the scale.
        facade.storeData("{\"Kilometres\":[\"6\"],\"How did it feel?\":[\"4\"]}");

        assertNotNull(component.scenarioService().findTask("1-1-0", trigger).getHit());
        // The single response for goal "1" must carry this task's trigger code.
        List<ResponseViewModel> responses = component.scenarioService().getResponses("1");
        assertEquals(1, responses.size());
        assertEquals(trigger, responses.get(0).getTriggerCode());
        AppHost.waitFor(() -> standIn.server.responses("anna").size() == 1);
        // After storing, the page must move on to ResponseActivity for goal "1" and finish itself.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ResponseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("goalId"));
        assertTrue(detail.isFinishing());
    }
}
