/*
 * Developer tools. pingServer() calls the backend's public ping endpoint and dispatches a "Ping:
 * code:body" summary as SERVER_PING. clearDB() only dispatches DB_CLEAR, so any clearing is left
 * to the stores that receive it. Ping failures are logged and never dispatched.
 */
package com.lordavel.scenarios.client.andrclient.flux.actions;

import com.lordavel.scenarios.client.andrclient.Consts;
import com.lordavel.scenarios.client.andrclient.flux.Dispatcher;
import com.lordavel.scenarios.client.andrclient.flux.events.DevEvents;
import com.lordavel.scenarios.client.andrclient.remote.IRemotePublic;
import com.lordavel.scenarios.client.andrclient.remote.ServiceGenerator;
import com.lordavel.scenarios.client.andrclient.utils.Logger;
import com.squareup.okhttp.ResponseBody;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class DevActions extends Action {

    /**
     * Set by the constructor; being public, it can also be replaced from outside, including by
     * member injection in DevActions_Factory.
     */
    public ServiceGenerator serviceGenerator;


    @Inject
    public DevActions(Dispatcher dispatcher, ServiceGenerator serviceGenerator) {
        super(dispatcher);

        this.serviceGenerator = serviceGenerator;
    }

    public void pingServer() {
        try {
            IRemotePublic remotePublic = serviceGenerator.createService(IRemotePublic.class);

            remotePublic.ping().enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
                    try {
                        // Example: a 200 answer whose body text is ok yields "Ping: 200:ok"; for
                        // an error status the error body text is used in place of the body.
                        String result = String.format(
                                "Ping: %d:%s", response.code(),
                                (response.body() != null ? response.body() : response.errorBody()).string());

                        Logger.getInstance().LogEvent(Consts.LOG_SYNC, result);
                        dispatch(DevEvents.SERVER_PING, result);
                    } catch (Exception ex) {
                        Logger.getInstance().LogEvent(Consts.LOG_SYNC, "Ping error", ex);
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    // Transport failures are only logged, so listeners never receive SERVER_PING
                    // in that case.
                    Logger.getInstance().LogEvent(Consts.LOG_SYNC, "Ping error", t);
                }
            });
        } catch (Exception ex) {
            Logger.getInstance().LogEvent(Consts.LOG_SYNC, "Ping error", ex);
        }
    }

    public void clearDB() {
        dispatch(DevEvents.DB_CLEAR, null);
    }
}
