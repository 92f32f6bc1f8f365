package com.dradevia.genearch.utils;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.dradevia.genearchDev.config.ServerConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Retrofit instances (Gson, RxJava 2): getInstance for the app server (HttpService, whose
 * paths start with /Daemon/), getMmInstance for the shop site (ServerConfig.BASE_SKY_URL) and
 * getMiInstance for the MIS site (ServerConfig.BASE_MIS_URL). Each is built on first use from the
 * current ServerConfig and kept until cleared, so a clear picks up a new city's servers. Every
 * request carries the login token (SP "token" and "token-id") and the cookies kept in SP "cookie",
 * which hold the shop session.
 */
public class RestUtils {

    private static final String TAG = "RestLogging";
    private static final String SP_COOKIE = "cookie";
    private static final int TIMEOUT_SECONDS = 30;

    private static Retrofit sRetrofit;
    private static Retrofit sMmRetrofit;
    private static Retrofit sMiRetrofit;
    private static OkHttpClient sClient;

    public static synchronized Retrofit getInstance() {
        if (sRetrofit == null) {
            sRetrofit = create(ServerConfig.BASEURL);
        }
        return sRetrofit;
    }

    public static synchronized Retrofit getMmInstance() {
        if (sMmRetrofit == null) {
            sMmRetrofit = create(ServerConfig.BASE_SKY_URL);
        }
        return sMmRetrofit;
    }

    public static synchronized Retrofit getMiInstance() {
        if (sMiRetrofit == null) {
            sMiRetrofit = create(ServerConfig.BASE_MIS_URL);
        }
        return sMiRetrofit;
    }

    public static synchronized void clearRetrofit() {
        sRetrofit = null;
    }

    public static synchronized void clearMmRetrofit() {
        sMmRetrofit = null;
    }

    public static synchronized void clearAllRetrofit() {
        sRetrofit = null;
        sMmRetrofit = null;
        sMiRetrofit = null;
    }

    private static Retrofit create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    private static OkHttpClient getClient() {
        if (sClient == null) {
            HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    Log.i(TAG, message);
                }
            });
            logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            sClient = new OkHttpClient.Builder()
                    .addInterceptor(new TokenInterceptor())
                    .addInterceptor(logInterceptor)
                    .cookieJar(new SpCookieJar())
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build();
        }
        return sClient;
    }

    /**
     * Adds the stored login token, read at each request, so a new login needs no rebuild.
     */
    private static class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            String token = SPUtils.getInstance().getString("token");
            String tokenId = SPUtils.getInstance().getString("token-id");
            if (!TextUtils.isEmpty(token)) {
                builder.header("token", token);
            }
            if (!TextUtils.isEmpty(tokenId)) {
                builder.header("token-id", tokenId);
            }
            return chain.proceed(builder.build());
        }
    }

    /**
     * Cookies kept in SP "cookie" as [url the cookie came from, Set-Cookie text] pairs, so that
     * removing that entry ends every session. A cookie replaces the stored one of the same name,
     * domain and path; expired ones are dropped.
     */
    private static class SpCookieJar implements CookieJar {

        private final Gson mGson = new Gson();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            List<String[]> stored = read();
            for (Cookie cookie : cookies) {
                Iterator<String[]> iterator = stored.iterator();
                while (iterator.hasNext()) {
                    Cookie old = parse(iterator.next());
                    if (old == null || (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                            && old.path().equals(cookie.path()))) {
                        iterator.remove();
                    }
                }
                if (cookie.expiresAt() > System.currentTimeMillis()) {
                    stored.add(new String[]{url.toString(), cookie.toString()});
                }
            }
            SPUtils.getInstance().put(SP_COOKIE, mGson.toJson(stored));
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> result = new ArrayList<>();
            long now = System.currentTimeMillis();
            for (String[] entry : read()) {
                Cookie cookie = parse(entry);
                if (cookie != null && cookie.expiresAt() > now && cookie.matches(url)) {
                    result.add(cookie);
                }
            }
            return result;
        }

        private List<String[]> read() {
            String json = SPUtils.getInstance().getString(SP_COOKIE);
            List<String[]> stored = null;
            if (!TextUtils.isEmpty(json)) {
                try {
                    stored = mGson.fromJson(json, new TypeToken<List<String[]>>() {
                    }.getType());
                } catch (RuntimeException e) {
                    Log.w(TAG, "unreadable cookies dropped", e);
                }
            }
            return stored == null ? new ArrayList<String[]>() : stored;
        }

        private static Cookie parse(String[] entry) {
            if (entry == null || entry.length < 2) {
                return null;
            }
            HttpUrl url = HttpUrl.parse(entry[0]);
            return url == null ? null : Cookie.parse(url, entry[1]);
        }
    }
}
