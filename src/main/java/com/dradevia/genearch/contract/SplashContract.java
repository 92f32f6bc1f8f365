/*
 * Declares the splash screen's presenter and view. The presenter runs a countdown, loads an advert
 * image, fetches city and staff lists and decides which screen to open next.
 */
package com.dradevia.genearch.contract;

import android.view.View;

import com.dradevia.genearch.base.IBasePresenter;
import com.dradevia.genearch.base.IBaseView;

public class SplashContract {

    public interface iPresenter extends IBasePresenter {
        /**
         * 倒计时
         *
         * @param time
         */
        void countDown(int time);

        /**
         * 获取广告图
         */
        void getAdvertising();

        /**
         * 判断跳转的界面.
         */
        void judgeAction();

        /**
         * 获取校区城市列表
         */
        void getCityList();

        /**
         * 获取学校的管理人员列表信息.
         */
        void getMangerShareList();
    }

    public interface iView extends IBaseView {
        /**
         * Receives text rather than a number.
         */
        void setCountDown(String count);

        void setAdvertising(String advertUrl);

        /**
         * The presenter supplies the advert click handler, so click handling stays out of the
         * view.
         */
        void setAdvertisingClick(View.OnClickListener onClickListener);

        /**
         * Takes no argument.
         */
        void setJumpClick();

    }
}
