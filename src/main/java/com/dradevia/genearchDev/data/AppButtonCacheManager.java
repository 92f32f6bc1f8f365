/*
 * Holds the app's button layout in one lazily built instance. init fills the cached structure from
 * the JSON saved in shared preferences, or from a bundled asset when nothing is saved.
 * getCacheDataFromServer first runs init, then requests a fresh structure, hands it to a weakly
 * held callback, saves the whole response and runs init again. getButtonBeanByKey then searches
 * the cached groups in a fixed order.
 */
package com.dradevia.genearchDev.data;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.settings.AppButtonBean;
import com.dradevia.genearchDev.response.settings.AppStructureResponse;
import com.dradevia.genearchDev.service.NovateManager;
import com.dradevia.genearchDev.service.SkyApi;
import com.dradevia.genearchDev.service.SkyBaseNoDialogSubscriber;
import com.dradevia.genearchDev.utils.AssetsUtils;
import com.dradevia.genearchDev.utils.LogUtils;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.tamic.novate.Novate;

import java.lang.ref.WeakReference;

public class AppButtonCacheManager implements IDataManager<AppStructureResponse> {
    private static final String TAG = "AppButtonCacheManager";
    private static AppButtonCacheManager instance;
    /**
     * Stays null until some parse or server reply succeeds; every getter returns it as is.
     */
    private AppStructureResponse mAppStructureResponse;

    /**
     * Creates the instance once under the class lock; later calls get the same object.
     */
    public static AppButtonCacheManager getInstance() {
        if (instance == null) {
            synchronized (AppButtonCacheManager.class) {
                if (instance == null) {
                    instance = new AppButtonCacheManager();
                }
            }
        }
        return instance;
    }


    @Override
    public void init() {
        // Saved preferences come first, and the bundled app_button asset is read only when nothing
        // has been stored.
        String json = SPUtils.getInstance().getString("SP_APP_STRUCTURE", "");
        if (TextUtils.isEmpty(json)) {
            json = AssetsUtils.readAssetsConifgAsTxt(SkyApplication.getInstance(), "app_button");
        }
        // Text of 1000 characters or fewer is ignored, and the field keeps whatever it held
        // before.
        if (!TextUtils.isEmpty(json) && json.length() > 1000) {

            BaseResponse<AppStructureResponse> baseResponse = GsonUtils.fromJson(json, new TypeToken<BaseResponse<AppStructureResponse>>() {
            }.getType());


            mAppStructureResponse = baseResponse.getData();
        }
    }

    @Override
    public AppStructureResponse getLocalCacheData() {
        return mAppStructureResponse;
    }

    @Override
    public void getCacheDataFromServer(final IDataCallback<AppStructureResponse> callback) {
        init();
        // The pending request holds the callback weakly, so a caller that is gone by the time the
        // reply arrives is skipped with a log line instead of being called.
        final WeakReference<IDataCallback> weakReference = new WeakReference<IDataCallback>(callback);
        Novate novate = NovateManager.createNovateWithToken(SkyApplication.getInstance());
        novate.call(novate.create(SkyApi.class).appStructure(), new SkyBaseNoDialogSubscriber<BaseResponse<AppStructureResponse>>(SkyApplication.getInstance()) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("get AppStructureResponse error " + e.getMessage());
                ToastUtils.show(e.getMessage() + "(81)");
                e.printStackTrace();
            }

            @Override
            public void onNext(BaseResponse<AppStructureResponse> structureResponse) {


                if (structureResponse.getCode() == BaseResponse.SUCCESS) {
                    // The cached structure is swapped in only when the reply has a non-empty home
                    // list; other successful replies leave the old copy in memory at this step.
                    if (structureResponse.getData() != null && structureResponse.getData().getHome() != null && structureResponse.getData().getHome().size() != 0) {
                        mAppStructureResponse = structureResponse.getData();
                    }
                    IDataCallback dataCallback = weakReference.get();
                    if (structureResponse.getData() == null) {
                        LogUtils.w("get AppStructureResponse null");
                    }
                    if (dataCallback != null) {
                        // The callback receives the reply's data even when it is null.
                        dataCallback.onSuccess(structureResponse.getData());

                    } else {
                        LogUtils.e("IDataCallback reference null");
                    }
                    // The full response, including code and wrapper, is stored in the form init
                    // expects, then init parses it back into the field.
                    SPUtils.getInstance().put("SP_APP_STRUCTURE", GsonUtils.toJson(structureResponse));
                    init();
                } else {
                    // Replies with any other code are only logged; nothing is saved and the
                    // callback is not called.
                    LogUtils.e(TAG, structureResponse.toString());
                }
            }

        });

    }


    @Override
    public AppStructureResponse getLocalCacheDataById(Object id) {
        // The id is not used; this returns the same single structure as getLocalCacheData.
        return mAppStructureResponse;
    }


    /**
     * 根据按钮key值获取按钮
     *
     * @param mAppKey 按钮key值
     * @return 按钮结构体
     */
    public AppButtonBean getButtonBeanByKey(int mAppKey) {
        //从中部
        for (int i = 0; i < mAppStructureResponse.getCenter().size(); i++) {
            // The groups are searched in this order: center (a list of rows, each scanned in
            // turn), consultation, home, addition, webcourse, then allKeys. The first match wins,
            // so a key found in both center and home returns the center button. All groups are
            // read from the cached structure, so one must have been loaded first.
            for (int j = 0; j < mAppStructureResponse.getCenter().get(i).size(); j++) {
                if (mAppStructureResponse.getCenter().get(i).get(j).getAppKey() == mAppKey) {
                    return mAppStructureResponse.getCenter().get(i).get(j);
                }
            }
        }
        //从一句话
        for (int i = 0; i < mAppStructureResponse.getConsultation().size(); i++) {
            if (mAppStructureResponse.getConsultation().get(i).getAppKey() == mAppKey) {
                return mAppStructureResponse.getConsultation().get(i);
            }
        }
        //从首页
        for (int i = 0; i < mAppStructureResponse.getHome().size(); i++) {
            if (mAppStructureResponse.getHome().get(i).getAppKey() == mAppKey) {
                return mAppStructureResponse.getHome().get(i);
            }
        }
        //从附加
        for (int i = 0; i < mAppStructureResponse.getAddition().size(); i++) {
            if (mAppStructureResponse.getAddition().get(i).getAppKey() == mAppKey) {
                return mAppStructureResponse.getAddition().get(i);
            }
        }

        //从webCourse
        for (AppButtonBean appButtonBean : mAppStructureResponse.getWebcourse()) {
            if (appButtonBean.getAppKey() == mAppKey) {
                return appButtonBean;
            }
        }
        //从所有按钮
        for (AppButtonBean appButtonBean : mAppStructureResponse.getAllKeys()) {
            if (appButtonBean.getAppKey() == mAppKey) {
                return appButtonBean;
            }
        }
        // No group held the key.
        return null;

    }
}
