/*
 * Runs the splash screen. getAdvertising fetches a start-up advert with a three-second timeout.
 * From the advert's show type and whether a "user" string is stored in SPUtils, it either shows
 * the picture with a skip countdown or moves on at once. Each path ends in judgeAction, which
 * opens the login screen or the main screen. countDown feeds the view a "跳过" label for each tick
 * and calls judgeAction once the count drops below one. getCityList and getMangerShareList are
 * separate fetches that store JSON in SPUtils through the NoLife variant of the Rx wrapper.
 */
package com.dradevia.genearch.presenter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dradevia.genearch.base.BasePresenter;
import com.dradevia.genearch.base.CustomObserver;
import com.dradevia.genearch.bean.CityListBean;
import com.dradevia.genearch.contract.SplashContract;
import com.dradevia.genearch.event.JumpEvent;
import com.dradevia.genearch.model.SplashModel;
import com.dradevia.genearch.response.GetStartResponse;
import com.dradevia.genearch.utils.MinUtils;
import com.dradevia.genearchDev.MainActivity;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.activitys.user.LoginActivity;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.response.Citys;
import com.dradevia.genearchDev.response.appmanager.ShareListResponse;
import com.dradevia.genearchDev.response.settings.AppButtonBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class SplashPresenter extends BasePresenter<SplashContract.iView> implements SplashContract.iPresenter {

    /**
     * Supplies the observables for the advert, the countdown, the city list and the share list.
     */
    private SplashModel model = new SplashModel();

    public SplashPresenter(SplashContract.iView iView) {
        super(iView);
    }

    @Override
    public void getAdvertising() {
        // The timeout turns a response slower than 3 seconds into onError, and onError calls
        // judgeAction, so a slow server cannot keep the splash screen open.
        setRxAttributes(model.getStartResponseObservable())
                .timeout(3, TimeUnit.SECONDS)
                .subscribe(new CustomObserver<GetStartResponse>() {
                    @Override
                    public void onNext(final GetStartResponse response) {
                        super.onNext(response);
                        if (response.getData() != null) {
                            // Show type 0 always shows the advert. Type 1 shows it only when a
                            // "user" string is stored, and type 2 only when none is stored; in the
                            // other case of 1 and 2 the screen moves on at once. Any other value
                            // matches no case, so nothing is shown and judgeAction is not called
                            // here.
                            switch (response.getData().getShowType()) {
                                case 0:
                                    mView.setAdvertising(response.getData().getPicturePath());
                                    // The advert's time value is handed to countDown as the number
                                    // of seconds to count.
                                    countDown(response.getData().getTime());
                                    break;
                                case 1:
                                    if (!TextUtils.isEmpty(SPUtils.getInstance().getString("user"))) {
                                        mView.setAdvertising(response.getData().getPicturePath());
                                        countDown(response.getData().getTime());
                                    } else {
                                        judgeAction();
                                    }
                                    break;
                                case 2:
                                    if (TextUtils.isEmpty(SPUtils.getInstance().getString("user"))) {
                                        mView.setAdvertising(response.getData().getPicturePath());
                                        countDown(response.getData().getTime());
                                    } else {
                                        judgeAction();
                                    }
                                    break;
                            }
                            // The click listener is set whatever the show type, even on paths
                            // where judgeAction has already run.
                            mView.setAdvertisingClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Jump type 0 ignores taps. Type 2 passes route code 3003 and
                                    // the advert URL to Router. Type 1 opens the next screen and
                                    // posts the app key.
                                    if (response.getData().getJumpType() != 0) {
                                        if (response.getData().getJumpType() == 2) {
                                            Router.startActivity(3003, response.getData().getUrl());
                                        } else if (response.getData().getJumpType() == 1){
                                            AppButtonBean bean = new AppButtonBean();
                                            // Integer.parseInt throws NumberFormatException if the
                                            // app key is not a decimal integer, and it is thrown
                                            // inside the click handler, outside the observer.
                                            bean.setAppKey(Integer.parseInt(response.getData().getAppKey()));
                                            judgeAction();
                                            // The event is posted sticky, so a subscriber that
                                            // registers after judgeAction has opened the next
                                            // screen still receives the last JumpEvent.
                                            EventBus.getDefault().postSticky(new JumpEvent(bean));
                                        }
                                    }
                                }
                            });
                            // Only status 1 lets the view enable its skip action.
                            if (response.getData().getStatus()==1){
                                mView.setJumpClick();
                            }
                        } else {
                            // A response without data skips the advert and routes at once.
                            judgeAction();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any failure, including the three-second timeout, routes on through
                        // judgeAction after the base handling.
                        judgeAction();
                    }
                });
    }

    @Override
    public void countDown(int second) {
        // Values at or above 1 only update the label, and the first value below 1 routes on. If
        // the model emitted 3, 2, 1, 0, the label would show 跳过3, 跳过2, 跳过1 and the 0 would trigger
        // navigation. Errors and completion are ignored, so a stream that ends early never
        // navigates from here.
        setRxAttributes(model.getCountDown(second)).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Long secondsLeft) {
                if (secondsLeft < 1) {
                    judgeAction();
                } else {
                    mView.setCountDown("跳过" + secondsLeft);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getCityList() {
        setRxAttributesNoLife(model.getCityList())
                .subscribe(new CustomObserver<CityListBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(CityListBean cityListBean) {
                        super.onNext(cityListBean);
                        // The whole response is stored as JSON under "city_list" before any
                        // matching is done.
                        SPUtils.getInstance().put("city_list", GsonUtils.toJson(cityListBean));
                        // The app's selected city is replaced by the fresh entry with the same id,
                        // and the loop stops at the first match. If no entry matches, the old
                        // selection stays.
                        for (Citys citys : cityListBean.getData()) {
                            if (citys.getCityId() == SkyApplication.getInstance().getSelectCity().getCityId()) {
                                SkyApplication.getInstance().setSelectCity(citys);
                                break;
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    @Override
    public void judgeAction() {
        // Uses the same stored "user" test as the advert branches. An absent or empty value leads
        // to LoginActivity, and anything else leads to MainActivity.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("user"))) {
            Log.e("LoginActivity", "1212");
            MinUtils.finishOtherActivity(mView.getViewActivity(), LoginActivity.class);
        } else {
            MinUtils.finishOtherActivity(mView.getViewActivity(), MainActivity.class);
        }
    }

    @Override
    public void getMangerShareList() {
        setRxAttributesNoLife(model.getMangerShareList())
                .subscribe(new CustomObserver<ShareListResponse>() {
                    @Override
                    public void onNext(ShareListResponse response) {
                        super.onNext(response);
                        // The JSON is stored under a key equal to the request path string.
                        SPUtils.getInstance().put("/Daemon/appManager/getShareList", GsonUtils.toJson(response));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
