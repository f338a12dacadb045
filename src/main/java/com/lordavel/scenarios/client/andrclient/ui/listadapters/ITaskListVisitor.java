/*
 * A visitor over the two kinds of task-list item. TaskListAdapter passes implementations to an
 * item's accept to get back a view type or a row.
 */
package com.lordavel.scenarios.client.andrclient.ui.listadapters;

import com.lordavel.scenarios.client.andrclient.ui.viewmodels.MantraViewModel;
import com.lordavel.scenarios.client.andrclient.ui.viewmodels.TaskViewModel;

public interface ITaskListVisitor<T> {
    T visit(TaskViewModel taskViewModel);
    T visit(MantraViewModel mantraViewModel);
}
