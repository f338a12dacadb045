/*
 * Checks the goal list rows and the responses page of a goal once anna is signed in. The test
 * waits for the first sync to fill the task table, stores answers through answerRuns, then calls
 * ForceReloadGoals through the Dispatcher so the list adapter reflects them. Rows are built
 * straight from the adapter with row and read with text. A click on the first row starts
 * ResponseActivity, whose WebView facade must list the stored answers.
 */
package com.lordavel.scenarios.client.andrclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lordavel.scenarios.client.andrclient.di.AppComponent;
import com.lordavel.scenarios.client.andrclient.flux.Dispatcher;
import com.lordavel.scenarios.client.andrclient.flux.actions.GoalsActions;
import com.lordavel.scenarios.client.andrclient.services.ScenarioService;
import com.lordavel.scenarios.client.andrclient.ui.activities.GoalListActivity;
import com.lordavel.scenarios.client.andrclient.ui.activities.ResponseActivity;
import com.lordavel.scenarios.client.andrclient.ui.fragments.jsfacade.ResponseFacade;
import com.lordavel.scenarios.common.base.entity.ResponseDTO;
import com.lordavel.scenarios.common.base.entity.TaskEntity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** J4 and J5: the goal list after a sync, and the responses page of a goal. */
@RunWith(RobolectricTestRunner.class)
public class GoalsTest {
    @Rule
    public final StandIn standIn = new StandIn();
    /**
     * Supplies the DAOs, the scenario service and the preferences the test needs.
     */
    private AppComponent component;

    @Before
    public void setUp() throws Exception {
        // Signs anna in before each test; the test itself waits for the sync.
        AppHost.signIn(standIn, "anna");
        component = ((ScenariosApplication) AppHost.app()).getComponent();
    }

    /** Answers "Kilometres" for the event's first task that is due, as the task page would. */
    private void answerRuns(String evtId, String km) {
        ScenarioService scenarioService = component.scenarioService();
        // Walks the tasks listed for "1" and stores a response for the first one whose compound id
        // matches and whose display time is not in the future. For "1-1-0" with one due task, that
        // task gets the given kilometres; if no task matches, nothing is stored.
        for (TaskEntity task : component.eventsDAO().listTasks("1")) {
            if (task.buildEventCompundId().equals(evtId) && !task.getDisplayTime().isAfterNow()) {
                scenarioService.storeResponse(new ResponseDTO(evtId, task.getTriggerInvocationCode(),
                        Collections.singletonMap("Kilometres", Arrays.asList(km))));
                return;
            }
        }
    }

    private static View row(ListView list, int position) {
        // Passes no recycled view, so the adapter builds a fresh row from its current data without
        // the list having been laid out.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void goalRowsShowTitlePhraseImageTargetsAndCountsAndOpenResponses() throws Exception {
        GoalListActivity screen = (GoalListActivity) AppHost.start(new Intent(AppHost.app(), GoalListActivity.class));
        // Answers can only be stored after the sync has filled the task table.
        AppHost.waitFor(() -> component.preferencesProvider().getLatestSyncedChange() != null);
        // Answers of 5 and 7 km make the 12 of 20 km target below; ForceReloadGoals makes the list
        // pick up the new counts.
        answerRuns("1-1-0", "5");
        answerRuns("1-1-2", "7");
        new GoalsActions(Dispatcher.getInstance()).ForceReloadGoals();

        ListView list = (ListView) screen.findViewById(android.R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        View run = row(list, 0);
        assertEquals("Run 20 km a week", text(run, R.id.goal_title));
        assertEquals("\"Every run counts\"", text(run, R.id.goal_motivation_phrase));
        // A goal with its own image shows it as a BitmapDrawable, while the second goal shows the
        // goal drawable resource.
        assertTrue(((ImageView) run.findViewById(R.id.goal_motivation_image)).getDrawable() instanceof BitmapDrawable);
        LinearLayout targets = (LinearLayout) run.findViewById(R.id.targets_sub_list);
        assertEquals(2, targets.getChildCount());
        assertEquals("Kilometres: 12 of 20 km", ((TextView) targets.getChildAt(0)).getText().toString());
        assertEquals("2 (total 2)", text(run, R.id.task_counter));

        View relax = row(list, 1);
        assertEquals("Relax more", text(relax, R.id.goal_title));
        assertEquals(R.drawable.goal, shadowOf(((ImageView) relax.findViewById(R.id.goal_motivation_image)).getDrawable()).getCreatedFromResId());
        assertEquals(0, ((LinearLayout) relax.findViewById(R.id.targets_sub_list)).getChildCount());

        // A row click must start ResponseActivity with the goal's id in the goalId extra.
        list.performItemClick(run, 0, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ResponseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("goalId"));

        // J5: the responses page of that goal.
        Activity responses = AppHost.start(next);
        WebView page = (WebView) responses.findViewById(R.id.webView);
        assertEquals("file:///android_asset/taskdetail.html", shadowOf(page).getLastLoadedUrl());
        ResponseFacade facade = (ResponseFacade) shadowOf(page).getJavascriptInterface("AppAction");
        assertEquals("Responses", facade.getRoute());
        String json = facade.getResponses();
        assertTrue(json, json.contains("\"eventTitle\":\"Morning run\"") && json.contains("\"eventTitle\":\"Log an extra run\""));
        // The answers of each response sit in the JSON as an escaped JSON string, hence the
        // backslashes around Kilometres and 5.
        assertTrue(json, json.contains("{\\\"Kilometres\\\":[\\\"5\\\"]}"));
    }
}
