/*
 * Callback for Emitter subscribers, given the emitted key and its argument object.
 */
package com.lordavel.scenarios.client.andrclient.flux;

public interface IHandler {

    void handle(String key, Object args);
}
