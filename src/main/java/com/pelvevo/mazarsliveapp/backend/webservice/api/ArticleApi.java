package com.pelvevo.mazarsliveapp.backend.webservice.api;

import com.pelvevo.mazarsliveapp.backend.webservice.data.RArticle;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RArticleBookmarked;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RArticleLiked;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RArticleLikes;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RArticleLite;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RArticleOpened;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RArticleUserLike;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RArticleViewed;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Article endpoints on the API url. Every method returns Single<Response>, so HTTP error statuses
 * arrive as responses rather than as Single errors. getArticle sends its date as If-Modified-Since
 * exactly as given. A 304 reply has no body, so body() can be null. Path values are URL-encoded,
 * so search input stays one path segment.
 */
public interface ArticleApi
{
    /**
     * Get all articles
     */
    @GET("articles") Single<Response<List<RArticle>>> getArticles();

    /**
     * Get search results
     */
    @GET("articles/search/{input}") Single<Response<List<RArticle>>> getSearch(@Path("input") String input);

    /**
     * Get article
     */
    @GET("articles/{id}") Single<Response<RArticleLite>> getArticle(@Header("If-Modified-Since") String date, @Path("id") String id);

    /**
     * Get highlights
     */
    @GET("articles/highlights") Single<Response<List<RArticle>>> getHighlights();

    /**
     * Get trending
     */
    @GET("articles/trending/{period}") Single<Response<List<RArticle>>> getTrending(@Path("period") String period);

    /**
     * Get viewed state
     */
    @GET("articles/{id}/view") Single<Response<RArticleViewed>> getView(@Path("id") String id);

    /**
     * Set viewed state to true
     */
    @POST("articles/{id}/view") Single<Response<Void>> postView(@Path("id") String id);

    /**
     * Set viewed state to false
     */
    @DELETE("articles/{id}/view") Single<Response<Void>> deleteView(@Path("id") String id);

    /**
     * Get opened state
     */
    @GET("articles/{id}/open") Single<Response<RArticleOpened>> getOpen(@Path("id") String id);

    /**
     * Set opened state to true
     */
    @POST("articles/{id}/open") Single<Response<Void>> postOpen(@Path("id") String id);

    /**
     * Set opened state to false
     */
    @DELETE("articles/{id}/open") Single<Response<Void>> deleteOpen(@Path("id") String id);

    /**
     * Get liked state
     */
    @GET("articles/{id}/like") Single<Response<RArticleLiked>> getLike(@Path("id") String id);

    /**
     * Set liked state to true
     */
    @POST("articles/{id}/like") Single<Response<Void>> postLike(@Path("id") String id);

    /**
     * Set liked state to false
     */
    @DELETE("articles/{id}/like") Single<Response<Void>> deleteLike(@Path("id") String id);

    /**
     * Get likes count
     */
    @GET("articles/{id}/likes") Single<Response<RArticleLikes>> getLikes(@Path("id") String id);

    /**
     * Get list of users that like the article
     */
    @GET("articles/{articleId}/likes/users") Single<Response<List<RArticleUserLike>>> getUserLikes(@Path("articleId") String articleId);

    /**
     * Get bookmarked state
     */
    @GET("articles/{id}/bookmark") Single<Response<RArticleBookmarked>> getBookmark(@Path("id") String id);

    /**
     * Get bookmarks
     */
    @GET("bookmarks") Single<Response<List<RArticle>>> getBookmarks();

    /**
     * Set bookmarked state to true
     */
    @POST("articles/{id}/bookmark") Single<Response<Void>> postBookmark(@Path("id") String id);

    /**
     * Set bookmarked state to false
     */
    @DELETE("articles/{id}/bookmark") Single<Response<Void>> deleteBookmark(@Path("id") String id);


    /**
     * Each call builds a new Retrofit and OkHttpClient. The Authorization header is Bearer unless
     * the API url equals the base url.
     */
    class Factory
    {
        /**
         * Uses the default TIMEOUT of 15000 ms.
         */
        public static ArticleApi create()
        {
            return ApiFactory.buildRetrofit(ApiFactory.getApiUrl()).create(ArticleApi.class);
        }

        /**
         * A timeout under 15000 ms is raised to 15000.
         */
        public static ArticleApi create(long timeout)
        {
            return ApiFactory.buildRetrofit(ApiFactory.getApiUrl(), timeout).create(ArticleApi.class);
        }
    }
}
