/*
 * Retrofit interface for the OAuth endpoints: login, device registration and refreshing a token.
 * Every request is form-encoded. Factory builds the client on the base URL, so ApiFactory's
 * interceptor sends Basic client credentials instead of the Bearer access token.
 */
package com.pelvevo.mazarsliveapp.backend.webservice.api;

import com.pelvevo.mazarsliveapp.backend.webservice.data.RLogin;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RRegister;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * OAuth API class
 */
public interface OAuthApi {
    /**
     * Login and register post to the same endpoint. They differ only by the password field and the
     * type the reply is parsed into.
     */
    @FormUrlEncoded
	@POST("oauthlive/authorize") Single<Response<RLogin>> postLogin(@Field("grant_type") String grantType,
	                                                                @Field("username") String username,
	                                                                @Field("device_id") String deviceId,
	                                                                @Field("password") String password);

    @FormUrlEncoded
	@POST("oauthlive/authorize") Single<Response<RRegister>> postRegister(@Field("grant_type") String grantType,
	                                                                      @Field("username") String username,
	                                                                      @Field("device_id") String deviceId);

    /**
     * Exchanges a refresh token for a new login result. The grant type is supplied by the caller.
     */
    @FormUrlEncoded
    @POST("oauthlive/token") Single<Response<RLogin>> postReconnect(@Field("grant_type") String grantType,
                                                                     @Field("refresh_token") String refreshToken);

	class Factory {
		public static OAuthApi create() {
			// The base URL is the one value that makes ApiFactory's interceptor choose the Basic
			// header.
			return ApiFactory.buildRetrofit(ApiFactory.getBaseUrl()).create(OAuthApi.class);
		}

		public static OAuthApi create(long timeout) {
			// A timeout below 15000 ms is raised to 15000.
			return ApiFactory.buildRetrofit(ApiFactory.getBaseUrl(), timeout).create(OAuthApi.class);
		}
	}
}
