/*
 * Writes one item's data into a row that already exists. Mantra rows are returned as they are. For
 * a task, it finds the matching ScenarioEvent in defs by case, step and event id, shows that
 * event's title and a trigger description, and styles the row as done or pending depending on
 * hasResponse. It relies on the row carrying the TaskListViewHolder set by
 * TaskListViewCreatingVisitor.
 */
package com.lordavel.scenarios.client.andrclient.ui.listadapters;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.View;

import com.lordavel.scenarios.client.andrclient.ui.listadapters.viewholders.TaskListViewHolder;
import com.lordavel.scenarios.client.andrclient.ui.viewmodels.MantraViewModel;
import com.lordavel.scenarios.client.andrclient.ui.viewmodels.TaskViewModel;
import com.lordavel.scenarios.common.base.entity.ScenarioEvent;

import java.util.List;

public class TaskListViewFillingVisitor implements ITaskListVisitor<View> {

    private final View rowView;
    private final List<ScenarioEvent> defs;
    /**
     * Matched against getTriggerType in the switch below; the two time-based names share one
     * branch.
     */
    private static final String MANUAL_TRIGGER_NAME = "ManualTrigger";
    private static final String RECURRING_TRIGGER_NAME = "ReccuringTimeTrigger";
    private static final String SINGLE_TRIGGER_NAME = "SingleTimeTrigger";

    public TaskListViewFillingVisitor(View rowView, List<ScenarioEvent> defs) {
        this.rowView = rowView;
        this.defs = defs;
    }

    @Override
    public View visit(MantraViewModel mantraViewModel) {
        return rowView;
    }

    @Override
    public View visit(TaskViewModel taskViewModel) {

        // Throws when no definition matches (see getDef), and the exception leaves getView.
        ScenarioEvent def = getDef(taskViewModel);

        TaskListViewHolder viewHolder = (TaskListViewHolder) rowView.getTag();
        viewHolder.titleView.setText(def.getTitle());

        // A manual trigger shows the word Manual, and both timed kinds show the formatted display
        // time after "Planned for: ".
        switch (taskViewModel.getTriggerType()) {
            case MANUAL_TRIGGER_NAME:
                viewHolder.triggerView.setText("Manual");
                break;
            case RECURRING_TRIGGER_NAME:
            case SINGLE_TRIGGER_NAME:
                String triggerInfo = "Planned for: " + taskViewModel.getDisplay().toString("dd.MM.YYYY HH:mm");
                viewHolder.triggerView.setText(triggerInfo);
                break;
        }

        // Done tasks tint the icon, color both texts and add strike-through. OR-ing the flag into
        // the existing paint flags keeps the other flags.
        if(taskViewModel.hasResponse()) {
            int bgColor = Color.parseColor("#037d50");
            viewHolder.imageView.setColorFilter(bgColor, PorterDuff.Mode.SRC_ATOP);
            viewHolder.titleView.setTextColor(bgColor);
            viewHolder.titleView.setPaintFlags(viewHolder.titleView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.triggerView.setTextColor(bgColor);
            viewHolder.triggerView.setPaintFlags(viewHolder.triggerView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // Pending tasks clear the tint and mask out only the strike-through flag. Both
            // branches set the same properties, so a recycled row that last showed a done task is
            // fully reset.
            int bgColor = 0x8A000000;
            viewHolder.imageView.setColorFilter(null);
            viewHolder.titleView.setTextColor(bgColor);
            viewHolder.titleView.setPaintFlags(viewHolder.titleView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.triggerView.setTextColor(bgColor);
            viewHolder.triggerView.setPaintFlags(viewHolder.triggerView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }

        return rowView;
    }

    /**
     * Scans defs in order and returns the first event whose case, step and event ids all equal the
     * task's.
     */
    private ScenarioEvent getDef(TaskViewModel taskViewModel) {
        for (ScenarioEvent scenarioEvent: defs) {
            if (taskViewModel.getCaseId().equals(scenarioEvent.getCaseId()) &&
                    taskViewModel.getStepId().equals(scenarioEvent.getStepId()) &&
                    taskViewModel.getEventId().equals(scenarioEvent.getEventId())) {
                return scenarioEvent;
            }
        }

        // With no match, the message names the task's event title and its three ids to help locate
        // the missing definition.
        throw new RuntimeException(String.format("Can't find proper definition for task. %s-%s-%s-%s",
                taskViewModel.getEventTitle(),
                taskViewModel.getCaseId(),
                taskViewModel.getStepId(),
                taskViewModel.getEventId()));
    }

}
