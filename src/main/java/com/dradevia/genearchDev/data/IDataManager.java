package com.dradevia.genearchDev.data;

public interface IDataManager<T> {
    void init();

    /**
     * get local cached data
     */
    T getLocalCacheData();

    /**
     * get data from server
     *
     * @param callback Callback
     */
    void getCacheDataFromServer(IDataCallback<T> callback);


    /**
     * Each implementation decides what id means, or ignores it.
     */
    T getLocalCacheDataById(Object id);
}
