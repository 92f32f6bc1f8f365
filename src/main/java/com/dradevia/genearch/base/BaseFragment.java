/*
 * Gives each fragment a fixed view-building sequence, one click listener shared by many views, a
 * loading dialog made on first use and RxBus events tied to the life of the view. The work is
 * split across two lifetimes. Each onCreateView starts the presenter and opens a new event
 * subscription, and onDestroyView closes the subscription and the dialog. The presenter is ended
 * only in onDestroy, so a view that is rebuilt calls mPresenter.onCreate again without a matching
 * onDestroy.
 */
package com.dradevia.genearch.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.dradevia.genearch.actions.ShowLoadingDialog;
import com.dradevia.genearch.utils.MinUtils;
import com.dradevia.genearch.utils.RxBus;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Template for the MVP fragments. Each time the view is created: getArgumentData (the arguments,
 * never null), inflate setLayoutId, findViewById, setViewData (creates mPresenter) and
 * setClickEvent. While the view exists, BaseRxEvents posted on the RxBus reach setRxEvent.
 */
public abstract class BaseFragment<P extends IBasePresenter> extends Fragment implements IBaseView {

    /**
     * Set by the subclass in setViewData; while it is null, both presenter lifecycle calls are
     * skipped.
     */
    protected P mPresenter;

    /**
     * Kept after onDestroyView as well, since nothing here clears it.
     */
    protected View mRootView;

    /**
     * Built with the hosting activity on the first showLoadingDialog and reused after that.
     */
    private ShowLoadingDialog mLoadingDialog;

    /**
     * A new subscription is opened in each onCreateView and disposed in onDestroyView.
     */
    private Disposable mRxEventDisposable;

    private LifecycleProvider<Lifecycle.Event> mLifecycleProvider;

    /**
     * A single instance serves every view passed to setViewsOnClick and forwards each click to
     * setClickListener.
     */
    private final View.OnClickListener mViewsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setClickListener(v);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Runs before inflation so that setLayoutId, findViewById and setViewData can all use the
        // arguments.
        getArgumentData(arguments == null ? new Bundle() : arguments);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(setLayoutId(), container, false);
        findViewById(mRootView);
        setViewData(savedInstanceState);
        // Started only after setViewData, so the presenter begins once the views are found.
        if (mPresenter != null) {
            mPresenter.onCreate();
        }
        setClickEvent();
        // Delivered on the main thread, so setRxEvent can update views even when the event is
        // posted from another thread.
        mRxEventDisposable = RxBus.getInstance().toObservable(BaseRxEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseRxEvent>() {
                    @Override
                    public void accept(BaseRxEvent baseRxEvent) {
                        setRxEvent(baseRxEvent);
                    }
                });
        return mRootView;
    }

    public abstract int setLayoutId();

    public abstract void findViewById(View rootView);

    public abstract void setViewData(Bundle savedInstanceState);

    public abstract void getArgumentData(Bundle arguments);

    public abstract void setClickEvent();

    /**
     * Receives the clicks of the views passed to setViewsOnClick.
     */
    public abstract void setClickListener(View view);

    /**
     * An event of the RxBus; the default ignores it.
     */
    public void setRxEvent(BaseRxEvent baseRxEvent) {
    }

    protected void setViewsOnClick(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(mViewsClickListener);
            }
        }
    }

    /**
     * Moves the view with this id below the status bar of the full-screen activity.
     */
    protected void setViewPaddingTop(@IdRes int id) {
        // Before the first onCreateView there is no root, and the call does nothing.
        if (mRootView != null) {
            MinUtils.setViewPaddingTop(mRootView.findViewById(id));
        }
    }

    protected void showLoadingDialog(String message) {
        // A detached fragment has no activity to build the dialog on, so the request is dropped.
        if (getActivity() == null) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new ShowLoadingDialog(getActivity());
        }
        mLoadingDialog.showLoadingDialog(message);
    }

    protected void closeLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.hideLoadingDialog();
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
        return getActivity();
    }

    @Override
    public Fragment getViewFragment() {
        return this;
    }

    @Override
    public void onDestroyView() {
        // Without this, a rebuilt view would add a second subscription, and every event would
        // reach setRxEvent twice.
        if (mRxEventDisposable != null) {
            mRxEventDisposable.dispose();
            mRxEventDisposable = null;
        }
        // Stops the dialog from outliving the view it was shown for.
        closeLoadingDialog();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
