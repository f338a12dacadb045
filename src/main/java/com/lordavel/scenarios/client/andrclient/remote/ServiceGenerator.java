/*
 * Builds Retrofit service implementations from the base URL and auth token held by the preferences
 * provider. Each createService call creates a new OkHttpClient, sets up Gson conversion with the
 * shared Gson, and adds a cookie interceptor when a token is present. Because the token is read at
 * creation time, a service must be created again after the token changes.
 */
package com.lordavel.scenarios.client.andrclient.remote;

import com.lordavel.scenarios.client.andrclient.services.IPreferencesProvider;
import com.lordavel.scenarios.client.andrclient.utils.Utils;
import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

@Singleton
public class ServiceGenerator {

    private IPreferencesProvider preferencesProvider;

    @Inject
    public ServiceGenerator(IPreferencesProvider preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Returns a new proxy each time; nothing is cached between calls.
     */
    public <S> S createService(
            Class<S> serviceClass) {

        OkHttpClient httpClient = new OkHttpClient();

        Gson gson = Utils.getGson();

        final Retrofit.Builder builder = new Retrofit.Builder();

        builder.baseUrl(preferencesProvider.getServerAPIBaseURL()).addConverterFactory(GsonConverterFactory.create(gson));
        final String authToken = preferencesProvider.getAuthToken();

        //Clear all existing interceptors
        httpClient.interceptors().clear();
        // With no token, the client is left without interceptors and with OkHttp's default connect
        // timeout.
        if (authToken!=null) {
            //add the cookie header
            httpClient.interceptors().add(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request original = chain.request();
                    // Keeps any Cookie header already on the request: "a=b" becomes "a=b;"
                    // followed by the auth cookie pair, and an empty or missing header becomes
                    // just the pair.
                    String cookieHeader = original.header("Cookie");
                    if (!Strings.isNullOrEmpty(cookieHeader))
                        cookieHeader = cookieHeader + ";";
                    else
                        cookieHeader = "";
                    // header() replaces the old Cookie header, so the combined value is the only
                    // one sent; method and body are copied over unchanged.
                    Request.Builder requestBuilder = original.newBuilder()
                        .header("Cookie", cookieHeader + "com.lordavel.sct=" + authToken)
                        .method(original.method(), original.body());

                    Request request = requestBuilder.build();
                    Response response = chain.proceed(request);
                    return response;
                }
            });
            httpClient.setConnectTimeout(60, TimeUnit.SECONDS);
        }
        // The client must be attached before build so the interceptor and timeout apply to every
        // call.
        final Retrofit retrofit = builder.client(httpClient).build();
        return retrofit.create(serviceClass);
    }
}
