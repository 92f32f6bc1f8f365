/*
 * Static factories that build Novate HTTP clients, each pointed at a base URL from ServerConfig,
 * with 30-second timeouts, caching off and logging on. They differ in cookie handling, in token
 * headers read from the logged-in user, and in interceptors. createSkyNovate adds a network
 * interceptor that uses reflection to switch GET requests to POST when the URL matches a POST path
 * on ActionSkyApi, and that rewrites ServerConfig.BASE_SKY_URL after a 301. changeMethod and
 * redirectUrl edit private fields of okhttp3.Request in place. getRestClient builds a plain
 * OkHttpClient with its own user agent and timeouts.
 */
package com.dradevia.genearchDev.service;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;

import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.config.ServerConfig;
import com.dradevia.genearchDev.utils.LogUtils;
import com.dradevia.genearchDev.utils.Utils;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 创建网络请求框架
 */

public class NovateManager {

    /**
     * Enables cookies, targets ServerConfig.CLASS_BASE_URL, and adds no token headers or
     * interceptors.
     */
    public static Novate createNovateWithoutCookie(Context context) {
        Novate novate = new Novate.Builder(context)
                .addCookie(true)
                .addCache(false)
                .connectTimeout(30)
                .writeTimeout(30)
                .readTimeout(30)
                .baseUrl(ServerConfig.CLASS_BASE_URL)
                .addLog(true)
                .build();
        return novate;
    }

    /**
     * Cookieless client for ServerConfig.BASE_WEB_URL with no extra headers or interceptors.
     */
    public static Novate createNovateWeb(Context context) {

        Novate novate = new Novate.Builder(context)
                .addCookie(false)
                .addCache(false)
                .connectTimeout(30)
                .writeTimeout(30)
                .readTimeout(30)
                .baseUrl(ServerConfig.BASE_WEB_URL)
                .addLog(true)
                .build();
        return novate;
    }

    /**
     * Same settings as createNovateWeb, but aimed at ServerConfig.BASE_MIS_URL.
     */
    public static Novate createNovateMis(Context context) {

        Novate novate = new Novate.Builder(context)
                .addCookie(false)
                .addCache(false)
                .connectTimeout(30)
                .writeTimeout(30)
                .readTimeout(30)
                .baseUrl(ServerConfig.BASE_MIS_URL)
                .addLog(true)
                .build();
        return novate;
    }


    /**
     * Client for ServerConfig.BASE_URL that sends the login token and a custom user agent and logs
     * full HTTP traffic. The token is read once here, so a client keeps whatever value was read
     * when it was built.
     */
    public static Novate createNovateWithToken(final Context context) {
        //新新的头部添加方法
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl oldHttpUrl = request.url();
                Request.Builder builder = request.newBuilder();
                // Rebuilding the URL from its own builder leaves it unchanged; only user-agent is
                // swapped, giving "okhttp/3.8.0 (<model>; Android <release>; sky2018
                // <versionName>)".
                HttpUrl newFullUrl = oldHttpUrl
                        .newBuilder()
                        .build();
                Request newRequest = builder
                        .url(newFullUrl)
                        .removeHeader("user-agent")
                        .header("user-agent",
                                "okhttp/3.8.0 (" + android.os.Build.MODEL + "; Android " + android.os.Build.VERSION.RELEASE + "; sky2018 " + Utils.getLocalVersionName(context) + ")")
                        .build();
                // Logs the rewritten request under the Logcat tag "Request" for every network
                // call.
                Log.d("Request", newRequest.toString());
                return chain.proceed(newRequest);
            }
        };

        //输出报文
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.i("RestLogging", message);
            }
        });
        // BODY level writes headers and full request and response bodies to Logcat under
        // "RestLogging".
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        Map<String, String> headers = new HashMap<>();
        try {
            // Both headers carry the same token. If reading it throws, the trace is printed and
            // building continues without those headers.
            headers.put("token", SkyApplication.getInstance().getLoginUser().getToken());
            headers.put("token-id", SkyApplication.getInstance().getLoginUser().getToken());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null context falls back to the application instance.
        Novate novate = new Novate.Builder(context == null ? SkyApplication.getInstance() : context)
                .addHeader(headers)
                .addCookie(false)
                .addCache(false)
                .addInterceptor(logInterceptor)
                .addNetworkInterceptor(interceptor)
                .connectTimeout(30)
                .readTimeout(30)
                .writeTimeout(30)
                .baseUrl(ServerConfig.BASE_URL)
                .addLog(true)
                .build();
        return novate;
    }

    /**
     * Like createNovateWithToken, but without the user-agent and logging interceptors and with the
     * application's Novate cookie manager. The token is read outside any try, so a failure there
     * reaches the caller.
     */
    public static Novate createNovateWithTokenWithPic(Context context) {

        Map<String, String> headers = new HashMap<>();
        headers.put("token", SkyApplication.getInstance().getLoginUser().getToken());
        headers.put("token-id", SkyApplication.getInstance().getLoginUser().getToken());


        Novate novate = new Novate.Builder(context)
                .addHeader(headers)
                .addCookie(false)
                .addCache(false)
                .cookieManager(SkyApplication.getInstance().getNovateCookieManager())
                .connectTimeout(30)
                .writeTimeout(30)
                .readTimeout(30)
                .baseUrl(ServerConfig.BASE_URL)
                .addLog(true)
                .build();
        return novate;
    }

    /**
     * Overwrites the method field of the given okhttp3.Request in place, so code reading that same
     * object afterwards sees the new method; URL, headers and body are left as they were.
     * ClassNotFound, NoSuchField and IllegalAccess errors are printed and swallowed, leaving the
     * request unchanged.
     */
    private static void changeMethod(String method, Object req2) {
        try {
            Class<?> reqC = Class.forName("okhttp3.Request");//获取这个类
            Field reqMethod = reqC.getDeclaredField("method");//获取这个类中某个属性
            reqMethod.setAccessible(true);//抑制Java的访问控制--暴力反射

            // Clears the FINAL bit through Field's accessFlags member so the following set can
            // assign the final field; if that member is absent, NoSuchFieldException is caught.
            Field modifiers = Field.class.getDeclaredField("accessFlags");
            modifiers.setAccessible(true);
            modifiers.setInt(reqMethod, reqMethod.getModifiers() & ~Modifier.FINAL);//破解final

            reqMethod.set(req2, method);//对req的method变量重新赋值

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    //重定向url
    private static void redirectUrl(String url, Object req2) {
        // Replaces the url field of the given okhttp3.Request in place with the parsed url, using
        // the same final-clearing reflection as changeMethod; reflection failures are printed and
        // ignored.
        try {
            Class<?> requestClass = Class.forName("okhttp3.Request");
            Field requestUrlField = requestClass.getDeclaredField("url");
            HttpUrl httpUrl = HttpUrl.parse(url);
            requestUrlField.setAccessible(true);
            Field modifiers = Field.class.getDeclaredField("accessFlags");
            modifiers.setAccessible(true);
            modifiers.setInt(requestUrlField, requestUrlField.getModifiers() & ~Modifier.FINAL);

            requestUrlField.set(req2, httpUrl);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * Client for ServerConfig.BASE_SKY_URL with the Sky cookie manager, an empty header map and an
     * explicit OkHttpClient. It has a network interceptor that may switch GET to POST and track
     * 301 responses, and an application interceptor that only logs. If building throws, a plainer
     * client is returned instead.
     */
    public static Novate createSkyNovate(Context context) {
        Map<String, String> headers = new HashMap<>();
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();

        try {
            Novate novate = new Novate.Builder(context)
                    .addCookie(true)
                    .cookieManager(SkyApplication.getInstance().getSkyNovateCookieManager())
                    .addCache(false)
                    .addHeader(headers)
                    .client(okHttpClient)
                    .connectTimeout(30)
                    .writeTimeout(30)
                    .readTimeout(30)
                    .baseUrl(ServerConfig.BASE_SKY_URL)
                    .addLog(true)
                    .addNetworkInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            // Logs the chain, method, URL and body object of each outgoing network
                            // request before any rewrite.
                            LogUtils.d("addNetworkInterceptor intercept " + chain + " method " + request.method() + " url " + request.url() + " body " + request.body());
                            //是否为GET 请求
                            if ("GET".equals(request.method())) {
                                //获取api requestUrl上的GET注解， 判断requestUrl上是否有该GET注解
                                Method[] methods = ActionSkyApi.class.getDeclaredMethods();
                                // Scans each method declared on ActionSkyApi. A URL containing a
                                // GET path stops the scan unchanged, while one containing a POST
                                // path first has its method rewritten. The first match wins, and
                                // getDeclaredMethods returns methods in no specified order, so
                                // overlapping paths can match either way.
                                boolean isPostUrl = false;
                                for (int i = 0; i < methods.length; i++) {
                                    //获取方法接口上的注解
                                    Annotation[] methodApis = methods[i].getDeclaredAnnotations();

                                    for (int j = 0; j < methodApis.length; j++) {
                                        Annotation methodApi = methodApis[j];
                                        //判断类型
                                        if (GET.class.equals(methodApi.annotationType())) {
                                            // A matching GET path leaves the request as is;
                                            // isPostUrl is still set so the outer loop ends too.
                                            GET getMethod = (GET) methodApi;
                                            if (request.url().toString().contains(getMethod.value())) {
                                                //判断过结束循环
                                                isPostUrl = true;
                                                break;
                                            }
                                        } else if (POST.class.equals(methodApi.annotationType())) {
                                            POST postMethod = (POST) methodApi;
                                            if (request.url().toString().contains(postMethod.value())) {
                                                // Changes the method on this very request object,
                                                // which is what chain.proceed sends below.
                                                changeMethod("POST", request);
                                                LogUtils.d("after change " + request.method());
                                                //判断过结束循环
                                                isPostUrl = true;
                                                break;
                                            }
                                        }
                                    }

                                    if (isPostUrl) {
                                        //判断过结束循环
                                        break;
                                    }
                                }
                            }
                            // chain.request() is the same object as request, so any method change
                            // above is included.
                            Response response = chain.proceed(chain.request());
                            /**
                             * 重定向到默认域名Url
                             */
                            if (response.code() == 301) {
                                // Only status 301 is handled; other redirect codes, and a 301
                                // without Location, pass through untouched.
                                String defaultUrl = response.header("Location");

                                if (!TextUtils.isEmpty(defaultUrl)) {
                                    HttpUrl httpUrl = response.request().url().resolve(defaultUrl);
                                    //获取域名
                                    StringBuilder baseUrl = new StringBuilder();
                                    if (!TextUtils.isEmpty(httpUrl.scheme())) {
                                        baseUrl.append(httpUrl.scheme());
                                    } else {
                                        baseUrl.append("http");
                                    }
                                    baseUrl.append("://");
                                    baseUrl.append(httpUrl.host());
                                    baseUrl.append(":");
                                    baseUrl.append(httpUrl.port());
                                    baseUrl.append("/");
                                    LogUtils.d("newBase " + baseUrl.toString());
                                    // Writes the shared static base URL, which clients built
                                    // afterwards, such as later createSkyNovate calls, pick up.
                                    ServerConfig.BASE_SKY_URL = baseUrl.toString();
                                }
                            }
                            return response;
                        }
                    })
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // Application interceptor that only logs method and URL and passes the
                            // request on unchanged.
                            Request request = chain.request();
                            LogUtils.d("intercept intercept " + chain + " method " + request.method() + " url " + request.url());
                            return chain.proceed(request);
                        }
                    })
                    .build();
            return novate;
        } catch (Exception e) {
            // Fallback with the same cookies, headers, timeouts and base URL, but no custom
            // OkHttpClient and neither interceptor, so no GET-to-POST rewriting or 301 tracking.
            e.printStackTrace();
            Novate novate = new Novate.Builder(context)
                    .addCookie(true)
                    .cookieManager(SkyApplication.getInstance().getSkyNovateCookieManager())
                    .addCache(false)
                    .addHeader(headers)
                    .connectTimeout(30)
                    .writeTimeout(30)
                    .readTimeout(30)
                    .baseUrl(ServerConfig.BASE_SKY_URL)
                    .addLog(true)
                    .build();
            return novate;
        }

    }

    /**
     * Builds a standalone OkHttpClient, separate from Novate, with body-level logging, a
     * WebView-based user agent, retry on connection failure, a 15-second connect timeout, and
     * 20-second read and write timeouts.
     */
    private static OkHttpClient getRestClient(final Context context) {
        //新新的头部添加方法
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl oldHttpUrl = request.url();
                Request.Builder builder = request.newBuilder();
                HttpUrl newFullUrl = oldHttpUrl
                        .newBuilder()
                        .build();
                // User-Agent becomes the device's default WebView user agent followed by "
                // zm123AppAndroid"; the URL is rebuilt unchanged.
                Request newRequest = builder
                        .url(newFullUrl)
                        .removeHeader("User-Agent")
                        .header("User-Agent", WebSettings.getDefaultUserAgent(context) + " zm123AppAndroid")
                        .build();
                Log.d("Request", newRequest.toString());
                return chain.proceed(newRequest);
            }
        };

        //输出HTTP消息
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.i("RestLogging", message);
            }
        });
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient appClient = new OkHttpClient.Builder()
                .addInterceptor(logInterceptor)
                .addNetworkInterceptor(interceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
        return appClient;
    }
}
