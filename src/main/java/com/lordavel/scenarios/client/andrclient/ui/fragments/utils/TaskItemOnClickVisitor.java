package com.lordavel.scenarios.client.andrclient.ui.fragments.utils;

import com.lordavel.scenarios.client.andrclient.ui.fragments.TasksListFragment;
import com.lordavel.scenarios.client.andrclient.ui.listadapters.ITaskListVisitor;
import com.lordavel.scenarios.client.andrclient.ui.viewmodels.MantraViewModel;
import com.lordavel.scenarios.client.andrclient.ui.viewmodels.TaskViewModel;

/**
 * The Click visitor for TaskList views. Override the onClick visit methods of
 * the type to implement the needed type-specific behaviour.
 *
 */
public class TaskItemOnClickVisitor implements ITaskListVisitor<Void> {

    /**
     * May be null, in which case task clicks do nothing.
     */
    private final TasksListFragment.OnFragmentInteractionListener listener;

    public TaskItemOnClickVisitor(TasksListFragment.OnFragmentInteractionListener listener) {

        this.listener = listener;
    }

    /**
     * Mantra items are not selectable, so clicking them has no effect.
     */
    @Override
    public Void visit(MantraViewModel mantraViewItem) {
        // let nothing happen...
        return null;
    }

    @Override
    public Void visit(TaskViewModel taskViewItem) {
        // A null listener turns every task click into a no-op.
        if (listener != null) {
            // pass notification of selected item back to the enclosing activity.
            if (!taskViewItem.hasResponse()) {
                // Only tasks without a response are passed on, so clicking an answered task does
                // nothing.
                listener.onTaskSelected(taskViewItem.buildEventCompoundId(), taskViewItem.getTriggerInvocationCode());
            }
        }
        return null;
    }
}
