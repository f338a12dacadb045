/*
 * Records a response to one scenario event: the event's compound id, a trigger code, data given as
 * string lists per key, and the times it was created and synced. The full constructors derive uid,
 * stepId and eventId from the compound id, so they agree at first; the setters can change each one
 * on its own afterwards.
 */
package com.lordavel.scenarios.common.base.entity;

import com.lordavel.scenarios.common.base.entity.scenario.IScenarioResponse;

import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class ResponseDTO implements IScenarioResponse {

    private  String uid;
    private  String evtCompoundId;
    private  Integer stepId;
    private  Integer eventId;
    private  String triggerCode;
    /**
     * Each key maps to a list, so one key can hold several values.
     */
    private  Map<String, List<String>> data;
    private  DateTime created;
    /**
     * No constructor sets this; it stays null until setSynced is called.
     */
    private DateTime synced;

    /**
     * Leaves every field null.
     */
    public ResponseDTO() {
    }

    /**
     * Uses the current time as the creation time.
     */
    public ResponseDTO(String evtCompoundId, String triggerCode, Map<String, List<String>> data) {
        this(evtCompoundId, triggerCode, data, DateTime.now());
    }

    /**
     * For compound id "12-3-4" and trigger code "tap", uid becomes "12-3-4:tap", stepId 3 and
     * eventId 4; an id with fewer than three dash-separated parts throws an array index error
     * inside parseCompoundId.
     */
    public ResponseDTO(String evtCompoundId, String triggerCode, Map<String, List<String>> data, DateTime created) {
        this.uid = String.format("%s:%s", evtCompoundId, triggerCode);
        this.evtCompoundId = evtCompoundId;
        ScenarioEvent evt = ScenarioEvent.parseCompoundIdToEvent(evtCompoundId);
        this.stepId = evt.getStepId();
        this.eventId = evt.getEventId();
        this.triggerCode = triggerCode;
        this.data = data;
        this.created = created;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getEvtCompoundId() {
        return evtCompoundId;
    }

    public void setEvtCompoundId(String evtCompoundId) {
        this.evtCompoundId = evtCompoundId;
    }

    @Override
    public Integer getStepId() {
        return stepId;
    }

    @Override
    public void setStepId(Integer stepId) {
        this.stepId = stepId;
    }

    @Override
    public Integer getEventId() {
        return eventId;
    }

    @Override
    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    @Override
    public String getTriggerCode() {
        return triggerCode;
    }

    @Override
    public void setTriggerCode(String triggerCode) {
        this.triggerCode = triggerCode;
    }

    public Map<String, List<String>> getData() {
        return data;
    }

    public void setData(Map<String, List<String>> data) {
        this.data = data;
    }

    public DateTime getCreated() {
        return created;
    }

    public void setCreated(DateTime created) {
        this.created = created;
    }

    /**
     * The submission time is the creation time; no separate field holds it.
     */
    @Override
    public DateTime getSubmitted() {
        return getCreated();
    }

    public DateTime getSynced() {
        return synced;
    }

    public void setSynced(DateTime synced) {
        this.synced = synced;
    }
}
