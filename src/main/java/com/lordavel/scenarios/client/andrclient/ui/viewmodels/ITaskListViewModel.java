package com.lordavel.scenarios.client.andrclient.ui.viewmodels;

import com.lordavel.scenarios.client.andrclient.ui.listadapters.ITaskListVisitor;

/**
 * viewmodels for the task list, dispatched with the accept/visitor pattern
 */
public interface ITaskListViewModel {
    <T> T accept(ITaskListVisitor<T> visitor);
}
