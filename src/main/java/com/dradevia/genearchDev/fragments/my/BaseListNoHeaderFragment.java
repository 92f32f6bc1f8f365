/*
 * Does the same paging and refresh work as the list base, but for a screen without a nav bar. It
 * uses an ExpandableListView and an rl_no_data container. initViews points both refresh and
 * load-more at the abstract getDataFromServer. Unlike the headed version, it does not lock the
 * content while loading. Subclasses report the end of each load with setRefreshLayoutState and the
 * page count with setCurrentPageState.
 */
package com.dradevia.genearchDev.fragments.my;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.base.BaseFragment;

/**
 * 列表（成绩，消息，物流....）
 */

public abstract class BaseListNoHeaderFragment extends BaseFragment {

    /**
     * Starts at 1 and is moved forward only by setCurrentPageState.
     */
    protected int mPageNumber = 1; // 当前所在页

    /**
     * 需在getData方法中设置总页数
     */
    protected int mTotalPages = 10;
    public ExpandableListView mExpandablelistview;
    public SmartRefreshLayout mSmartRefreshLayout;
    public RelativeLayout mRlNoData;

    @Override
    protected View onCreateView() {
        View view = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        // initViews fills the view fields before the view is handed back.
        initViews(view);
        return view;
    }
    public Activity mActivity;

    protected void initViews(View view) {
        // BaseFragment's own setup runs before the local lookups.
        super.initViews();
        mExpandablelistview = view.findViewById(R.id.elv);
        mSmartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        mRlNoData = view.findViewById(R.id.rl_no_data);

        mSmartRefreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容

        mSmartRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);//是否在全部加载结束之后Footer跟随内容

        // Load more is fired only by an explicit pull-up, not by a fling reaching the bottom.
        mSmartRefreshLayout.setEnableAutoLoadMore(false);//是否启用列表惯性滑动到底部时自动加载更多

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // false marks a next-page request; the refresh callback below passes true for page
                // one.
                getDataFromServer(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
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
        // Finishes the refresh header or the load footer, whichever matches the request that just
        // ended.
        if (isRefresh) {
            // 刷新状态
            mSmartRefreshLayout.finishRefresh(isSuccess);
        } else {
            // 加载状态
            mSmartRefreshLayout.finishLoadMore(isSuccess);
        }
    }


    /**
     * For example, page 2 with totalPages 5 becomes page 3. Page 5 of 5 turns off load more and
     * keeps the page number.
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
        // An override must keep the smartRefreshLayout id, because its listener is set without a
        // null check.
        return R.layout.fragment_list_no_header;
    }

    /**
     * isRefresh 是下拉刷新还是上拉加载
     *
     * @param isRefresh
     * @param isSelect  是否是 分类或重新进入页面刷新数据，回到第一页
     */
    protected abstract void getDataFromServer(boolean isRefresh, boolean isSelect);
}
