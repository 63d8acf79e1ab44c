/*
 * Keeps the local Realm copy of channels in step with the channel web service and reports results
 * through ObjectStore callbacks. The private find methods wrap local queries in Singles that run
 * on a new thread and deliver on the Android main thread. The request methods call ChannelCaller,
 * store any non-cached response through the fetch overloads, and for channels re-read the store,
 * so callers receive database rows rather than raw RChannel objects. The public retrieve,
 * subscribe and unsubscribe methods choose the local step, the network step or both, local first.
 * With both enabled, a callback can fire once for each step.
 */
package com.pelvevo.mazarsliveapp.backend.store;

import android.util.Log;

import com.pelvevo.mazarsliveapp.backend.database.RealmConfig;
import com.pelvevo.mazarsliveapp.backend.database.repository.ChannelRealmRepository;
import com.pelvevo.mazarsliveapp.backend.database.repository.base.Repository;
import com.pelvevo.mazarsliveapp.backend.database.specification.ChannelSpecificationFactory;
import com.pelvevo.mazarsliveapp.backend.exception.NoModelFoundException;
import com.pelvevo.mazarsliveapp.backend.model.Channel;
import com.pelvevo.mazarsliveapp.backend.util.DebugTimer;
import com.pelvevo.mazarsliveapp.backend.webservice.call.ChannelCaller;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RChannel;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RChannelLite;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RChannelSubscribed;
import com.pelvevo.mazarsliveapp.backend.webservice.mapper.ChannelJsonMapper;
import com.pelvevo.mazarsliveapp.backend.webservice.mapper.ChannelLiteJsonMapper;
import com.pelvevo.mazarsliveapp.backend.webservice.util.Result;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmConfiguration;

import java.util.Date;
import java.util.List;

import org.reactivestreams.Publisher;

public class ChannelStore extends ObjectStore<Channel, String> {

    /**
     * Builds a new ChannelRealmRepository from the shared RealmConfig on every call. Every query
     * and write in this class therefore uses its own repository instance, and none is kept between
     * calls.
     */
    protected Repository<Channel> getRepository() {
        RealmConfiguration configuration = RealmConfig.getInstance().getConfiguration();
        return new ChannelRealmRepository(configuration);
    }

    /**
     * Returns the first row matched by the id specification, or null when the query gives null or
     * an empty list. findChannel, updateChannelSubscribe, the fetch of a lite channel and the
     * request methods use this null to detect a channel that is not stored yet.
     */
    public Channel findById(String id) {
        List<Channel> channels = getRepository().query(new ChannelSpecificationFactory().getByIdSpecification(id));
        if(channels != null && channels.size() > 0) {
            return channels.get(0);
        }
        return null;
    }

    public List<Channel> findAll() {
        return getRepository().query(new ChannelSpecificationFactory().getAllSpecification());
    }

    /**
     * Filters on the stored mandatory flag. Passing false returns the non-mandatory channels, not
     * all channels.
     */
    private List<Channel> findAllByMandatory(boolean mandatory) {
        return getRepository().query(new ChannelSpecificationFactory().getAllByMandatorySpecification(mandatory));
    }

    /**
     * Filters on the stored subscribed flag. updateChannelSubscribe and the subscribe requests are
     * what change that flag locally.
     */
    private List<Channel> findAllBySubscribe(boolean subscribe) {
        return getRepository().query(new ChannelSpecificationFactory().getAllBySubscribeSpecification(subscribe));
    }


    //==============================================================================================
    // BACKEND AND DATABASE MANAGEMENT
    //==============================================================================================

    private void fetch(List<RChannel> channels) {
        /*Timer*/
            DebugTimer debugTimer = new DebugTimer();
            // The timer wraps the whole loop, so a duration is logged even when the list is null
            // and nothing is stored.
            debugTimer.start();
        /*Timer*/

        if(channels != null) {
            // Each element goes through fetch(RChannel), which skips nulls, so one null entry does
            // not stop the rest of the list from being stored.
            for(RChannel rChannel : channels) {
                fetch(rChannel);
            }
        }

        /*Timer*/
            debugTimer.stop();
            Log.d("Insign", "Time for fetching channels -> " + debugTimer.duration() + " ms");
        /*Timer*/
    }

    private void fetch(RChannel rChannel) {
        if(rChannel == null) return;

        // The full payload is written exactly as ChannelJsonMapper produces it. Unlike the lite
        // overload, no step copies the stored subscribed flag over, so the row takes whatever
        // value the mapper sets. addOrUpdateDeep is not overridden here, so this is a plain
        // addOrUpdate.
        ChannelJsonMapper mapper = new ChannelJsonMapper();
        addOrUpdateDeep(mapper.map(rChannel));
    }

    private void fetch(RChannelLite rChannel) {
        if(rChannel == null) return;

        // This payload is mapped first, and the stored row is read afterwards. If subscribe was
        // set to true by updateChannelSubscribe and not yet confirmed, that true survives a
        // refresh of this single channel.
        ChannelLiteJsonMapper lightMapper = new ChannelLiteJsonMapper();
        Channel channel = lightMapper.map(rChannel);
        // keep the locally stored subscription state
        Channel tmp = findById(rChannel.id);
        // For a channel with no stored row, the subscribed value from the lite mapper is kept.
        if(tmp != null) {
            channel.setSubscribed(tmp.isSubscribed());
        }
        addOrUpdateDeep(channel);
    }

    private Single<List<Channel>> findChannels() {
        // Nothing runs until the Single is subscribed. This lets Single.concat run this local read
        // before the network request starts. The list is read on a new thread and delivered on the
        // main thread.
        return Single.create(new SingleOnSubscribe<List<Channel>>() {
            @Override
            public void subscribe(SingleEmitter<List<Channel>> emitter) throws Exception {
                emitter.onSuccess(findAll());
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same threading as findChannels, but with the subscribed filter applied to the stored rows.
     */
    private Single<List<Channel>> findSubscribedChannels(boolean subscribed) {
        return Single.create(new SingleOnSubscribe<List<Channel>>() {
            @Override
            public void subscribe(SingleEmitter<List<Channel>> emitter) throws Exception {
                emitter.onSuccess(findAllBySubscribe(subscribed));
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same threading as findChannels, but with the mandatory filter applied to the stored rows.
     */
    private Single<List<Channel>> findMandatoryChannels(boolean mandatory) {
        return Single.create(new SingleOnSubscribe<List<Channel>>() {
            @Override
            public void subscribe(SingleEmitter<List<Channel>> emitter) throws Exception {
                emitter.onSuccess(findAllByMandatory(mandatory));
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits NoModelFoundException instead of a null channel. retrieveChannel checks for that exact
     * error type to fall back to the network alone.
     */
    private Single<Channel> findChannel(final String id) {
        return Single.create(new SingleOnSubscribe<Channel>() {
            @Override
            public void subscribe(SingleEmitter<Channel> emitter) throws Exception {
                Channel channel = findById(id);
                if(channel != null) {
                    emitter.onSuccess(channel);
                } else {
                    emitter.onError(new NoModelFoundException(Channel.class, id));
                }
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Changes only the local row. The subscribed flag is set and dirty becomes true.
     * requestChannelSubscribed, requestSubscribeChannel and requestUnsubscribeChannel each write
     * dirty false once the server has answered. A missing channel ends in NoModelFoundException,
     * and nothing is written.
     */
    private Single<Channel> updateChannelSubscribe(final String id, final boolean subscribe) {
        return Single.create(new SingleOnSubscribe<Channel>() {
            @Override
            public void subscribe(SingleEmitter<Channel> emitter) throws Exception {
                Channel channel = findById(id);
                if(channel != null) {
                    channel.setSubscribed(subscribe);
                    channel.setDirty(true);

                    update(channel);

                    emitter.onSuccess(channel);
                } else {
                    emitter.onError(new NoModelFoundException(Channel.class, id));
                }
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    //==============================================================================================
    // NETWORK CALLS
    //==============================================================================================

    private Single<List<Channel>> requestChannels() {
        // A null or cached result skips the write, so the emitted list is whatever is already
        // stored. A fresh result is stored first and then read back with findAll. Either way, the
        // caller gets database rows.
        return ChannelCaller.getInstance().getChannels()
                .flatMap(new Function<Result<List<RChannel>>, SingleSource<List<Channel>>>() {
                    @Override
                    public SingleSource<List<Channel>> apply(Result<List<RChannel>> listResult) throws Exception {
                        if(listResult != null && !listResult.isCached()) {
                            fetch(listResult.getResponse());
                        }

                        return Single.just(findAll());
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses the same full-list call as requestChannels. Every channel in the response is stored
     * before the subscribed filter is applied, so one refresh also updates channels outside the
     * requested value.
     */
    private Single<List<Channel>> requestSubscribedChannels(final boolean subscribed) {
        return ChannelCaller.getInstance().getChannels()
                .flatMap(new Function<Result<List<RChannel>>, SingleSource<List<Channel>>>() {
                    @Override
                    public SingleSource<List<Channel>> apply(Result<List<RChannel>> listResult) throws Exception {
                        if(listResult != null && !listResult.isCached()) {
                            fetch((listResult.getResponse()));
                        }

                        return Single.just(findAllBySubscribe(subscribed));
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same full-list refresh as requestSubscribedChannels. Only the read-back uses the mandatory
     * filter.
     */
    private Single<List<Channel>> requestMandatoryChannels(final boolean mandatory) {
        return ChannelCaller.getInstance().getChannels()
                .flatMap(new Function<Result<List<RChannel>>, SingleSource<List<Channel>>>() {
                    @Override
                    public SingleSource<List<Channel>> apply(Result<List<RChannel>> listResult) throws Exception {
                        if(listResult != null && !listResult.isCached()) {
                            fetch(listResult.getResponse());
                        }

                        return Single.just(findAllByMandatory(mandatory));
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    private Single<Channel> requestChannel(final String id) {
        // The date starts at time 0, the epoch. It is replaced only when the channel is already
        // stored.
        Date date = new Date();
        date.setTime(0);
        // This lookup runs when requestChannel is called, not when its Single is subscribed. In
        // retrieveChannel, it therefore happens on the calling thread before findChannel runs.
        Channel channel = findById(id);
        if(channel != null) {
            date = channel.getLastLocalUpdate();
        }

        // The server is asked for the channel along with the stored last local update. For a
        // channel not stored yet, that value is time 0.
        return ChannelCaller.getInstance().getChannel(id, date)
                .flatMap(new Function<Result<RChannelLite>, SingleSource<Channel>>() {
                    @Override
                    public SingleSource<Channel> apply(Result<RChannelLite> rChannel) throws Exception {
                        // A cached or null result leaves the store untouched, and the existing row
                        // is still returned.
                        if (rChannel != null && !rChannel.isCached()) {
                            fetch(rChannel.getResponse());
                        }

                        // The channel is read back even after a fresh fetch. If nothing is stored
                        // under the id, the Single fails with NoModelFoundException instead of
                        // emitting null.
                        Channel stored = findById(id);
                        if(stored == null) {
                            return Single.error(new NoModelFoundException(Channel.class, id));
                        }
                        return Single.just(stored);
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }


    private Single<Boolean> requestChannelSubscribed(final String id) {
        // Returns the server's answer, not a stored row. The answer is also copied into the local
        // store.
        return ChannelCaller.getInstance().getSubscribe(id)
                .flatMap(new Function<Result<RChannelSubscribed>, SingleSource<Boolean>>() {
                    @Override
                    public SingleSource<Boolean> apply(Result<RChannelSubscribed> rChannelSubscribedResult) throws Exception {
                        // Gives true only when the result, its response and isSubscribed are all
                        // set. A null result or null response gives false, and that false is then
                        // written locally too.
                        return Single.just(rChannelSubscribedResult != null && rChannelSubscribedResult.getResponse() != null && rChannelSubscribedResult.getResponse().isSubscribed);
                    }
                }).doOnSuccess(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean subscribed) throws Exception {
                        // The server answer overwrites the stored flag and clears dirty. If the
                        // channel is not stored, nothing is written and the Boolean is still
                        // emitted.
                        Channel channel = findById(id);
                        if(channel != null) {
                            channel.setSubscribed(subscribed);
                            channel.setDirty(false);
                            update(channel);
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    private Single<Channel> requestSubscribeChannel(final String id) {
        // observeOn comes before flatMap here, so the lookup and the write in doOnSuccess run on
        // the main thread. The Void body is never read, because reaching flatMap at all means the
        // post succeeded.
        return ChannelCaller.getInstance().postSubscribe(id)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Result<Void>, SingleSource<? extends Channel>>() {
                    @Override
                    public SingleSource<? extends Channel> apply(Result<Void> voidResult) throws Exception {
                        return Single.just(findById(id));
                    }
                }).doOnSuccess(new Consumer<Channel>() {
                    @Override
                    public void accept(Channel channel) throws Exception {
                        // Sets the confirmed subscribed value and clears dirty. When
                        // subscribeChannel runs both steps, this replaces the dirty true left by
                        // updateChannelSubscribe.
                        channel.setSubscribed(true);
                        channel.setDirty(false);
                        addOrUpdate(channel);
                    }
                });
    }

    private Single<Channel> requestUnsubscribeChannel(final String channelId) {
        // Same as requestSubscribeChannel for the delete call. The stored flag becomes false and
        // dirty is cleared after the server succeeds.
        return ChannelCaller.getInstance().deleteSubscribe(channelId)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Result<Void>, SingleSource<? extends Channel>>() {
                    @Override
                    public SingleSource<? extends Channel> apply(Result<Void> voidResult) throws Exception {
                        return Single.just(findById(channelId));
                    }
                }).doOnSuccess(new Consumer<Channel>() {
                    @Override
                    public void accept(Channel channel) throws Exception {
                        channel.setSubscribed(false);
                        channel.setDirty(false);
                        addOrUpdate(channel);
                    }
                });
    }

    //==============================================================================================
    // PUBLIC METHODS
    //==============================================================================================

    public void retrieveChannels(Callback<List<Channel>> callback) {
        // Both defaults are true, so the stored list is delivered first and then the refreshed
        // list.
        retrieveChannels(callback, DEFAULT_FROM_DATABASE, DEFAULT_FROM_NETWORK);
    }

    public void retrieveChannels(Callback<List<Channel>> callback, boolean fromDatabase, boolean fromNetwork) {

        if(fromDatabase && fromNetwork) {
            // concat subscribes to the network Single only after the local one has emitted. The
            // callback therefore receives the stored list, then the list read back after the
            // refresh. If the local read fails, the chain ends and no request is made.
            Single.concat(findChannels(), requestChannels())
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else if(fromDatabase) {
            findChannels().subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else {
            // Reached whenever fromDatabase is false, including when fromNetwork is also false.
            // The network step is the default.
            requestChannels().subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        }
    }

    public void retrieveSubscribedChannels(boolean subscribed, Callback<List<Channel>> callback) {
        retrieveSubscribedChannels(subscribed, callback, DEFAULT_FROM_DATABASE, DEFAULT_FROM_NETWORK);
    }

    public void retrieveSubscribedChannels(boolean subscribed, Callback<List<Channel>> callback, boolean fromDatabase, boolean fromNetwork) {

        if(fromDatabase && fromNetwork) {
            // Same two-step order as retrieveChannels. Both steps apply the subscribed filter.
            Single.concat(findSubscribedChannels(subscribed), requestSubscribedChannels(subscribed))
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else if(fromDatabase) {
            findSubscribedChannels(subscribed).subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else {
            requestSubscribedChannels(subscribed).subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        }
    }

    public void retrieveMandatoryChannels(boolean mandatory, final Callback<List<Channel>> callback) {
        retrieveMandatoryChannels(mandatory, callback, DEFAULT_FROM_DATABASE, DEFAULT_FROM_NETWORK);
    }

    public void retrieveMandatoryChannels(boolean mandatory, final Callback<List<Channel>> callback, boolean fromDatabase, boolean fromNetwork) {

        if(fromDatabase && fromNetwork) {
            // Same two-step order as retrieveChannels. Both steps apply the mandatory filter.
            Single.concat(findMandatoryChannels(mandatory), requestMandatoryChannels(mandatory))
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else if(fromDatabase) {
            findMandatoryChannels(mandatory).subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else {
            requestMandatoryChannels(mandatory).subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        }
    }

    public void retrieveChannel(final String id, Callback<Channel> callback) {
        retrieveChannel(id, callback, DEFAULT_FROM_DATABASE, DEFAULT_FROM_NETWORK);
    }

    public void retrieveChannel(final String id, final Callback<Channel> callback, boolean fromDatabase, boolean fromNetwork) {

        if(fromDatabase && fromNetwork) {
            // requestChannel is built here, so its stored-date lookup has already run before the
            // concat is subscribed.
            Single.concat(findChannel(id), requestChannel(id))
                    // channel not stored locally yet: fall back to the network only
                    .onErrorResumeNext(new Function<Throwable, Publisher<? extends Channel>>() {
                        @Override
                        public Publisher<? extends Channel> apply(Throwable throwable) throws Exception {
                            // This handler also catches a NoModelFoundException from the network
                            // step of the concat. In that case, requestChannel is built and sent
                            // again. Any other error passes straight to the error consumer.
                            if(throwable instanceof NoModelFoundException) {
                                return requestChannel(id).toFlowable();
                            }
                            return Flowable.error(throwable);
                        }
                    })
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else if(fromDatabase) {
            findChannel(id).subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else {
            requestChannel(id).subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        }
    }

    public void isChannelSubscribed(final Channel channel, final Callback<Boolean> callback) {
        // The server is always asked, with no local step. channel must be non-null because its id
        // is read at once.
        requestChannelSubscribed(channel.getId())
                .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
    }

    public void subscribeChannel(Channel channel, final SimpleCallback callback) {
        subscribeChannel(channel, callback, DEFAULT_FROM_DATABASE, DEFAULT_FROM_NETWORK);
    }

    public void subscribeChannel(Channel channel, final SimpleCallback callback, boolean fromDatabase, boolean fromNetwork) {

        if(fromDatabase && fromNetwork) {
            // The local change is applied and reported before the post. SimpleCallback.onSuccess
            // runs once per successful step, so it runs twice here. If the channel is not stored,
            // the local step fails and the post is never sent.
            Single.concat(updateChannelSubscribe(channel.getId(), true), requestSubscribeChannel(channel.getId()))
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else if(fromDatabase) {
            updateChannelSubscribe(channel.getId(), true)
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else {
            // With the network step alone, the stored flag changes only after the server call
            // succeeds.
            requestSubscribeChannel(channel.getId())
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        }

    }

    public void unsubscribeChannel(Channel channel, final SimpleCallback callback) {
        unsubscribeChannel(channel, callback, DEFAULT_FROM_DATABASE, DEFAULT_FROM_NETWORK);
    }

    public void unsubscribeChannel(Channel channel, final SimpleCallback callback, boolean fromDatabase, boolean fromNetwork) {

        if(fromDatabase && fromNetwork) {
            // Same order as subscribeChannel: the local flag becomes false with dirty true, then
            // the delete request confirms it and clears dirty.
            Single.concat(updateChannelSubscribe(channel.getId(), false), requestUnsubscribeChannel(channel.getId()))
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else if(fromDatabase) {
            updateChannelSubscribe(channel.getId(), false)
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else {
            requestUnsubscribeChannel(channel.getId())
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        }
    }
}
