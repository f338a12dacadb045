/*
 * Handles developer events from the dispatcher. A database clear first calls
 * ScenarioService.clearDB and then re-emits the event, while a server ping is re-emitted as is;
 * other events are ignored.
 */
package com.lordavel.scenarios.client.andrclient.flux.stores;

import com.lordavel.scenarios.client.andrclient.flux.Dispatcher;
import com.lordavel.scenarios.client.andrclient.flux.Emitter;
import com.lordavel.scenarios.client.andrclient.flux.Store;
import com.lordavel.scenarios.client.andrclient.flux.events.DevEvents;
import com.lordavel.scenarios.client.andrclient.services.ScenarioService;

public class DevStore extends Store {

    private Emitter emitter;
    public ScenarioService scenarioService;

    public DevStore(Dispatcher dispatcher, Emitter emitter, ScenarioService scenarioService) {
        super(dispatcher);
        this.emitter = emitter;
        this.scenarioService = scenarioService;
    }

    @Override
    public void notify(String event, Object data) {
        switch (event) {
            case DevEvents.DB_CLEAR:
                // Clearing runs before the emit, so listeners are told only after clearDB has
                // returned; if it throws, no event is emitted.
                scenarioService.clearDB();
                emitter.emit(event, data);
                break;
            case DevEvents.SERVER_PING:
                emitter.emit(event, data);
                break;
        }
    }
}
