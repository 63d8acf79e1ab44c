package com.pelvevo.mazarsliveapp.ui.search;

import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.ui.base.interactor.BaseInteractor;

import java.util.List;

/**
 * Connects the search presenter to the article store. A successful search may return a null or
 * empty list.
 */
public interface SearchInteractor extends BaseInteractor {

  /**
   * Receives the result of an article search.
   */
  interface OnRetrievedArticlesListener {

    /**
     * On success.
     *
     * @param article the articles found
     */
    void onSuccess(List<Article> article);

    /**
     * On error.
     *
     * @param message the message
     */
    void onError(String message);
  }

  /**
   * Retrieves the articles matching the input.
   *
   * @param input the input
   * @param listener the listener
   */
  void getListArticles(String input, OnRetrievedArticlesListener listener);
}
