/*
 * Immutable set of chat login values: user id, password, session token, app id and login. All five
 * are set once in the constructor and can only be read through getters.
 */
package com.lordavel.scenarios.common.base.entity;

public class ChatCredentialsDTO {
    private final String userId;
    private final String password;
    private final String sessionToken;
    private final String appId;
    private final String login;

    /**
     * The order is userId, password, sessionToken, appId, login; all are strings, so two swapped
     * arguments still compile.
     */
    public ChatCredentialsDTO(String userId, String password, String sessionToken, String appId, String login) {
        this.userId = userId;
        this.password = password;
        this.sessionToken = sessionToken;
        this.appId = appId;
        this.login = login;
    }

    public String getUserId() {
        return userId;
    }

    public String getPassword() {
        return password;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getAppId() {
        return appId;
    }

    public String getLogin() {
        return login;
    }
}
