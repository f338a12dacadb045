/*
 * Describes a task tied to one scenario event by case, step and event id, with the trigger
 * invocation code and type, several timestamps and a map of named extras. buildEventCompundId
 * joins the three ids the same way ScenarioEvent does, which links a task back to its event.
 */
package com.lordavel.scenarios.common.base.entity;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

public class TaskEntity {


    private BigInteger caseId;
    private String eventTitle;
    private Integer  stepId;
    private Integer  eventId;
    private String triggerInvocationCode;
    private String triggerType;
    private DateTime hit;
    private DateTime notBefore;
    /**
     * The values are untyped, so callers cast them when reading.
     */
    private Map<String, Object> extras;
    /**
     * Primitive, so it is 0 until setId is called.
     */
    private int id;
    private DateTime displayTime;
    private DateTime ignoreTime;

    /**
     * triggerType, id and all timestamps are left unset; extras starts as an empty HashMap, so
     * getExtra and setExtra work right away.
     */
    public TaskEntity(BigInteger caseId, Integer  stepId, Integer  eventId, String triggerInvocationCode, String eventTitle) {
        this.caseId = caseId;
        this.stepId = stepId;
        this.eventId = eventId;
        this.triggerInvocationCode = triggerInvocationCode;
        this.eventTitle = eventTitle;
        this.extras = new HashMap<>();
    }

    public BigInteger getCaseId() {
        return caseId;
    }

    public void setCaseId(BigInteger caseId) {
        this.caseId = caseId;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public Integer  getStepId() {
        return stepId;
    }

    public void setStepId(Integer  stepId) {
        this.stepId = stepId;
    }

    public Integer  getEventId() {
        return eventId;
    }

    public void setEventId(Integer  eventId) {
        this.eventId = eventId;
    }

    public String getTriggerInvocationCode() {
        return triggerInvocationCode;
    }

    public void setTriggerInvocationCode(String triggerInvocationCode) {
        this.triggerInvocationCode = triggerInvocationCode;
    }

    public DateTime getHit() {
        // todo think about set immutable date
        return hit;
    }

    public void setHit(DateTime hit) {
        this.hit = hit;
    }

    public DateTime getNotBefore() {
        return notBefore;
    }

    public void setNotBefore(DateTime notBefore) {
        this.notBefore = notBefore;
    }

    /**
     * Returns null both for a missing code and for a code stored with null.
     */
    public Object getExtra(String extraCode) {
        return extras.get(extraCode);
    }

    /**
     * Overwrites any earlier value under the same code.
     */
    public void setExtra(String extraCode, Object extraVal) {
        this.extras.put(extraCode, extraVal);
    }

    /**
     * Returns the live map, so changes the caller makes show in the task.
     */
    public Map<String, Object> getExtras() {
        return extras;
    }

    /**
     * Setting null here makes getExtra and setExtra throw.
     */
    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    public DateTime getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(DateTime displayTime) {
        this.displayTime = displayTime;
    }

    /**
     * Case 12, step 3, event 4 gives "12-3-4", the same as ScenarioEvent.compoundId.
     */
    public String buildEventCompundId(){
        return ScenarioEvent.buildCompoundId(getCaseId(), getStepId(), getEventId());
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTriggerType() {
        return triggerType;
    }

    public void setTriggerType(String triggerType) {
        this.triggerType = triggerType;
    }

    public DateTime getIgnoreTime() {
        return ignoreTime;
    }

    public void setIgnoreTime(DateTime ignoreTime) {
        this.ignoreTime = ignoreTime;
    }
}
