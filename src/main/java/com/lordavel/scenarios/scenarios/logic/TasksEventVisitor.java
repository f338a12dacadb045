/*
 * Plans at most one task for the latest occurrence of a date trigger within the last
 * PASTEVENTS_WINDOW days. It skips the occurrence if a task or a response for it already exists.
 * The task is marked as hit at that occurrence. Single-time triggers get a three-day ignore time
 * and recurring ones none. Location and manual triggers yield empty lists here.
 */
package com.lordavel.scenarios.scenarios.logic;

import com.lordavel.scenarios.common.base.entity.ScenarioEvent;
import com.lordavel.scenarios.common.base.entity.TaskEntity;
import com.lordavel.scenarios.common.base.entity.scenario.IScenarioResponse;
import com.lordavel.scenarios.common.base.entity.scenario.triggers.AbstractDateTrigger;
import com.lordavel.scenarios.common.base.entity.scenario.triggers.IEventVisitor;
import com.lordavel.scenarios.common.base.entity.scenario.triggers.LocationTrigger;
import com.lordavel.scenarios.common.base.entity.scenario.triggers.ManualTrigger;
import com.lordavel.scenarios.common.base.entity.scenario.triggers.ReccuringTimeTrigger;
import com.lordavel.scenarios.common.base.entity.scenario.triggers.SingleTimeTrigger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.joda.time.DateTime;

public class TasksEventVisitor extends EventVisitorBase implements IEventVisitor {
    private static final String LOGTAG = "TEV";
    /**
     * Number of days searched back for past occurrences; TaskPlanner uses the same value when
     * fetching responses.
     */
    public static final int PASTEVENTS_WINDOW = 7;


    public TasksEventVisitor(List<TaskEntity> tasks, List<? extends IScenarioResponse> responses, ILogger logger) {
        super(tasks, responses, logger);
    }

    @Override
    public List<TaskEntity> visit(SingleTimeTrigger trigger, ScenarioEvent event) {
        return getAbstractDateTriggerTask(trigger, event, true);
    }

    @Override
    public List<TaskEntity> visit(ReccuringTimeTrigger trigger, ScenarioEvent event) {
        return getAbstractDateTriggerTask(trigger, event, false);
    }

    private List<TaskEntity> getAbstractDateTriggerTask(AbstractDateTrigger trigger, ScenarioEvent event, boolean grace) {
        List<TaskEntity> result = new ArrayList<>();
        // Looks for the latest occurrence between seven days ago and now; null means none fell in
        // that range.
        DateTime last = trigger.computeLastOccurence(DateTime.now().minusDays(PASTEVENTS_WINDOW), DateTime.now());
        if (last !=null) {
            logEvent(LOGTAG, "Candidate: " + last.toString("dd.MM.yy hh:mm"));
            // Uses the same millis-based code as NearestTasksEventVisitor. When both compute the
            // same instant, a task planned ahead by that visitor is recognised here once its time
            // has passed.
            final String triggerInvocationCode = Long.toString(last.getMillis());
            // Unlike the upcoming case, a response alone is enough to skip, so an answered
            // occurrence gets no task here.
            if (!alreadyExists(triggerInvocationCode, event.compoundId(), last) && !hasResponse(event.getStepId(), event.getEventId(), triggerInvocationCode)) {
                TaskEntity taskEntity = new TaskEntity(event.getCaseId(), event.getStepId(), event.getEventId(),
                        triggerInvocationCode, event.getTitle());
                taskEntity.setHit(last);
                taskEntity.setDisplayTime(last);
                taskEntity.setTriggerType(trigger.triggerType());
                // Recurring triggers pass grace as false and get no ignore time set here.
                if (grace) {
                    //If event already occured, grace period is 3 days
                    taskEntity.setIgnoreTime(last.plusDays(3));
                }
                result.add(taskEntity);
                logEvent(LOGTAG, "Adding");
            } else {
                logEvent(LOGTAG, "Already exists");
            }
        } else {
            logEvent(LOGTAG, "No past occurence");
        }
        return result;
    }

    @Override
    public List<TaskEntity> visit(LocationTrigger trigger, ScenarioEvent event) {
        return new ArrayList<>();
    }

    @Override
    public List<TaskEntity> visit(ManualTrigger trigger, ScenarioEvent event) {
        return new LinkedList<>();
    }

}
