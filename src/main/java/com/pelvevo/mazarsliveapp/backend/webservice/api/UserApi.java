/*
 * Retrofit interface for registering, logging in and out, and reading or updating the user profile
 * on the API URL. Bodies are serialized by the Gson instance built by ApiFactory. Each request
 * carries the Bearer access token that is stored in preferences when the request is sent.
 */
package com.pelvevo.mazarsliveapp.backend.webservice.api;

import com.pelvevo.mazarsliveapp.backend.webservice.data.RUser;
import com.pelvevo.mazarsliveapp.backend.webservice.data.UserBody;
import com.pelvevo.mazarsliveapp.backend.webservice.data.UserLoginBody;
import com.pelvevo.mazarsliveapp.backend.webservice.data.UserRegisterBody;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * User API class
 */
public interface UserApi
{
    @POST("user/register") Single<Response<Void>> postRegister(@Body UserRegisterBody userRegisterBody);

    @POST("user/login") Single<Response<RUser>> postLogin(@Body UserLoginBody userLoginBody);

    /**
     * The hash is sent as a custom header, not in the body.
     */
    @POST("user/logout") Single<Response<Void>> postLogout(@Header("hash") String hash);

    /**
     * Identifies the user only through the Authorization header that the interceptor adds.
     */
    @GET("user") Single<Response<RUser>> getUser();

    @POST("user") Single<Response<RUser>> postUser(@Header("hash") String hash, @Body UserBody userBody);


    class Factory
    {
        public static UserApi create()
        {
            return ApiFactory.buildRetrofit(ApiFactory.getApiUrl()).create(UserApi.class);
        }

        public static UserApi create(long timeout)
        {
            // A timeout below 15000 ms is raised to 15000 by ApiFactory.
            return ApiFactory.buildRetrofit(ApiFactory.getApiUrl(), timeout).create(UserApi.class);
        }
    }
}
