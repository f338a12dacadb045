/*
 * Stand-in for the QuickBlox chat SDK (see QBSettings): an error reported to message listeners.
 */
package com.quickblox.chat.exception;

public class QBChatException extends Exception {
    public QBChatException(String message) {
        super(message);
    }
}
