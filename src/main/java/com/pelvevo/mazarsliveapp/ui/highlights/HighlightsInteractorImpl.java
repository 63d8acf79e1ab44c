/*
 * Fetches highlights articles through a new ArticleStore on every call and forwards its callback
 * to the given listener. onReceive becomes onSuccess with the same list, and onError passes the
 * message on unchanged. A null listener is accepted, in which case both outcomes are dropped.
 */
package com.pelvevo.mazarsliveapp.ui.highlights;

import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.backend.store.ArticleStore;
import com.pelvevo.mazarsliveapp.backend.store.ObjectStore;

import java.util.List;

public class HighlightsInteractorImpl implements HighlightsInteractor {

    @Override
    public void getListArticles(HighlightsInteractor.OnRetrievedArticlesListener onRetrievedArticlesListener) {
        ArticleStore articleStore = new ArticleStore();
        articleStore.retrieveHighlightsArticles(new ObjectStore.Callback<List<Article>>() {
            @Override
            public void onReceive(List<Article> list) {
                // Checked inside each callback rather than before the fetch, so the store request
                // is still made even with no listener.
                if (onRetrievedArticlesListener != null) {
                    onRetrievedArticlesListener.onSuccess(list);
                }
            }

            @Override
            public void onError(String string) {
                if (onRetrievedArticlesListener != null) {
                    onRetrievedArticlesListener.onError(string);
                }
            }
        });
    }
}
