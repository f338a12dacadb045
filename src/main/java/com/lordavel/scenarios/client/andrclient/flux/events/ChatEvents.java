/*
 * Event keys for the chat flow, each prefixed with "Chat.". ChatStore switches on them, and the
 * private constructor keeps the class from being instantiated.
 */
package com.lordavel.scenarios.client.andrclient.flux.events;

public class ChatEvents {
    public static final String CREDENTIALS_RETRIEVED = "Chat.credentials_retrieved";
    public static final String MESSAGE_RETRIEVED = "Chat.message_retrieved";
    public static final String EXPERT_INFO_RETRIEVED = "Chat.expert_info_retrieved";
    public static final String SERVER_CALL_FAILED = "Chat.server_call_failed";

    private ChatEvents(){}
}
