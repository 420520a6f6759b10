/*
 * Builds one shared Retrofit instance for the backend API and hands out service proxies from it.
 * The constructor wires a Gson converter, an RxJava2 call adapter that subscribes on the io
 * scheduler, and an OkHttp client with a 10 MiB disk cache. Each request passes through a logging
 * interceptor, then one that stamps cache, language and token headers, then one that lets GET
 * requests fall back to stale cached responses when the network is unavailable.
 */
package com.renmetro.xpaylife.model.networking;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.renmetro.xpaylife.XbillpayApplication;
import com.renmetro.xpaylife.utils.PreferenceUtil;
import com.renmetro.xpaylife.utils.Utils;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static final String TAG = "RetrofitClient";
    private Context context;
    private Retrofit mRetrofit;

    /**
     * Lazily created shared instance, assigned only in getInstance under the class lock.
     */
    static RetrofitClient network;

    public RetrofitClient(Context context) {
        this.context = context;

        // The system property xpaylife.baseUrl points the app at another backend (the stand-in on this machine).
        mRetrofit = new Retrofit.Builder().baseUrl(System.getProperty("xpaylife.baseUrl", "https://api.billservice.example/api/")).client(buildOkHttp3Client()).addConverterFactory(GsonConverterFactory.create(new Gson())).addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())).build();
    }

    //SINGLETON INSTANCE
    public static synchronized RetrofitClient getInstance(Context context) {
        // Only the first caller's context is kept; later calls return the existing instance and
        // ignore their argument.
        if (network == null) {
            Log.d(TAG, "RetrofitClient: INSIDE");
            network = new RetrofitClient(context);
        }
        Log.d(TAG, "RetrofitClient: OUTSIDE");
        return network;
    }

    //SERVICE OBJECT CALL
    public static XbillpayService getXbillpayService() {
        // Uses the application context, and each call builds a new service proxy backed by the
        // same Retrofit and OkHttp client.
        return getInstance(XbillpayApplication.getAppContext()).mRetrofit.create(XbillpayService.class);
    }

    //TO CREATE CACHE
    private Cache createOkHttpCache() {
        final int MAX_SIZE = 10 * 1024 * 1024; // 10 MiB

        // Responses are stored under the http subfolder of the app cache directory and evicted
        // beyond 10 × 1024 × 1024 = 10,485,760 bytes.
        File cacheDir = new File(XbillpayApplication.getAppContext().getCacheDir(), "http");
        return new Cache(cacheDir, MAX_SIZE);
    }

    //TO BUILD HTTP CLIENT
    private OkHttpClient buildOkHttp3Client() {
        // Connect, write and read each allow 180 seconds, so one stalled phase can hold a call for
        // three minutes.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(180, TimeUnit.SECONDS).writeTimeout(180, TimeUnit.SECONDS).readTimeout(180, TimeUnit.SECONDS);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

        Log.d(TAG, "I/okhttp.OkHttpClient: RELEASE MODE ON");

        builder.addInterceptor(logging).addInterceptor(chain -> {
            Request request = chain.request();
            // Language and token are read from preferences on every request, so a new login or
            // language takes effect without rebuilding the client; max-age=60 accepts a cached
            // copy up to one minute old.
            Request.Builder requestBuilder = request.newBuilder().header("Cache-Control", "public, max-age=" + 60).header("languageChosen", PreferenceUtil.getInstance(context).getLanguage()).header("token", PreferenceUtil.getInstance(context).getToken());
            request = requestBuilder.build();
            return chain.proceed(request);
        }).addInterceptor(chain -> {
            // all in this method are for offline caching.
            Request originalRequest = chain.request();
            // When offline, a GET request is rewritten to accept a cached response up to 1800
            // seconds stale; other methods are never cached.
            if (!Utils.isNetworkAvailable(context) && "GET".equals(originalRequest.method())) {
                int maxStale = 60 * 30; // 30 mins
                // This runs after the header interceptor, so its Cache-Control replaces
                // max-age=60; with only-if-cached OkHttp answers from cache or with a 504 instead
                // of using the network.
                Request request1 = originalRequest.newBuilder().header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale).header("languageChosen", PreferenceUtil.getInstance(context).getLanguage()).header("token", PreferenceUtil.getInstance(context).getToken()).build();
                return chain.proceed(request1);
            } else {
                return chain.proceed(originalRequest);
            }
        }).cache(createOkHttpCache());

        return builder.build();
    }

}
