/*
 * Receives a login outcome: the auth token on success, or a reason text on failure.
 */
package com.lordavel.scenarios.client.andrclient.auth;

public interface ILoginResultListener {
    void onSuccess(String token);

    void onFailure(String s);
}
