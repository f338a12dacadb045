/*
 * One overload per concrete trigger; each trigger's accept picks its overload at compile time, so
 * a new trigger type needs a new method here.
 */
package com.lordavel.scenarios.common.base.entity.scenario.triggers;

import com.lordavel.scenarios.common.base.entity.ScenarioEvent;
import com.lordavel.scenarios.common.base.entity.TaskEntity;

import java.util.List;

public interface IEventVisitor {
    List<TaskEntity> visit(LocationTrigger trigger, ScenarioEvent event); 

    List<TaskEntity> visit(ManualTrigger trigger, ScenarioEvent event);

    List<TaskEntity> visit(ReccuringTimeTrigger trigger, ScenarioEvent event);

    List<TaskEntity> visit(SingleTimeTrigger trigger, ScenarioEvent event);
}
