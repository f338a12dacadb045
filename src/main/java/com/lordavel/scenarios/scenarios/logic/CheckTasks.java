/*
 * Answers whether a stored response exists for a task, and returns it, keyed by the task's step
 * id, event id and trigger invocation code. It passes no logger to the base, so base logging does
 * nothing.
 */
package com.lordavel.scenarios.scenarios.logic;

import com.lordavel.scenarios.common.base.entity.TaskEntity;
import com.lordavel.scenarios.common.base.entity.scenario.IScenarioResponse;

import java.util.List;

public class CheckTasks extends EventVisitorBase {
    public CheckTasks(List<TaskEntity> tasks, List<? extends IScenarioResponse> responses) {
        super(tasks, responses, null);
    }

    public boolean hasResponse(TaskEntity task) {
        return hasResponse(task.getStepId(), task.getEventId(), task.getTriggerInvocationCode());
    }

    public IScenarioResponse getResponse(TaskEntity task) {
        return getResponse(task.getStepId(), task.getEventId(), task.getTriggerInvocationCode());
    }
}
