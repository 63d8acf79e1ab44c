/*
 * Implements the list bookmark operations on ArticleStore. After the store succeeds, each
 * operation reloads the article by id through getArticle and hands the fresh copy, with the
 * original position, to onBookmarked. The row therefore shows the stored state rather than a bare
 * flag. Errors from either step go to onError.
 */
package com.pelvevo.mazarslive.ui.base.interactor;

import com.pelvevo.mazarslive.backend.model.Article;
import com.pelvevo.mazarslive.backend.store.ArticleStore;
import com.pelvevo.mazarslive.backend.store.ObjectStore;

public class ArticleListInteractorImpl implements ArticleListInteractor {
    @Override
    public void isBookmarked(final Article article, final int position, final OnArticleBookmarkListener listener) {
        new ArticleStore().isArticleBookmarked(article, new ObjectStore.Callback<Boolean>() {
            @Override
            public void onReceive(Boolean isBookmarked) {
                if (listener != null) {
                    // The Boolean is not forwarded; the reloaded article carries the bookmark
                    // state instead. With a null listener nothing is fetched.
                    getArticle(article.getId(), position, listener);
                }
            }

            @Override
            public void onError(String error) {
                if (listener != null) {
                    listener.onError(error);
                }
            }
        });
    }

    @Override
    public void bookmark(final Article article, final int position, final OnArticleBookmarkListener listener) {
        new ArticleStore().bookmarkArticle(article, new ObjectStore.SimpleCallback() {
            @Override
            public void onSuccess() {
                // There is no null check here; getArticle checks before each callback, so a null
                // listener only costs a reload.
                getArticle(article.getId(), position, listener);
            }

            @Override
            public void onError(String error) {
                if (listener != null) {
                    listener.onError(error);
                }
            }
        });
    }

    @Override
    public void unbookmark(final Article article, final int position, final OnArticleBookmarkListener listener) {
        new ArticleStore().unbookmarkArticle(article, new ObjectStore.SimpleCallback() {
            @Override
            public void onSuccess() {
                getArticle(article.getId(), position, listener);
            }

            @Override
            public void onError(String error) {
                if (listener != null) {
                    listener.onError(error);
                }
            }
        });
    }

    /**
     * Both the store call and this reload are asynchronous, so onBookmarked arrives after two
     * round trips, with the position passed back exactly as it was captured at the start.
     */
    private void getArticle(String articleId, final int position, final OnArticleBookmarkListener listener) {
        new ArticleStore().retrieveArticle(articleId, new ObjectStore.Callback<Article>() {
            @Override
            public void onReceive(final Article article) {
                if (listener != null) {
                    listener.onBookmarked(article, position);
                }
            }

            @Override
            public void onError(String error) {
                if (listener != null) {
                    listener.onError(error);
                }
            }
        }, true, false);
    }
}
