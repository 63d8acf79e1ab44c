/*
 * Declares asynchronous article operations: fetching an article, reading its like count, and
 * checking, setting or clearing its liked, bookmarked, viewed and opened states. Results come back
 * through per-feature listener interfaces, each pairing a success callback that names the article
 * with an onError that takes a message. Callers never get a return value.
 */
package com.pelvevo.mazarslive.ui.base.interactor;

import com.pelvevo.mazarslive.backend.model.Article;

public interface ArticleInteractor extends BaseInteractor {

    interface OnRetrievedArticleListener {
        void onSuccess(Article article);
        void onError(String error);
    }

    void getArticle(String articleId, OnRetrievedArticleListener listener);

    interface OnArticleLikesListener {
        void onReceivedLikes(Article article, int likes);
        void onError(String error);
    }

    void getLikes(Article article, OnArticleLikesListener listener);

    interface OnArticleLikeListener {
        /**
         * A query result arrives here as a boxed Boolean, while onLiked reports the new state
         * after a like or unlike as a primitive.
         */
        void onIsLiked(Article article, Boolean isLiked);
        void onLiked(Article article, boolean liked);
        void onError(String error);
    }

    void isLiked(Article article, OnArticleLikeListener listener);

    void like(Article article, OnArticleLikeListener listener);

    void unlike(Article article, OnArticleLikeListener listener);

    interface OnArticleBookmarkListener {
        void onBookmarked(Article article, boolean bookmarked);
        void onError(String error);
    }

    void isBookmarked(Article article, OnArticleBookmarkListener listener);

    void bookmark(Article article, OnArticleBookmarkListener listener);

    void unbookmark(Article article, OnArticleBookmarkListener listener);

    interface OnArticleViewListener {
        void onViewed(Article article, boolean viewed);
        void onError(String error);
    }

    void isViewed(Article article, OnArticleViewListener listener);

    void view(Article article, OnArticleViewListener listener);

    void unview(Article article, OnArticleViewListener listener);

    interface OnArticleOpenListener {
        void onOpened(Article article, boolean opened);
        void onError(String error);
    }

    void isOpened(Article article, OnArticleOpenListener listener);

    void open(Article article, OnArticleOpenListener listener);

    void unopen(Article article, OnArticleOpenListener listener);

    /**
     * Has no listener, so callers get no success or error report.
     */
    void setEventId(Article article, Long eventId);
}
