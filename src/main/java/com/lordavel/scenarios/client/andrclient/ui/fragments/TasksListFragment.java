/*
 * Shows today's tasks in a list and forwards taps to the hosting activity. onCreate injects the
 * dependencies and subscribes one handler to three emitter events. onResume and each of those
 * events rebuild the list through loadData. loadData fetches the tasks between today and tomorrow,
 * sorts them and installs a fresh adapter. A tap looks up the view model at that position and
 * dispatches it through a visitor bound to the activity listener captured in onAttach. onDestroy
 * removes the subscriptions again.
 */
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
import com.lordavel.scenarios.client.andrclient.flux.actions.EventsActions;
import com.lordavel.scenarios.client.andrclient.flux.events.DevEvents;
import com.lordavel.scenarios.client.andrclient.flux.events.GoalsEvents;
import com.lordavel.scenarios.client.andrclient.flux.stores.EventsStore;
import com.lordavel.scenarios.client.andrclient.services.ScenarioService;
import com.lordavel.scenarios.client.andrclient.ui.fragments.utils.TaskItemOnClickVisitor;
import com.lordavel.scenarios.client.andrclient.ui.fragments.utils.TaskViewModelHitComparator;
import com.lordavel.scenarios.client.andrclient.ui.fragments.utils.Temporal;
import com.lordavel.scenarios.client.andrclient.ui.listadapters.ITaskListVisitor;
import com.lordavel.scenarios.client.andrclient.ui.listadapters.TaskListAdapter;
import com.lordavel.scenarios.client.andrclient.ui.viewmodels.ITaskListViewModel;
import com.lordavel.scenarios.client.andrclient.ui.viewmodels.TaskViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * A fragment representing a list of Items.
 * <p>
 * Activities containing this fragment MUST implement the {@link com.lordavel.scenarios.client.andrclient.ui.fragments.TasksListFragment.OnFragmentInteractionListener}
 * interface.
 */
public class TasksListFragment extends Fragment implements AdapterView.OnItemClickListener {

	/**
	 * Set in onAttach and cleared in onDetach; handed to every click visitor created in
	 * onItemClick.
	 */
	private OnFragmentInteractionListener itemClickListener;
    /**
     * The sorted list the current adapter was built from; onItemClick indexes it by position, so
     * it must stay in step with the adapter.
     */
    private List<ITaskListViewModel> viewModels;
    private AbsListView taskListView;

    @Inject
    public ScenarioService scenarioService;
    private ListAdapter taskListAdapter;

    @Inject
    public Emitter emitter;

    @Inject
    public EventsStore eventStore;

    /**
     * A single handler instance serves all three subscriptions, so the same reference can be
     * passed to off in onDestroy.
     */
    private IHandler handleTasksChanged = new IHandler() {
        @Override
        public void handle(String event, Object data) {
            loadData();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ScenariosApplication) getActivity().getApplication()).getComponent().inject(this);
        // emitter is only set by the injection call above, so subscribing must come after it.
        emitter.on(EventsActions.ACTION_CHANGED, handleTasksChanged);
        emitter.on(DevEvents.DB_CLEAR, handleTasksChanged);
        emitter.on(GoalsEvents.IGNORES_GENERATED, handleTasksChanged);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment returns to the foreground, so the list reflects changes
        // made while it was paused.
        loadData();
    }

    /**
     * Returns the tasks between Temporal's today and tomorrow; the result may be null, which
     * loadData replaces with an empty list.
     */
    protected List<TaskViewModel> getTasks() {
        Temporal t = new Temporal();
        List<TaskViewModel> tasks =  scenarioService.getAllTasksBetweenDays(t.today(), t.tomorrow());
        return tasks;
    }

    private void loadData() {
        List<TaskViewModel> tasks =  getTasks();
        // Treating null as empty lets the sort and the adapter work unchanged; the list then
        // simply shows no rows.
        if(tasks == null) {
            tasks = new ArrayList<TaskViewModel>();
        }

        // Sorts in place, before the copy, so viewModels and the adapter see the same order.
        Collections.sort(tasks, new TaskViewModelHitComparator());

        // Capacity is one more than the task count, but only the tasks are added here; for 4 tasks
        // the capacity is 5 and the size is 4.
        viewModels = new ArrayList<ITaskListViewModel>(tasks.size() + 1);
        viewModels.addAll(tasks);

        // Builds a new adapter on each load instead of updating the old one; relies on
        // taskListView having been set in onCreateView.
        taskListAdapter = new TaskListAdapter(getActivity(), viewModels);
        taskListView.setAdapter(taskListAdapter);
    }

    public TasksListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_taskslist, container, false);

        // The inflated layout must contain an AbsListView with the platform list id, or the cast
        // and later calls fail.
        taskListView = (AbsListView) view.findViewById(android.R.id.list);

        // Set OnItemClickListener so we can be notified on item clicks
        taskListView.setOnItemClickListener(this);

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails fast with a message naming the activity when the host does not implement the
        // listener interface.
        try {
            itemClickListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        itemClickListener = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A new visitor per click; each view model picks its own action through accept.
        ITaskListVisitor<Void> clickResolutionVisitor = new TaskItemOnClickVisitor(itemClickListener);
        ITaskListViewModel viewModel = viewModels.get(position);
        viewModel.accept(clickResolutionVisitor);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the three subscriptions made in onCreate, so the handler is no longer called
        // after destruction.
        emitter.off(EventsActions.ACTION_CHANGED, handleTasksChanged);
        emitter.off(DevEvents.DB_CLEAR, handleTasksChanged);
        emitter.off(GoalsEvents.IGNORES_GENERATED, handleTasksChanged);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called with the selected task's event id and goal id.
         */
        public void onTaskSelected(String eventId, String goalId);
        public String getGoalId();
    }

}
