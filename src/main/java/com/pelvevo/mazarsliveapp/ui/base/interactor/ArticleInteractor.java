/*
 * Declares the data operations behind article screens: setting, clearing and querying an article's
 * like, bookmark, open and view state, counting likes, tagging an event id, and loading an
 * article, its likes or a channel's trending articles. Every call except setEventId reports back
 * through its own listener interface, whose error callback carries a message string.
 */
package com.pelvevo.mazarsliveapp.ui.base.interactor;

import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.backend.model.ArticleLike;
import com.pelvevo.mazarsliveapp.backend.model.Channel;

import java.util.List;

public interface ArticleInteractor extends BaseInteractor {

    /**
     * like, unlike and isLiked share one listener type; onLiked reports a change and onIsLiked
     * reports a query result.
     */
    void like(Article article, OnArticleLikeListener articleLikeListener);
    void unlike(Article article, OnArticleLikeListener articleLikeListener);
    void isLiked(Article article, OnArticleLikeListener articleLikeListener);

    void bookmark(Article article, OnArticleBookmarkListener articleBookmarkListener);
    void unbookmark(Article article, OnArticleBookmarkListener articleBookmarkListener);
    void isBookmarked(Article article, OnArticleBookmarkListener articleBookmarkListener);

    void open(Article article, OnArticleOpenListener articleOpenListener);
    void unopen(Article article, OnArticleOpenListener articleOpenListener);
    void isOpened(Article article, OnArticleOpenListener articleOpenListener);

    void view(Article article, OnArticleViewListener articleViewListener);
    void unview(Article article, OnArticleViewListener articleViewListener);
    void isViewed(Article article, OnArticleViewListener articleViewListener);

    void getLikes(Article article, OnArticleLikesListener articleLikesListener);

    /**
     * Takes no listener, so callers get no success or error signal.
     */
    void setEventId(Article article, Long eventId);

    void getArticle(String articleId, OnRetrievedArticleListener onRetrievedArticleListener);

    void getListLikes(String articleId, OnRetrievedListLikesListener onRetrievedLikesListener);

    /**
     * Trending articles are fetched per Channel rather than per article id.
     */
    void getTrendingListArticles(Channel channel, OnRetrievedArticlesTrendingListener onRetrievedArticlesTrendingListener);

    interface OnArticleLikeListener{
        void onLiked(Article article, boolean isLiked);
        /**
         * The boxed Boolean can carry null, unlike the primitive flag in onLiked.
         */
        void onIsLiked(Article article, Boolean isLiked);
        void onError(String error);
    }

    interface OnArticleBookmarkListener{
        void onBookmarked(Article article, boolean isBookmarked);
        void onError(String error);
    }

    interface OnArticleOpenListener{
        void onOpened(Article article, boolean isOpened);
        void onError(String error);
    }

    interface OnArticleViewListener{
        void onViewed(Article article, boolean isViewed);
        void onError(String error);
    }

    interface OnArticleLikesListener{
        void onReceivedLikes(Article article, int numberOfLikes);
        void onError(String error);
    }

    interface OnRetrievedArticleListener {
        void onSuccess(Article item);
        void onError(String err);
    }

    /**
     * Same shape as the likes screen's OnRetrievedLikesListener but a separate type, so a listener
     * of one type is not accepted where the other is expected.
     */
    interface OnRetrievedListLikesListener {
        void onSuccess(List<ArticleLike> items);
        void onError(String err);
    }

    /**
     * Failures of list loads arrive as a message string, not as an exception.
     */
    interface OnRetrievedArticlesTrendingListener{
        void onSuccess(List<Article> items);
        void onError(String err);
    }
}
