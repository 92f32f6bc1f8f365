/*
 * Fetches the activity screen's tab titles, banners and notices from the server, passes each
 * result to subclass hooks, and opens H5Activity pages for a banner or a notice. getTitles builds
 * the authenticated Novate client and SkyApi and stores them in fields, and getNotices reuses
 * those fields, so getTitles must run first. Every response is checked the same way: a code equal
 * to BaseResponse.SUCCESS sends the data to a success hook, and any other code sends the server
 * message to a failure hook.
 */
package com.dradevia.genearchDev.fragments.main.activity;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.dradevia.genearchDev.base.BaseFragment;
import com.dradevia.genearchDev.config.ServerConfig;
import com.dradevia.genearchDev.h5.H5Activity;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.activity.ActivityResponse;
import com.dradevia.genearchDev.service.NovateManager;
import com.dradevia.genearchDev.service.SkyApi;
import com.dradevia.genearchDev.service.SkyBaseSubscriber;
import com.dradevia.genearchDev.skyResponse.ActivityTitles;
import com.dradevia.genearchDev.skyResponse.NoticeBean;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.tamic.novate.Novate;

import java.util.List;

public abstract class BaseActivityFragment extends BaseFragment {
    /**
     * Set only by getTitles; getNotices does nothing while either field is null.
     */
    private Novate novateWithToken;
    private SkyApi skyApi;

    /**
     * 请求Titles和banner数据
     */
    protected void getTitles() {
        // A new client is built on every call and replaces the one a previous call stored.
        novateWithToken = NovateManager.createNovateWithToken(getActivity());
        skyApi = novateWithToken.create(SkyApi.class);
        novateWithToken.call(skyApi.getActivityTypeInfoList(), new SkyBaseSubscriber<BaseResponse<List<ActivityTitles>>>(getActivity()) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // Transport errors for titles are shown as a toast and not passed to
                // getTitlesFailed, which only sees non-success response codes.
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<List<ActivityTitles>> response) {
                // The base subscriber's handling runs first, then the code decides which hook
                // receives the result.
                super.onNext(response);
                if (response.getCode() == BaseResponse.SUCCESS) {
                    getTitlesSuccess(response.getData());
                } else {
                    getTitlesFailed(response.getMessage());
                }
            }
        });

        // The banner request goes out right after the titles request on the same client, each with
        // its own subscriber, so banner results reach resetBanners or getBannerFailed whatever the
        // titles outcome.
        novateWithToken.call(skyApi.getBanners(), new SkyBaseSubscriber<BaseResponse<List<ActivityResponse.InformationBean>>>(getActivity()) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                getBannerFailed(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<List<ActivityResponse.InformationBean>> response) {
                super.onNext(response);
                if (response.getCode() == BaseResponse.SUCCESS) {

                    resetBanners(response.getData());
                } else {
                    getBannerFailed(response.getMessage());
                }
            }
        });

    }

    /**
     * 请求Notice数据
     */
    protected void getNotices() {
        // Guards against a call before getTitles: without the stored client and api nothing is
        // sent and no failure hook is called.
        if (null == novateWithToken || null == skyApi) return;

        novateWithToken.call(skyApi.getNotifications(), new SkyBaseSubscriber<BaseResponse<List<NoticeBean>>>(getActivity()) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                noticesGetFailed(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<List<NoticeBean>> response) {
                super.onNext(response);
                if (response.getCode() == BaseResponse.SUCCESS) {
                    noticesGet(response.getData());
                } else {
                    noticesGetFailed(response.getMessage());
                }

            }
        });
    }


    /**
     * 成功获得Titles
     *
     * @param data
     */
    protected abstract void getTitlesSuccess(List<ActivityTitles> data);

    /**
     * 获得Titles失败
     *
     * @param message
     */
    protected abstract void getTitlesFailed(String message);

    /**
     * 获得banner失败
     *
     * @param message
     */
    protected abstract void getBannerFailed(String message);

    /**
     * 重新加载banner数据
     *
     * @param banners 从服务器返回的banner数据
     */
    protected abstract void resetBanners(List<ActivityResponse.InformationBean> banners);

    /**
     * Notice数据回来
     *
     * @param noticeBeans Notice 列表
     */
    protected void noticesGet(@Nullable List<NoticeBean> noticeBeans) {

    }

    /**
     * Notice数据回来失败
     *
     * @param message 具体信息
     */
    protected void noticesGetFailed(@Nullable String message) {

    }

    /**
     * Opens a banner in H5Activity; picPath is the plain string concatenation of
     * ServerConfig.BASE_PIC_URL and the banner's img value.
     */
    protected void startH5Activity(ActivityResponse.InformationBean data) {
        Intent intent = new Intent(getContext(), H5Activity.class);
        intent.putExtra("url", data.getUrl());
        intent.putExtra("title", data.getTitle());
        intent.putExtra("picPath", ServerConfig.BASE_PIC_URL + data.getImg());
        intent.putExtra("canShare", true);
        intent.putStringArrayListExtra("menuList", data.getMenuList());
        startActivity(intent);
    }

    /**
     * In the notice variant the page title comes from the notice's getContext value, and no
     * picPath or menuList extras are set, unlike the banner variant.
     */
    protected void startH5Activity(NoticeBean data) {
        Intent intent = new Intent(getContext(), H5Activity.class);

        intent.putExtra("url", data.getUrl());
        intent.putExtra("title", data.getContext());
        intent.putExtra("canShare", true);
        startActivity(intent);
    }


}
