/*
 * Runs one planning pass. It loads existing tasks and recent responses and builds both visitors
 * over that same snapshot. Then, for each event definition, it asks the trigger for upcoming tasks
 * and then past ones, assigning ids and inserting each batch. The visitors index the lists only at
 * construction, so tasks inserted during the pass are not seen by later checks.
 */
package com.lordavel.scenarios.scenarios.logic;

import com.lordavel.scenarios.common.base.entity.ResponseDTO;
import com.lordavel.scenarios.common.base.entity.ScenarioEvent;
import com.lordavel.scenarios.common.base.entity.TaskEntity;

import java.util.List;

public class TaskPlanner {
    private static final String LOGTAG = "TSKPLN";
    private final ITaskProvider taskProvider;
    private final IResponseProvider responseProvider;
    private final IIdProvider idProvider;
    private final ILogger logger;

    public TaskPlanner(ITaskProvider taskProvider, IResponseProvider responseProvider, IIdProvider idProvider, ILogger logger) {
        this.taskProvider = taskProvider;
        this.responseProvider = responseProvider;
        this.idProvider = idProvider;
        this.logger = logger;
    }

    public void createTaskInstances () {
        logger.LogEvent(LOGTAG, "Creating task instances");
        try {
            List<TaskEntity> tasks = taskProvider.listTasks();
            // Fetches responses over the same seven-day window that TasksEventVisitor searches for
            // past occurrences.
            List<ResponseDTO> responses = responseProvider.listResponses(TasksEventVisitor.PASTEVENTS_WINDOW);
            NearestTasksEventVisitor ntev = new NearestTasksEventVisitor(tasks, responses, logger);
            TasksEventVisitor ltev = new TasksEventVisitor(tasks, responses, logger);

            List<ScenarioEvent> events = getActiveEventDefinitions();
            for (ScenarioEvent evt : events) {
                // A failure on one event is logged and the loop moves to the next event; tasks
                // already inserted for that event remain.
                try {
                    logger.LogData(LOGTAG, "Event definition", evt);
                    //Compute nearest tasks (next day, etc.)
                    List<TaskEntity> nearestTasks = evt.getTrigger().accept(ntev, evt);
                    logger.LogEvent(LOGTAG, String.format("Event %s, Nearest tasks: %d", evt.getTitle(), nearestTasks.size()));
                    // Ids are set just before insertion, with one getNextId call per task.
                    setIdsForTasks(nearestTasks);
                    taskProvider.insertTasks(nearestTasks);
                    //Compute earliest tasks (today, the past, etc.)
                    List<TaskEntity> lastTasks = evt.getTrigger().accept(ltev, evt);
                    logger.LogEvent(LOGTAG, String.format("Event %s, Last tasks: %d", evt.getTitle(), lastTasks.size()));
                    setIdsForTasks(lastTasks);
                    taskProvider.insertTasks(lastTasks);
                } catch (Exception ex) {
                    logger.LogEvent(LOGTAG, "Unable to instantiate tasks", ex);
                }
            } //for
        } catch (Exception ex) {
            // Catches failures while loading tasks, responses or definitions, which end the whole
            // pass.
            logger.LogEvent(LOGTAG, "Unable to instantiate tasks", ex);
        }
    }

    private void setIdsForTasks(List<TaskEntity> tasks) {
        for (TaskEntity t : tasks) {
            t.setId(idProvider.getNextId());
        }
    }

    private List<ScenarioEvent> getActiveEventDefinitions() {
        return taskProvider.list();
    }



}
