/*
 * Sends article searches to ArticleStore. Each call makes a new ArticleStore and passes its result
 * or error on to the listener, doing nothing when the listener is null.
 */
package com.pelvevo.mazarsliveapp.ui.search;

import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.backend.store.ArticleStore;
import com.pelvevo.mazarsliveapp.backend.store.ObjectStore;

import java.util.List;

public class SearchInteractorImpl implements SearchInteractor {
  /**
   * Shared static flag, read and reset to false by SearchFragment.load.
   */
  public static boolean RESULT_FROM_NETWORK = false;

  @Override
  public void getListArticles(String input, final OnRetrievedArticlesListener listener) {
    ArticleStore articleStore = new ArticleStore();
    articleStore.retrieveArticles(input, new ObjectStore.Callback<List<Article>>(){
      @Override
      public void onReceive(List<Article> results) {
          if (listener != null) {
            listener.onSuccess(results);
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
}
