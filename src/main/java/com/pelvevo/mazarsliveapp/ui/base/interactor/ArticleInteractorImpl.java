/*
 * Turns article actions into calls on a new ArticleStore and passes each store result to the
 * caller's listener. Those actions are reading an article, counting and listing likes, liking,
 * bookmarking, viewing, opening and listing trending articles. Each public method builds its own
 * store and anonymous callback, so the class keeps no state between calls, and a null listener
 * simply drops the result. Setters report a fixed true or false on success rather than reading the
 * state back from the store. Only view also feeds Urban Airship, raising a stored read count and
 * sending channel attributes and a custom event.
 */
package com.pelvevo.mazarsliveapp.ui.base.interactor;

import android.util.Log;

import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.backend.model.ArticleLike;
import com.pelvevo.mazarsliveapp.backend.model.Channel;
import com.pelvevo.mazarsliveapp.backend.preference.PelvevoPreferences;
import com.pelvevo.mazarsliveapp.backend.store.ArticleStore;
import com.pelvevo.mazarsliveapp.backend.store.ObjectStore;
import com.urbanairship.UAirship;
import com.urbanairship.analytics.CustomEvent;
import com.urbanairship.channel.AttributeEditor;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleInteractorImpl implements ArticleInteractor {

    /**
     * Nothing is returned here; the article or the error message reaches the caller only through
     * the listener, once the store invokes the callback.
     */
    @Override
    public void getArticle(String articleId, OnRetrievedArticleListener listener) {
        new ArticleStore().retrieveArticle(articleId, new ObjectStore.Callback<Article>() {
            @Override
            public void onReceive(Article article) {
                if (listener != null) {
                    listener.onSuccess(article);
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
    public void getLikes(Article article, OnArticleLikesListener listener) {
        new ArticleStore().getArticleLikes(article, new ObjectStore.Callback<Integer>() {
            @Override
            public void onReceive(Integer likes) {
                if (listener != null) {
                    listener.onReceivedLikes(article, likes);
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
    public void isLiked(Article article, OnArticleLikeListener listener) {
        new ArticleStore().isArticleLiked(article, new ObjectStore.Callback<Boolean>() {
            @Override
            public void onReceive(Boolean article_liked) {
                if (listener != null) {
                    listener.onIsLiked(article, article_liked);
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
    public void like(Article article, OnArticleLikeListener listener) {
        new ArticleStore().likeArticle(article, new ObjectStore.SimpleCallback() {
            @Override
            public void onSuccess() {
                if (listener != null) {
                    listener.onLiked(article, true);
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
    public void unlike(Article article, OnArticleLikeListener listener) {
        new ArticleStore().unlikeArticle(article, new ObjectStore.SimpleCallback() {
            @Override
            public void onSuccess() {
                if (listener != null) {
                    listener.onLiked(article, false);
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

    /**
     * The Boolean from the store is passed on as received, together with the caller's article.
     */
    @Override
    public void isBookmarked(Article article, OnArticleBookmarkListener listener) {
        new ArticleStore().isArticleBookmarked(article, new ObjectStore.Callback<Boolean>() {
            @Override
            public void onReceive(Boolean article_bookmarked) {
                if (listener != null) {
                    listener.onBookmarked(article, article_bookmarked);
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
    public void bookmark(Article article, OnArticleBookmarkListener listener) {
        new ArticleStore().bookmarkArticle(article, new ObjectStore.SimpleCallback() {
            @Override
            public void onSuccess() {
                if (listener != null) {
                    listener.onBookmarked(article, true);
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
    public void unbookmark(Article article, OnArticleBookmarkListener listener) {
        new ArticleStore().unbookmarkArticle(article, new ObjectStore.SimpleCallback() {
            @Override
            public void onSuccess() {
                if (listener != null) {
                    listener.onBookmarked(article, false);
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
    public void isViewed(Article article, OnArticleViewListener listener) {
        new ArticleStore().isArticleViewed(article, new ObjectStore.Callback<Boolean>() {
            @Override
            public void onReceive(Boolean article_viewed) {
                if (listener != null) {
                    listener.onViewed(article, article_viewed);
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

    /**
     * Besides storing the view, this is the only method that sends analytics.
     */
    @Override
    public void view(Article article, OnArticleViewListener listener) {
        new ArticleStore().viewArticle(article, new ObjectStore.SimpleCallback() {
            @Override
            public void onSuccess() {
                if (listener != null) {
                    listener.onViewed(article, true);
                }
            }

            @Override
            public void onError(String error) {
                if (listener != null) {
                    listener.onError(error);
                }
            }
        });

        // Runs after viewArticle returns and sits outside both callbacks, so the read count and
        // event are sent whatever the store later reports, including an error.
        a4sViewed(article);
    }

    @Override
    public void unview(Article article, OnArticleViewListener listener) {
        new ArticleStore().unviewArticle(article, new ObjectStore.SimpleCallback() {
            @Override
            public void onSuccess() {
                if (listener != null) {
                    listener.onViewed(article, false);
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
    public void isOpened(Article article, OnArticleOpenListener listener) {
        new ArticleStore().isArticleOpened(article, new ObjectStore.Callback<Boolean>() {
            @Override
            public void onReceive(Boolean article_opened) {
                if (listener != null) {
                    listener.onOpened(article, article_opened);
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

    /**
     * Open state follows the same pattern as view state but sends no analytics on open or unopen.
     */
    @Override
    public void open(Article article, OnArticleOpenListener listener) {
        new ArticleStore().openArticle(article, new ObjectStore.SimpleCallback() {
            @Override
            public void onSuccess() {
                if (listener != null) {
                    listener.onOpened(article, true);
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
    public void unopen(Article article, OnArticleOpenListener listener) {
        new ArticleStore().unopenArticle(article, new ObjectStore.SimpleCallback() {
            @Override
            public void onSuccess() {
                if (listener != null) {
                    listener.onOpened(article, false);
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
    public void setEventId(Article article, Long eventId) {
        article.setLocalEventId(eventId);
        new ArticleStore().addOrUpdateDeep(article);
    }

    @Override
    public void getTrendingListArticles(Channel channel,OnRetrievedArticlesTrendingListener onRetrievedArticlesTrendingListener) {
        // The store returns trending articles without regard to channel, and the filtering happens
        // here in the callback.
        new ArticleStore().retrieveTrendingArticles(new ObjectStore.Callback<List<Article>>() {
            @Override
            public void onReceive(List<Article> articles) {
                if (onRetrievedArticlesTrendingListener != null) {
                    // Keeps, in the store's order, only articles whose main channel equals the
                    // given one; for example, five trending articles with two in that channel give
                    // a two-item list, and none matching gives an empty list rather than an error.
                    onRetrievedArticlesTrendingListener.onSuccess(articles.stream().filter(article -> {
                        return article.getMainChannel().equals(channel);
                    }).collect(Collectors.toList()));
                }
            }

            @Override
            public void onError(String error) {
                if (onRetrievedArticlesTrendingListener != null) {
                    onRetrievedArticlesTrendingListener.onError(error);
                }
            }
        });
    }

    @Override
    public void getListLikes(String articleId, OnRetrievedListLikesListener onRetrievedListLikesListener) {
        new ArticleStore().retrieveArticleLikes(articleId, new ObjectStore.Callback<List<ArticleLike>>() {
            @Override
            public void onReceive(List<ArticleLike> articleLikeList) {
                if (onRetrievedListLikesListener != null) {
                    onRetrievedListLikesListener.onSuccess(articleLikeList);
                }
            }

            @Override
            public void onError(String error) {
                if (onRetrievedListLikesListener != null) {
                    onRetrievedListLikesListener.onError(error);
                }
            }
        });
    }

    /**
     * Keeps a local read counter and mirrors it to Urban Airship. The count is stored in
     * preferences under accengage.viewed with a default of 0. The first call therefore stores 1
     * and the tenth stores 10, and the same value goes to the nb_articles_lus attribute.
     */
    private void a4sViewed(Article article) {
        int nbViewed = PelvevoPreferences.getInteger("accengage.viewed", 0).intValue() + 1;
        PelvevoPreferences.putInteger("accengage.viewed", nbViewed);
        // The pattern has minute precision and writes no time zone, so two reads in the same
        // minute give the same value for the date attribute.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        // All four attributes are collected on one editor and take effect only through the single
        // apply call after them.
        AttributeEditor mutation = UAirship.shared().getChannel().editAttributes();
        mutation.setAttribute("nb_articles_lus", nbViewed);
        mutation.setAttribute("date_derniere_lecture", simpleDateFormat.format(Calendar.getInstance().getTime()));
        mutation.setAttribute("dernier_article_lu", article.getTitle());
        // The title and id set here overwrite the previous article's values, so the channel only
        // ever holds the last article read.
        mutation.setAttribute("id_article", article.getId());
        mutation.apply();
        // A JSONException from the put calls skips the custom event below, and its message is
        // logged at debug level instead of being passed on.
        try {
            JSONObject jo = new JSONObject();
            jo.put("nom_article", article.getTitle());
            jo.put("id_article", article.getId());
            jo.put("nom_chaine", article.getMainChannel().getAbbreviation());
            
            // The event carries the title, the id and the main channel's abbreviation as
            // properties; track hands it to Airship analytics.
            CustomEvent.newBuilder("1004")
                    .addProperty("nom_article", article.getTitle())
                    .addProperty("id_article", article.getId())
                    .addProperty("nom_chaine", article.getMainChannel().getAbbreviation())
                    .build().track();
        } catch (JSONException e) {
            Log.d(ArticleInteractorImpl.class.getCanonicalName(), e.getMessage());
        }
    }
}
