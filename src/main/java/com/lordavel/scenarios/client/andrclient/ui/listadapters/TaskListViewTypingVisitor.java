/*
 * Maps each item kind to the view-type index ListView uses for recycling: 0 for tasks and 1 for
 * mantras.
 */
package com.lordavel.scenarios.client.andrclient.ui.listadapters;

import com.lordavel.scenarios.client.andrclient.ui.viewmodels.MantraViewModel;
import com.lordavel.scenarios.client.andrclient.ui.viewmodels.TaskViewModel;

public class TaskListViewTypingVisitor implements ITaskListVisitor<Integer> {

    public static int TASK_ITEM_VIEW = 0;
    public static int MANTRA_ITEM_VIEW = 1;
    /**
     * TaskListAdapter.getViewTypeCount returns this, so it must stay above every index returned
     * here.
     */
    public static int NUMBER_OF_VIEW_TYPES = 2;

    @Override
    public Integer visit(MantraViewModel mantraViewModel) {
        return MANTRA_ITEM_VIEW;
    }

    @Override
    public Integer visit(TaskViewModel taskViewModel) {
        return TASK_ITEM_VIEW;
    }
}
