/*
 * Root of the trigger types, which Jackson reads and writes through a "type" property naming the
 * subclass; triggerType supplies that name from the simple class name. Work per trigger kind uses
 * double dispatch. Each subclass's accept calls the IEventVisitor overload for its own static
 * type, so the visitor turns an event and its trigger into a list of tasks.
 */
package com.lordavel.scenarios.common.base.entity.scenario.triggers;

import com.lordavel.scenarios.common.base.entity.ScenarioEvent;
import com.lordavel.scenarios.common.base.entity.TaskEntity;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.List;

@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = "type")
@JsonSubTypes({
        @JsonSubTypes.Type(value = ReccuringTimeTrigger.class, name = "ReccuringTimeTrigger"),
        @JsonSubTypes.Type(value = SingleTimeTrigger.class, name = "SingleTimeTrigger"),
        @JsonSubTypes.Type(value = LocationTrigger.class, name = "LocationTrigger"),
        @JsonSubTypes.Type(value = ManualTrigger.class, name = "ManualTrigger")
})
public abstract class AbstractTrigger {

    @JsonProperty(value = "type")
    public String triggerType() {
        return getClass().getSimpleName();
    }

    public abstract List<TaskEntity> accept(IEventVisitor visitor, ScenarioEvent event);
}
