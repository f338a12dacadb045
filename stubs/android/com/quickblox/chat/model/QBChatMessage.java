/*
 * Stand-in for the QuickBlox chat SDK (see QBSettings): a chat message with its text body.
 */
package com.quickblox.chat.model;

public class QBChatMessage {
    private String body;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
