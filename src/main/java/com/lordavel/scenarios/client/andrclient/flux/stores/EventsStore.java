/*
 * Relays the ACTION_CHANGED event declared on EventsActions to emitter listeners with its original
 * payload, keeping no state of its own.
 */
package com.lordavel.scenarios.client.andrclient.flux.stores;

import com.lordavel.scenarios.client.andrclient.flux.Dispatcher;
import com.lordavel.scenarios.client.andrclient.flux.Emitter;
import com.lordavel.scenarios.client.andrclient.flux.Store;
import com.lordavel.scenarios.client.andrclient.flux.actions.EventsActions;

public class EventsStore extends Store {

    private Emitter emitter;

    public EventsStore(Dispatcher dispatcher, Emitter emitter) {
        super(dispatcher);

        this.emitter = emitter;
    }

    @Override
    public void notify(String event, Object data) {
        // A switch on a String compares by equals, so an event is forwarded only when its key
        // matches the EventsActions constant exactly.
        switch(event) {
            // Data passes through unchanged and every other event is ignored.
            case EventsActions.ACTION_CHANGED:
                emitter.emit(event, data);
                break;
        }
    }

}
