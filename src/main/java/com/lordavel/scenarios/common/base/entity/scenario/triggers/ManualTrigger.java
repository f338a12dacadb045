/*
 * Trigger with no data of its own; accept routes it to the visitor's ManualTrigger overload, which
 * decides what tasks result.
 */
package com.lordavel.scenarios.common.base.entity.scenario.triggers;

import com.lordavel.scenarios.common.base.entity.ScenarioEvent;
import com.lordavel.scenarios.common.base.entity.TaskEntity;

import java.util.List;

public class ManualTrigger extends AbstractTrigger {

    @Override
    public List<TaskEntity> accept(IEventVisitor visitor, ScenarioEvent event) {
        return visitor.visit(this, event);
    }
}
