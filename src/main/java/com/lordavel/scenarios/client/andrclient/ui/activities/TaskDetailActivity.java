/*
 * Screen that shows one task and stores the answers given for it. The task is identified by the
 * intent's data URI: the second-to-last path segment is the task definition id and the last
 * segment is the trigger code. getGoal resolves these through ScenarioService to the task and then
 * to its goal. storeData saves a response built from the same two values, asks the synchronization
 * service to sync and reset notifications, and returns to ResponseActivity for the goal.
 */
package com.lordavel.scenarios.client.andrclient.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;

import com.lordavel.scenarios.client.andrclient.Consts;
import com.lordavel.scenarios.client.andrclient.R;
import com.lordavel.scenarios.client.andrclient.ScenariosApplication;
import com.lordavel.scenarios.client.andrclient.remote.ResponseDTOProxy;
import com.lordavel.scenarios.client.andrclient.services.ScenarioService;
import com.lordavel.scenarios.client.andrclient.ui.fragments.PagingButtonsFragment;
import com.lordavel.scenarios.client.andrclient.ui.fragments.RoutedJSFragment;
import com.lordavel.scenarios.client.andrclient.utils.Logger;
import com.lordavel.scenarios.common.base.entity.GoalDTO;
import com.lordavel.scenarios.common.base.entity.TaskEntity;

import java.math.BigInteger;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class TaskDetailActivity extends ScenariosActivity implements RoutedJSFragment.OnFragmentInteractionListener, PagingButtonsFragment.MainNavActivity {
    @Inject
    public ScenarioService scenarioService;

    @Override
    protected void createView() {
        // Injects again with the TaskDetailActivity overload so that scenarioService is set.
        // createView runs inside ScenariosActivity.onCreate, after the base injection.
        Logger.getInstance().LogEvent(Consts.LOGTAG, "Scenarios TaskDetailActivity Injection");
        ((ScenariosApplication) getApplication()).getComponent().inject(this);
        setContentView(R.layout.activity_task_detail);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_task_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        return super.onOptionsItemSelected(item);
    }

    /**
     * For a data URI with path /a/def7/T1, the segments are [a, def7, T1] with size 3, so index 1
     * gives def7. An intent without data throws NullPointerException, and a path with fewer than
     * two segments throws IndexOutOfBoundsException.
     */
    public String getTaskDefId(){
        Intent intent = getIntent();
        Uri goalUri = intent.getData();
        final List<String> pathSegments = goalUri.getPathSegments();
        return pathSegments.get(pathSegments.size() - 2);
    }

    /**
     * Last segment of the same URI, which is T1 in the getTaskDefId example.
     */
    public String getTriggerCode(){
        Intent intent = getIntent();
        Uri goalUri = intent.getData();
        String lastSegment = goalUri.getLastPathSegment();
        return lastSegment;
    }

    /**
     * Two lookups: the task found by definition id and trigger code supplies its case id, and that
     * case id is then used as the goal id.
     */
    @Override
    public GoalDTO getGoal() {
        String defId = getTaskDefId();
        String triggerCode = getTriggerCode();
        TaskEntity task = scenarioService.findTask(defId, triggerCode);
        BigInteger goalId = task.getCaseId();

        GoalDTO goal = scenarioService.findGoal(goalId);
        return goal;
    }

    /**
     * Any exception from storing, syncing or the goal lookup is logged under LOG_SYNC and
     * swallowed. In that case the screen stays open and no navigation happens.
     */
    @Override
    public void storeData(Map<String, List<String>> data){
        try {
            String defId = getTaskDefId();
            String triggerCode = getTriggerCode();

            ResponseDTOProxy response = new ResponseDTOProxy(defId, triggerCode, data);
            scenarioService.storeResponse(response);
            // Runs after the response is stored, so the synchronization includes it.
            synchronizationService.synchronizeDataAndResetNotifications();

            // redirect back to activity responseview
            Intent intent = new Intent(this, ResponseActivity.class);
            // getGoal repeats both service lookups to get the id passed as the goalId extra.
            // CLEAR_TOP returns to an existing ResponseActivity in the task by removing the
            // activities above it.
            intent.putExtra("goalId", getGoal().getId());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }catch(Exception ex){
            Logger.LogEventStatic(Consts.LOG_SYNC,"StoreData Exception",ex);
        }
    }

    /**
     * runOnUiThread lets callers on any thread set the title; the title is copied into a final
     * local so the anonymous Runnable can use it.
     */
    @Override
    public void setScreenTitle(String title){
        final TaskDetailActivity activity = this;
        final String localTitle = title;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.setTitle(localTitle);
            }
        });
    }

    /**
     * Reports TODAY to the paging buttons, the same value TaskListActivity returns.
     */
    @Override
    public PagingButtonsFragment.NavAct identify() {
        return PagingButtonsFragment.NavAct.TODAY;
    }
}
