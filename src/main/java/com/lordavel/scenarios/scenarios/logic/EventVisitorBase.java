/*
 * Indexes existing tasks and recorded responses once, at construction, so that visitors can ask
 * whether a task or response is already present. Tasks are grouped by event compound id and then
 * keyed by a task id made of the compound id plus the trigger invocation code. Responses are keyed
 * by step id, event id and trigger code. Both maps are built in the constructor and are only read
 * afterward by the lookup methods.
 */
package com.lordavel.scenarios.scenarios.logic;

import com.lordavel.scenarios.common.base.entity.ScenarioEvent;
import com.lordavel.scenarios.common.base.entity.TaskEntity;
import com.lordavel.scenarios.common.base.entity.scenario.IScenarioResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class EventVisitorBase {
    /**
     * Maps compound event id to an inner map of task id (from getTaskUID) to task. Subclasses read
     * it directly to fetch the task behind an alreadyExists hit.
     */
    protected Map<String, Map<String, TaskEntity>> existingTasks;
    private Map<ResponseUID, IScenarioResponse> responseMap;

    protected ILogger logger;

    public EventVisitorBase(List<TaskEntity> tasks, List<? extends IScenarioResponse> responses, ILogger logger) {
        prepareTasks(tasks);
        prepareResponses(responses);
        this.logger = logger;

    }

    protected void logEvent(String module, String message) {
        if (logger!=null) {
            logger.LogEvent(module, message);
        }
    }

    /**
     * The hit time is ignored, so tasks of one event with the same trigger code but different hits
     * share an id. In prepareTasks the later one in the list replaces the earlier.
     */
    protected String getTaskUID(String triggerInvocationCode, String compoundId, DateTime hit) {
        return String.format("%s:%s", compoundId, triggerInvocationCode);
    }

    private void prepareResponses(List<? extends IScenarioResponse> responses) {
        responseMap = new HashMap<>();
        // A null list leaves an empty map, so every lookup then misses. Responses sharing step,
        // event and trigger code keep only the last one.
        if (responses!=null) {
            for (IScenarioResponse r : responses) {
                ResponseUID uid = new ResponseUID(r.getStepId(), r.getEventId(), r.getTriggerCode());
                responseMap.put(uid, r);
            }
        }
    }

    private void prepareTasks(List<TaskEntity> tasks) {
        existingTasks = new HashMap<>();
        if (tasks!=null) {
            for (TaskEntity t : tasks) {
                String evtCompoundId = ScenarioEvent.buildCompoundId(t.getCaseId(), t.getStepId(), t.getEventId());
                // Creates the inner map the first time a compound id is seen, so the get below
                // never returns null.
                if (!existingTasks.containsKey(evtCompoundId)) {
                    existingTasks.put(evtCompoundId, new HashMap<String, TaskEntity>());
                }
                Map<String, TaskEntity> evtTasks = existingTasks.get(evtCompoundId);
                String taskUID = getTaskUID(t.getTriggerInvocationCode(), evtCompoundId, t.getHit());
                evtTasks.put(taskUID, t);
            }
        }
    }

    protected boolean hasResponse(Integer stepId, Integer eventId, String triggerInvocationCode) {
        ResponseUID uid = new ResponseUID(stepId, eventId, triggerInvocationCode);
        return responseMap.containsKey(uid);
    }

    protected IScenarioResponse getResponse(Integer stepId, Integer eventId, String triggerInvocationCode) {
        ResponseUID uid = new ResponseUID(stepId, eventId, triggerInvocationCode);
        return responseMap.get(uid);
    }

    protected boolean alreadyExists(String triggerInvocationCode, String compoundId, DateTime hit) {
        String taskUID = getTaskUID(triggerInvocationCode, compoundId, hit);

        // The outer key is checked first because get on a missing compound id returns null.
        return existingTasks.containsKey(compoundId) && existingTasks.get(compoundId).containsKey(taskUID);
    }

    /**
     * Value key for responseMap. Equals and hashCode treat a null field as equal only to null, so
     * a response with a null trigger code matches a lookup with a null code.
     */
    private static class ResponseUID {
        private Integer stepId;
        private Integer eventId;
        private String triggerInvocationCode;

        public ResponseUID(Integer stepId, Integer eventId, String triggerInvocationCode) {
            this.stepId = stepId;
            this.eventId = eventId;
            this.triggerInvocationCode = triggerInvocationCode;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ResponseUID that = (ResponseUID) o;

            if (stepId != null ? !stepId.equals(that.stepId) : that.stepId != null) return false;
            if (eventId != null ? !eventId.equals(that.eventId) : that.eventId != null) return false;
            return !(triggerInvocationCode != null ? !triggerInvocationCode.equals(that.triggerInvocationCode) : that.triggerInvocationCode != null);
        }

        @Override
        public int hashCode() {
            int result = stepId != null ? stepId.hashCode() : 0;
            result = 31 * result + (eventId != null ? eventId.hashCode() : 0);
            result = 31 * result + (triggerInvocationCode != null ? triggerInvocationCode.hashCode() : 0);
            return result;
        }
    }
}
