package com.pelvevo.mazarsliveapp.backend.webservice.api;

import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelvevo.mazarsliveapp.PelvevoApplication;
import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.backend.preference.PelvevoPreferences;
import com.pelvevo.mazarsliveapp.backend.webservice.adapter.FullDateAdapter;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * API Factory
 */
public class ApiFactory
{

	private final static String TAG = ApiFactory.class.getName();

	/**
	 * OkHttp takes the Cache size in bytes.
	 */
	private static final int CACHE_SIZE = 1024; //Octets
	/**
	 * Lower bound in ms. Smaller timeouts passed to the builders are raised to this value.
	 */
	private static final int TIMEOUT = 15000;

	/**
	 * Get URL for webservice
	 *
	 * @return URL
	 */
	static String getBaseUrl() {
		return PelvevoApplication.getContext().getResources().getString(R.string.webservice_base_url);
	}

	/**
	 * Get URL for API webservice
	 *
	 * @return URL
	 */
	static String getApiUrl() {
		return PelvevoApplication.getContext().getResources().getString(R.string.webservice_api_url);
	}

	/**
	 * Build simple Retrofit object
	 *
	 * @param url     URL
	 * @param timeout Timeout in ms
	 * @return Retrofit object
	 */
	public static Retrofit buildSimpleRetrofit(String url, long timeout) {
		// This client has no Authorization interceptor, no date adapter and no RxJava call
		// adapter, so interfaces built on it can't return Single.
		OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
				.cache(new Cache(PelvevoApplication.getContext().getCacheDir(), CACHE_SIZE))
				.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
				.readTimeout(timeout < TIMEOUT ? TIMEOUT : timeout, TimeUnit.MILLISECONDS)
				.connectTimeout(timeout < TIMEOUT ? TIMEOUT : timeout, TimeUnit.MILLISECONDS);

		// Plain Gson, so Date fields use Gson's default format rather than FullDateAdapter.
		GsonBuilder builder = new GsonBuilder();
		return new Retrofit.Builder()
				.baseUrl(url)
				.addConverterFactory(GsonConverterFactory.create(builder.create()))
				.client(clientBuilder.build())
				.build();
	}

	/**
	 * Build simple Retrofit object
	 *
	 * @param url URL
	 * @return Retrofit object
	 */
	public static Retrofit buildSimpleRetrofit(String url) {
		return buildSimpleRetrofit(url, TIMEOUT);
	}

    /**
     * Build Retrofit object
     *
     * @param url     URL
     * @param timeout Timeout in ms
     * @return Retrofit object
     */
    public static Retrofit buildRetrofit(String url, long timeout, Gson gson) {
        // TLS 1.2 sockets, checked against the platform default trust store. OkHttp takes the
        // trust manager separately from the factory.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .sslSocketFactory(buildSSLSocketFactory("TLSv1.2"), buildTrustManager())
                .cache(new Cache(PelvevoApplication.getContext().getCacheDir(), CACHE_SIZE))
				.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
				.readTimeout(timeout < TIMEOUT ? TIMEOUT : timeout, TimeUnit.MILLISECONDS)
				.connectTimeout(timeout < TIMEOUT ? TIMEOUT : timeout, TimeUnit.MILLISECONDS);

		clientBuilder.addInterceptor(chain -> {

			String token;
			// Chosen on every request from the url captured here. Only the base url gets the Basic
			// client header. Any other url gets the stored access token, and an empty Bearer value
			// if none is stored. The token is read on each request, so a refreshed token applies
			// without rebuilding the client.
			if (url.equals(getBaseUrl())) {
				token = "Basic " + Base64.encodeToString("CLIENT_ID:CLIENT_SECRET".getBytes(), Base64.NO_WRAP);
			} else {
				token = "Bearer " + PelvevoPreferences.getString("token.access", "");
			}

			Request original = chain.request();
			// header() replaces existing values, so an Authorization header set by an API method
			// is overwritten.
			Request request = original.newBuilder()
					.header("Authorization", token)
					.header("Accept", "application/json")
					.method(original.method(), original.body())
					.build();

			// The IllegalStateException is rethrown as an IOException so it reaches the caller as
			// an ordinary call failure.
			try {
				return chain.proceed(request);
			} catch (IllegalStateException e) {
				Log.e(TAG, "Error in client key interceptor", e);
				throw new IOException(e);
			}
		});

        // The RxJava2 adapter is what lets the API interfaces return Single.
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(clientBuilder.build())
                .build();
    }

    /**
     * Build Retrofit object
     *
     * @param url     URL
     * @param timeout Timeout in ms
     * @return Retrofit object
     */
    public static Retrofit buildRetrofit(String url, long timeout) {
        GsonBuilder builder = new GsonBuilder();
        // Dates in requests and responses use the FullDateAdapter pattern.
        builder.registerTypeAdapter(Date.class, new FullDateAdapter());
        return buildRetrofit(url, timeout, builder.create());
    }

    /**
     * Build Retrofit object
     *
     * @return Retrofit object
     * @see #getApiUrl()
     */
    public static Retrofit buildRetrofit() {
        // Uses the API url, TIMEOUT and the FullDateAdapter Gson.
        return buildRetrofit(getApiUrl());
    }

	/**
	 * Build Retrofit object
	 *
	 * @param url URL
	 * @return Retrofit object
	 * @see #buildRetrofit(String, long)
	 */
	public static Retrofit buildRetrofit(String url) {
		return buildRetrofit(url, TIMEOUT);
	}

    /**
     * Build Retrofit object
     *
     * @param url URL
     * @param gson Gson object
     * @return Retrofit object
     * @see #buildRetrofit(String, long, Gson)
     */
    public static Retrofit buildRetrofit(String url, Gson gson) {
        return buildRetrofit(url, TIMEOUT, gson);
    }

    /**
     * Build Retrofit object
     *
     * @param gson Gson object
     * @return Retrofit object
     * @see #buildRetrofit(long, Gson)
     */
    public static Retrofit buildRetrofit(Gson gson) {
        return buildRetrofit(TIMEOUT, gson);
    }

    /**
     * Build Retrofit object
     *
     * @param timeout Timeout in ms
     * @return Retrofit object
     * @see #getApiUrl()
     * @see #buildRetrofit(String, long)
     */
    public static Retrofit buildRetrofit(long timeout) {
        return buildRetrofit(getApiUrl(), timeout);
    }

    /**
     * Build Retrofit object
     *
     * @param timeout Timeout in ms
     * @param gson Gson object
     * @return Retrofit object
     * @see #getApiUrl()
     * @see #buildRetrofit(String, long, Gson)
     */
    public static Retrofit buildRetrofit(long timeout, Gson gson) {
        return buildRetrofit(getApiUrl(), timeout, gson);
    }


	/**
	 * Platform default trust manager, validating server certificates against the system trust store
	 */
	private static X509TrustManager buildTrustManager() {
		try {
			// Returns the first X509TrustManager of the default factory. If there is none,
			// IllegalStateException stops the client from being built.
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init((KeyStore) null);
			for (TrustManager trustManager : factory.getTrustManagers()) {
				if (trustManager instanceof X509TrustManager) {
					return (X509TrustManager) trustManager;
				}
			}
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
		throw new IllegalStateException("No default X509TrustManager");
	}

    /**
     * On any failure the exception is only printed and null is returned.
     */
    private static SSLSocketFactory buildSSLSocketFactory(final String protocol) {
        SSLContext sslContext;
        SSLSocketFactory sslSocketFactory = null;
        try {
            sslContext = SSLContext.getInstance(protocol);
            // Uses the same default trust manager that is passed to OkHttp next to this factory.
            sslContext.init(null, new TrustManager[]{buildTrustManager()}, new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sslSocketFactory;
    }
}
