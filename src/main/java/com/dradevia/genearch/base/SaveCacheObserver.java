/*
 * Observer that passes each value to the subclass first and then stores the value's Gson JSON in
 * the disk cache under the key fixed at construction. BasePresenter.getCache reads that entry
 * back.
 */
package com.dradevia.genearch.base;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

public abstract class SaveCacheObserver<T> extends BaseObserver<T> {

    private String key;

    public SaveCacheObserver(String key) {
        this.key = key;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (!NetworkUtils.isConnected()){
            ToastUtils.showLong("无网络连接，请检查网络状态");
            onComplete();
        }
    }


    @Override
    public void onNext(T value) {
        // The subclass sees the value before it is written, so if that handling throws, nothing is
        // cached.
        super.onNext(value);
        // A null value is skipped, which leaves any JSON cached earlier under the key in place.
        if (value != null){
            CacheDiskUtils.getInstance().put(key,new Gson().toJson(value));
        }
    }

}
