/*
 * Re-registers local notifications for the tasks stored in the events DAO. setNotifications first
 * clears every notification through TriggersFactory, then fetches the tasks that have no hit and
 * hands each one to the trigger adapter for its trigger type. DataSynchronizationService calls it
 * after each successful sync.
 */
package com.lordavel.scenarios.client.andrclient.services;

import com.lordavel.scenarios.client.andrclient.Consts;
import com.lordavel.scenarios.client.andrclient.localDAO.EventsDAO;
import com.lordavel.scenarios.client.andrclient.localDAO.ResponsesDAO;
import com.lordavel.scenarios.client.andrclient.triggers.ITriggerAdapter;
import com.lordavel.scenarios.client.andrclient.triggers.TriggersFactory;
import com.lordavel.scenarios.client.andrclient.utils.Logger;
import com.lordavel.scenarios.common.base.entity.ScenarioEvent;
import com.lordavel.scenarios.common.base.entity.TaskEntity;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NotificationService {

    private TriggersFactory triggersFactory;
    private EventsDAO eventsDAO;
    private ResponsesDAO responsesDAO;
    private IPreferencesProvider preferencesProvider;

    @Inject
    public NotificationService(TriggersFactory triggersFactory, EventsDAO eventsDAO, ResponsesDAO responsesDAO,
                               IPreferencesProvider preferencesProvider) {
        this.triggersFactory = triggersFactory;
        this.eventsDAO = eventsDAO;
        this.responsesDAO = responsesDAO;
        this.preferencesProvider = preferencesProvider;
    }


    public void setNotifications() {

        Logger.getInstance().LogEvent(Consts.LOGTAG, "Setting notifications");

        // An error while clearing or listing is logged, and the method ends before any task is
        // registered.
        try {

            // Clearing first means a task that is no longer listed loses its notification.
            triggersFactory.clearAllNotifications();

            List<TaskEntity> tasks = eventsDAO.listNotHittedTasks();

            Logger.getInstance().LogData(Consts.LOG_TRG,"Not hitted tasks", tasks);


            for(TaskEntity taskEntity : tasks) {

                // Each task gets its own try, so a bad trigger type or an adapter error is logged
                // and the remaining tasks still get notifications.
                try {
                    // Tasks with a non-null hit are skipped even if the DAO returned them.
                    if (taskEntity.getHit() == null) {
                        ITriggerAdapter adpt = triggersFactory.getAdapter(taskEntity.getTriggerType());
                        // Each task goes to its adapter alone, as a one-element list.
                        adpt.setNotification(Arrays.asList(taskEntity));
                    }
                }
                catch (Exception ex)
                {
                    Logger.LogEventStatic(Consts.LOG_TRG, "Unable to set notification", ex);
                }
            }


        } catch (Exception ex) {
            Logger.LogEventStatic(Consts.LOG_TRG, "Unable to set notification", ex);
        }
    }


    /**
     * Gives each task a new id from the preferences provider's counter, overwriting any id it had.
     */
    private void setIdsForTasks(List<TaskEntity> tasks) {
        for(TaskEntity t : tasks) {
            t.setId(preferencesProvider.getNextId());
        }
    }


    /**
     * Returns the DAO's list as-is, with no filtering here.
     */
    private List<ScenarioEvent> getActiveEventDefinitions() {
        List<ScenarioEvent> result = eventsDAO.list();
        return result;
    }
}
