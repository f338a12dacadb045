/*
 * Lets callers ask stores to reload events by dispatching ACTION_CHANGED with no payload.
 */
package com.lordavel.scenarios.client.andrclient.flux.actions;

import com.lordavel.scenarios.client.andrclient.flux.Dispatcher;

public class EventsActions extends Action {

    /**
     * Action type that stores match on to react to the reload request.
     */
    public static final String ACTION_CHANGED = "Events.Changed";

    public EventsActions(Dispatcher dispatcher) {
        super(dispatcher);
    }

    public void ForceReloadEvents() {
        dispatch(ACTION_CHANGED, null);
    }
}
