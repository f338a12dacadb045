/*
 * Lets the UI ask for goals to be reloaded: ForceReloadGoals logs the request under the UI log tag
 * and dispatches GoalsEvents.ACTION_CHANGED with no payload, which GoalsStore then passes on to
 * its listeners.
 */
package com.lordavel.scenarios.client.andrclient.flux.actions;

import com.lordavel.scenarios.client.andrclient.Consts;
import com.lordavel.scenarios.client.andrclient.flux.Dispatcher;
import com.lordavel.scenarios.client.andrclient.flux.events.GoalsEvents;
import com.lordavel.scenarios.client.andrclient.utils.Logger;

import javax.inject.Inject;

public class GoalsActions extends Action {

    @Inject
    public GoalsActions(Dispatcher dispatcher) {
        super(dispatcher);
    }

    public void ForceReloadGoals() {
        Logger.getInstance().LogEvent(Consts.LOG_UI, "ForceReloadGoals");
        dispatch(GoalsEvents.ACTION_CHANGED, null);
    }

}
