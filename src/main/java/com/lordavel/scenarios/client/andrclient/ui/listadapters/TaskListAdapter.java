/*
 * Shows a mixed list of task and mantra items using two row layouts. The constructor injects
 * scenarioService and then loads every ScenarioEvent once into defs. For each position,
 * TaskListViewTypingVisitor picks the view type. TaskListViewCreatingVisitor inflates a row only
 * when no recycled row is passed. TaskListViewFillingVisitor then writes the item into that row,
 * using defs to find a task's definition.
 */
package com.lordavel.scenarios.client.andrclient.ui.listadapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.lordavel.scenarios.client.andrclient.ScenariosApplication;
import com.lordavel.scenarios.client.andrclient.services.ScenarioService;
import com.lordavel.scenarios.client.andrclient.ui.viewmodels.ITaskListViewModel;
import com.lordavel.scenarios.common.base.entity.ScenarioEvent;

import java.util.List;

import javax.inject.Inject;

public class TaskListAdapter extends ArrayAdapter<ITaskListViewModel> {

    @Inject
    public ScenarioService scenarioService;

    /**
     * Read once at construction and shared with every filling visitor; the adapter never rereads
     * it.
     */
    private List<ScenarioEvent> defs;

    public TaskListAdapter(Activity context, List<ITaskListViewModel> tasks) {
        super(context, -1, tasks);

        ScenariosApplication app = (ScenariosApplication)(context.getApplication());
        app.getComponent().inject(this);
        // This must follow inject, because preloadDefs dereferences scenarioService.
        preloadDefs();
    }

    private void preloadDefs() {
        defs = scenarioService.getAllEvents();
    }

    @Override
    public int getViewTypeCount() {
        // This count must exceed every index getItemViewType can return (0 and 1). ListView
        // recycles rows per type, so a row passed back as convertView has the layout and holder
        // that the item's kind expects.
        return TaskListViewTypingVisitor.NUMBER_OF_VIEW_TYPES;
    }

    @Override
    public int getItemViewType(int position) {
        ITaskListVisitor<Integer> visitor = new TaskListViewTypingVisitor();

        // The item's own kind picks the overload, for example a MantraViewModel yields 1.
        Integer result = getItem(position).accept(visitor);
        return result;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ITaskListViewModel taskListViewModel = getItem(position);

        View rowView = convertView;
        if (rowView == null) {
            // A new row is inflated only here; a recycled convertView already matches the item's
            // view type.
            ITaskListVisitor<View> rowViewCreatingVisitor = new TaskListViewCreatingVisitor(inflater, parent);

            rowView = taskListViewModel.accept(rowViewCreatingVisitor);
        }

        // Filling runs on new and recycled rows alike, so every row is rewritten with this
        // position's data.
        ITaskListVisitor<View> rowViewFillingVisitor = new TaskListViewFillingVisitor(rowView, defs);
        rowView = taskListViewModel.accept(rowViewFillingVisitor);

        return rowView;
    }

}
