/*
 * Wraps the user account endpoints of UserApi as RxJava Singles of Result: registration, login,
 * logout, and reading or updating a user. Each method calls the lazily created proxy and replaces
 * any thrown error with the Single from ResponseUtils.handleFailure. It converts the Response with
 * handleVoidResponse when there is no body, or with handleResponse(…, false) when an RUser comes
 * back, then subscribes on Schedulers.io. Request bodies are built by the callers and passed
 * straight to the API.
 */
package com.pelvevo.mazarsliveapp.backend.webservice.call;

import com.pelvevo.mazarsliveapp.backend.webservice.api.UserApi;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RUser;
import com.pelvevo.mazarsliveapp.backend.webservice.data.UserBody;
import com.pelvevo.mazarsliveapp.backend.webservice.data.UserLoginBody;
import com.pelvevo.mazarsliveapp.backend.webservice.data.UserRegisterBody;
import com.pelvevo.mazarsliveapp.backend.webservice.util.ResponseUtils;
import com.pelvevo.mazarsliveapp.backend.webservice.util.Result;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class UserCaller extends Caller<UserApi> {

    /**
     * Shared caller, created on the first getInstance call.
     */
    private static UserCaller instance;
    /**
     * Proxy built on the first getApi call and reused by all request methods.
     */
    private UserApi api;


    /**
     * The first call constructs the caller; later calls return the same object.
     */
    public static UserCaller getInstance() {
        if (instance == null)
            instance = new UserCaller();
        return instance;
    }

    /**
     * Private so that instances come only from getInstance.
     */
    private UserCaller() {
    }

    /**
     * UserApi.Factory.create runs only while the field is null.
     */
    @Override
    public UserApi getApi() {
        if (api == null)
            api = UserApi.Factory.create();
        return api;
    }

    /**
     * Registration here returns no body and emits Result<Void>, unlike OAuthCaller.postRegister,
     * which yields an RRegister. The body object is sent as given.
     */
    public Single<Result<Void>> postRegister(UserRegisterBody registerBody) {
        return getApi().postRegister(registerBody)
                .onErrorResumeNext(new Function<Throwable, SingleSource<? extends Response<Void>>>() {
                    @Override
                    public SingleSource<? extends Response<Void>> apply(Throwable throwable) throws Exception {
                        // The throwable is handed to handleFailure, whose Single replaces the
                        // failed request in the chain.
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
     * Sends the prepared UserLoginBody and emits the RUser from the response through
     * handleResponse with false.
     */
    public Single<Result<RUser>> postLogin(UserLoginBody loginBody) {
        return getApi().postLogin(loginBody)
                .onErrorResumeNext(new Function<Throwable, SingleSource<? extends Response<RUser>>>() {
                    @Override
                    public SingleSource<? extends Response<RUser>> apply(Throwable throwable) throws Exception {
                        return ResponseUtils.handleFailure(throwable);
                    }
                })
                .flatMap(new Function<Response<RUser>, Single<Result<RUser>>>() {
                    @Override
                    public Single<Result<RUser>> apply(Response<RUser> rUserResponse) throws Exception {
                        return ResponseUtils.handleResponse(rUserResponse, false);
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Logout is keyed only by deviceId and returns no body. This method clears no local state.
     */
    public Single<Result<Void>> postLogout(String deviceId) {
        return getApi().postLogout(deviceId)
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
     * Takes no id, unlike postUser, and emits the RUser body returned for the request.
     */
    public Single<Result<RUser>> getUser() {
        return getApi().getUser()
                .onErrorResumeNext(new Function<Throwable, SingleSource<? extends Response<RUser>>>() {
                    @Override
                    public SingleSource<? extends Response<RUser>> apply(Throwable throwable) throws Exception {
                        return ResponseUtils.handleFailure(throwable);
                    }
                })
                .flatMap(new Function<Response<RUser>, Single<Result<RUser>>>() {
                    @Override
                    public Single<Result<RUser>> apply(Response<RUser> response) throws Exception {
                        return ResponseUtils.handleResponse(response, false);
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Sends userBody for the user with this id and emits the RUser body from the response.
     */
    public Single<Result<RUser>> postUser(String id, UserBody userBody) {
        return getApi().postUser(id, userBody)
                .onErrorResumeNext(new Function<Throwable, SingleSource<? extends Response<RUser>>>() {
                    @Override
                    public SingleSource<? extends Response<RUser>> apply(Throwable throwable) throws Exception {
                        return ResponseUtils.handleFailure(throwable);
                    }
                })
                .flatMap(new Function<Response<RUser>, Single<Result<RUser>>>() {
                    @Override
                    public Single<Result<RUser>> apply(Response<RUser> response) throws Exception {
                        return ResponseUtils.handleResponse(response, false);
                    }
                })
                .subscribeOn(Schedulers.io());
    }
}
