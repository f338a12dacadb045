/*
 * Base for action classes: subclasses turn calls into typed dispatches through the Dispatcher
 * handed to the constructor, using the protected dispatch().
 */
package com.lordavel.scenarios.client.andrclient.flux.actions;

import com.lordavel.scenarios.client.andrclient.flux.Dispatcher;

public abstract class Action {

    private Dispatcher dispatcher;

    public Action(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    protected void dispatch(String type, Object data) {
        dispatcher.dispatch(type,data);
    }

}
