/*
 * Retrofit interface for listing channels, fetching one channel and its articles, and reading or
 * changing the user's subscription to it. Each call returns a Single of the raw Response, so
 * callers check HTTP status codes themselves. Factory builds the client through ApiFactory against
 * the API URL. That client parses dates with FullDateAdapter and sends a Bearer access token read
 * from preferences, unless the API URL equals the base URL.
 */
package com.pelvevo.mazarsliveapp.backend.webservice.api;

import com.pelvevo.mazarsliveapp.backend.webservice.data.RArticle;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RChannel;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RChannelLite;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RChannelSubscribed;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ChannelApi
{
    /** Get channels */
    @GET("channels") Single<Response<List<RChannel>>> getChannels();

    /** Get the channel */
    @GET("channels/{id}") Single<Response<RChannelLite>> getChannel(@Header("If-Modified-Since") String date, @Path("id") String id);

    /** Get the channel's articles */
    @GET("channels/{id}/articles") Single<Response<List<RArticle>>> getChannelArticles(@Path("id") String id);

    /** Get if the channel is subscribed */
    @GET("channels/{id}/subscribe") Single<Response<RChannelSubscribed>> getSubscribe(@Path("id") String id);

    /** Subscribe to the channel */
    @POST("channels/{id}/subscribe") Single<Response<Void>> postSubscribe(@Path("id") String id);

    /** Unsubscribe from the channel */
    @DELETE("channels/{id}/subscribe") Single<Response<Void>> deleteSubscribe(@Path("id") String id);


    class Factory
    {
        public static ChannelApi create()
        {
            // Uses ApiFactory's default 15000 ms read and connect timeout.
            return ApiFactory.buildRetrofit(ApiFactory.getApiUrl()).create(ChannelApi.class);
        }

        public static ChannelApi create(long timeout)
        {
            // Timeouts under 15000 ms are raised to 15000 by ApiFactory.
            return ApiFactory.buildRetrofit(ApiFactory.getApiUrl(), timeout).create(ChannelApi.class);
        }
    }
}
