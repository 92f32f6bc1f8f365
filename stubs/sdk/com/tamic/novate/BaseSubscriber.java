/*
 * Stand-in for Novate (com.tamic.novate): the RxJava 1 subscriber that Novate.call delivers to. An
 * error from the request is turned into a com.tamic.novate.Throwable (HTTP status, network, parse or
 * unknown) and handed to onError(com.tamic.novate.Throwable).
 */
package com.tamic.novate;

import android.content.Context;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.IOException;

import retrofit2.HttpException;

public abstract class BaseSubscriber<T> extends rx.Subscriber<T> {
    /** The context is the subclasses' own: they check the network and show dialogs with it. */
    public BaseSubscriber(Context context) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(java.lang.Throwable e) {
        onError(toNovateThrowable(e));
    }

    public abstract void onError(Throwable e);

    static Throwable toNovateThrowable(java.lang.Throwable e) {
        if (e instanceof Throwable) {
            return (Throwable) e;
        }
        if (e instanceof HttpException) {
            HttpException http = (HttpException) e;
            return new Throwable(e, http.code(), "HTTP " + http.code() + " " + http.message());
        }
        if (e instanceof JsonParseException || e instanceof JSONException) {
            return new Throwable(e, Throwable.PARSE_ERROR, "parse error: " + e.getMessage());
        }
        if (e instanceof IOException) {
            return new Throwable(e, Throwable.NETWORK_ERROR, "network error: " + e.getMessage());
        }
        return new Throwable(e, Throwable.UNKNOWN, String.valueOf(e.getMessage()));
    }
}
