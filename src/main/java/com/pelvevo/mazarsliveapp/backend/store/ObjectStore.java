/*
 * Base of the per-model stores. Every write goes through the repository that a subclass builds in
 * getRepository, and a new repository is requested for each operation. The static helpers turn
 * RxJava results and errors into calls on Callback or SimpleCallback. Error messages are first
 * looked up in WebServiceError.
 */
package com.pelvevo.mazarsliveapp.backend.store;

import android.util.Log;

import com.pelvevo.mazarsliveapp.PelvevoApplication;
import com.pelvevo.mazarsliveapp.backend.database.repository.base.Repository;
import com.pelvevo.mazarsliveapp.backend.model.Model;
import com.pelvevo.mazarsliveapp.backend.preference.PelvevoPreferences;
import com.pelvevo.mazarsliveapp.backend.webservice.error.WebServiceError;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.List;

public abstract class ObjectStore<T extends  Model, ID>  {

    /**
     * Both are true, so the short overloads in ChannelStore run the local step and then the
     * network step.
     */
    static final boolean DEFAULT_FROM_DATABASE = true;
    static final boolean DEFAULT_FROM_NETWORK = true;

    //==============================================================================================
    // PUBLIC METHODS
    //==============================================================================================

    protected abstract Repository<T> getRepository();

    /**
     * Returns null unless overridden. AttachmentStore, ChannelStore, ContactStore and EventStore
     * each override it with a query.
     */
    public T findById(ID id) {
        return null;
    }

    public List<T> findAll() {
        return null;
    }

    /**
     * Each write calls getRepository again. For the stores here, that means every operation uses a
     * newly built repository.
     */
    public void add(T item) {
        getRepository().insert(item);
    }

    public void update(T item) {
        getRepository().update(item);
    }

    public void addOrUpdate(T item) {
        getRepository().insertOrUpdate(item);
    }

    public void addOrUpdate(List<T> item) {
        getRepository().insertOrUpdate(item);
    }

    /**
     * The deep forms behave exactly like addOrUpdate unless a subclass overrides them.
     * ChannelStore calls them without overriding.
     */
    public void addOrUpdateDeep(T item) {
        addOrUpdate(item);
    }

    public void addOrUpdateDeep(List<T> item) {
        addOrUpdate(item);
    }

    public void remove(T item) {
        getRepository().delete(item);
    }

    public void clear() {
        getRepository().clear();
    }

    //==============================================================================================
    // INTERNAL METHODS
    //==============================================================================================

    static <T> Consumer<T> getResultConsumer(final Callback<T> callback) {
        // A null callback turns the consumer into a no-op. onReceive runs once per emitted item,
        // so it runs several times after a Single.concat.
        return new Consumer<T>() {
            @Override
            public void accept(T item) throws Exception {
                if(callback != null) {
                    callback.onReceive(item);
                }
            }
        };
    }

    /**
     * Discards the item and only signals success, once per emitted item.
     */
    static <T> Consumer<T> getResultConsumer(final SimpleCallback callback) {
        return new Consumer<T>() {
            @Override
            public void accept(T item) throws Exception {
                if(callback != null) {
                    callback.onSuccess();
                }
            }
        };
    }

    static <T> Consumer<Throwable> getErrorConsumer(final Callback<T> callback) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if(callback != null) {
                    // The throwable message is used as the lookup key. A match whose resource is
                    // not -1 replaces the raw message. Otherwise the throwable's own message is
                    // passed on, and that message can be null.
                    WebServiceError error = WebServiceError.find(throwable.getMessage());
                    if(error != null && error.resource != -1) {
                        callback.onError(error.getMessage());
                    } else {
                        callback.onError(throwable.getMessage());
                    }
                }
            }
        };
    }

    static Consumer<Throwable> getErrorConsumer(final SimpleCallback callback) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if(callback != null) {
                    // Same message mapping as the Callback version.
                    WebServiceError error = WebServiceError.find(throwable.getMessage());
                    if(error != null && error.resource != -1) {
                        callback.onError(error.getMessage());
                    } else {
                        callback.onError(throwable.getMessage());
                    }
                }
            }
        };
    }

    protected void checkExpiration() {
        Calendar expiration = Calendar.getInstance();
        expiration.setTimeInMillis(PelvevoPreferences.getLong("token.expiration.date"));
    }

    /**
     * Sizes the buffer from available(), reads once and decodes the bytes as UTF-8. Any
     * IOException is printed and turns the result into null, so callers must handle null.
     */
    protected String loadJsonFromAsset(String path) {
        String json = null;
        try {
            InputStream is = PelvevoApplication.getContext().getAssets().open(path);

            int size = is.available();

            byte[] buffer = new byte[size];

            long nbr = is.read(buffer);

            Log.d("ObjectStore", "Read count " + nbr);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    //==============================================================================================
    // INNER CLASSES
    //==============================================================================================

    public interface Callback<T> {
        /**
         * Can be called more than once for one request when the store concatenates a local step
         * and a network step.
         */
        void onReceive(T item);
        void onError(String message);
    }

    public interface SimpleCallback {
        void onSuccess();
        void onError(String message);
    }
}
