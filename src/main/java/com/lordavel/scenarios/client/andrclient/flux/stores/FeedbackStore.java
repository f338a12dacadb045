/*
 * Forwards the three feedback events to emitter listeners and keeps no state of its own.
 */
package com.lordavel.scenarios.client.andrclient.flux.stores;

import com.lordavel.scenarios.client.andrclient.flux.Dispatcher;
import com.lordavel.scenarios.client.andrclient.flux.Emitter;
import com.lordavel.scenarios.client.andrclient.flux.Store;
import com.lordavel.scenarios.client.andrclient.flux.events.FeedbackEvents;

public class FeedbackStore extends Store {

    private final Emitter emitter;

    public FeedbackStore(Dispatcher dispatcher,
                         Emitter emitter) {
        super(dispatcher);
        this.emitter = emitter;
    }

    @Override
    public void notify(String event, Object data) {
        switch (event) {
            case FeedbackEvents.FAILED:
            case FeedbackEvents.SUCCESSFUL:
            case FeedbackEvents.SENDING:
                // The incoming payload is dropped and null is emitted instead, so listeners can
                // act only on the event name: failed, successful or sending.
                emitter.emit(event, null);
                break;
        }
    }

}
