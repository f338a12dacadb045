/*
 * Immutable wrapper around a single auth token string, set in the constructor.
 */
package com.lordavel.scenarios.common.base.entity;

public class LoginDTO {

    private final String authToken;

    public LoginDTO(String authToken) {
        this.authToken = authToken;
    }

    public String getAuthToken() {
        return authToken;
    }
}
