/*
 * A shared base for paged list screens. onCreateView inflates getLayoutId() and passes the view to
 * initViews, which looks up the nav bar, RecyclerView, refresh layout and empty-state view. It
 * also routes pull-to-refresh and pull-up loading to the abstract getDataFromServer, with
 * isRefresh true or false. After each load, a subclass calls setRefreshLayoutState to end the
 * matching indicator and setCurrentPageState to store the page count and move mPageNumber forward.
 * Switching student from the nav bar starts a refresh through the same listener.
 */
package com.dradevia.genearchDev.fragments.my;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.base.BaseFragment;
import com.dradevia.genearchDev.response.login.Student;
import com.dradevia.genearchDev.task.ActionSkyLoginTask;
import com.dradevia.genearchDev.widget.NavigationBar;

/**
 * 列表（成绩，消息，物流....）
 */

public abstract class BaseListFragment extends BaseFragment {

    /**
     * Starts at 1. In this class only setCurrentPageState changes it, moving it forward by one
     * page per successful load.
     */
    protected int mPageNumber = 1; // 当前所在页

    /**
     * 需在getData方法中设置总页数
     */
    protected int mTotalPages = 10;
    public RecyclerView mRv;
    public SmartRefreshLayout mSmartRefreshLayout;
    public RelativeLayout mRlContainer;
    public LinearLayout no_data;

    @Override
    protected View onCreateView() {
        View view = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        // The fields must be filled before the view is returned, because the listeners and
        // subclasses use them right away.
        initViews(view);
        return view;
    }

    public NavigationBar mNavBar;
    public Activity mActivity;

    protected void initViews(View view) {
        // Runs BaseFragment's own no-argument setup before this class looks up its views.
        super.initViews();
        mRlContainer = view.findViewById(R.id.rl_container);
        mNavBar = view.findViewById(R.id.nav_bar);
        mRv = view.findViewById(R.id.rv);
        mSmartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        no_data = view.findViewById(R.id.no_data);

        // The nav bar's back button removes this fragment by popping the back stack.
        mNavBar.setOnNavBackListener(new NavigationBar.OnNavBackListener() {
            @Override
            public void onNavBackClick() {
                popBackStack();
            }
        });

        mNavBar.setChangeStudentCallback(new ActionSkyLoginTask.ChangeStudentCallback() {
            @Override
            public void onChangeSuccess(Student student) {
                // autoRefresh shows the header and fires onRefresh below, so the list is reloaded
                // through getDataFromServer(true, false).
                mSmartRefreshLayout.autoRefresh(); // 自动刷新
                SkyApplication.getInstance().setCurrentStuNoRequest(student); // 改变当前选中学生，但是不往服务器请求数据

                // 更改掉标题栏部分显示信息
                mNavBar.loadAvatar(student.getPhoto()); // 更换头像

            }

            @Override
            public void onChangeFailure() {

            }
        });

        mSmartRefreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容

        mSmartRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);//是否在全部加载结束之后Footer跟随内容

        mSmartRefreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作

        mSmartRefreshLayout.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作


        mSmartRefreshLayout.setEnableAutoLoadMore(false);//是否启用列表惯性滑动到底部时自动加载更多

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Pull-up loading passes isRefresh false, so the subclass asks for the next page.
                getDataFromServer(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Pull-down refresh passes isRefresh true, so the subclass asks for the first page
                // again.
                getDataFromServer(true, false);
            }
        });

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    /**
     * 加载完成需要调用设置刷新状态
     *
     * @param isRefresh 刷新 or 加载更多
     * @param isSuccess 是否上传/刷新成功
     */
    protected void setRefreshLayoutState(boolean isRefresh, boolean isSuccess) {
        // isRefresh must match the kind of request that started the load. Otherwise the other
        // indicator is finished and the running one keeps spinning.
        if (isRefresh) {
            // 刷新状态
            mSmartRefreshLayout.finishRefresh(isSuccess);
        } else {
            // 加载状态
            mSmartRefreshLayout.finishLoadMore(isSuccess);
        }
    }


    /**
     * For example, with mPageNumber 1 and totalPages 3 the page becomes 2. At page 3 of 3, load
     * more is turned off and the page stays 3. A totalPages of 0 or 1 turns load more off at once.
     */
    protected void setCurrentPageState(int totalPages) {
        // 设置总页数
        mTotalPages = totalPages;

        // 加载更多时重设页数
        if (mPageNumber >= mTotalPages) {
            mSmartRefreshLayout.setEnableLoadMore(false); // 禁用加载更多
        } else {
            mPageNumber = ++mPageNumber;
        }
    }

    /**
     * 默认所有列表界面是同一个布局：nav_bar + rv  --- 特别的可以重写
     *
     * @return
     */
    protected int getLayoutId() {
        // An override must still hold nav_bar and smartRefreshLayout, because initViews sets their
        // listeners without a null check.
        return R.layout.fragment_list;
    }

    /**
     * isRefresh 是下拉刷新还是上拉加载
     *
     * @param isRefresh
     * @param isSelect  是否是 分类或重新进入页面刷新数据，回到第一页
     */
    protected abstract void getDataFromServer(boolean isRefresh, boolean isSelect);
}
