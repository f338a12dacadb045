/*
 * Mutable task list entry holding one scheduled event's identity (case, step and event ids), its
 * trigger invocation code, trigger type and title, the hit and display times, and whether a
 * response exists. It can be built from raw values or from a TaskEntity, and in both cases the
 * caller supplies the response flag separately. It takes part in the task list visitor dispatch,
 * so a visitor renders it through its TaskViewModel overload.
 */
package com.lordavel.scenarios.client.andrclient.ui.viewmodels;

import com.lordavel.scenarios.client.andrclient.ui.listadapters.ITaskListVisitor;
import com.lordavel.scenarios.common.base.entity.ScenarioEvent;
import com.lordavel.scenarios.common.base.entity.TaskEntity;

import java.math.BigInteger;

import org.joda.time.DateTime;

public class TaskViewModel implements ITaskListViewModel {
    private BigInteger caseId;
    private Integer stepId;
    private Integer eventId;
    private boolean hasResponse;
    private String triggerType;
    private DateTime hit;
    private DateTime display;

    public boolean hasResponse() {
        return hasResponse;
    }

    public void setHasResponse(boolean hasResponse) {
        this.hasResponse = hasResponse;
    }

    public BigInteger getCaseId() {
        return caseId;
    }

    public void setCaseId(BigInteger caseId) {
        this.caseId = caseId;
    }

    public Integer getStepId() {
        return stepId;
    }

    public void setStepId(Integer stepId) {
        this.stepId = stepId;
    }

    public Integer getEventId() {
        return eventId;
    }

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    private String triggerInvocationCode;

    public String getTriggerInvocationCode() {
        return triggerInvocationCode;
    }

    public void setTriggerInvocationCode(String triggerInvocationCode) {
        this.triggerInvocationCode = triggerInvocationCode;
    }

    public DateTime getHit() {
        return hit;
    }

    public void setHit(DateTime hit) {
        this.hit = hit;
    }

    /**
     * Delegates to ScenarioEvent.buildCompoundId with the current case, step and event ids, so the
     * result reflects any setter calls made after construction.
     */
    public String buildEventCompoundId() {
        return ScenarioEvent.buildCompoundId(getCaseId(), getStepId(), getEventId());
    }

    public String getTriggerType() {
        return triggerType;
    }

    public void setTriggerType(String triggerType) {
        this.triggerType = triggerType;
    }

    private String eventTitle;

    public String getEventTitle() {
        return eventTitle;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    /**
     * Routes every value through its setter, so any logic added to a setter also applies at
     * construction.
     */
    public TaskViewModel(
            BigInteger caseId, Integer stepId, Integer eventId, String triggerInvocationCode, String eventTitle, String triggerType, DateTime hit, DateTime display, boolean hasResponse) {
        setCaseId(caseId);
        setStepId(stepId);
        setEventId(eventId);

        setTriggerInvocationCode(triggerInvocationCode);
        setEventTitle(eventTitle);
        setTriggerType(triggerType);
        setHit(hit);
        setDisplay(display);
        setHasResponse(hasResponse);
    }

    /**
     * Reads each entity getter once; the display time comes from getDisplayTime. Later
     * reassignments on the entity do not reach this view model.
     */
    public TaskViewModel(TaskEntity taskEntity, boolean hasResponse) {
        this(taskEntity.getCaseId(), taskEntity.getStepId(), taskEntity.getEventId(), taskEntity.getTriggerInvocationCode(), taskEntity.getEventTitle(),
                taskEntity.getTriggerType(), taskEntity.getHit(), taskEntity.getDisplayTime(), hasResponse);
    }

    public DateTime getDisplay() {
        return display;
    }

    public void setDisplay(DateTime display) {
        this.display = display;
    }

    @Override
    public <T> T accept(ITaskListVisitor<T> visitor) {
        return visitor.visit(this);
    }
}
