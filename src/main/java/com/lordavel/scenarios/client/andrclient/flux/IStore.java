/*
 * Receives every action the Dispatcher delivers, as a type string plus payload.
 */
package com.lordavel.scenarios.client.andrclient.flux;

public interface IStore {

    void notify(String type, Object data);
}
