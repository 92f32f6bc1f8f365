package com.dradevia.genearch.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Template for the MVP activities. onCreate runs, in this order: getBundleData (the intent's
 * extras, never null), handleExtra (true finishes the activity at once), setContentView of
 * setContentViewId, initView, setViewData (creates mPresenter and starts its requests) and
 * setClickEvent.
 */
public abstract class BaseActivity<P extends IBasePresenter> extends AppCompatActivity implements IBaseView {

    protected P mPresenter;

    protected AppCompatActivity mActivity;

    private LifecycleProvider<Lifecycle.Event> mLifecycleProvider;

    private final View.OnClickListener mViewsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setClickListener(v);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        Bundle extras = getIntent().getExtras();
        getBundleData(extras == null ? new Bundle() : extras);
        if (handleExtra(savedInstanceState)) {
            finish();
            return;
        }
        setContentView(setContentViewId());
        initView();
        setViewData();
        if (mPresenter != null) {
            mPresenter.onCreate();
        }
        setClickEvent();
    }

    /**
     * The intent's extras; an empty bundle when it has none.
     */
    public void getBundleData(Bundle bundle) {
    }

    /**
     * Looks up the views, after the content view is set.
     */
    public void initView() {
    }

    /**
     * @return true when the activity cannot go on and is to finish
     */
    public abstract boolean handleExtra(Bundle savedInstanceState);

    public abstract int setContentViewId();

    public abstract void setViewData();

    public abstract void setClickEvent();

    /**
     * Receives the clicks of the views passed to setViewsOnClick.
     */
    public abstract void setClickListener(View v);

    protected void setViewsOnClick(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(mViewsClickListener);
            }
        }
    }

    /**
     * Handles a key as if it had been pressed: back leaves the screen.
     */
    protected void onKeyEvent(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        }
    }

    @Override
    public LifecycleProvider<Lifecycle.Event> getLifecycleProvider() {
        if (mLifecycleProvider == null) {
            mLifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
        }
        return mLifecycleProvider;
    }

    @Override
    public Activity getViewActivity() {
        return this;
    }

    @Override
    public Fragment getViewFragment() {
        return null;
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
