/*
 * Retrofit interface for the authenticated server API: state sync, login, chat data, responses,
 * feedback and step completion. ServiceGenerator builds the implementation, adding the stored auth
 * token as a cookie when one exists.
 */
package com.lordavel.scenarios.client.andrclient.remote;

import com.lordavel.scenarios.common.base.entity.ChatCredentialsDTO;
import com.lordavel.scenarios.common.base.entity.ChatUserDTO;
import com.lordavel.scenarios.common.base.entity.FeedbackDTO;
import com.lordavel.scenarios.common.base.entity.LoginDTO;
import com.lordavel.scenarios.common.base.entity.ResponseDTO;
import com.lordavel.scenarios.common.base.entity.SoWDTO;
import com.lordavel.scenarios.common.base.entity.StepDoneResult;

import java.util.Collection;
import java.util.List;

import org.joda.time.DateTime;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Things requiring cookie authentication
 *
 */
public interface IRemoteUserData {

    @GET("sow")
    Call<SoWDTO> getCurrentStateOrWorld();

    /**
     * Same endpoint as the call without arguments, but it sends latestChanges as a query parameter
     * built from the DateTime's string form.
     */
    @GET("sow")
    Call<SoWDTO> getCurrentStateOfWorld(@Query("latestChanges") DateTime latestChanges);

    /**
     * Sends the credentials as form-encoded fields rather than a JSON body.
     */
    @FormUrlEncoded
    @POST("apilogin")
    Call<LoginDTO> login(@Field("username") String username, @Field("password") String password);

    @GET("chat/token")
    Call<ChatCredentialsDTO> getChatCredentials();

    /**
     * The ids go in the JSON request body, which is why this lookup is a POST.
     */
    @POST("chat/userData/userId")
    Call<List<ChatUserDTO>> getChatUsersData(@Body Collection<String> userIds);

    @POST("responses")
    Call<List<ResponseDTO>> storeResponses(@Body List<ResponseDTO> responses);

    @POST("feedback")
    Call<String> sendFeedback(@Body FeedbackDTO feedback);

    /**
     * goalId is placed into the URL path, for example "g1" gives cases/g1/stepdone.
     */
    @POST("cases/{goalId}/stepdone")
    Call<StepDoneResult> finishStep(@Path("goalId") String goalId);
}
