/*
 * Exposes the channel endpoints of ChannelApi as RxJava Singles of Result, written with anonymous
 * Function classes rather than lambdas. For each request, the proxy from getApi performs the call,
 * and onErrorResumeNext swaps any thrown error for the Single from ResponseUtils.handleFailure.
 * flatMap then turns the Response into a Result, and subscribeOn moves the work to Schedulers.io.
 * The caller is a lazily created singleton that also builds its ChannelApi proxy once and then
 * reuses it.
 */
package com.pelvevo.mazarsliveapp.backend.webservice.call;

import com.pelvevo.mazarsliveapp.backend.webservice.api.ChannelApi;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RArticle;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RChannel;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RChannelLite;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RChannelSubscribed;
import com.pelvevo.mazarsliveapp.backend.webservice.util.ResponseUtils;
import com.pelvevo.mazarsliveapp.backend.webservice.util.Result;
import com.pelvevo.mazarsliveapp.util.DateUtil;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

import retrofit2.Response;

public class ChannelCaller extends Caller<ChannelApi> {

    /**
     * Shared caller, created on the first getInstance call.
     */
    private static ChannelCaller instance;
    /**
     * Proxy built on the first getApi call and reused afterwards.
     */
    private ChannelApi api;


    /**
     * The first call constructs the caller; later calls return the same object.
     */
    public static ChannelCaller getInstance() {
        if (instance == null)
            instance = new ChannelCaller();
        return instance;
    }

    /**
     * Private so that instances come only from getInstance.
     */
    private ChannelCaller() {
    }

    /**
     * ChannelApi.Factory.create runs only while the field is null, so every request shares one
     * proxy.
     */
    @Override
    public ChannelApi getApi() {
        if (api == null)
            api = ChannelApi.Factory.create();
        return api;
    }

    /**
     * The list Response is converted with the two-argument handleResponse, passing false, as in
     * getChannelArticles.
     */
    public Single<Result<List<RChannel>>> getChannels() {
        return getApi().getChannels()
                .onErrorResumeNext(new Function<Throwable, SingleSource<? extends Response<List<RChannel>>>>() {
                    // The raw throwable stops here, and the chain continues with the Single that
                    // handleFailure builds from it.
                    @Override
                    public SingleSource<? extends Response<List<RChannel>>> apply(Throwable throwable) throws Exception {
                        return ResponseUtils.handleFailure(throwable);
                    }
                })
                .flatMap(new Function<Response<List<RChannel>>, Single<Result<List<RChannel>>>>() {
                    @Override
                    public Single<Result<List<RChannel>>> apply(Response<List<RChannel>> listResponse) throws Exception {
                        return ResponseUtils.handleResponse(listResponse, false);
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * The date is formatted right away with DateUtil.dateToStringGMT and passed before channelId.
     * The Response goes through the one-argument handleResponse overload, not the (response,
     * false) form used for lists. Keep the overload choice when editing, because the two are
     * distinct ResponseUtils methods.
     */
    public Single<Result<RChannelLite>> getChannel(String channelId, Date date) {
        String dateStr = DateUtil.dateToStringGMT(date);
        return getApi().getChannel(dateStr, channelId)
                .onErrorResumeNext(new Function<Throwable, SingleSource<? extends Response<RChannelLite>>>() {
                    @Override
                    public SingleSource<? extends Response<RChannelLite>> apply(Throwable throwable) throws Exception {
                        return ResponseUtils.handleFailure(throwable);
                    }
                })
                .flatMap(new Function<Response<RChannelLite>, Single<Result<RChannelLite>>>() {
                    @Override
                    public Single<Result<RChannelLite>> apply(Response<RChannelLite> rChannelLiteResponse) throws Exception {
                        return ResponseUtils.handleResponse(rChannelLiteResponse);
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Lists the articles of one channel as RArticle, the same element type as ArticleCaller's
     * lists.
     */
    public Single<Result<List<RArticle>>> getChannelArticles(String channelId) {
        return getApi().getChannelArticles(channelId)
                .onErrorResumeNext(new Function<Throwable, SingleSource<? extends Response<List<RArticle>>>>() {
                    @Override
                    public SingleSource<? extends Response<List<RArticle>>> apply(Throwable throwable) throws Exception {
                        return ResponseUtils.handleFailure(throwable);
                    }
                })
                .flatMap(new Function<Response<List<RArticle>>, Single<Result<List<RArticle>>>>() {
                    @Override
                    public Single<Result<List<RArticle>>> apply(Response<List<RArticle>> listResponse) throws Exception {
                        return ResponseUtils.handleResponse(listResponse, false);
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Subscribing returns no body, so handleVoidResponse yields Result<Void>.
     */
    public Single<Result<Void>> postSubscribe(String channelId) {
        return getApi().postSubscribe(channelId)
                .onErrorResumeNext(new Function<Throwable, SingleSource<? extends Response<Void>>>() {
                    @Override
                    public SingleSource<? extends Response<Void>> apply(Throwable throwable) throws Exception {
                        return ResponseUtils.handleFailure(throwable);
                    }
                })
                .flatMap(new Function<Response<Void>, Single<Result<Void>>>() {
                    @Override
                    public Single<Result<Void>> apply(Response<Void> voidResponse) throws Exception {
                        return ResponseUtils.handleVoidResponse(voidResponse);
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Reverses postSubscribe for the same channelId, with the same void handling.
     */
    public Single<Result<Void>> deleteSubscribe(String channelId) {
        return getApi().deleteSubscribe(channelId)
                .onErrorResumeNext(new Function<Throwable, SingleSource<? extends Response<Void>>>() {
                    @Override
                    public SingleSource<? extends Response<Void>> apply(Throwable throwable) throws Exception {
                        return ResponseUtils.handleFailure(throwable);
                    }
                })
                .flatMap(new Function<Response<Void>, Single<Result<Void>>>() {
                    @Override
                    public Single<Result<Void>> apply(Response<Void> voidResponse) throws Exception {
                        return ResponseUtils.handleVoidResponse(voidResponse);
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Reads the subscription state and, like getChannel, converts it with the one-argument
     * handleResponse.
     */
    public Single<Result<RChannelSubscribed>> getSubscribe(String channelId) {
        return getApi().getSubscribe(channelId)
                .onErrorResumeNext(new Function<Throwable, SingleSource<? extends Response<RChannelSubscribed>>>() {
                    @Override
                    public SingleSource<? extends Response<RChannelSubscribed>> apply(Throwable throwable) throws Exception {
                        return ResponseUtils.handleFailure(throwable);
                    }
                })
                .flatMap(new Function<Response<RChannelSubscribed>, Single<Result<RChannelSubscribed>>>() {
                    @Override
                    public Single<Result<RChannelSubscribed>> apply(Response<RChannelSubscribed> rChannelSubscribedResponse) throws Exception {
                        return ResponseUtils.handleResponse(rChannelSubscribedResponse);
                    }
                })
                .subscribeOn(Schedulers.io());
    }
}
