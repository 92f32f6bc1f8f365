package com.dradevia.genearch.base;

import com.dradevia.genearch.utils.RestUtils;

/**
 * Models get their Retrofit services here: the app server (HttpService), the shop site
 * (HttpMmService) and the MIS site, which serves the same interface as the shop.
 */
public class BaseModel implements IBaseModel {

    public HttpService getHttpService() {
        return RestUtils.getInstance().create(HttpService.class);
    }

    public HttpMmService getHttpMmService() {
        return RestUtils.getMmInstance().create(HttpMmService.class);
    }

    public HttpMmService getHttpMiService() {
        return RestUtils.getMiInstance().create(HttpMmService.class);
    }
}
