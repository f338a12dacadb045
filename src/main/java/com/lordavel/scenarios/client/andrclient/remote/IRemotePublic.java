/*
 * Retrofit interface for calls made without the auth cookie.
 */
package com.lordavel.scenarios.client.andrclient.remote;

import com.squareup.okhttp.ResponseBody;

import retrofit.Call;
import retrofit.http.GET;

/**
 * Things NOT requiring cookie authentication
 *
 */
public interface IRemotePublic {

    /**
     * Relative to the configured base URL; the body is returned raw and not converted.
     */
    @GET("dummy")
    Call<ResponseBody> ping();

}
