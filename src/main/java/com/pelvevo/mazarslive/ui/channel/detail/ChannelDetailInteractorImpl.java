/*
 * Fetches a channel and its articles, and handles bookmark changes, by calling the backend stores
 * and passing results to listeners. Each method builds a fresh store and forwards the store's
 * callback to the listener, skipping it when the listener is null. The three bookmark operations
 * do not report the store's answer directly. On success they read the article again by id through
 * getArticle and hand that fresh copy, with the unchanged position, to onBookmarked.
 */
package com.pelvevo.mazarslive.ui.channel.detail;

import com.pelvevo.mazarslive.backend.model.Article;
import com.pelvevo.mazarslive.backend.model.Channel;
import com.pelvevo.mazarslive.backend.store.ArticleStore;
import com.pelvevo.mazarslive.backend.store.ChannelStore;
import com.pelvevo.mazarslive.backend.store.ObjectStore;

import java.util.List;

public class ChannelDetailInteractorImpl implements ChannelDetailInteractor {

  @Override
  public void getChannel(final String channelId, final OnRetrievedChannelListener listener) {
    ChannelStore store = new ChannelStore();
    // The two trailing flags are passed to the store as they are; errors come back as the store's
    // message string.
    store.retrieveChannel(
        channelId,
        new ObjectStore.Callback<Channel>() {
          @Override
          public void onReceive(Channel channel) {
            if (listener != null) {
              listener.onSuccess(channel);
            }
          }

          @Override
          public void onError(String error) {
            // Store errors reach the listener as plain messages and are not retried.
            if (listener != null) {
              listener.onError(error);
            }
          }
        },
        true,
        false);
  }

  @Override
  public void getListArticles(
      final Channel channel, final OnRetrievedArticlesListener listener) {
    ArticleStore store = new ArticleStore();
    store.retrieveArticles(
        channel,
        new ObjectStore.Callback<List<Article>>() {
          @Override
          public void onReceive(List<Article> articles) {
            if (listener != null) {
              // The channel that was asked for is returned alongside the articles, so the listener
              // receives both together.
              listener.onSuccess(channel, articles);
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
  public void isBookmarked(final Article article, final int position, final OnArticleBookmarkListener listener) {
    ArticleStore store = new ArticleStore();
    store.isArticleBookmarked(
            article,
            new ObjectStore.Callback<Boolean>() {
              @Override
              public void onReceive(Boolean isBookmarked) {
                // The received flag itself is not passed on; the listener sees only the reread
                // article.
                if (listener != null) {
                  // The store has saved the received state, so the article is read again, as after
                  // a change.
                  getArticle(article.getId(), position, listener);
                }
              }

              @Override
              public void onError(String message) {
                if (listener != null) {
                  listener.onError(message);
                }
              }
            });
  }

  @Override
  public void bookmark(final Article article, final int position, final OnArticleBookmarkListener listener) {
    ArticleStore store = new ArticleStore();
    store.bookmarkArticle(
            article,
            new ObjectStore.SimpleCallback() {
              @Override
              public void onSuccess() {
                // No null check is needed here, since getArticle checks the listener before each
                // call.
                getArticle(article.getId(), position, listener);
              }

              @Override
              public void onError(String message) {
                if (listener != null) {
                  listener.onError(message);
                }
              }
            });
  }

  @Override
  public void unbookmark(final Article article, final int position, final OnArticleBookmarkListener listener) {
    ArticleStore store = new ArticleStore();
    store.unbookmarkArticle(
            article,
            new ObjectStore.SimpleCallback() {
              @Override
              public void onSuccess() {
                // As in bookmark, success triggers a reread of the article so the listener gets
                // its stored state.
                getArticle(article.getId(), position, listener);
              }

              @Override
              public void onError(String message) {
                if (listener != null) {
                  listener.onError(message);
                }
              }
            });
  }

  /**
   * The position is carried through untouched so the caller can replace the same list slot; when a
   * listener is given, success and failure each end in one listener call.
   */
  private void getArticle(final String articleId, final int position, final OnArticleBookmarkListener listener) {
    ArticleStore store = new ArticleStore();
    store.retrieveArticle(
            articleId,
            new ObjectStore.Callback<Article>() {
              @Override
              public void onReceive(Article article) {
                if (listener != null) {
                  listener.onBookmarked(article, position);
                }
              }

              @Override
              public void onError(String message) {
                if (listener != null) {
                  listener.onError(message);
                }
              }
            });
  }
}
