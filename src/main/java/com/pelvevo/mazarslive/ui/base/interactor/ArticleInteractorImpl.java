/*
 * Implements the article operations by handing each call to a new ArticleStore and translating its
 * callbacks into listener callbacks. Query methods forward the store's value. like, bookmark, view
 * and open, and their inverses, report true or false on success, so the listener learns the new
 * state without another query. Every callback checks for a null listener, so callers may pass
 * none. view also records the reading for analytics: it updates a locally stored read counter and
 * the Accengage device profile, and tracks an Urban Airship custom event.
 */
package com.pelvevo.mazarslive.ui.base.interactor;

import android.util.Log;

import com.ad4screen.sdk.A4S;
import com.ad4screen.sdk.service.modules.profile.DeviceInformation;
import com.pelvevo.mazarslive.PelvevoApplication;
import com.pelvevo.mazarslive.backend.model.Article;
import com.pelvevo.mazarslive.backend.preference.PelvevoPreferences;
import com.pelvevo.mazarslive.backend.store.ArticleStore;
import com.pelvevo.mazarslive.backend.store.ObjectStore;
import com.urbanairship.analytics.CustomEvent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleInteractorImpl implements ArticleInteractor {
    @Override
    public void getArticle(String articleId, final OnRetrievedArticleListener listener) {
        // A new ArticleStore is created for each call, so this class keeps no state between
        // operations.
        new ArticleStore().retrieveArticle(articleId, new ObjectStore.Callback<Article>() {
            @Override
            public void onReceive(final Article article) {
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
    public void getLikes(final Article article, final OnArticleLikesListener listener) {
        // The store reports only the count, so the captured article is paired with it for the
        // listener; the Integer is unboxed into the listener's int parameter.
        new ArticleStore().getArticleLikes(article, new ObjectStore.Callback<Integer>() {
            @Override
            public void onReceive(final Integer likes) {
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
    public void isLiked(final Article article, final OnArticleLikeListener listener) {
        // Forwards the store's Boolean through onIsLiked rather than onLiked, so listeners can
        // tell a state query from a completed toggle.
        new ArticleStore().isArticleLiked(article, new ObjectStore.Callback<Boolean>() {
            @Override
            public void onReceive(Boolean isLiked) {
                if (listener != null) {
                    listener.onIsLiked(article, isLiked);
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
    public void like(final Article article, final OnArticleLikeListener listener) {
        // The store's callback carries no value, so success is reported as liked = true.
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
    public void unlike(final Article article, final OnArticleLikeListener listener) {
        // Mirror of like: success is reported as liked = false through the same onLiked callback.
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

    @Override
    public void isBookmarked(final Article article, final OnArticleBookmarkListener listener) {
        // Query and toggle results share onBookmarked, so a listener cannot tell whether a true
        // came from isBookmarked or from bookmark.
        new ArticleStore().isArticleBookmarked(article, new ObjectStore.Callback<Boolean>() {
            @Override
            public void onReceive(Boolean isBookmarked) {
                if (listener != null) {
                    listener.onBookmarked(article, isBookmarked);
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
    public void bookmark(final Article article, final OnArticleBookmarkListener listener) {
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
    public void unbookmark(final Article article, final OnArticleBookmarkListener listener) {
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
    public void isViewed(final Article article, final OnArticleViewListener listener) {
        // Forwards the stored viewed flag through onViewed, the same callback that view and unview
        // use.
        new ArticleStore().isArticleViewed(article, new ObjectStore.Callback<Boolean>() {
            @Override
            public void onReceive(Boolean isViewed) {
                if (listener != null) {
                    listener.onViewed(article, isViewed);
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
    public void view(final Article article, final OnArticleViewListener listener) {
        // The store call is asynchronous, so a4sViewed below runs at once, whether or not the
        // store later succeeds; on a store error the analytics counter is still incremented.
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

        //Accengage callback
        a4sViewed(article);

    }

    @Override
    public void unview(final Article article, final OnArticleViewListener listener) {
        // Only the stored state is reverted; the analytics counter and the event recorded by view
        // stay as they are.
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
    public void isOpened(final Article article, final OnArticleOpenListener listener) {
        // Same pattern as isViewed: the stored flag is forwarded through onOpened.
        new ArticleStore().isArticleOpened(article, new ObjectStore.Callback<Boolean>() {
            @Override
            public void onReceive(Boolean isOpened) {
                if (listener != null) {
                    listener.onOpened(article, isOpened);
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
    public void open(final Article article, final OnArticleOpenListener listener) {
        // Unlike view, opening records nothing for analytics.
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
    public void unopen(final Article article, final OnArticleOpenListener listener) {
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
        // Mutates the caller's article before saving, so the caller sees the new local event id.
        // It then persists the article with addOrUpdateDeep and reports no success or error back.
        article.setLocalEventId(eventId);
        new ArticleStore().addOrUpdateDeep(article);
    }

    /**
     * Records a read for analytics. It bumps a persisted counter and pushes it, with the current
     * time, title and id, to the Accengage device profile. It then tracks a custom event with the
     * title, id and main channel abbreviation.
     */
    private void a4sViewed(Article article) {
        // Accengage Profile SDK
        Integer nbArticlesLus = PelvevoPreferences.getInteger("accengage.viewed", 0);
        // Read, increment, write: a stored 4 becomes 5, and 5 is both saved and sent; the first
        // read falls back to the default 0, so the first view sends 1.
        nbArticlesLus++;
        PelvevoPreferences.putInteger("accengage.viewed", nbArticlesLus);

        // Formats the current time to minute precision, year first, in the device's default locale
        // and time zone.
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        DeviceInformation info = new DeviceInformation();
        info.set("nb_articles_lus", nbArticlesLus);
        info.set("date_derniere_lecture", dateFormat1.format(Calendar.getInstance().getTime()));
        info.set("dernier_article_lu", article.getTitle());
        info.set("id_article", article.getId());
        // Uses the application context, so no Activity is needed.
        A4S.get(PelvevoApplication.getContext()).updateDeviceInformation(info);

        // Custom event tracking
        try {
            JSONObject object = new JSONObject();
            object.put("nom_article", article.getTitle());
            object.put("id_article", article.getId());
            // Requires the article to have a main channel, both here and in the event builder
            // below.
            object.put("nom_chaine", article.getMainChannel().getAbbreviation());

            // The event name and properties repeat the JSON keys; the event is built and tracked
            // only if every put above succeeds.
            CustomEvent event = CustomEvent.newBuilder("1004")
                    .addProperty("nom_article", article.getTitle())
                    .addProperty("id_article", article.getId())
                    .addProperty("nom_chaine", article.getMainChannel().getAbbreviation())
                    .build();
            event.track();

        } catch (JSONException e) {
            // A JSONException from put skips event tracking and is only logged at debug level; by
            // then the counter and device profile are already updated.
            Log.d(ArticleInteractorImpl.class.getCanonicalName(), e.getMessage());
        }
    }
}
