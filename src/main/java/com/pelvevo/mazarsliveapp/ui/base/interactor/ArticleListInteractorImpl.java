/*
 * Handles bookmark queries and changes for article lists, finishing each one by reading the
 * article again. That read uses a new ArticleStore and hands the copy, with the caller's position,
 * to onBookmarked. The private getArticle is the only path to onBookmarked, so the listener never
 * receives the store's boolean, only the refreshed article.
 */
package com.pelvevo.mazarsliveapp.ui.base.interactor;

import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.backend.store.ArticleStore;
import com.pelvevo.mazarsliveapp.backend.store.ObjectStore;

public class ArticleListInteractorImpl implements ArticleListInteractor {

    @Override
    public void isBookmarked(Article article, int position, OnArticleBookmarkListener listener) {
        new ArticleStore().isArticleBookmarked(article, new ObjectStore.Callback<Boolean>() {
            @Override
            public void onReceive(Boolean isBookmarked) {
                if (listener != null) {
                    // The store has saved the state, so the article is read again, as after a change.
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
    public void bookmark(Article article, int position, OnArticleBookmarkListener listener) {
        new ArticleStore().bookmarkArticle(article, new ObjectStore.SimpleCallback() {
            @Override
            public void onSuccess() {
                // No null check is needed here because getArticle checks the listener itself; the
                // reply carries the re-read article, not the one passed in.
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
    public void unbookmark(Article article, int position, OnArticleBookmarkListener listener) {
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
     * The store never sees the position; it is only carried through to the reply, and the two
     * trailing flags go to retrieveArticle as given. A read failure reaches onError, so a
     * successful bookmark change can still end in an error reply.
     */
    private void getArticle(String articleId, int position, OnArticleBookmarkListener listener) {
        new ArticleStore().retrieveArticle(articleId, new ObjectStore.Callback<Article>() {
            @Override
            public void onReceive(Article article) {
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
