/*
 * Stand-in for the QuickBlox chat SDK (see QBSettings). It connects to no chat server: login keeps
 * the user as logged in, and messages reach the app only through the listeners of
 * getIncomingMessagesManager().
 */
package com.quickblox.chat;

import com.quickblox.users.model.QBUser;

public class QBChatService {
    private static final QBChatService instance = new QBChatService();

    /**
     * These settings are only stored and never read here, while the SDK applies them to its chat
     * connection.
     */
    private static boolean debugEnabled;
    private static int defaultAutoSendPresenceInterval;
    private static ConfigurationBuilder configurationBuilder;

    private final QBIncomingMessagesManager incomingMessagesManager = new QBIncomingMessagesManager();
    private QBUser user;

    public static QBChatService getInstance() {
        return instance;
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void setDefaultAutoSendPresenceInterval(int seconds) {
        defaultAutoSendPresenceInterval = seconds;
    }

    public static void setConfigurationBuilder(ConfigurationBuilder builder) {
        configurationBuilder = builder;
    }

    /**
     * Login only checks the id and password and keeps the user; unlike the SDK, it opens no
     * connection to a chat server.
     */
    public synchronized void login(QBUser user) {
        if (user.getId() == null || user.getPassword() == null) {
            throw new IllegalArgumentException("Chat login needs a user id and a password");
        }
        this.user = user;
    }

    public synchronized boolean isLoggedIn() {
        return user != null;
    }

    public QBIncomingMessagesManager getIncomingMessagesManager() {
        return isLoggedIn() ? incomingMessagesManager : null;
    }

    public static class ConfigurationBuilder {
        private int socketTimeout;
        private boolean keepAlive;
        private boolean useTls;

        public ConfigurationBuilder setSocketTimeout(int seconds) {
            this.socketTimeout = seconds;
            return this;
        }

        public ConfigurationBuilder setKeepAlive(boolean keepAlive) {
            this.keepAlive = keepAlive;
            return this;
        }

        public ConfigurationBuilder setUseTls(boolean useTls) {
            this.useTls = useTls;
            return this;
        }
    }
}
