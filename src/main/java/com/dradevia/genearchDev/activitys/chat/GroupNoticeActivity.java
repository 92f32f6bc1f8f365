/*
 * Shows the notices of one group as a list with pull-to-refresh and load-more paging. initData
 * turns the "groupId" extra into a numeric id and loads the first page. Refresh resets page to 1
 * and clears the list, load-more advances page, and both then call getNotices, which asks for ten
 * notices and appends them to dataList. Both gestures stay disabled until the callback answers, so
 * a refresh and a load-more cannot overlap.
 */
package com.dradevia.genearchDev.activitys.chat;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dradevia.genearch.utils.MinUtils;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.base.BaseFragmentActivity;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.Notices;
import com.dradevia.genearchDev.service.NovateManager;
import com.dradevia.genearchDev.service.SkyApi;
import com.dradevia.genearchDev.service.SkyBaseNoDialogSubscriber;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.dradevia.genearchDev.widget.NavigationBar;
import com.tamic.novate.Novate;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 群公告
 *
 */
public class GroupNoticeActivity extends BaseFragmentActivity {

    @BindView(R.id.nav_bar)
    NavigationBar navBar;
    @BindView(R.id.group_notice_list)
    RecyclerView groupNoticeList;
    @BindView(R.id.group_notice_refresh)
    SmartRefreshLayout groupNoticeRefresh;
    GroupNoticeAdapter groupNoticeAdapter;
    /**
     * Shared with GroupNoticeAdapter; a refresh empties it and each successful response appends,
     * so it holds the pages loaded so far in order.
     */
    List<Notices.DataListBean> dataList = new ArrayList<>();
    private long id = 1;//群ID，默认为1
    /**
     * Page number getNotices sends next, starting at 1.
     */
    private int page = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_notice);
        ButterKnife.bind(this);
        MinUtils.setViewPaddingTop(findViewById(R.id.ll_content));
        initView();
        initData();
    }

    private void initView() {
        navBar.setOnNavBackListener(new NavigationBar.OnNavBackListener() {
            @Override
            public void onNavBackClick() {
                finish();
            }
        });

        groupNoticeAdapter = new GroupNoticeAdapter(this,R.layout.list_item_group_notice,dataList);
        groupNoticeList.setLayoutManager(new LinearLayoutManager(this));
        // Touches on the list are blocked while loading or refreshing, so rows cannot be tapped
        // while dataList is cleared or filled.
        groupNoticeRefresh.setDisableContentWhenLoading(true);
        groupNoticeRefresh.setDisableContentWhenRefresh(true);
        groupNoticeList.setAdapter(groupNoticeAdapter);
        groupNoticeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both gestures are switched off until the response arrives, and a load-more still
                // showing is closed.
                groupNoticeRefresh.setEnableLoadMore(false);
                groupNoticeRefresh.setEnableRefresh(false);
                groupNoticeRefresh.finishLoadMore(false);
                page = 1;
                // Cleared and redrawn before the request, so the new first page replaces the old
                // pages instead of being added after them.
                dataList.clear();
                groupNoticeAdapter.notifyDataSetChanged();
                getNotices();
            }
        });
        groupNoticeRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request. A failed request steps it back.
                page++;
                groupNoticeRefresh.setEnableLoadMore(false);
                groupNoticeRefresh.setEnableRefresh(false);
                getNotices();
            }
        });
    }

    private void initData() {
        String groupId = getIntent().getStringExtra("groupId");
        // An empty extra keeps the default id 1; a non-numeric string makes parseLong throw.
        if (!groupId.isEmpty()){
            id = Long.parseLong(groupId);
        }
        getNotices();
    }

    /**
     * 获取群公告
     */
    private void getNotices() {
        Novate novate = NovateManager.createNovateWithToken(this.getApplicationContext());
        // Requests page number page of group id, ten notices per page.
        Observable<BaseResponse<Notices>> observable = novate.create(SkyApi.class).getNotices(id, page, 10);
        novate.call(observable, new SkyBaseNoDialogSubscriber<BaseResponse<Notices>>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                e.printStackTrace();
                if (page > 1) {
                    page--;
                }
                // Whatever the outcome, both gestures are enabled again and any running animation
                // is closed.
                groupNoticeRefresh.setEnableLoadMore(true);
                groupNoticeRefresh.setEnableRefresh(true);
                groupNoticeRefresh.finishLoadMore();
                groupNoticeRefresh.finishRefresh();
            }

            @Override
            public void onNext(BaseResponse<Notices> response) {
                super.onNext(response);
                groupNoticeRefresh.setEnableLoadMore(true);
                groupNoticeRefresh.setEnableRefresh(true);
                groupNoticeRefresh.finishLoadMore();
                groupNoticeRefresh.finishRefresh();
                if (response.getCode() == BaseResponse.SUCCESS.intValue()) {
                    int size = response.getData().getDataList().size();
                    if (size<10){
                        // A page with fewer than ten notices, such as 7, ends the load-more with
                        // finishLoadMore(true).
                        groupNoticeRefresh.finishLoadMore(true);
                    }
                    // Appended after earlier pages; after a refresh the list was emptied, so this
                    // page becomes the first.
                    dataList.addAll(response.getData().getDataList());
                    groupNoticeAdapter.notifyDataSetChanged();
                } else {
                    // The server message is shown. On a failed load-more page is stepped back.
                    if (page > 1) {
                        page--;
                    }
                    // The server's own message is shown, and the list stays unchanged.
                    ToastUtils.show(response.getMessage());
                }
            }
        });

    }


    @Override
    protected int getContextViewId() {
        // Same layout as the one passed to setContentView in onCreate.
        return R.layout.activity_group_notice;
    }
}
