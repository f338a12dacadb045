package com.lordavel.scenarios.client.andrclient.flux.stores;

/**
 * The state SynchronizationStore holds and emits: the current phase and, while DELAYED, the whole
 * seconds left before the sync starts.
 */
public class SynchronizationState {

    public enum State {
        IDLE,
        STARTED,
        FINISHED,
        DELAYED,
        FAILED
    }

    private State currentState = State.IDLE;
    private Long delayTimer;

    public State getCurrentState() {
        return currentState;
    }

    public void setCurrentState(State currentState) {
        this.currentState = currentState;
    }

    public Long getDelayTimer() {
        return delayTimer;
    }

    public void setDelayTimer(Long delayTimer) {
        this.delayTimer = delayTimer;
    }
}
