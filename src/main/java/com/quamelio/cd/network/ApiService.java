/*
 * Retrofit interface for two form-encoded POSTs, login and update_user, both parsed into
 * MainLogin.
 */
package com.quamelio.cd.network;

import com.quamelio.cd.pojo.login.MainLogin;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {

    /**
     * Fields go out in parameter order: device1, Ann and gender 0 send
     * android_id=device1&name=Ann&gender=0.
     */
    @FormUrlEncoded
    @POST("login")
    Call<MainLogin> login(@Field("android_id") String androidId, @Field("name") String name, @Field("gender") int gender);

    @FormUrlEncoded
    @POST("update_user")
    Call<MainLogin> updateUser(@Field("android_id") String androidId, @Field("user_id") int userId, @Field("name") String name);
}
