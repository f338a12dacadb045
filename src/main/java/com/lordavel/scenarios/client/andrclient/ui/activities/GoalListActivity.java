/*
 * Goal list screen built on ScenariosMainActivity. In createView it injects itself and inflates
 * its layout, and it adds its own options menu. When the list fragment reports a goal as selected,
 * it opens ResponseActivity for that goal.
 */
package com.lordavel.scenarios.client.andrclient.ui.activities;

import android.content.Intent;
import android.view.Menu;

import com.lordavel.scenarios.client.andrclient.Consts;
import com.lordavel.scenarios.client.andrclient.R;
import com.lordavel.scenarios.client.andrclient.ScenariosApplication;
import com.lordavel.scenarios.client.andrclient.ui.fragments.GoalListFragment;
import com.lordavel.scenarios.client.andrclient.ui.fragments.PagingButtonsFragment;
import com.lordavel.scenarios.client.andrclient.utils.Logger;

public class GoalListActivity extends ScenariosMainActivity implements
        GoalListFragment.OnFragmentInteractionListener,
        PagingButtonsFragment.MainNavActivity
{

    @Override
    protected void createView() {
        Logger.getInstance().LogEvent(Consts.LOGTAG, "Scenarios Main Injection");
        ((ScenariosApplication)getApplication()).getComponent().inject(this);
        Logger.getInstance().LogEvent(Consts.LOGTAG, "Scenarios Main View");
        // Injection happens before inflation, so the component's values are in place when the
        // layout's views and fragments are created.
        setContentView(R.layout.activity_scenarios_overview);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_scenarios_overview, menu);
        // Returns the superclass result so ScenariosMainActivity still decides whether the menu
        // shows.
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public void onGoalSelected(String id, String title) {
        Intent iViewResponses = new Intent(this, ResponseActivity.class);
        // Only the id travels, under the exact key "goalId"; the title is not passed on.
        iViewResponses.putExtra("goalId", id);
        startActivity(iViewResponses);
    }

    @Override
    public PagingButtonsFragment.NavAct identify() {
        return PagingButtonsFragment.NavAct.GOALS;
    }
}
