/*
 * Callback that receives either a result value or the Throwable of a failure.
 */
package com.dradevia.genearch.base;

public interface HttpCallBack<T>  {
    void onSuccess(T t);

    void onError(Throwable e);
}
