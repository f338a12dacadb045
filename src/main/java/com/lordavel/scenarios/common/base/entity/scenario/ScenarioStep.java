/*
 * Holds one scenario step: a description, outgoing transitions, an optional guard and the events
 * it owns, keyed by ids the step hands out itself. addEvent copies the current step id and case id
 * into each event, so set the step id first; setCaseId also restamps events already held.
 * getTransitions and getEvents return read-only views, whereas getEditableTransitions and
 * setTransitions share the live list with the caller.
 */
package com.lordavel.scenarios.common.base.entity.scenario;

import com.lordavel.scenarios.common.base.entity.ScenarioEvent;
import com.lordavel.scenarios.common.base.entity.scenario.guards.IGuard;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class ScenarioStep {

    private DateTime modTimestamp;

    private BigInteger caseId;

    private Integer stepId;

    private String description;

    private List<ScenarioTransition> transitions;

    private IGuard guard;

    /**
     * Keys come from eventSq, so they stay unique only while eventSq is above every existing key.
     */
    private Map<Integer, ScenarioEvent> events;

    /**
     * Next event id to hand out; starts at 0 and changes only through addEvent and setEventSq.
     */
    private Integer eventSq;

    public ScenarioStep(String description) {
        this.description = description;
        transitions = new ArrayList<>();
        events = new HashMap<>();
        eventSq = 0;
    }

    public ScenarioStep() {
        transitions = new ArrayList<>();
        events = new HashMap<>();
        eventSq = 0;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<ScenarioTransition> getTransitions() {
        return Collections.unmodifiableList(transitions);
    }

    /**
     * Returns the live list, so edits through it change this step's transitions.
     */
    public List<ScenarioTransition> getEditableTransitions() {
        return transitions;
    }

    public void addTransition(ScenarioTransition transition) {
        transitions.add(transition);
    }

    public void removeTransition(ScenarioTransition transition) {
        transitions.remove(transition);
    }

    public IGuard getGuard() {
        return guard;
    }

    public void setGuard(IGuard guard) {
        this.guard = guard;
    }

    public Map<Integer, ScenarioEvent> getEvents() {
        return Collections.unmodifiableMap(events);
    }

    /**
     * Takes the current eventSq as the id and then advances it, so a new step's first two events
     * get ids 0 and 1; ids of removed events are not reused.
     */
    public void addEvent(ScenarioEvent event) {
        event.setStepId(stepId);
        event.setCaseId(caseId);
        Integer evtId = eventSq;
        eventSq++;
        event.setEventId(evtId);
        events.put(evtId, event);
    }

    public BigInteger getCaseId() {
        return caseId;
    }

    public void setCaseId(BigInteger caseId) {
        this.caseId = caseId;
        for(ScenarioEvent e: events.values()) {
            e.setCaseId(this.caseId);
        }
    }

    /**
     * Unlike setCaseId, leaves the case id of events already held unchanged.
     */
    public void setScenarioId(BigInteger caseId) {
        this.caseId = caseId;

    }

    public void setStepId(Integer stepId) {
        this.stepId = stepId;
    }

    public Integer getStepId() {
        return stepId;
    }

    public ScenarioEvent getEventById(int eventId) {
        return events.get(eventId);
    }

    public Integer getEventSq() {
        return eventSq;
    }

    /**
     * After loading stored events, set this above the highest key, or addEvent will replace an
     * existing event.
     */
    public void setEventSq(Integer eventSq) {
        this.eventSq = eventSq;
    }

    public void setTransitions(List<ScenarioTransition> transitions) {
        this.transitions = transitions;
    }

    /**
     * Stores the event under its own id and replaces any event there; an unseen id is added
     * without advancing eventSq.
     */
    public void updateEvent(ScenarioEvent eventToUpdate) {
        events.put(eventToUpdate.getEventId(), eventToUpdate);
    }

    public void removeEvent(Integer eventId) {
        events.remove(eventId);
    }

    public DateTime getModTimestamp() {
        return modTimestamp;
    }

    public void setModTimestamp(DateTime modTimestamp) {
        this.modTimestamp = modTimestamp;
    }
}
