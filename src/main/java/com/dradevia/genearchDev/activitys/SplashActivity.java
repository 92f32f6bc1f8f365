/*
 * Splash screen view driven by a SplashPresenter. setViewData creates the presenter and starts its
 * loads of the city list, the share list and the advertising, and makes two SkyApplication calls.
 * The presenter then calls back through the iView methods to show the ad image, update the
 * countdown text, attach an ad click handler and enable skipping. Tapping tv_activity_time reaches
 * judgeAction only after setJumpClick has set canClick.
 */
package com.dradevia.genearchDev.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradevia.genearch.base.BaseActivity;
import com.dradevia.genearch.contract.SplashContract;
import com.dradevia.genearch.presenter.SplashPresenter;
import com.dradevia.genearch.utils.GlideUtils;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;

public class SplashActivity extends BaseActivity<SplashContract.iPresenter> implements SplashContract.iView {

    private TextView mTvTime;
    private ImageView mIvAdvertising;
    /**
     * Stays false until the presenter calls setJumpClick; taps on the time view before then are
     * ignored.
     */
    private boolean canClick = false;

    @Override
    public void initView() {
        mTvTime = (TextView) findViewById(R.id.tv_activity_time);
        mIvAdvertising = (ImageView) findViewById(R.id.splash_image);

    }

    @Override
    public void setViewData() {
        // mPresenter is created only here. The click handler uses it only after canClick has been
        // set by this presenter's own callback.
        mPresenter = new SplashPresenter(this);
        mPresenter.getCityList();
        mPresenter.getMangerShareList();
        mPresenter.getAdvertising();
        SkyApplication.getInstance().getStructure();
        SkyApplication.getInstance().courseInformation(null);
    }

    @Override
    public void setClickEvent() {
        setViewsOnClick(mTvTime);
    }

    @Override
    public void setClickListener(View view) {
        if (view.getId() == R.id.tv_activity_time && canClick) {
            mPresenter.judgeAction();
        }
    }

    @Override
    public void setAdvertising(String url) {
        GlideUtils.setViewUrl(url, mIvAdvertising);
        // The time view is made visible only once an advertising URL arrives.
        mTvTime.setVisibility(View.VISIBLE);
    }

    @Override
    public void setCountDown(String title) {
        mTvTime.setText(title);
    }

    @Override
    public void setAdvertisingClick(View.OnClickListener listener) {
        // What a tap on the ad does is decided by the listener the presenter supplies.
        mIvAdvertising.setOnClickListener(listener);
    }

    @Override
    public void setJumpClick() {
        canClick = true;
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    public boolean handleExtra(Bundle onSaveInstanceState) {
        return false;
    }

}
