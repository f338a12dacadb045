/*
 * Retrofit callback that turns a login response into a stored auth token and a listener call. A
 * successful HTTP response that carries a token saves it through the preferences provider and then
 * reports success. Every other outcome is logged and reported through fail.
 */
package com.lordavel.scenarios.client.andrclient.auth;

import com.lordavel.scenarios.client.andrclient.Consts;
import com.lordavel.scenarios.client.andrclient.services.IPreferencesProvider;
import com.lordavel.scenarios.client.andrclient.utils.Logger;
import com.lordavel.scenarios.common.base.entity.LoginDTO;

import java.io.IOException;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class LoginCallback implements Callback<LoginDTO> {

    private final IPreferencesProvider preferencesProvider;
    private final ILoginResultListener resultListener;

    LoginCallback(ILoginResultListener resultListener, IPreferencesProvider preferencesProvider) {
        this.resultListener = resultListener;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public void onResponse(Response<LoginDTO> response, Retrofit retrofit) {
        if (response.isSuccess()) {
            String token = response.body().getAuthToken();
            // A successful HTTP status with a null token is treated as rejected credentials.
            if (token != null) {
                Logger.LogEventStatic(Consts.LOG_LOGIN, "Login successful");
                // Saved before notifying, so the token is already stored when the listener runs.
                preferencesProvider.setAuthToken(token);
                this.resultListener.onSuccess(response.body().getAuthToken());
                return;
            } else {
                this.fail("Bad user name or password.");
            }
        } else {
            try {
                // The server's error body text becomes the failure reason; if reading it throws, a
                // generic reason is used instead.
                this.fail(response.errorBody().string());
            } catch (IOException e1) {
                this.fail("Failure.");
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // Covers transport or conversion errors; the message passed on may be null.
        this.fail(t.getMessage());
    }

    private void fail(String reason) {
        Logger.LogEventStatic(Consts.LOG_LOGIN, "Login failed reason: " + reason);
        this.resultListener.onFailure(reason);
    }

}
