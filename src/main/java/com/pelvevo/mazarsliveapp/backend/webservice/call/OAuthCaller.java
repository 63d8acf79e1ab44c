/*
 * Runs the OAuth-style requests for registration, password login and token refresh through
 * OAuthApi, each sending a fixed grant string as its first argument. Responses follow the shared
 * pipeline. Errors are resumed with ResponseUtils.handleFailure, the Response is mapped to a
 * Result, and the work is subscribed on Schedulers.io. postReconnect also writes to
 * PelvevoPreferences the time a refresh was last requested.
 */
package com.pelvevo.mazarsliveapp.backend.webservice.call;

import com.pelvevo.mazarsliveapp.backend.preference.PelvevoPreferences;
import com.pelvevo.mazarsliveapp.backend.webservice.api.OAuthApi;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RLogin;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RRegister;
import com.pelvevo.mazarsliveapp.backend.webservice.util.ResponseUtils;
import com.pelvevo.mazarsliveapp.backend.webservice.util.Result;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

import retrofit2.Response;

public class OAuthCaller extends Caller<OAuthApi> {

    /**
     * Shared caller, created on the first getInstance call.
     */
    private static OAuthCaller instance;
    /**
     * Proxy built on the first getApi call and reused afterwards.
     */
    private OAuthApi api;


    /**
     * The first call constructs the caller; later calls return the same object.
     */
    public static OAuthCaller getInstance() {
        if (instance == null)
            instance = new OAuthCaller();
        return instance;
    }

    /**
     * Private so that getInstance is the only source of instances.
     */
    private OAuthCaller() {
    }

    @Override
    public OAuthApi getApi() {
        if (api == null)
            api = OAuthApi.Factory.create();
        return api;
    }

    /**
     * Sends the fixed value "register" ahead of the credentials. It converts the Response with the
     * one-argument handleResponse, unlike the two login methods below, which pass false.
     */
    public Single<Result<RRegister>> postRegister(String login, String password) {
        return getApi().postRegister("register", login, password)
                .onErrorResumeNext(new Function<Throwable, SingleSource<? extends Response<RRegister>>>() {
                    @Override
                    public SingleSource<? extends Response<RRegister>> apply(Throwable throwable) throws Exception {
                        return ResponseUtils.handleFailure(throwable);
                    }
                })
                .flatMap(new Function<Response<RRegister>, Single<Result<RRegister>>>() {
                    @Override
                    public Single<Result<RRegister>> apply(Response<RRegister> rRegisterResponse) throws Exception {
                        return ResponseUtils.handleResponse(rRegisterResponse);
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * The API receives ("password", login, serial, password), so serial goes before password,
     * which is not the order of this method's own parameters. Keep that mapping when either
     * signature changes.
     */
    public Single<Result<RLogin>> postLogin(String login, String password, String serial) {
        return getApi().postLogin("password", login, serial, password)
                .onErrorResumeNext(new Function<Throwable, SingleSource<? extends Response<RLogin>>>() {
                    @Override
                    public SingleSource<? extends Response<RLogin>> apply(Throwable throwable) throws Exception {
                        return ResponseUtils.handleFailure(throwable);
                    }
                })
                .flatMap(new Function<Response<RLogin>, Single<Result<RLogin>>>() {
                    @Override
                    public Single<Result<RLogin>> apply(Response<RLogin> rLoginResponse) throws Exception {
                        return ResponseUtils.handleResponse(rLoginResponse, false);
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * The timestamp is stored when this method runs, before anything subscribes. It is therefore
     * recorded even if the Single is never subscribed or the refresh fails. The value is epoch
     * milliseconds from Calendar under the key "token.refresh.last".
     */
    public Single<Result<RLogin>> postReconnect(String refreshToken) {
        PelvevoPreferences.putLong("token.refresh.last", Calendar.getInstance().getTimeInMillis());
        return getApi().postReconnect("refresh_token", refreshToken)
                .onErrorResumeNext(new Function<Throwable, SingleSource<? extends Response<RLogin>>>() {
                    @Override
                    public SingleSource<? extends Response<RLogin>> apply(Throwable throwable) throws Exception {
                        return ResponseUtils.handleFailure(throwable);
                    }
                })
                .flatMap(new Function<Response<RLogin>, Single<Result<RLogin>>>() {
                    @Override
                    public Single<Result<RLogin>> apply(Response<RLogin> rLoginResponse) throws Exception {
                        return ResponseUtils.handleResponse(rLoginResponse, false);
                    }
                })
                .subscribeOn(Schedulers.io());
    }
}
