/*
 * Main screen that lists the tasks of one goal. The goal id comes from the last path segment of
 * the intent's data URI. Choosing a task opens it through an ACTION_VIEW intent typed with the
 * task MIME type, which the system resolves to the matching activity.
 */
package com.lordavel.scenarios.client.andrclient.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.Menu;

import com.lordavel.scenarios.client.andrclient.Consts;
import com.lordavel.scenarios.client.andrclient.R;
import com.lordavel.scenarios.client.andrclient.ScenariosApplication;
import com.lordavel.scenarios.client.andrclient.ui.fragments.PagingButtonsFragment;
import com.lordavel.scenarios.client.andrclient.ui.fragments.TasksListFragment;
import com.lordavel.scenarios.client.andrclient.utils.Utils;

public class TaskListActivity extends ScenariosMainActivity implements  TasksListFragment.OnFragmentInteractionListener, PagingButtonsFragment.MainNavActivity {
    /**
     * Cached on the first call to getGoalId; null until then.
     */
    private String goalId;

    @Override
    protected void createView() {
        ((ScenariosApplication)getApplication()).getComponent().inject(this);
        setContentView(R.layout.activity_goal_detail);
        setTitle(getResources().getText(R.string.title_activity_goal_detail));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_goal_detail, menu);
        return true;
    }

    /**
     * setDataAndType is needed because Intent.setData clears the type and setType clears the data,
     * so setting them separately would lose one.
     */
    @Override
    public void onTaskSelected(String id, String instanceCode) {
        Intent iViewDetail = new Intent(Intent.ACTION_VIEW);
        iViewDetail.setDataAndType(
                Utils.getTaskURIFromId(id, instanceCode),
                Consts.MIME_TASK);
        startActivity(iViewDetail);
    }

    /**
     * Reads the URI once and then caches the result. If the intent has no data, this throws
     * NullPointerException on every call, because nothing gets cached.
     */
    @Override
    public String getGoalId(){
        if(goalId == null) {
            Intent intent = getIntent();
            Uri goalUri = intent.getData();
            goalId = goalUri.getLastPathSegment();
        }
        return goalId;
    }

    /**
     * Same navigation identity as TaskDetailActivity, so both screens mark TODAY in the paging
     * buttons.
     */
    @Override
    public PagingButtonsFragment.NavAct identify() {
        return PagingButtonsFragment.NavAct.TODAY;
    }
}
