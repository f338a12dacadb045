/*
 * Forwards the two goal events to emitter listeners with their payloads unchanged, and logs every
 * event it is notified of under the UI log tag, including the ones it then ignores.
 */
package com.lordavel.scenarios.client.andrclient.flux.stores;

import com.lordavel.scenarios.client.andrclient.Consts;
import com.lordavel.scenarios.client.andrclient.flux.Dispatcher;
import com.lordavel.scenarios.client.andrclient.flux.Emitter;
import com.lordavel.scenarios.client.andrclient.flux.Store;
import com.lordavel.scenarios.client.andrclient.flux.events.GoalsEvents;
import com.lordavel.scenarios.client.andrclient.utils.Logger;

public class GoalsStore extends Store {

    private Emitter emitter;

    public GoalsStore(Dispatcher dispatcher,
                      Emitter emitter) {
        super (dispatcher);

        this.emitter = emitter;
    }

    @Override
    public void notify(String event, Object data) {
        // Logging happens before the switch, so it records every event this store receives, not
        // only goal events; ACTION_CHANGED is logged a second time when it matches.
        Logger.getInstance().LogEvent(Consts.LOG_UI, "Notify " + event);

        switch (event) {
            case GoalsEvents.ACTION_CHANGED:
                Logger.getInstance().LogEvent(Consts.LOG_UI, "Notify recognized: GoalsActions.ACTION_CHANGED");
                emitter.emit(event, data);
                break;
            case GoalsEvents.IGNORES_GENERATED:
                emitter.emit(event, data);
                break;
        }
    }

}
