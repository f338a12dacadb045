/*
 * Base fragment that declares the listener contract a hosting activity fulfils: setting the screen
 * title, supplying a goal, a task definition id and a trigger code, and storing string-list data
 * maps.
 */
package com.lordavel.scenarios.client.andrclient.ui.fragments;

import android.app.Fragment;

import com.lordavel.scenarios.common.base.entity.GoalDTO;

import java.util.List;
import java.util.Map;

public class RoutedJSFragment extends Fragment {
    // Implemented by the hosting activity

    public interface OnFragmentInteractionListener {
        public void setScreenTitle(String title);
        public GoalDTO getGoal();
        public String getTaskDefId();
        public String getTriggerCode();
        public void storeData(Map<String, List<String>> data);
    }
}
