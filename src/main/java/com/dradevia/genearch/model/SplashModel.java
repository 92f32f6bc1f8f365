/*
 * Supplies a poster, a seconds countdown, the city list, the start response and the share switch
 * list. Most methods return an Observable from getHttpService unchanged. getCountDown is the only
 * one built locally, from an RxJava timer.
 */
package com.dradevia.genearch.model;

import com.dradevia.genearch.base.BaseModel;
import com.dradevia.genearch.bean.CityListBean;
import com.dradevia.genearch.response.GetStartResponse;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.appmanager.ShareListResponse;
import com.dradevia.genearchDev.skyResponse.Poster;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class SplashModel extends BaseModel {
    /**
     * 开屏海报接口(广告图)
     *
     * @return
     */
    public Observable<BaseResponse<Poster>> getAppPoster() {
        return getHttpService().getAppPoster();
    }

    /**
     * 倒计时
     * @return Observable
     */
    public Observable<Long> getCountDown(final int time) {
        // Emits right away and then once a second, and take(time + 1) keeps time + 1 ticks so both
        // time and 0 are included: time 3 emits 3, 2, 1, 0 and then completes. A time of 0 emits
        // only 0, and -1 completes with no values. Anything lower makes take throw
        // IllegalArgumentException. Ticks arrive on RxJava's computation scheduler unless the
        // caller observes elsewhere.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long elapsed) throws Exception {
                        // elapsed counts up from 0, so time minus elapsed is the seconds left.
                        return time - elapsed;
                    }
                });
    }

    /**
     * 获得城市列表
     *
     * @return
     */
    public Observable<CityListBean> getCityList() {
        // Unlike the other calls here, this endpoint is given as a complete URL string.
        return getHttpService().getCityList("http://app-host.example/Daemon/appUser/cityList?");
    }

    public Observable<GetStartResponse> getStartResponseObservable() {
        return getHttpService().getStart();
    }

    /**
     * 获取后台管理用户 是否分享开关接口
     * @return
     */
    public Observable<ShareListResponse> getMangerShareList() {
        // Calls the same endpoint as LoginModel.getMangerShareList.
        return getHttpService().mangerShareList();
    }

}
