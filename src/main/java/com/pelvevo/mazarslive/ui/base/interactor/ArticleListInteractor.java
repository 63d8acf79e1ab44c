/*
 * Declares list-screen bookmark operations that carry the row position through to the listener, so
 * each result can be matched to the row that asked for it.
 */
package com.pelvevo.mazarslive.ui.base.interactor;

import com.pelvevo.mazarslive.backend.model.Article;

public interface ArticleListInteractor extends BaseInteractor {

    interface OnArticleBookmarkListener {
        void onBookmarked(Article article, int position);
        void onError(String error);
    }

    void isBookmarked(Article article, int position, OnArticleBookmarkListener listener);

    void bookmark(Article article, int position, OnArticleBookmarkListener listener);

    void unbookmark(Article article, int position, OnArticleBookmarkListener listener);
}
