/*
 * Event keys shared by SynchronizationActions and SynchronizationStore. SYNCHRONIZATION_STATE is
 * both the request for the current state and the name of every state update the store emits.
 */
package com.lordavel.scenarios.client.andrclient.flux.events;

public class SynchronizationEvents {
    public static final String SYNCHRONIZATION_STATE = "Synchronization.state";
    public static final String SYNCHRONIZATION_START = "Synchronization.start";
    public static final String SYNCHRONIZATION_SUCCESS = "Synchronization.success";
    public static final String SYNCHRONIZATION_FAILURE = "Synchronization.failure";
    public static final String SYNCHRONIZATION_DELAY = "Synchronization.delay";
}
