package com.lordavel.scenarios.client.andrclient.ui.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.lordavel.scenarios.client.andrclient.R;
import com.lordavel.scenarios.client.andrclient.ScenariosApplication;
import com.lordavel.scenarios.client.andrclient.flux.Emitter;
import com.lordavel.scenarios.client.andrclient.flux.IHandler;
import com.lordavel.scenarios.client.andrclient.flux.events.DevEvents;
import com.lordavel.scenarios.client.andrclient.flux.events.GoalsEvents;
import com.lordavel.scenarios.client.andrclient.flux.stores.GoalsStore;
import com.lordavel.scenarios.client.andrclient.services.ScenarioService;
import com.lordavel.scenarios.client.andrclient.ui.listadapters.GoalListAdapter;
import com.lordavel.scenarios.client.andrclient.ui.viewmodels.GoalViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnFragmentInteractionListener}
 * interface.
 */
public class GoalListFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * These three fields stay null until onCreate injects them.
     */
    @Inject public Emitter emitter;
    @Inject public ScenarioService scenarioService;
    @Inject public GoalsStore goalsStore;

    private List<GoalViewModel> goals;
    private AbsListView goalListView;
    private ListAdapter goalListAdapter;

    private OnFragmentInteractionListener mListener;

    /**
     * A single instance is kept so that emitter.off() can remove exactly the handler that
     * emitter.on() added.
     */
    private IHandler handleGoalsChanged = new IHandler() {
        @Override
        public void handle(String key, Object data) {
            loadData();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ScenariosApplication) this.getActivity().getApplication()).getComponent().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // register handlers for data changes
        emitter.on(GoalsEvents.ACTION_CHANGED, handleGoalsChanged);
        // All three events just reload the whole list.
        emitter.on(DevEvents.DB_CLEAR, handleGoalsChanged);
        // Handlers are active only between onResume and onPause, so no reload runs while the
        // fragment is in the background.
        emitter.on(GoalsEvents.IGNORES_GENERATED, handleGoalsChanged);
    }

    @Override
    public void onPause() {
        super.onPause();
        emitterOff();
    }

    @Override
    public void onStop() {
        super.onStop();
        // This removes the same three handlers again, as a second path besides onPause.
        emitterOff();
    }

    private void emitterOff() {
        // deactivate data change handlers
        emitter.off(GoalsEvents.ACTION_CHANGED, handleGoalsChanged);
        emitter.off(DevEvents.DB_CLEAR, handleGoalsChanged);
        emitter.off(GoalsEvents.IGNORES_GENERATED, handleGoalsChanged);
    }

    private void loadData() {
        // goalListView must already be set, so this works only after onCreateView. The resume-time
        // handlers satisfy that, because onResume follows onCreateView.
        goals = scenarioService.getGoals();

        // avoid runtime exceptions
        if (goals == null) {
            // Swapping null for an empty list keeps both the adapter and onItemClick working on a
            // real list.
            goals = new ArrayList<>();
        }
        final Activity activity = this.getActivity();
        // The adapter wraps this exact list, so the click positions in onItemClick index into the
        // same entries.
        goalListAdapter = new GoalListAdapter(activity, goals);
        goalListView.setAdapter(goalListAdapter);
    }

    /**
     * Standard creation method
     * @param inflater the inflater to create the fragments view
     * @param container the UI element that contains this view
     * @param savedInstanceState a reference to a parcable instance
     * @return the fully inflated view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goallist_list, container, false);
        goalListView = (AbsListView)view.findViewById(android.R.id.list);

        // data loading / generation
        loadData();
        goalListView.setOnItemClickListener(this);

        return view;
    }

    /**
     * Standard attach method
     * @param activity a reference to the activity
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host must implement OnFragmentInteractionListener. Any other activity fails here
            // with a ClassCastException.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Standard detach method
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        public void onGoalSelected(String id, String title);
    }

    /**
     * Is called when an item in the goals list is selected
     * @param parent a reference to the item list
     * @param view a reference to the clicked UI element
     * @param position a position index
     * @param id the row id of the clicked item
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks that arrive after onDetach are ignored.
        if (null != mListener) {
            // position indexes the same goals list the adapter was built from.
            mListener.onGoalSelected(goals.get(position).getId(), goals.get(position).getTitle());
        }
    }

    /**
     * Whenever the data has changed, this method is called. The data is retrieved again from the
     * datastore.
     */
    public void dataChanged() {
        // This needs goalListView, so the view must already have been created.
        loadData();
        goalListView.setAdapter(goalListAdapter);
    }
}
