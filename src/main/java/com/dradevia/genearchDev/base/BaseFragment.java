package com.dradevia.genearchDev.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.blankj.utilcode.util.KeyboardUtils;
import com.dradevia.genearch.actions.ShowLoadingDialog;
import com.dradevia.genearch.base.IBasePresenter;
import com.dradevia.genearch.base.IBaseView;
import com.dradevia.genearchDev.widget.NavigationBar;
import com.qmuiteam.qmui.arch.QMUIFragment;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Base of the app's pages, shown in a BaseFragmentActivity (QMUIFragment: onCreateView(),
 * startFragment, popBackStack). Pages with a presenter keep it in mPresenter; it is released with
 * the page.
 */
public abstract class BaseFragment<P extends IBasePresenter> extends QMUIFragment implements IBaseView {

    /**
     * Date and time as the pages show them, e.g. for orders.
     */
    public static final SimpleDateFormat sSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    protected P mPresenter;

    /**
     * Runs work on the main thread, e.g. from request callbacks.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    private final View.OnClickListener mViewsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setViewClickEvent(v);
        }
    };

    private ShowLoadingDialog mLoadingDialog;

    private LifecycleProvider<Lifecycle.Event> mLifecycleProvider;

    /**
     * A class name without its leading year: "2019春季三年级英语" gives "春季三年级英语".
     */
    public static String getNonYearStr(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return name.replaceFirst("^\\s*\\d{4}\\s*年?\\s*", "");
    }

    /**
     * Set-up shared by the pages, run first from their initViews.
     */
    protected void initViews() {
    }

    /**
     * The title bar's back button leaves the page.
     */
    protected void initNavbar(NavigationBar navBar) {
        navBar.setOnNavBackListener(new NavigationBar.OnNavBackListener() {
            @Override
            public void onNavBackClick() {
                popBackStack();
            }
        });
    }

    /**
     * Clicks on these views go to setViewClickEvent.
     */
    protected void setViewsOnClickListener(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(mViewsClickListener);
            }
        }
    }

    protected void setViewClickEvent(View view) {
    }

    /**
     * Shows the page over this one (back returns here); pages start without an animation.
     */
    protected void startFragmentNoAnimation(QMUIFragment fragment) {
        startFragment(fragment);
    }

    protected void showKeyBoard() {
        KeyboardUtils.toggleSoftInput();
    }

    protected void hideKeyBoard() {
        if (getView() != null) {
            KeyboardUtils.hideSoftInput(getView());
        }
    }

    protected void showLoadingDialog(String message) {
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
