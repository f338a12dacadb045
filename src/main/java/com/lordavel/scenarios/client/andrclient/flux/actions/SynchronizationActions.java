/*
 * Starts data synchronization, either at once or after a countdown, but only while
 * SynchronizationStore reports IDLE. Both start paths call DataSynchronizationService first and
 * then dispatch SYNCHRONIZATION_START. The delayed path also dispatches SYNCHRONIZATION_DELAY on
 * each timer tick, carrying the whole seconds left. SynchronizationStore turns these events into
 * its state, and the next guard check reads that state.
 */
package com.lordavel.scenarios.client.andrclient.flux.actions;

import android.os.CountDownTimer;

import com.lordavel.scenarios.client.andrclient.Consts;
import com.lordavel.scenarios.client.andrclient.flux.Dispatcher;
import com.lordavel.scenarios.client.andrclient.flux.events.SynchronizationEvents;
import com.lordavel.scenarios.client.andrclient.flux.stores.SynchronizationState;
import com.lordavel.scenarios.client.andrclient.flux.stores.SynchronizationStore;
import com.lordavel.scenarios.client.andrclient.services.DataSynchronizationService;
import com.lordavel.scenarios.client.andrclient.utils.Logger;

public class SynchronizationActions extends Action {
    private final DataSynchronizationService dataSynchronizationService;
    private final SynchronizationStore synchronizationStore;

    public SynchronizationActions(Dispatcher dispatcher,
                                  DataSynchronizationService dataSynchronizationService,
                                  SynchronizationStore synchronizationStore) {
        super(dispatcher);

        this.dataSynchronizationService = dataSynchronizationService;
        this.synchronizationStore = synchronizationStore;
    }

    public void synchronize() {
        SynchronizationState synchState = synchronizationStore.getSynchronizationState();
        SynchronizationState.State currentState = synchState.getCurrentState();

        // Any state other than IDLE skips the request and only writes a log entry. The store
        // returns to IDLE five seconds after a success or failure, so calls made in that window
        // are dropped.
        if (currentState != SynchronizationState.State.IDLE) {
            Logger.getInstance().LogEvent(Consts.LOG_SYNC, "Previous synchronization not yet settled (" + currentState + "); Skipping new synchronization.");
            return;
        }

        dataSynchronizationService.synchronizeDataAndResetNotifications();
        dispatch(SynchronizationEvents.SYNCHRONIZATION_START, null);
    }

    public void requestSynchronizationState() {
        dispatch(SynchronizationEvents.SYNCHRONIZATION_STATE, null);
    }

    public void delayedSynchronization(int seconds){
        SynchronizationState synchState = synchronizationStore.getSynchronizationState();
        SynchronizationState.State currentState = synchState.getCurrentState();

        if (currentState != SynchronizationState.State.IDLE) {
            Logger.getInstance().LogEvent(Consts.LOG_SYNC, "Previous synchronization not yet settled (" + currentState + "); Skipping new synchronization.");
            return;
        }

        // For seconds = 10 the timer runs 10000 ms with a tick every 1000 ms. Each tick reports
        // the whole seconds left by integer division, so 9500 ms left is reported as 9.
        CountDownTimer delayTimer = new CountDownTimer(seconds*1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Logger.getInstance().LogEvent("Synchactions", "Dispatching delay:" + String.valueOf(millisUntilFinished/1000));
                // The long is boxed to Long, the type SynchronizationStore casts it back to. Once
                // the store records DELAYED, the IDLE guard skips further requests until the store
                // is back to IDLE.
                dispatch(SynchronizationEvents.SYNCHRONIZATION_DELAY, millisUntilFinished/1000);
            }

            @Override
            public void onFinish() {
                dataSynchronizationService.synchronizeDataAndResetNotifications();
                dispatch(SynchronizationEvents.SYNCHRONIZATION_START, null);
            }
        };

        delayTimer.start();
    }

}
