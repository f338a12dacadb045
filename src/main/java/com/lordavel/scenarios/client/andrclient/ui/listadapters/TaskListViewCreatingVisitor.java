/*
 * Inflates a fresh row for a list item and picks the layout by item kind. Mantra rows use
 * mantra_listitem and carry no holder. Task rows use tasklist_listitem and carry a
 * TaskListViewHolder in the tag, which TaskListViewFillingVisitor later casts and fills.
 */
package com.lordavel.scenarios.client.andrclient.ui.listadapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordavel.scenarios.client.andrclient.R;
import com.lordavel.scenarios.client.andrclient.ui.listadapters.viewholders.TaskListViewHolder;
import com.lordavel.scenarios.client.andrclient.ui.viewmodels.MantraViewModel;
import com.lordavel.scenarios.client.andrclient.ui.viewmodels.TaskViewModel;

public class TaskListViewCreatingVisitor implements ITaskListVisitor<View> {
    private final LayoutInflater inflater;
    private final ViewGroup parent;

    public TaskListViewCreatingVisitor(LayoutInflater inflater, ViewGroup parent) {
        this.inflater = inflater;
        this.parent = parent;
    }


    @Override
    public View visit(MantraViewModel mantraViewModel) {
        View rowView;
        // There is no holder, because the filling visitor leaves mantra rows untouched.
        rowView = inflater.inflate(R.layout.mantra_listitem, parent, false);
        return rowView;
    }

    @Override
    public View visit(TaskViewModel taskViewModel) {
        View rowView;
        // attachToRoot is false: parent only supplies layout params, and the ListView attaches the
        // row.
        rowView = inflater.inflate(R.layout.tasklist_listitem, parent, false);
        TaskListViewHolder viewHolder = new TaskListViewHolder();
        viewHolder.titleView = (TextView) rowView.findViewById(R.id.goal_title);
        viewHolder.triggerView = (TextView) rowView.findViewById(R.id.goal_trigger_info);
        viewHolder.imageView = (ImageView) rowView.findViewById(R.id.icon);
        // The filling visitor reads the holder from this tag on every bind, including binds of
        // recycled rows.
        rowView.setTag(viewHolder);
        return rowView;
    }

}
