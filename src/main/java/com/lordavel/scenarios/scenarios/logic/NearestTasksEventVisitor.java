/*
 * Plans upcoming task instances per trigger kind, skipping any already present among the indexed
 * tasks. Date triggers get a task at their next occurrence from now, plus one after it when that
 * occurrence already has both a task and a response. Location triggers get one open task unless an
 * unhit one exists, starting the day after the latest hit. Manual triggers get tasks at today's
 * and tomorrow's midnight, each only if missing. Results are returned, not stored; TaskPlanner
 * assigns ids and inserts them.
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
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Creates tasks in the nearest future
 *
 */
public class NearestTasksEventVisitor extends EventVisitorBase implements IEventVisitor {
    private static final String LOGTAG = "NTEV";

    public NearestTasksEventVisitor(List<TaskEntity> tasks, List<? extends IScenarioResponse> responses, ILogger logger) {
        super(tasks, responses, logger);
    }

    private List<TaskEntity> getAbstractDateTriggerTask(AbstractDateTrigger trigger, ScenarioEvent event) {
        List<TaskEntity> result = new ArrayList<>();
        // Searches from the current time. A null result means no further occurrence, and the
        // method returns an empty list.
        DateTime dateTime = trigger.computeNextOccurence(DateTime.now());
        if (dateTime!=null) {
            logEvent(LOGTAG, "Candidate: " + dateTime.toString("dd.MM.yy hh:mm"));
            // The occurrence's epoch millis serve as the trigger invocation code, which is how
            // existing tasks and responses are matched to this occurrence.
            final String triggerInvocationCode = Long.toString(dateTime.getMillis());
            final String compoundId = event.compoundId();
            // The hit argument is null, which getTaskUID ignores, so the check depends only on
            // compound id and code.
            if (!alreadyExists(triggerInvocationCode, compoundId, null)) {
                TaskEntity taskEntity = new TaskEntity(event.getCaseId(), event.getStepId(), event.getEventId(),
                        triggerInvocationCode, event.getTitle());
                taskEntity.setTriggerType(trigger.triggerType());
                taskEntity.setExtra(AbstractDateTrigger.EXTRA_DATETIME, dateTime.getMillis());
                taskEntity.setDisplayTime(dateTime);
                // The task is ignored two days after its occurrence; for example, an occurrence at
                // 09:00 on day 1 is ignored from 09:00 on day 3.
                taskEntity.setIgnoreTime(dateTime.plusDays(2));
                result.add(taskEntity);
                logEvent(LOGTAG, "Adding");
            } else {
                if (hasResponse(event.getStepId(), event.getEventId(), triggerInvocationCode)) {
                    //If the event was responded, we create the next occurence as well
                    TaskEntity existing = existingTasks.get(compoundId).get(getTaskUID(triggerInvocationCode, compoundId, null));
                    // The next step is computed from the existing task's display time in the
                    // default zone rather than from now, so it lands after the answered
                    // occurrence.
                    DateTime lastAnswer = existing.getDisplayTime().toDateTime(DateTimeZone.getDefault());
                    DateTime newDateTime = trigger.computeNextOccurence(lastAnswer);
                    // This branch adds at most one task, and only if that later occurrence has no
                    // task yet.
                    if (newDateTime != null && !alreadyExists(Long.toString(newDateTime.getMillis()), compoundId, null)) {
                        final String newTriggerCode = Long.toString(newDateTime.getMillis());
                        TaskEntity taskEntity = new TaskEntity(event.getCaseId(), event.getStepId(), event.getEventId(),
                                newTriggerCode, event.getTitle());
                        taskEntity.setTriggerType(trigger.triggerType());
                        taskEntity.setExtra(AbstractDateTrigger.EXTRA_DATETIME, newDateTime.getMillis());
                        taskEntity.setDisplayTime(newDateTime);
                        taskEntity.setIgnoreTime(newDateTime.plusDays(2));
                        result.add(taskEntity);
                        logEvent(LOGTAG, "Adding after response");
                    }
                } else {
                    logEvent(LOGTAG, "Already exists");
                }
            }
        } else {
            logEvent(LOGTAG, "No next occurence");
        }
        return result;
    }

    @Override
    public List<TaskEntity> visit(SingleTimeTrigger trigger, ScenarioEvent event) {
        return getAbstractDateTriggerTask(trigger, event);
    }

    @Override
    public List<TaskEntity> visit(ReccuringTimeTrigger trigger, ScenarioEvent event) {
        return getAbstractDateTriggerTask(trigger, event);
    }

    @Override
    public List<TaskEntity> visit(LocationTrigger trigger, ScenarioEvent event) {
        List<TaskEntity> result = new ArrayList<>();
        String compoundId = event.compoundId();
        //Find latest hit
        DateTime lastHit = null;
        // Any existing task of this event without a hit ends the method with an empty list,
        // however many hit tasks there are.
        if (existingTasks.containsKey(compoundId)) {
            for (TaskEntity existing : existingTasks.get(compoundId).values()) {
                //If there's an instance without a hit, we do not create another one
                if (existing.getHit() == null) {
                    return result;
                }
                //If there's already a hit, we remember it to create the next instance after this
                if (lastHit == null || (existing.getHit().isAfter(lastHit))) {
                    lastHit = existing.getHit();
                }
            }
        }
        //Start computation from now/lastHit
        DateTime notBefore;
        if (lastHit == null) {
            notBefore = DateTime.now();
        } else {
            // After a hit, the next task starts at midnight of the following day; for example, a
            // hit at 15:30 on day 5 gives notBefore at 00:00 on day 6.
            notBefore = lastHit.withTimeAtStartOfDay().plusDays(1);
        }
        // The code combines the location with the start millis, so each distinct start time yields
        // a distinct task id.
        String triggerInvocationCode = "place:" + trigger.getLocation() + "-" + Long.toString(notBefore.getMillis());
        TaskEntity taskEntity = new TaskEntity(event.getCaseId(), event.getStepId(), event.getEventId(),
                triggerInvocationCode, event.getTitle());
        taskEntity.setTriggerType(trigger.triggerType());
        taskEntity.setNotBefore(notBefore);
        taskEntity.setDisplayTime(notBefore);
        taskEntity.setIgnoreTime(null);
        result.add(taskEntity);
        return result;
    }

    @Override
    public List<TaskEntity> visit(ManualTrigger trigger, ScenarioEvent event) {
        List<TaskEntity> result = new LinkedList<>();

        final String compoundId = event.compoundId();
        final DateTime now = DateTime.now();
        // Both days are start of day in the default zone, so an existing task matches only if its
        // display time is exactly that instant.
        final DateTime today = now.withTimeAtStartOfDay();
        final DateTime tomorrow = today.plusDays(1);

        boolean createToday = true;
        boolean createTomorrow = true;

        // Matching is by display time, not by task id, so any task displayed at today's midnight
        // blocks another for today.
        if (existingTasks.containsKey(compoundId)) {
            Collection<TaskEntity> values = existingTasks.get(compoundId).values();
            for (TaskEntity task : values) {
                if (task.getDisplayTime().equals(today)) {
                    createToday = false;
                }
                if (task.getDisplayTime().equals(tomorrow)) {
                    createTomorrow = false;
                }
            }
        }

        if (createToday) {
            TaskEntity todaysTask = createManualTaskEntity(today, event, trigger);
            result.add(todaysTask);
        }

        if (createTomorrow) {
            TaskEntity tomorrowsTask = createManualTaskEntity(tomorrow, event, trigger);
            result.add(tomorrowsTask);
        }
        return result;
    }

    /**
     * The trigger code is the display time's millis, so today's and tomorrow's tasks get distinct
     * codes; no ignore time is set.
     */
    private TaskEntity createManualTaskEntity(DateTime display, ScenarioEvent event, ManualTrigger trigger) {
        String triggerInvocationCode = Long.toString(display.getMillis());
        TaskEntity taskEntity = new TaskEntity(event.getCaseId(), event.getStepId(), event.getEventId(),
                triggerInvocationCode, event.getTitle());
        taskEntity.setTriggerType(trigger.triggerType());
        taskEntity.setIgnoreTime(null);
        taskEntity.setDisplayTime(display);
        return taskEntity;
    }
}
