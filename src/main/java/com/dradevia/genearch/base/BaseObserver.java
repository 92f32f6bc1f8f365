package com.dradevia.genearch.base;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer with every callback in place, so a subclass overrides only what it needs. Errors that
 * nobody handles are logged.
 */
public class BaseObserver<T> implements Observer<T> {

    private static final String TAG = "BaseObserver";

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T value) {
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "request failed", e);
    }

    @Override
    public void onComplete() {
    }
}
