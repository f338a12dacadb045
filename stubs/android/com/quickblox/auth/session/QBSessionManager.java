/*
 * Stand-in for the QuickBlox chat SDK (see QBSettings): keeps the registered session listeners.
 */
package com.quickblox.auth.session;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class QBSessionManager {
    private static final QBSessionManager instance = new QBSessionManager();

    private final List<QBSessionListener> listeners = new CopyOnWriteArrayList<>();

    public static QBSessionManager getInstance() {
        return instance;
    }

    /**
     * Listeners are only stored here and this stub never calls them, unlike the SDK, which reports
     * session changes to them.
     */
    public void addListener(QBSessionListener listener) {
        listeners.add(listener);
    }

    public interface QBSessionListener {
        void onSessionCreated(QBSession session);

        void onSessionUpdated(QBSessionParameters sessionParameters);

        void onSessionDeleted();

        void onSessionRestored(QBSession session);

        void onSessionExpired();
    }
}
