/*
 * Keeps User records in a Realm-backed repository and links them to remote user and OAuth calls
 * through RxJava Singles, whose results go to callbacks. Local lookups are by email, and the
 * current user is the one whose email is saved in preferences under "user.email". A remote user
 * response that is not cached is mapped to a User and stored through addOrUpdateDeep, then read
 * back by email, so callers receive the stored copy. Public methods run the local step, the remote
 * step, or both in sequence. The private Single builders do local work on a new thread and emit on
 * the Android main thread, while register and login only build Register or Login models and leave
 * the store untouched.
 */
package com.pelvevo.mazarsliveapp.backend.store;

import android.text.TextUtils;

import com.pelvevo.mazarsliveapp.backend.database.RealmConfig;
import com.pelvevo.mazarsliveapp.backend.database.repository.UserRealmRepository;
import com.pelvevo.mazarsliveapp.backend.database.repository.base.Repository;
import com.pelvevo.mazarsliveapp.backend.database.specification.UserSpecificationFactory;
import com.pelvevo.mazarsliveapp.backend.exception.NoModelFoundException;
import com.pelvevo.mazarsliveapp.backend.model.Login;
import com.pelvevo.mazarsliveapp.backend.model.Register;
import com.pelvevo.mazarsliveapp.backend.model.User;
import com.pelvevo.mazarsliveapp.backend.preference.PelvevoPreferences;
import com.pelvevo.mazarsliveapp.backend.webservice.call.OAuthCaller;
import com.pelvevo.mazarsliveapp.backend.webservice.call.UserCaller;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RLogin;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RRegister;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RUser;
import com.pelvevo.mazarsliveapp.backend.webservice.data.UserBody;
import com.pelvevo.mazarsliveapp.backend.webservice.mapper.UserJsonMapper;
import com.pelvevo.mazarsliveapp.backend.webservice.util.Result;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmConfiguration;

import java.util.Calendar;
import java.util.List;

import org.reactivestreams.Publisher;

public class UserStore extends ObjectStore<User, String> {

    @Override
    protected Repository<User> getRepository() {
        // Builds a new repository from the shared Realm configuration on every call, and each
        // query below calls this again.
        RealmConfiguration c = RealmConfig.getInstance().getConfiguration();
        return new UserRealmRepository(c);
    }

    @Override
    public User findById(String identifier) {
        // Returns the first match, or null when the query gives a null or empty list.
        List<User> list = getRepository().query(new UserSpecificationFactory().getByIdSpecification(identifier));
        User object = null;
        if (list != null && list.size() > 0) {
            object = list.get(0);
        }
        return object;
    }

    @Override
    public List<User> findAll() {
        return getRepository().query(new UserSpecificationFactory().getAllSpecification());
    }

    /**
     * Same first-match-or-null rule as findById, but by email; every local lookup in this store
     * goes through here.
     */
    private User findByEmail(String email) {
        List<User> list = getRepository().query(new UserSpecificationFactory().getByEmailSpecification(email));
        User object = null;
        if (list != null && list.size() > 0) {
            object = list.get(0);
        }
        return object;
    }

    /**
     * A null response is skipped; otherwise it is mapped to a User and written with
     * addOrUpdateDeep, which makes it visible to the findByEmail calls that follow.
     */
    private void fetch(RUser rUser) {
        if (rUser != null) {
            addOrUpdateDeep(new UserJsonMapper().map(rUser));
        }
    }

    public User getCurrentUser() {
        // With no saved email, or an empty one, this returns null without querying the repository.
        final String email = PelvevoPreferences.getString("user.email", null);
        if (!TextUtils.isEmpty(email)) {
            return findByEmail(email);
        } else {
            return null;
        }
    }

    /**
     * The lookup runs on a new thread and the callback is reached on the main thread; a missing
     * user arrives as a NoModelFoundException.
     */
    public void getCurrentUser(Callback<User> callback) {
        Single.create(new SingleOnSubscribe<User>() {
            @Override
            public void subscribe(SingleEmitter<User> e) throws Exception {
                final User currentUser = getCurrentUser();
                if (currentUser != null) {
                    e.onSuccess(currentUser);
                } else {
                    e.onError(new NoModelFoundException(User.class, "no param"));
                }
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
    }

    /**
     * Reports a missing user as NoModelFoundException on purpose, because retrieveUser's fallback
     * to the remote request checks for exactly that type.
     */
    private Single<User> findUser(final String email) {
        return Single.create(new SingleOnSubscribe<User>() {
            @Override
            public void subscribe(SingleEmitter<User> e) throws Exception {
                final User user = findByEmail(email);
                if (user != null) {
                    e.onSuccess(user);
                } else {
                    e.onError(new NoModelFoundException(User.class, email));
                }
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sets both flags and saves them with update before emitting. A missing user fails with a
     * plain Exception, which ends the concat in the combined updateUser, so the remote request is
     * then never subscribed.
     */
    private Single<User> updateUser(final String email, final boolean hasNewsletter, final boolean hasNotification) {
        return Single.create(new SingleOnSubscribe<User>() {
            @Override
            public void subscribe(SingleEmitter<User> e) throws Exception {
                final User user = findByEmail(email);
                if (user != null) {
                    user.setHasNewsletter(hasNewsletter);
                    user.setHasNotification(hasNotification);
                    update(user);
                    e.onSuccess(user);
                } else {
                    e.onError(new Exception("user not found"));
                }
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Single<Register> requestRegisterUser(final String email, final String password) {
        // Only checks that the Result is non-null and returns an empty Register without reading
        // the response. Because observeOn comes before flatMap, this check runs on the main
        // thread.
        return OAuthCaller.getInstance().postRegister(email, password).observeOn(AndroidSchedulers.mainThread()).flatMap(new Function<Result<RRegister>, SingleSource<Register>>() {
            @Override
            public SingleSource<Register> apply(Result<RRegister> rRegisterResult) throws Exception {
                if (rRegisterResult != null) {
                    return Single.just(new Register());
                } else {
                    return Single.error(new Exception("register response null"));
                }
            }
        });
    }

    private Single<Login> requestLoginUser(final String username, final String password, final String scope) {
        // Copies the four token fields into a new Login; a null Result or a null response becomes
        // an error. Here observeOn follows flatMap, so the mapping runs on whatever thread
        // postLogin emits on.
        return OAuthCaller.getInstance().postLogin(username, password, scope).flatMap(new Function<Result<RLogin>, SingleSource<Login>>() {
            @Override
            public SingleSource<Login> apply(Result<RLogin> loginResult) throws Exception {
                if (loginResult != null && loginResult.getResponse() != null) {
                    final RLogin response = loginResult.getResponse();
                    final Login login = new Login();
                    login.accessToken = response.accessToken;
                    login.expiresIn = response.expiresIn;
                    login.refreshToken = response.refreshToken;
                    login.tokenType = response.tokenType;
                    return Single.just(login);
                } else {
                    return Single.error(new Exception("login response null"));
                }
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same mapping as the password login, but sent through postReconnect with a refresh token.
     */
    private Single<Login> requestLoginUser(final String refreshToken) {
        return OAuthCaller.getInstance().postReconnect(refreshToken).flatMap(new Function<Result<RLogin>, SingleSource<Login>>() {
            @Override
            public SingleSource<Login> apply(Result<RLogin> loginResult) throws Exception {
                if (loginResult != null && loginResult.getResponse() != null) {
                    final RLogin response = loginResult.getResponse();
                    final Login login = new Login();
                    login.accessToken = response.accessToken;
                    login.expiresIn = response.expiresIn;
                    login.refreshToken = response.refreshToken;
                    login.tokenType = response.tokenType;
                    return Single.just(login);
                } else {
                    return Single.error(new Exception("login response null"));
                }
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits the email passed in once the call succeeds; the content of the Result is ignored.
     */
    private Single<String> requestLogoutUser(final String email) {
        return UserCaller.getInstance().postLogout(email).flatMap(new Function<Result<Void>, SingleSource<? extends String>>() {
            @Override
            public SingleSource<? extends String> apply(Result<Void> aVoid) throws Exception {
                return Single.just(email);
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * getUser takes no email, so the stored user is found by the email in the response, not by one
     * from the caller. A cached result is not written again and only the stored record is read. A
     * null Result, a null response or no stored match gives "user not found".
     */
    private Single<User> requestUser() {
        return UserCaller.getInstance().getUser().flatMap(new Function<Result<RUser>, SingleSource<User>>() {
            @Override
            public SingleSource<User> apply(Result<RUser> userResult) throws Exception {
                User user = null;
                if (userResult != null && userResult.getResponse() != null) {
                    if (!userResult.isCached()) {
                        fetch(userResult.getResponse());
                    }
                    user = findByEmail(userResult.getResponse().email);
                }
                if (user != null) {
                    return Single.just(user);
                } else {
                    return Single.error(new Exception("user not found "));
                }
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    private Single<User> requestUpdateUser(final String email, final boolean hasNewsletter, final boolean hasNotification) {
        // The body carries only the two flags; the email goes to postUser as a separate argument.
        UserBody userBody = new UserBody();
        userBody.hasNewsletter = hasNewsletter;
        userBody.hasNotification = hasNotification;
        return UserCaller.getInstance().postUser(email, userBody).flatMap(new Function<Result<RUser>, SingleSource<User>>() {
            @Override
            public SingleSource<User> apply(Result<RUser> userResult) throws Exception {
                if (userResult != null) {
                    if (!userResult.isCached()) {
                        RUser response = userResult.getResponse();
                        // A response without an email gets the caller's email, so the mapped
                        // record can be found by findByEmail(email) below.
                        if (response.email == null) {
                            response.email = email;
                        }
                        fetch(response);
                    }
                }
                // This lookup runs even when the Result is null or cached, so the caller gets
                // whatever is stored for that email.
                User user = findByEmail(email);
                if (user != null) {
                    return Single.just(user);
                } else {
                    return Single.error(new Exception("user " + email + "not found "));
                }
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    public void registerUser(String email, String password, Callback<Register> callback) {
        requestRegisterUser(email, password).subscribe(getResultConsumer(callback), getErrorConsumer(callback));
    }

    public void loginUser(String username, String password, String scope, Callback<Login> callback) {
        requestLoginUser(username, password, scope).subscribe(getResultConsumer(callback), getErrorConsumer(callback));
    }

    public void loginUser(final String refreshToken, Callback<Login> callback) {
        // Throttles reconnects: a refresh request is sent only when more than 5000 ms have passed
        // since the time stored under token.refresh.last. Otherwise the callback gets an error.
        Long lastRefresh = PelvevoPreferences.getLong("token.refresh.last");
        Long currentTime = Calendar.getInstance().getTimeInMillis();
        // Strict comparison: with a stored time of 10000 and a current time of 15000, 15000 <
        // 15000 is false and the call is refused; at 15001 it proceeds.
        if (lastRefresh + 5000l < currentTime) {
            requestLoginUser(refreshToken).subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else if (callback != null) {
            callback.onError("A token refresh was already requested less than 5 s ago");
        }
    }

    public void logoutUser(String email, SimpleCallback callback) {
        requestLogoutUser(email).subscribe(getResultConsumer(callback), getErrorConsumer(callback));
    }

    /**
     * Defaults to checking the local store first and then the server.
     */
    public void retrieveUser(String email, Callback<User> callback) {
        retrieveUser(email, callback, true, true);
    }

    public void retrieveUser(final String email, Callback<User> callback, boolean local, boolean remote) {
        if (local && remote) {
            // The concat emits the local user first and then the remote one, so the result
            // consumer can run twice. If the local lookup fails with NoModelFoundException, a new
            // requestUser is subscribed in its place; any other error is passed on. The email is
            // used only by the local lookup.
            Single.concat(findUser(email), requestUser()).onErrorResumeNext(new Function<Throwable, Publisher<? extends User>>() {
                @Override
                public Publisher<? extends User> apply(Throwable throwable) throws Exception {
                    if (throwable instanceof NoModelFoundException) {
                        return requestUser().toFlowable();
                    } else {
                        return Flowable.error(throwable);
                    }
                }
            }).subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else if (local) {
            findUser(email).subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else {
            // requestUser takes no email, so the email argument has no effect on this branch.
            requestUser().subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        }
    }

    public void updateUser(String email, boolean hasNewsletter, boolean hasNotification, Callback<User> callback) {
        // Defaults to updating the local record first and then the server.
        updateUser(email, hasNewsletter, hasNotification, callback, true, true);
    }

    public void updateUser(String email, boolean hasNewsletter, boolean hasNotification, Callback<User> callback, boolean local, boolean remote) {
        if (local && remote) {
            // The local update emits first and the server result second, so the callback can get
            // two users; a local failure stops the remote update from being sent.
            Single.concat(updateUser(email, hasNewsletter, hasNotification), requestUpdateUser(email, hasNewsletter, hasNotification)).subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else if (local) {
            updateUser(email, hasNewsletter, hasNotification).subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else {
            // The store changes here only through the server response, which is written before the
            // user is read back.
            requestUpdateUser(email, hasNewsletter, hasNotification).subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        }
    }
}
