/*
 * Immutable pair of a user's display name and chat id.
 */
package com.lordavel.scenarios.common.base.entity;

public class ChatUserDTO {

    private final String userName;
    private final String chatId;

    /**
     * Name first, chat id second; both are strings, so order matters.
     */
    public ChatUserDTO(String userName, String chatId) {
        this.userName = userName;
        this.chatId = chatId;
    }

    public String getChatId() {
        return chatId;
    }

    public String getUserName() {
        return userName;
    }
}
