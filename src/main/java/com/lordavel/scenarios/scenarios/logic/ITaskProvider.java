/*
 * Storage access for TaskPlanner. It lists event definitions to plan, lists existing tasks for the
 * visitors, and inserts newly planned tasks.
 */
package com.lordavel.scenarios.scenarios.logic;

import com.lordavel.scenarios.common.base.entity.ScenarioEvent;
import com.lordavel.scenarios.common.base.entity.TaskEntity;

import java.util.List;

public interface ITaskProvider {
    List<ScenarioEvent> list();
    List<TaskEntity> listTasks();
    void insertTasks(List<TaskEntity> tasks);
}
