/*
 * Trigger holding a location string, an optional start date and an afterTime string kept as raw
 * text. Its accept hands it to the visitor's LocationTrigger overload. The one-argument
 * constructor leaves startDate and afterTime null, and the no-argument one leaves all three null
 * for the setters to fill.
 */
package com.lordavel.scenarios.common.base.entity.scenario.triggers;

import com.lordavel.scenarios.common.base.entity.ScenarioEvent;
import com.lordavel.scenarios.common.base.entity.TaskEntity;

import java.util.List;

import org.joda.time.DateTime;

public class LocationTrigger extends AbstractTrigger {

    private String location;
    private DateTime startDate;
    private String afterTime;

    public LocationTrigger(String location) {
        this.location = location;
    }

    public LocationTrigger() {
    }

    public LocationTrigger(String location, DateTime startDate, String afterTime) {
        this.location = location;
        this.startDate = startDate;
        this.afterTime = afterTime;
    }

    @Override
    public List<TaskEntity> accept(IEventVisitor visitor, ScenarioEvent event) {
        return visitor.visit(this, event);
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public void setStartDate(DateTime startDate) {
        this.startDate = startDate;
    }

    public String getAfterTime() {
        return afterTime;
    }

    public void setAfterTime(String afterTime) {
        this.afterTime = afterTime;
    }
}
