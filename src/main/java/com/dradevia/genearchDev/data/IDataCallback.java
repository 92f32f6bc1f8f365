/*
 * Single-method callback through which a data manager hands back loaded data.
 */
package com.dradevia.genearchDev.data;

public interface IDataCallback<T> {
    void onSuccess(T data);
}
