/*
 * Wraps the article endpoints of ArticleApi as RxJava Singles that emit a Result instead of a raw
 * HTTP response. Every public method uses the same pipeline. It calls the proxy from getApi, and
 * onErrorResumeNext hands any thrown error to ResponseUtils.handleFailure so the chain continues
 * with that Single. It then turns the Response into a Result with handleResponse (when there is a
 * body) or handleVoidResponse (when there is none), and subscribes on Schedulers.io. One shared
 * instance comes from getInstance, and it builds the proxy once, on first use.
 */
package com.pelvevo.mazarsliveapp.backend.webservice.call;

import com.pelvevo.mazarsliveapp.backend.webservice.api.ArticleApi;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RArticle;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RArticleBookmarked;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RArticleLiked;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RArticleLikes;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RArticleLite;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RArticleOpened;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RArticleUserLike;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RArticleViewed;
import com.pelvevo.mazarsliveapp.backend.webservice.util.ResponseUtils;
import com.pelvevo.mazarsliveapp.backend.webservice.util.Result;
import com.pelvevo.mazarsliveapp.util.DateUtil;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

public class ArticleCaller extends Caller<ArticleApi> {

    /**
     * Shared caller, created on the first getInstance call and returned by every later call.
     */
    private static ArticleCaller instance;
    /**
     * Proxy built by the first getApi call; every request method reuses it.
     */
    private ArticleApi api;


    /**
     * Lazy singleton access: the first call constructs the caller, and later calls return that
     * same object.
     */
    public static ArticleCaller getInstance() {
        if (instance == null)
            instance = new ArticleCaller();
        return instance;
    }

    /**
     * Private so that getInstance is the only way to obtain a caller.
     */
    private ArticleCaller() {
    }

    /**
     * Calls ArticleApi.Factory.create only while the field is null, so the factory runs once per
     * caller and all request methods share its result.
     */
    @Override
    public ArticleApi getApi() {
        if (api == null)
            api = ArticleApi.Factory.create();
        return api;
    }

    /**
     * subscribeOn at the end moves the subscription, and with it the request, onto Schedulers.io
     * whatever thread subscribes. No observeOn is set, so subscribers choose where results are
     * handled. The false flag passed to handleResponse is the same in every body-returning method
     * of this class.
     */
    public Single<Result<List<RArticle>>> getArticles() {
        return getApi().getArticles()
                .onErrorResumeNext(e -> ResponseUtils.handleFailure(e))
                .flatMap(response -> ResponseUtils.handleResponse(response, false))
                .subscribeOn(Schedulers.io());
    }

    /**
     * The date is formatted by DateUtil.dateToStringGMT as soon as this method runs, not on
     * subscribe, and is sent before the id because the API takes (date, id). Unlike the other
     * methods, the thrown error is discarded and any failure becomes a fixed message naming the
     * id. For articleId "42" that is "The article for id 42 is not found", even when the cause was
     * a network fault.
     */
    public Single<Result<RArticleLite>> getArticle(String articleId, Date date) {
        String dateStr = DateUtil.dateToStringGMT(date);
        return getApi().getArticle(dateStr, articleId)
                .onErrorResumeNext(e -> ResponseUtils.handleFailure("The article for id " + articleId + " is not found"))
                .flatMap(response -> ResponseUtils.handleResponse(response, false))
                .subscribeOn(Schedulers.io());
    }

    /**
     * The query is forwarded unchanged; no empty or null check is made here.
     */
    public Single<Result<List<RArticle>>> getSearch(String query) {
        return getApi().getSearch(query)
                .onErrorResumeNext(e -> ResponseUtils.handleFailure(e))
                .flatMap(response -> ResponseUtils.handleResponse(response, false))
                .subscribeOn(Schedulers.io());
    }

    public Single<Result<List<RArticle>>> getBookmarks() {
        return getApi().getBookmarks()
                .onErrorResumeNext(e -> ResponseUtils.handleFailure(e))
                .flatMap(response -> ResponseUtils.handleResponse(response, false))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Bookmark, like, view and open writes carry no response body, so they go through
     * handleVoidResponse and emit Result<Void>. Each pair has a get method that reads the current
     * state with handleResponse.
     */
    public Single<Result<Void>> postBookmark(String articleId) {
        return getApi().postBookmark(articleId)
                .onErrorResumeNext(e -> ResponseUtils.handleFailure(e))
                .flatMap(response -> ResponseUtils.handleVoidResponse(response))
                .subscribeOn(Schedulers.io());
    }

    public Single<Result<Void>> deleteBookmark(String articleId) {
        return getApi().deleteBookmark(articleId)
                .onErrorResumeNext(e -> ResponseUtils.handleFailure(e))
                .flatMap(response -> ResponseUtils.handleVoidResponse(response))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Reads the bookmark state of one article, which postBookmark and deleteBookmark change.
     */
    public Single<Result<RArticleBookmarked>> getBookmark(String articleId) {
        return getApi().getBookmark(articleId)
                .onErrorResumeNext(e -> ResponseUtils.handleFailure(e))
                .flatMap(response -> ResponseUtils.handleResponse(response, false))
                .subscribeOn(Schedulers.io());
    }

    public Single<Result<Void>> postLike(String articleId) {
        return getApi().postLike(articleId)
                .onErrorResumeNext(e -> ResponseUtils.handleFailure(e))
                .flatMap(response -> ResponseUtils.handleVoidResponse(response))
                .subscribeOn(Schedulers.io());
    }

    public Single<Result<Void>> deleteLike(String articleId) {
        return getApi().deleteLike(articleId)
                .onErrorResumeNext(e -> ResponseUtils.handleFailure(e))
                .flatMap(response -> ResponseUtils.handleVoidResponse(response))
                .subscribeOn(Schedulers.io());
    }

    public Single<Result<RArticleLiked>> getLike(String articleId) {
        return getApi().getLike(articleId)
                .onErrorResumeNext(e -> ResponseUtils.handleFailure(e))
                .flatMap(response -> ResponseUtils.handleResponse(response, false))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Returns an RArticleLikes body for the article, a different type from the RArticleLiked that
     * getLike returns.
     */
    public Single<Result<RArticleLikes>> getLikes(String articleId) {
        return getApi().getLikes(articleId)
                .onErrorResumeNext(e -> ResponseUtils.handleFailure(e))
                .flatMap(response -> ResponseUtils.handleResponse(response, false))
                .subscribeOn(Schedulers.io());
    }

    /**
     * postView/deleteView and postOpen/deleteOpen below use the same void pattern as bookmarks and
     * likes, each with a matching get method.
     */
    public Single<Result<Void>> postView(String articleId) {
        return getApi().postView(articleId)
                .onErrorResumeNext(e -> ResponseUtils.handleFailure(e))
                .flatMap(response -> ResponseUtils.handleVoidResponse(response))
                .subscribeOn(Schedulers.io());
    }

    public Single<Result<Void>> deleteView(String articleId) {
        return getApi().deleteView(articleId)
                .onErrorResumeNext(e -> ResponseUtils.handleFailure(e))
                .flatMap(response -> ResponseUtils.handleVoidResponse(response))
                .subscribeOn(Schedulers.io());
    }

    public Single<Result<RArticleViewed>> getView(String articleId) {
        return getApi().getView(articleId)
                .onErrorResumeNext(e -> ResponseUtils.handleFailure(e))
                .flatMap(response -> ResponseUtils.handleResponse(response, false))
                .subscribeOn(Schedulers.io());
    }

    public Single<Result<Void>> postOpen(String articleId) {
        return getApi().postOpen(articleId)
                .onErrorResumeNext(e -> ResponseUtils.handleFailure(e))
                .flatMap(response -> ResponseUtils.handleVoidResponse(response))
                .subscribeOn(Schedulers.io());
    }

    public Single<Result<Void>> deleteOpen(String articleId) {
        return getApi().deleteOpen(articleId)
                .onErrorResumeNext(e -> ResponseUtils.handleFailure(e))
                .flatMap(response -> ResponseUtils.handleVoidResponse(response))
                .subscribeOn(Schedulers.io());
    }

    public Single<Result<RArticleOpened>> getOpen(String articleId) {
        return getApi().getOpen(articleId)
                .onErrorResumeNext(e -> ResponseUtils.handleFailure(e))
                .flatMap(response -> ResponseUtils.handleResponse(response, false))
                .subscribeOn(Schedulers.io());
    }

    public Single<Result<List<RArticle>>> getHighlights() {
        return getApi().getHighlights()
                .onErrorResumeNext(e -> ResponseUtils.handleFailure(e))
                .flatMap(response -> ResponseUtils.handleResponse(response, false))
                .subscribeOn(Schedulers.io());
    }

    /**
     * duration is passed to the API as given; its allowed values are not checked here.
     */
    public Single<Result<List<RArticle>>> getTrending(String duration) {
        return getApi().getTrending(duration)
                .onErrorResumeNext(e -> ResponseUtils.handleFailure(e))
                .flatMap(response -> ResponseUtils.handleResponse(response, false))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Takes the same duration parameter as getTrending, but the list elements are
     * RArticleUserLike.
     */
    public Single<Result<List<RArticleUserLike>>> getUserLikes(String duration) {
        return getApi().getUserLikes(duration)
                .onErrorResumeNext(e -> ResponseUtils.handleFailure(e))
                .flatMap(response -> ResponseUtils.handleResponse(response, false))
                .subscribeOn(Schedulers.io());
    }
}
