/*
 * Stand-in for the QuickBlox chat SDK (see QBSettings): keeps the dialog message listeners that
 * incoming messages are delivered to.
 */
package com.quickblox.chat;

import com.quickblox.chat.listeners.QBChatDialogMessageListener;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArraySet;

public class QBIncomingMessagesManager {
    private final Collection<QBChatDialogMessageListener> dialogMessageListeners = new CopyOnWriteArraySet<>();

    public void addDialogMessageListener(QBChatDialogMessageListener listener) {
        dialogMessageListeners.add(listener);
    }

    public Collection<QBChatDialogMessageListener> getDialogMessageListeners() {
        return dialogMessageListeners;
    }
}
