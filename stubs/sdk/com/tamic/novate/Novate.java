/*
 * Stand-in for Novate (com.tamic.novate): Builder makes an OkHttp client (timeouts in seconds,
 * headers added to every request, interceptors, cookie jar, optional cache and body logging) and a
 * Retrofit with Gson and the RxJava 1 call adapter on the base URL; create() gives the service and
 * call() runs its request on the io scheduler and delivers to the subscriber on the main thread.
 */
package com.tamic.novate;

import android.content.Context;
import android.util.Log;

import com.tamic.novate.cache.CookieCacheImpl;
import com.tamic.novate.cookie.NovateCookieManager;
import com.tamic.novate.cookie.SharedPrefsCookiePersistor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class Novate {
    private final Retrofit retrofit;

    private Novate(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /**
     * This stub offers only create() and call(); Novate itself also sends requests through its own
     * methods, such as rxGet and rxPost, which are absent here.
     */
    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public <T> Subscription call(Observable<T> observable, BaseSubscriber<? super T> subscriber) {
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public static final class Builder {
        private static final long CACHE_SIZE = 10 * 1024 * 1024;

        private final Context context;
        private String baseUrl;
        private boolean addCookie;
        private boolean addCache;
        private boolean addLog;
        private int connectTimeout = -1;
        private int readTimeout = -1;
        private int writeTimeout = -1;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private final List<Interceptor> interceptors = new ArrayList<>();
        private final List<Interceptor> networkInterceptors = new ArrayList<>();
        private NovateCookieManager cookieManager;
        private OkHttpClient client;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder addCookie(boolean addCookie) {
            this.addCookie = addCookie;
            return this;
        }

        public Builder addCache(boolean addCache) {
            this.addCache = addCache;
            return this;
        }

        public Builder addLog(boolean addLog) {
            this.addLog = addLog;
            return this;
        }

        public Builder connectTimeout(int seconds) {
            this.connectTimeout = seconds;
            return this;
        }

        public Builder readTimeout(int seconds) {
            this.readTimeout = seconds;
            return this;
        }

        public Builder writeTimeout(int seconds) {
            this.writeTimeout = seconds;
            return this;
        }

        public Builder addHeader(Map<String, String> headers) {
            if (headers != null) {
                this.headers.putAll(headers);
            }
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder addNetworkInterceptor(Interceptor interceptor) {
            networkInterceptors.add(interceptor);
            return this;
        }

        public Builder cookieManager(NovateCookieManager cookieManager) {
            this.cookieManager = cookieManager;
            return this;
        }

        public Builder client(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public Novate build() {
            if (baseUrl == null) {
                throw new IllegalStateException("Base URL required.");
            }
            OkHttpClient.Builder okBuilder = client != null ? client.newBuilder() : new OkHttpClient.Builder();
            if (connectTimeout >= 0) {
                okBuilder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
            }
            if (readTimeout >= 0) {
                okBuilder.readTimeout(readTimeout, TimeUnit.SECONDS);
            }
            if (writeTimeout >= 0) {
                okBuilder.writeTimeout(writeTimeout, TimeUnit.SECONDS);
            }
            if (!headers.isEmpty()) {
                final Map<String, String> fixedHeaders = new LinkedHashMap<>(headers);
                okBuilder.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder request = chain.request().newBuilder();
                        for (Map.Entry<String, String> header : fixedHeaders.entrySet()) {
                            if (header.getKey() != null && header.getValue() != null) {
                                request.header(header.getKey(), header.getValue());
                            }
                        }
                        return chain.proceed(request.build());
                    }
                });
            }
            for (Interceptor interceptor : interceptors) {
                okBuilder.addInterceptor(interceptor);
            }
            for (Interceptor interceptor : networkInterceptors) {
                okBuilder.addNetworkInterceptor(interceptor);
            }
            if (cookieManager != null) {
                okBuilder.cookieJar(cookieManager);
            } else if (addCookie) {
                okBuilder.cookieJar(new NovateCookieManager(new CookieCacheImpl(), new SharedPrefsCookiePersistor(context)));
            }
            if (addCache) {
                okBuilder.cache(new Cache(new File(context.getCacheDir(), "novate_cache"), CACHE_SIZE));
            }
            if (addLog) {
                HttpLoggingInterceptor log = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        Log.d("Novate", message);
                    }
                });
                log.setLevel(HttpLoggingInterceptor.Level.BODY);
                okBuilder.addInterceptor(log);
            }
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okBuilder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            return new Novate(retrofit);
        }
    }
}
