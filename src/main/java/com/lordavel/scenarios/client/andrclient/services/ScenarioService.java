/*
 * Acts as the app-side layer over the local goal, event, response and task stores. Read methods
 * pass straight to a DAO or assemble view models, and write methods record a task hit and save the
 * matching response together. All six constructor arguments are kept for the object's life, and
 * one TargetViewModelMapper is built over the same events and responses DAOs. Storing responses
 * ends by asking the system service to synchronize. generateIgnoreResponses links several of these
 * paths: it finds ignorable tasks from before today, builds an "ignored" response for each, and
 * stores them as one batch.
 */
package com.lordavel.scenarios.client.andrclient.services;

import com.lordavel.scenarios.client.andrclient.localDAO.EventsDAO;
import com.lordavel.scenarios.client.andrclient.localDAO.GoalsDAO;
import com.lordavel.scenarios.client.andrclient.localDAO.ResponsesDAO;
import com.lordavel.scenarios.client.andrclient.localDAO.TaskDAO;
import com.lordavel.scenarios.client.andrclient.ui.viewmodels.GoalViewModel;
import com.lordavel.scenarios.client.andrclient.ui.viewmodels.ResponseViewModel;
import com.lordavel.scenarios.client.andrclient.ui.viewmodels.TargetViewModel;
import com.lordavel.scenarios.client.andrclient.ui.viewmodels.TaskViewModel;
import com.lordavel.scenarios.client.andrclient.utils.TargetViewModelMapper;
import com.lordavel.scenarios.common.base.entity.GoalDTO;
import com.lordavel.scenarios.common.base.entity.ResponseDTO;
import com.lordavel.scenarios.common.base.entity.ScenarioEvent;
import com.lordavel.scenarios.common.base.entity.TaskEntity;
import com.lordavel.scenarios.scenarios.logic.CheckTasks;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;

@Singleton
public class ScenarioService {

    private GoalsDAO goalsDAO;
    private EventsDAO eventsDAO;
    private ResponsesDAO responsesDAO;
    private TaskDAO taskDAO;
    private ISystemService systemService;
    TargetViewModelMapper targetViewModelMapper;
    private IPreferencesProvider preferencesProvider;

    @Inject
    public ScenarioService(GoalsDAO goalsDAO, EventsDAO eventsDAO, ResponsesDAO responsesDAO, TaskDAO taskDAO,
                           ISystemService systemService, IPreferencesProvider preferencesProvider) {
        this.goalsDAO = goalsDAO;
        this.eventsDAO = eventsDAO;
        this.responsesDAO = responsesDAO;
        this.taskDAO = taskDAO;
        this.systemService = systemService;
        // The mapper is built here rather than injected, so it works on the same eventsDAO and
        // responsesDAO instances as this service.
        this.targetViewModelMapper = new TargetViewModelMapper(eventsDAO, responsesDAO);
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Builds one GoalViewModel per stored goal, in the order the DAO lists them. Each model gets
     * the goal's targets and two done-task counts: one for the seven days ending with today, and
     * one for all time. Each goal costs three store queries.
     */
    public List<GoalViewModel> getGoals() {
        List<GoalDTO> goalDTOList = goalsDAO.list();
        List<GoalViewModel> viewModels = new LinkedList<>();

        // create end and start time of the week
        DateTime now = new DateTime().plusDays(1).withTimeAtStartOfDay().minusMillis(1); // end of today
        // Example: at 10:00 on a Wednesday, now is Wednesday 23:59:59.999 and minusWeek is the
        // previous Wednesday 23:59:59.999.
        DateTime minusWeek = now.plusWeeks(-1);

        long longNow = now.getMillis();
        long longMinusWeek = minusWeek.getMillis();

        for (GoalDTO goal : goalDTOList) {
            List<TargetViewModel> targets = this.targetViewModelMapper.mapTargetData(goal.getId());
            int weeklyDoneTaskCount = taskDAO.countDoneTasks(goal.getId(), longMinusWeek, longNow);
            int totalDoneTaskCount = taskDAO.countDoneTasks(goal.getId());

            GoalViewModel viewModel = new GoalViewModel(goal, targets, weeklyDoneTaskCount, totalDoneTaskCount);
            viewModels.add(viewModel);
        }

        return viewModels;
    }

    /**
     * Returns whatever goalsDAO.find yields for the id, with no check or mapping.
     */
    public GoalDTO findGoal(BigInteger goalId) {
        GoalDTO res = this.goalsDAO.find(goalId);

        return res;
    }

    /**
     * Keeps only the tasks that CheckTasks reports as having no response, checked against the
     * responses fetched with argument 7. Input order is kept and a new list is returned.
     */
    private List<TaskEntity> processTasks(List<TaskEntity> taskEntities) {
        // this is slow but should be OK for small sets
        List<ResponseDTO> responses = responsesDAO.listResponses(7); // in past week should suffice TODO: move to param
        // CheckTasks gets null as its first argument; only its hasResponse check is used here.
        CheckTasks checkTasks = new CheckTasks(null, responses);

        List<TaskEntity> result = new ArrayList<>();

        for (TaskEntity task : taskEntities) {
            if (!checkTasks.hasResponse(task)) {
                result.add(task);
            }
        }

        return result;
    }

    /**
     * Lists tasks older than the given epoch-millisecond time and drops the answered ones through
     * processTasks.
     */
    public List<TaskEntity> getOlderTasks(long olderThan) {
        List<TaskEntity> taskEntities = eventsDAO.listOlderTasks(olderThan);
        return processTasks(taskEntities);
    }

    /**
     * Unlike getOlderTasks, returns the DAO list without the response filter.
     */
    public List<TaskEntity> getIgnorableTasks(DateTime olderThan) {
        Long olderThanMillis = olderThan.getMillis();
        List<TaskEntity> taskEntities = eventsDAO.listIgnorableTasks(olderThanMillis);
        return taskEntities;
    }

    /**
     * Converts both bounds to epoch milliseconds and returns the planned tasks taskDAO reports for
     * that range, already as view models.
     */
    public List<TaskViewModel> getAllTasksBetweenDays(DateTime from, DateTime to){
        long milliFrom = from.getMillis();
        long milliTo = to.getMillis();
        List<TaskViewModel> viewModels =  taskDAO.getPlannedTasks(milliFrom, milliTo);
        return viewModels;
    }

    public List<ScenarioEvent> getAllEvents() {
        List<ScenarioEvent> list = this.eventsDAO.list();
        return list;
    }

    public TaskEntity findTask(String defId, String triggerCode) {
        return this.eventsDAO.findTask(defId, triggerCode);
    }

    public ScenarioEvent findEventDefinition(String evtDefId) {
        return this.eventsDAO.findEventDefinition(evtDefId);
    }

    /**
     * The task is marked hit before its response is saved, and synchronization is requested for
     * this single response.
     */
    public void storeResponse(ResponseDTO response) {
        this.eventsDAO.taskHit(response.getEvtCompoundId(), response.getTriggerCode());
        this.responsesDAO.storeResponse(response);
        this.systemService.invokeResponsesSynchronization();
    }

    /**
     * Does the same per-item steps as storeResponse, but requests synchronization only once, after
     * the whole collection is stored. The request is made even when the collection is empty.
     */
    public void storeResponses(Collection<ResponseDTO> responses) {
        for (ResponseDTO response : responses) {
            this.eventsDAO.taskHit(response.getEvtCompoundId(), response.getTriggerCode());
            this.responsesDAO.storeResponse(response);
        }
        this.systemService.invokeResponsesSynchronization();
    }

    public List<ResponseViewModel> getResponses(String goalId) {
        List<ResponseViewModel> responses = this.responsesDAO.getResponses(goalId);
        return responses;
    }

    /**
     * Passes eventsDAO's boolean result through unchanged; AlarmReceiver uses it to decide whether
     * to post a notification.
     */
    public boolean taskHit(String evtId, String trgCode) {
        return this.eventsDAO.taskHit(evtId, trgCode);
    }

    /**
     * Empties the goal, event, task and response stores, then resets both sync markers in
     * preferences to null.
     */
    public void clearDB() {
        this.goalsDAO.deleteAll();
        this.eventsDAO.deleteAll();
        this.eventsDAO.deleteTasks();
        this.responsesDAO.deleteAll();
        this.preferencesProvider.setLastSynchPromptTime(null);
        this.preferencesProvider.setLatestSyncedChange(null);
    }

    /**
     * Collects the distinct expert ids across all goals; repeated ids collapse into one entry in
     * the HashSet.
     */
    public Set<String> getExpertIds() {
        List<GoalDTO> goals = this.goalsDAO.list();

        Set<String> expertIds = new HashSet<>();
        for (GoalDTO goal : goals) {
            expertIds.add(goal.getExpertId());
        }

        return expertIds;
    }

    /**
     * Turns each ignorable task from before today into an "ignored" response, stores them as one
     * batch and returns the task count. With no such tasks it still calls storeResponses and
     * returns 0.
     */
    public int generateIgnoreResponses() {
        // Example: at 15:00 on any day, before becomes 23:59:59.999 of the previous day, so
        // today's tasks are left alone.
        DateTime before = new DateTime().withTimeAtStartOfDay().minusMillis(1);
        List<TaskEntity> tasks = this.getIgnorableTasks(before);

        List<ResponseDTO> ignoreResponses = new LinkedList<>();
        for (TaskEntity task : tasks) {
            ResponseDTO responseDTO = createIgnoreResponse(task);
            ignoreResponses.add(responseDTO);
        }

        this.storeResponses(ignoreResponses);

        return tasks.size();
    }

    /**
     * Builds a response from the task's compound event id, trigger code and display time. Its data
     * map holds only the key "type", mapped to the one-item list "ignored".
     */
    private ResponseDTO createIgnoreResponse(TaskEntity task) {
        String evtCompoundId = task.buildEventCompundId();
        String triggerCode = task.getTriggerInvocationCode();
        Map<String, List<String>> data = new HashMap<>();

        List<String> ignoreResponse = new ArrayList<>(1);
        ignoreResponse.add("ignored");

        data.put("type", ignoreResponse);

        ResponseDTO responseDTO = new ResponseDTO(evtCompoundId, triggerCode, data, task.getDisplayTime());

        return responseDTO;
    }
}
