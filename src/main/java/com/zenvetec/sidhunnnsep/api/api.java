/*
 * Retrofit definitions of the server calls. Form-encoded calls send each parameter as a field,
 * while withdraw and payments send their objects as a JSON body through the Gson converter.
 */
package com.zenvetec.sidhunnnsep.api;

import com.zenvetec.sidhunnnsep.model.DashboardResponse;
import com.zenvetec.sidhunnnsep.model.GameResultResponse;
import com.zenvetec.sidhunnnsep.model.MembershipSendData;
import com.zenvetec.sidhunnnsep.model.PaymentResponse;
import com.zenvetec.sidhunnnsep.model.PaymentSendData;
import com.zenvetec.sidhunnnsep.model.RegistrationResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The app's server calls. Every reply is JSON with a status flag; a refusal carries a message.
 */
public interface api {

    /**
     * login takes no token; the token in its reply is the one the screens later send to the other
     * calls.
     */
    @FormUrlEncoded
    @POST("login")
    Call<RegistrationResponse> login(@Field("mobile") String mobile, @Field("password") String password);

    @FormUrlEncoded
    @POST("dashboard")
    Call<DashboardResponse> dashboard(@Field("token") String token);

    /**
     * Body objects are serialised by field name, so renaming a field in a model changes the JSON
     * the server receives.
     */
    @POST("withdraw")
    Call<RegistrationResponse> withdraw(@Body MembershipSendData data);

    @POST("payments")
    Call<PaymentResponse> payments(@Body PaymentSendData data);

    @FormUrlEncoded
    @POST("results")
    Call<GameResultResponse> results(@Field("token") String token, @Field("gamename") String gamename);

    @FormUrlEncoded
    @POST("chat")
    Call<RegistrationResponse> chat(@Field("token") String token, @Field("message") String message);
}
