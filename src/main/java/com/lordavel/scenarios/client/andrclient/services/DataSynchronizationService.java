/*
 * Pulls the user's state of the world from the server, writes it into the local goals and events
 * stores, then rebuilds the data that depends on it. A sync starts on a new thread. That thread
 * sends an incremental request when a latest-synced-change timestamp is stored, and a full request
 * otherwise. The Retrofit callback applies the data, picks a mantra, creates task instances,
 * stores the new timestamp, reloads the stores, resets notifications, uploads unsynced responses
 * and dispatches success or failure. The timestamp kept in the preferences provider is the state
 * that links one sync to the next.
 */
package com.lordavel.scenarios.client.andrclient.services;

import android.content.Context;

import com.lordavel.scenarios.client.andrclient.Consts;
import com.lordavel.scenarios.client.andrclient.flux.Dispatcher;
import com.lordavel.scenarios.client.andrclient.flux.actions.EventsActions;
import com.lordavel.scenarios.client.andrclient.flux.actions.GoalsActions;
import com.lordavel.scenarios.client.andrclient.flux.events.SynchronizationEvents;
import com.lordavel.scenarios.client.andrclient.localDAO.EventsDAO;
import com.lordavel.scenarios.client.andrclient.localDAO.GoalsDAO;
import com.lordavel.scenarios.client.andrclient.localDAO.ResponsesDAO;
import com.lordavel.scenarios.client.andrclient.remote.IRemoteUserData;
import com.lordavel.scenarios.client.andrclient.remote.ServiceGenerator;
import com.lordavel.scenarios.client.andrclient.utils.Logger;
import com.lordavel.scenarios.common.base.entity.GoalDTO;
import com.lordavel.scenarios.common.base.entity.ResponseDTO;
import com.lordavel.scenarios.common.base.entity.SoWDTO;
import com.lordavel.scenarios.scenarios.logic.TaskPlanner;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

@Singleton
public class DataSynchronizationService {

    private ServiceGenerator serviceGenerator;
    private ResponsesDAO responsesDAO;
    private TaskPlanner taskPlanner;
    private GoalsActions goalsActions;
    private EventsActions eventsActions;
    private Dispatcher dispatcher;
    private NotificationService notificationService;
    private final Context context;
    private EventsDAO eventsDAO;
    private GoalsDAO goalsDAO;
    private IPreferencesProvider preferencesProvider;

    @Inject
    public DataSynchronizationService(ServiceGenerator serviceGenerator, ResponsesDAO responsesDAO, EventsDAO eventDAO,
                                      IPreferencesProvider preferenceProvider,
                                      GoalsActions goalsActions, EventsActions eventsActions, Dispatcher dispatcher,
                                      NotificationService notificationService, Context context, GoalsDAO goalsDAO) {

        this.serviceGenerator = serviceGenerator;
        this.responsesDAO = responsesDAO;
        // Built here rather than injected; the planner shares this service's events DAO, responses
        // DAO and preferences provider.
        this.taskPlanner = new TaskPlanner(eventDAO, responsesDAO, preferenceProvider, Logger.getInstance());
        this.goalsActions = goalsActions;
        this.eventsActions = eventsActions;
        this.dispatcher = dispatcher;
        this.notificationService = notificationService;
        this.context = context;
        this.eventsDAO = eventDAO;
        this.goalsDAO = goalsDAO;
        this.preferencesProvider = preferenceProvider;

    }


    public void synchronizeDataAndResetNotifications() {

        // The new thread only creates and enqueues the request, so it ends quickly; the local
        // updates happen later, in the callback, when the response arrives.
        new Thread(new Runnable() {
            @Override
            public void run() {
                doSynchronizeDataAndResetNotifications();
            }
        }).start();

    }

    private void doSynchronizeDataAndResetNotifications() {

        Callback<SoWDTO> callback = new Callback<SoWDTO>() {
            @Override
            public void onResponse(Response<SoWDTO> response, Retrofit retrofit) {
                Logger.LogEventStatic(Consts.LOG_SYNC, "SoW received");
                SoWDTO currentStateOfWorld = response.body();
                // A non-success status and an empty body both go to fail, which leaves the stored
                // timestamp unchanged, so the next sync asks from the same point again.
                if (!response.isSuccess() || currentStateOfWorld == null) {
                    fail("no data" + response.raw().toString());
                }
                else {
                    // Only a DIFF answer is applied incrementally; every other type replaces the
                    // local goals and events through the full path.
                    switch (currentStateOfWorld.getType())
                    {
                        case DIFF:
                            updateStateOfWorld(currentStateOfWorld);
                            break;
                        default:
                            updateStateOfWorldFull(currentStateOfWorld);
                            break;
                    }

                    updateMantras(currentStateOfWorld);

                    // A failure here is logged but does not abort the sync; the timestamp is still
                    // stored and success is still dispatched.
                    try {
                        taskPlanner.createTaskInstances();
                    } catch (Exception ex)
                    {
                        Logger.getInstance().LogEvent(Consts.LOG_SYNC, "Creating task instances failed: " , ex);
                    }

                    // Stored only after the data is applied; the next sync passes it to
                    // getCurrentStateOfWorld to request only later changes.
                    preferencesProvider.setLatestSyncedChange(currentStateOfWorld.getLatestChange());
                    Logger.LogEventStatic(Consts.LOG_SYNC, "Last change: " + currentStateOfWorld.getLatestChange());
                    preferencesProvider.setLastSynchPromptTime(DateTime.now());

                    // Runs after all DAO writes so the stores reload the new data.
                    eventsActions.ForceReloadEvents();
                    goalsActions.ForceReloadGoals();
                    // As with task creation, a notification failure is logged and swallowed.
                    try {
                        notificationService.setNotifications();
                    } catch (Exception ex)
                    {
                        Logger.getInstance().LogEvent(Consts.LOG_SYNC, "Setting notifications failed: " , ex);
                    }
                    Logger.LogEventStatic(Consts.LOG_SYNC, "Synchronization sucessful");

                    synchronizeResponses();

                    // Success carries the server's system info as payload; fail dispatches null
                    // instead.
                    dispatcher.dispatch(SynchronizationEvents.SYNCHRONIZATION_SUCCESS, currentStateOfWorld.getSystemInfo());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                fail(t.getMessage());
            }

            private void fail(String reason)
            {
                Logger.getInstance().LogEvent(Consts.LOG_SYNC, "Data synchornization failed:" + reason);
                dispatcher.dispatch(SynchronizationEvents.SYNCHRONIZATION_FAILURE, null);
            }
        };

        Logger.getInstance().LogEvent(Consts.LOG_SYNC, "Synchronizing server data");
        Logger.LogEventStatic(Consts.LOG_SYNC, "Synchronization started");

        IRemoteUserData userDataService = serviceGenerator.createService(IRemoteUserData.class);
        DateTime latestSyncedChange = preferencesProvider.getLatestSyncedChange();
        // Null, as before the first successful sync, means there is no starting point, so the
        // full-state call is used.
        if (latestSyncedChange != null) {
            Call<SoWDTO> call = userDataService.getCurrentStateOfWorld(latestSyncedChange);
            call.enqueue(callback);
        }
        else {
            Logger.getInstance().LogEvent(Consts.LOG_SYNC, "No latest changes found; falling back to full synch.");
            Call<SoWDTO> call = userDataService.getCurrentStateOrWorld();
            call.enqueue(callback);
        }

    }

    /**
     * Uploads every response not yet marked as synced. Responses are marked only after the server
     * answers with success; otherwise they stay unsynced and are sent on the next call.
     * Non-success answers and transport failures are logged.
     */
    public void synchronizeResponses()
    {
        List<ResponseDTO> responseDTOs = this.responsesDAO.listNotSyncedResponses();
        for (ResponseDTO r : responseDTOs) {
            r.getData();
        }

        // Copied to a final local so the anonymous callback can capture it; markAsSynced gets
        // exactly the list that was sent, so responses stored after listing stay unsynced for the
        // next upload.
        final List<ResponseDTO> finalResponseDTOs = responseDTOs;
        IRemoteUserData userDataService = serviceGenerator.createService(IRemoteUserData.class);
        // An empty list still produces a storeResponses call.
        Call<List<ResponseDTO>> call = userDataService.storeResponses(responseDTOs);
        call.enqueue(new Callback<List<ResponseDTO>>(){
            @Override
            public void onResponse(Response<List<ResponseDTO>> response, Retrofit retrofit) {
                if (!response.isSuccess()) {
                    try {
                        Logger.getInstance().LogEvent(Consts.LOG_SYNC, "Error storing responses. " + response.errorBody().string());
                    } catch (IOException e) {
                        Logger.getInstance().LogEvent(Consts.LOG_SYNC, "Error storing responses.", e);
                    }
                    // Returning here skips markAsSynced, so these responses are sent again next
                    // time.
                    return;
                }

                responsesDAO.markAsSynced(finalResponseDTOs);
            }

            @Override
            public void onFailure(Throwable t) {
                Logger.getInstance().LogEvent(Consts.LOG_SYNC, "Error storing responses.", t);
            }
        });

        // Runs right after the upload is enqueued, without waiting for the server's answer.
        taskPlanner.createTaskInstances();
    }

    /**
     * Stores the first mantra that is non-null and longer than four characters, then stops; for
     * example ["", "calm", "breathe"] stores "breathe", because "calm" has only four. A null list
     * or no qualifying entry leaves the stored mantra unchanged.
     */
    public void updateMantras(SoWDTO currentStateOfWorld) {
        List<String> mantras = currentStateOfWorld.getMantras();
        if (mantras != null) {
            for (String s : mantras) {
                if (s != null && s.length() > 4) {
                    preferencesProvider.setMantra(s);
                    break;
                }
            }
        }
    }

    /**
     * Applies a DIFF by removing the goals and events sent in the answer, plus the ids in the
     * deleted lists, before inserting the answer's goals and events. The deleted-goal ids and the
     * goals list are iterated, so both must be non-null.
     */
    public void updateStateOfWorld(SoWDTO currentStateOfWorld) {
        goalsDAO.delete(currentStateOfWorld.getGoals(), currentStateOfWorld.getDeletedGoalIds());
        goalsDAO.insert(currentStateOfWorld.getGoals());

        eventsDAO.delete(currentStateOfWorld.getEvents(), currentStateOfWorld.getDeletedEventIds());
        // Events of removed goals and of goals flagged isAllEventsSync are dropped before
        // eventsDAO.insert, so this answer's events for those goals survive; swapping the order
        // would delete them again.
        for (String goalId : currentStateOfWorld.getDeletedGoalIds()) {
            // delete all events that belonged to this goal as well
            eventsDAO.deleteByGoalId(goalId);
        }
        for (GoalDTO goalDTO : currentStateOfWorld.getGoals()) {
            if (goalDTO.isAllEventsSync()) {
                // goal with this id has all its events to be resynchronized
                eventsDAO.deleteByGoalId(goalDTO.getId());
            }
        }

        eventsDAO.insert(currentStateOfWorld.getEvents());

        eventsDAO.deleteNotHitTasks();
    }

    /**
     * Full sync: deleteAll and the mark calls run on the existing rows before the server's goals
     * and events are inserted, so the new rows are not affected by them.
     */
    public void updateStateOfWorldFull(SoWDTO currentStateOfWorld) {
        goalsDAO.deleteAll();
        goalsDAO.markAllDone();
        goalsDAO.insert(currentStateOfWorld.getGoals());
        eventsDAO.deleteAll();
        eventsDAO.markAllInactive();
        eventsDAO.insert(currentStateOfWorld.getEvents());
        eventsDAO.deleteNotHitTasks();
    }
}
