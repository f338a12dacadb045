/*
 * Base store that registers itself with the given Dispatcher as soon as it is constructed.
 */
package com.lordavel.scenarios.client.andrclient.flux;

public abstract class Store implements IStore {

    public Store(Dispatcher dispatcher) {
        dispatcher.register(this);
    }
}
