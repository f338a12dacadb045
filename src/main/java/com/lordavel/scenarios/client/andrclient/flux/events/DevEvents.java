/*
 * Event keys for developer tools, a server ping and a database clear, which DevStore handles.
 */
package com.lordavel.scenarios.client.andrclient.flux.events;

public final class DevEvents {
    public static final String SERVER_PING = "Dev.Ping";
    public static final String DB_CLEAR = "Dev.DBClear";

    private DevEvents(){}
}
