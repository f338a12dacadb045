/*
 * Trigger that fires once, at triggerTime, and is routed to the visitor's SingleTimeTrigger
 * overload.
 */
package com.lordavel.scenarios.common.base.entity.scenario.triggers;

import com.lordavel.scenarios.common.base.entity.ScenarioEvent;
import com.lordavel.scenarios.common.base.entity.TaskEntity;

import java.util.List;

import org.joda.time.DateTime;

public class SingleTimeTrigger extends AbstractDateTrigger {

    private DateTime triggerTime;

    public SingleTimeTrigger() {
    }

    public SingleTimeTrigger(DateTime triggerTime) {
        this.triggerTime = triggerTime;
    }

    public DateTime getTriggerTime() {
        return triggerTime;
    }

    public void setTriggerTime(DateTime triggerTime) {
        this.triggerTime = triggerTime;
    }

    @Override
    public List<TaskEntity> accept(IEventVisitor visitor, ScenarioEvent event) {
        return visitor.visit(this, event);
    }

    @Override
    public DateTime computeNextOccurence(DateTime from) {
        // Strictly after from: a triggerTime equal to from yields null.
        return triggerTime.isAfter(from) ? triggerTime : null;
    }

    @Override
    public DateTime computeLastOccurence(DateTime from, DateTime to) {
        // Both bounds are exclusive: for a range ending at 11:00, a triggerTime of exactly 11:00
        // gives null, whereas ReccuringTimeTrigger accepts an occurrence equal to to.
        return triggerTime.isAfter(from) && triggerTime.isBefore(to) ? triggerTime : null;
    }
}
