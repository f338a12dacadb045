/*
 * Stand-in for the QuickBlox chat SDK, which no package registry serves: it keeps the account
 * settings the app hands in and talks to no chat server.
 */
package com.quickblox.auth.session;

import android.content.Context;

public class QBSettings {
    private static final QBSettings instance = new QBSettings();

    private String applicationId;
    private String authorizationKey;
    private String authorizationSecret;
    private String accountKey;

    public static QBSettings getInstance() {
        return instance;
    }

    public QBSettings init(Context context, String applicationId, String authorizationKey, String authorizationSecret) {
        this.applicationId = applicationId;
        this.authorizationKey = authorizationKey;
        this.authorizationSecret = authorizationSecret;
        return this;
    }

    public QBSettings setAccountKey(String accountKey) {
        this.accountKey = accountKey;
        return this;
    }
}
