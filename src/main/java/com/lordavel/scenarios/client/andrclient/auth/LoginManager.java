/*
 * Entry point for login state. Logging in sends credentials through a Retrofit service built by
 * ServiceGenerator, and logout wipes stored credentials and local data. verifyLogin checks for a
 * stored token, which LoginCallback writes only after a successful response that carries one.
 */
package com.lordavel.scenarios.client.andrclient.auth;

import com.lordavel.scenarios.client.andrclient.Consts;
import com.lordavel.scenarios.client.andrclient.remote.IRemoteUserData;
import com.lordavel.scenarios.client.andrclient.remote.ServiceGenerator;
import com.lordavel.scenarios.client.andrclient.services.IPreferencesProvider;
import com.lordavel.scenarios.client.andrclient.services.ScenarioService;
import com.lordavel.scenarios.client.andrclient.utils.Logger;
import com.lordavel.scenarios.common.base.entity.LoginDTO;

import javax.inject.Inject;

import retrofit.Callback;

public class LoginManager {
    private ServiceGenerator serviceGenerator;
    private IPreferencesProvider preferencesProvider;
    private ScenarioService scenarioService;
    
    @Inject
    public LoginManager(IPreferencesProvider preferencesProvider, ServiceGenerator serviceGenerator, ScenarioService scenarioService) {
        this.preferencesProvider = preferencesProvider;
        this.serviceGenerator = serviceGenerator;
        this.scenarioService = scenarioService;
    }

    /**
     * Only checks that a token is stored; the token is not validated against the server.
     */
    public boolean verifyLogin() {
        String token = preferencesProvider.getAuthToken();
        return token != null;
    }

    public void login(String userName, String password, ILoginResultListener listener) {
        IRemoteUserData remoteService = serviceGenerator.createService(IRemoteUserData.class);
        Logger.LogEventStatic(Consts.LOG_LOGIN, "Login attempt");
        Callback<LoginDTO> callback = new LoginCallback(listener, preferencesProvider);
        // enqueue runs the call asynchronously and returns at once; the outcome reaches the
        // listener later through LoginCallback.
        remoteService.login(userName, password).enqueue(callback);
    }

    public void logout() {
        // Sets the auth token and every chat value to null, then clears the local database through
        // ScenarioService.
        preferencesProvider.setAuthToken(null);
        preferencesProvider.setChatSessionToken(null);
        preferencesProvider.setChatAppId(null);
        preferencesProvider.setChatId(null);
        preferencesProvider.setChatLogin(null);
        preferencesProvider.setChatPassword(null);
        scenarioService.clearDB();
    }
}
