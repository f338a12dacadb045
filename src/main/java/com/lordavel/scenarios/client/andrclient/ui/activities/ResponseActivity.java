/*
 * Responses screen, which GoalListActivity opens with a "goalId" extra; it is built on
 * ScenariosActivity rather than ScenariosMainActivity. createView injects the activity, inflates
 * the responses layout and sets the title from a string resource. As a RoutedJSFragment listener,
 * it supplies no task definition or trigger code.
 */
package com.lordavel.scenarios.client.andrclient.ui.activities;

import com.lordavel.scenarios.client.andrclient.Consts;
import com.lordavel.scenarios.client.andrclient.R;
import com.lordavel.scenarios.client.andrclient.ScenariosApplication;
import com.lordavel.scenarios.client.andrclient.ui.fragments.PagingButtonsFragment;
import com.lordavel.scenarios.client.andrclient.ui.fragments.RoutedJSFragment;
import com.lordavel.scenarios.client.andrclient.utils.Logger;
import com.lordavel.scenarios.common.base.AppException;
import com.lordavel.scenarios.common.base.entity.GoalDTO;

import java.util.List;
import java.util.Map;

public class ResponseActivity extends ScenariosActivity implements
        RoutedJSFragment.OnFragmentInteractionListener,
        PagingButtonsFragment.MainNavActivity
{

    @Override
    protected void createView() {
        Logger.getInstance().LogEvent(Consts.LOGTAG, "Scenarios ResponseActivity Injection");
        ((ScenariosApplication)getApplication()).getComponent().inject(this);
        setContentView(R.layout.activity_responses);
        // getText keeps any styling in the string resource, which setTitle accepts as a
        // CharSequence.
        setTitle(getResources().getText(R.string.title_activity_responses));
    }

    @Override
    public String getTaskDefId() {
        return null;
    }

    @Override
    public String getTriggerCode() {
        return null;
    }

    @Override
    public GoalDTO getGoal() {
        throw new AppException("not implemented");
    }

    @Override
    public void storeData(Map<String, List<String>> data) {

    }

    @Override
    public void setScreenTitle(String title) {
    }

    /**
     * Reports GOALS, the same NavAct as GoalListActivity, which opens this screen.
     */
    @Override
    public PagingButtonsFragment.NavAct identify() {
        return PagingButtonsFragment.NavAct.GOALS;
    }
}
