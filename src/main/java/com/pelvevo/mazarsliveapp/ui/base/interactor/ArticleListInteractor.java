/*
 * Declares bookmark actions for article lists, where each reply carries the list position so the
 * caller can update that row.
 */
package com.pelvevo.mazarsliveapp.ui.base.interactor;

import com.pelvevo.mazarsliveapp.backend.model.Article;

public interface ArticleListInteractor extends BaseInteractor {

    void isBookmarked(Article article, int position, OnArticleBookmarkListener listener);

    void bookmark(Article article, int position, OnArticleBookmarkListener listener);

    void unbookmark(Article article, int position, OnArticleBookmarkListener listener);

    /**
     * Queries and changes both answer through onBookmarked with the article and its position.
     */
    interface OnArticleBookmarkListener {
        void onBookmarked(Article article, int position);

        void onError(String message);
    }

}
