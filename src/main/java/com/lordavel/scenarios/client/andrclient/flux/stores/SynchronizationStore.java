/*
 * Owns a single SynchronizationState and moves it in response to dispatched events. START sets
 * STARTED, DELAY records the seconds left and sets DELAYED, and SUCCESS or FAILURE sets FINISHED
 * or FAILED and then schedules a return to IDLE. Every change is emitted as SYNCHRONIZATION_STATE
 * with the same state object. SynchronizationActions reads that object through
 * getSynchronizationState to decide whether a new run may start.
 */
package com.lordavel.scenarios.client.andrclient.flux.stores;

import android.os.CountDownTimer;

import com.lordavel.scenarios.client.andrclient.flux.Dispatcher;
import com.lordavel.scenarios.client.andrclient.flux.Emitter;
import com.lordavel.scenarios.client.andrclient.flux.Store;
import com.lordavel.scenarios.client.andrclient.flux.events.SynchronizationEvents;

public class SynchronizationStore extends Store {

    /**
     * Milliseconds that a finished or failed state stays visible before it returns to IDLE.
     */
    private static final long IDLE_TIMEOUT = 5000;

    private final SynchronizationState synchronizationState;
    private Emitter emitter;

    public SynchronizationStore(Dispatcher dispatcher, Emitter emitter) {
        super (dispatcher);

        this.emitter = emitter;
        synchronizationState = new SynchronizationState();
    }

    @Override
    public void notify(String event, Object data) {
        switch(event) {
            case SynchronizationEvents.SYNCHRONIZATION_START:
                synchronizationState.setCurrentState(SynchronizationState.State.STARTED);
                emitter.emit(SynchronizationEvents.SYNCHRONIZATION_STATE, synchronizationState);
                break;
            case SynchronizationEvents.SYNCHRONIZATION_DELAY:
                // The payload must be a Long, as SynchronizationActions sends it; any other type
                // fails this cast with a ClassCastException.
                synchronizationState.setDelayTimer((Long)data);
                synchronizationState.setCurrentState(SynchronizationState.State.DELAYED);
                emitter.emit(SynchronizationEvents.SYNCHRONIZATION_STATE, synchronizationState);
                break;
            case SynchronizationEvents.SYNCHRONIZATION_SUCCESS:
                synchronizationState.setCurrentState(SynchronizationState.State.FINISHED);
                emitter.emit(SynchronizationEvents.SYNCHRONIZATION_STATE, synchronizationState);
                resetStateToIdle();
                break;
            case SynchronizationEvents.SYNCHRONIZATION_FAILURE:
                synchronizationState.setCurrentState(SynchronizationState.State.FAILED);
                emitter.emit(SynchronizationEvents.SYNCHRONIZATION_STATE, synchronizationState);
                resetStateToIdle();
                break;
            case SynchronizationEvents.SYNCHRONIZATION_STATE:
                emitter.emit(event, synchronizationState);
                break;
        }
    }

    private void resetStateToIdle() {
        // The countdown interval equals the total time, so onTick does nothing and only onFinish
        // matters: after 5000 ms the state becomes IDLE and is emitted again. Each call starts its
        // own timer.
        CountDownTimer idleTimer = new CountDownTimer(IDLE_TIMEOUT, IDLE_TIMEOUT) {
            @Override
            public void onTick(long millisUntilFinished) { }

            @Override
            public void onFinish() {
                synchronizationState.setCurrentState(SynchronizationState.State.IDLE);
                emitter.emit(SynchronizationEvents.SYNCHRONIZATION_STATE, synchronizationState);
            }
        };

        idleTimer.start();
    }

    /**
     * Returns the live state object rather than a copy, so callers see later changes made by
     * notify and by the idle timer.
     */
    public SynchronizationState getSynchronizationState() {
        return synchronizationState;
    }
}
