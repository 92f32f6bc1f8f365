/*
 * Shows a paged, pull-to-refresh list of activities for the integer label passed in the "key"
 * argument, and opens a tapped item in H5Activity. onViewCreated binds the views, wires the
 * SmartRefreshLayout, builds the adapter over mInformationBeans and fetches page 1. Refresh and
 * load-more both call getDataFromServer, whose callback updates the shared list, the page counter
 * and the refresh indicators. One of two delegates draws each item, chosen by its isFull value.
 * The bind field also acts as a liveness flag: onDestroyView nulls it, and network callbacks that
 * arrive later leave the views alone.
 */
package com.dradevia.genearchDev.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dradevia.genearch.custom.GlideRoundTransform;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.config.ServerConfig;
import com.dradevia.genearchDev.h5.H5Activity;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.activity.ActivityResponse;
import com.dradevia.genearchDev.service.NovateManager;
import com.dradevia.genearchDev.service.SkyApi;
import com.dradevia.genearchDev.service.SkyBaseNoDialogSubscriber;
import com.dradevia.genearchDev.utils.LogUtils;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.tamic.novate.Novate;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 从服务器上获取此label下的活动内容，更新UI
 */

public class ActivityListFragment extends Fragment {
    private static final String TAG = "ActivityListFragment";
    @BindView(R.id.rv_class)
    RecyclerView mRvActivities;
    @BindView(R.id.smartRefreshLayout_class)
    SmartRefreshLayout mSmartRefreshLayout;
    private Unbinder bind;
    /**
     * Read from the arguments in onViewCreated, defaulting to 0 when absent, and sent unchanged
     * with every request.
     */
    int key;//要获取活动列表的标签

    /**
     * Page to request on the next load-more; a refresh always asks for page 1 and resets this, so
     * after a successful refresh it becomes 2.
     */
    private int mPageNo = 1;//当前页面
    /**
     * Page limit checked in setCurrentPageState; its only caller passes this same field back, so
     * it keeps its initial 10 and load-more stops once page 10 has loaded.
     */
    private int mTotalPages = 10;//活动信息列表的总页面
    /**
     * The adapter holds this list; it is cleared or appended in place and the adapter is notified
     * afterwards, so replacing it with a new list would leave the adapter showing the old one.
     */
    private List<ActivityResponse.InformationBean> mInformationBeans = new ArrayList<>();
    /**
     * Formats each item's pubDate as a year-month-day string for the time label.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private MultiItemTypeAdapter<ActivityResponse.InformationBean> mCommonAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the parent fragment's activity as the context, so this fragment must be hosted
        // inside another fragment; the container attaches the view itself.
        View rootView = LayoutInflater.from(getParentFragment().getActivity()).inflate(R.layout.fragment_actvity_list, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //绑定Fragmnet
        bind = ButterKnife.bind(this, view);
        //获取传递的int
        key = getArguments().getInt("key", 0);
        //初始化SmartRefreshLayout
        initRefreshView();
        //初始化recylceView
        initRecycleView();
        //首先去服务器上请求要显示活动的信息
        getDataFromServer(key, true);
    }

    /**
     * 初始化SmartRefreshLayout
     */
    private void initRefreshView() {
        mSmartRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mSmartRefreshLayout.setEnableFooterFollowWhenLoadFinished(false);//加载数据之后Footer是否可以跟随内容一起移动
        // Load-more runs only on an explicit pull-up, not automatically on reaching the bottom.
        mSmartRefreshLayout.setEnableAutoLoadMore(false);//滑动到底部自动加载更多
        // Both gestures go through getDataFromServer; the flag decides whether to restart at page
        // 1 and which indicator to finish.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getDataFromServer(key, true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getDataFromServer(key, false);
            }
        });
    }

    /**
     * 初始化RecycleView
     */
    private void initRecycleView() {
        //创造adapter
        mCommonAdapter = new MultiItemTypeAdapter<>(getContext(), mInformationBeans);
        //添加两个子adapter
        mCommonAdapter.addItemViewDelegate(new FullItemDelagate());
        // Each item goes to the delegate whose isForViewType matches: isFull 1 gets the large
        // layout, 0 the normal one.
        mCommonAdapter.addItemViewDelegate(new NoFullItemDelagate());

        mRvActivities.setAdapter(mCommonAdapter);
        mRvActivities.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * 从服务器上获取内容
     *
     * @param key
     * @param isRefresh
     */
    private void getDataFromServer(int key, final boolean isRefresh) {
        Novate novate = NovateManager.createNovateWithToken(getContext());
        SkyApi skyApi = novate.create(SkyApi.class);
        // The page is sent as a string: 1 for a refresh, otherwise mPageNo, e.g. "3" for the third
        // page.
        novate.call(skyApi.getActivities(key, (isRefresh ? 1 : mPageNo) + ""), new SkyBaseNoDialogSubscriber<BaseResponse<ActivityResponse>>(getContext()) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e(TAG, "获取活动信息出错");
                e.printStackTrace();
                ToastUtils.show(e.getMessage());
                // onDestroyView sets bind to null, so a reply that comes after the view is gone
                // returns here before touching the refresh layout; the toast above is still shown.
                if (bind == null) {
                    return;
                }
                setRefreshLayoutState(isRefresh, false);
            }

            @Override
            public void onNext(BaseResponse<ActivityResponse> baseResponse) {
                super.onNext(baseResponse);
                if (bind == null) {
                    return;
                }
                // Only a success code changes the list; on any other code the earlier items stay
                // and the indicator ends as failed.
                if (baseResponse.getCode() == BaseResponse.SUCCESS) {
                    //联网成功的话
                    if (isRefresh) {
                        //如果是下拉刷新，在添加数据之前先清空List
                        mInformationBeans.clear();
                        // The old items are cleared only once the new page has arrived, so a
                        // failed refresh keeps the old content; load-more is turned on again in
                        // case the last page had turned it off.
                        mPageNo = 1;
                        mSmartRefreshLayout.setEnableLoadMore(true);
                    }
                    //设置当前页面的状态
                    ActivityResponse data = baseResponse.getData();
                    // Advances the counter before the items are appended, so the next load-more
                    // asks for the following page.
                    setCurrentPageState(mTotalPages);

                    //设置刷新状态
                    setRefreshLayoutState(isRefresh, true);
                    //添加数据
                    List<ActivityResponse.InformationBean> informationList = data.getInformationList();
                    // New items go after the existing ones; on a refresh the list was emptied
                    // first, so the new page replaces the content.
                    mInformationBeans.addAll(informationList);

                    //adapter更新
                    mCommonAdapter.notifyDataSetChanged();
                } else {
                    LogUtils.e(TAG, baseResponse.toString());
                    //联网失败，依旧设置刷新状态
                    setRefreshLayoutState(isRefresh, false);
                }
            }
        });
    }

    /**
     * 设置下拉刷新、加载更多的状态
     *
     * @param isRefresh
     * @param success
     */
    protected void setRefreshLayoutState(boolean isRefresh, boolean success) {
        // Ends the indicator of the gesture that started the request, shown as succeeded or
        // failed.
        if (isRefresh) {
            //刷新
            mSmartRefreshLayout.finishRefresh(success);
        } else {
            mSmartRefreshLayout.finishLoadMore(success);
        }
    }

    /**
     * 设置当前页面的状态
     *
     * @param totalPages
     */
    protected void setCurrentPageState(int totalPages) {
        mTotalPages = totalPages;
        //设置当前页面
        if (mPageNo >= mTotalPages) {
            mSmartRefreshLayout.setEnableLoadMore(false);//禁止加载更多
        } else {
            mPageNo++;//下次加载下一页面的内容
        }
    }

    /**
     * isFull为1和0时布局不同，因此需要写两个委托类
     */

    private class FullItemDelagate implements ItemViewDelegate<ActivityResponse.InformationBean> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.list_item_activity_full;
        }

        @Override
        public boolean isForViewType(ActivityResponse.InformationBean item, int position) {
            // An isFull value other than 0 or 1 matches neither delegate.
            return item.getIsFull() == 1;
        }

        /**
         * Fills in the title, a rounded image from BASE_PIC_URL plus the item's img, the
         * publication day and a click handler; the big default drawable shows both while loading
         * and on failure.
         */
        @Override
        public void convert(ViewHolder holder, final ActivityResponse.InformationBean data, final int position) {
            //先设置数据
            //标题
            holder.setText(R.id.tv_title, data.getTitle());
            //图片
            Glide.with(getContext())
                    .load(ServerConfig.BASE_PIC_URL + data.getImg())
                    .apply(new RequestOptions()
                            .error(R.drawable.default_ac_big)
                            .placeholder(R.drawable.default_ac_big)
                            .transform(new GlideRoundTransform(5)))
                    .into((ImageView) holder.getView(R.id.iv_img));
            //时间
            holder.setText(R.id.tv_time, mSimpleDateFormat.format(new Date(data.getPubDate())));
            //点击事件
            holder.setOnClickListener(R.id.rl_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startH5Activity(data);
                }
            });
        }
    }

    /**
     * Same as FullItemDelagate except for the normal layout and the small default drawable; chosen
     * when isFull is 0.
     */
    private class NoFullItemDelagate implements ItemViewDelegate<ActivityResponse.InformationBean> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.list_item_activity_normal;
        }

        @Override
        public boolean isForViewType(ActivityResponse.InformationBean item, int position) {
            return item.getIsFull() == 0;
        }

        @Override
        public void convert(ViewHolder holder, final ActivityResponse.InformationBean data, final int position) {
            //先设置数据
            //标题
            holder.setText(R.id.tv_title, data.getTitle());
            //图片
            Glide.with(getContext())
                    .load(ServerConfig.BASE_PIC_URL + data.getImg())
                    .apply(new RequestOptions()
                            .error(R.drawable.default_ac_small)
                            .placeholder(R.drawable.default_ac_small)
                            .transform(new GlideRoundTransform(5)))
                    .into((ImageView) holder.getView(R.id.iv_img));
            //时间
            holder.setText(R.id.tv_time, mSimpleDateFormat.format(new Date(data.getPubDate())));
            //点击事件
            holder.setOnClickListener(R.id.rl_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startH5Activity(data);
                }
            });
        }
    }

    /**
     * 跳转到H5页面
     */
    private void startH5Activity(ActivityResponse.InformationBean data) {
        // Passes H5Activity its extras: the page url and title, the image url built the same way
        // as in the list, sharing enabled, the item's menu list and its id.
        Intent intent = new Intent(getContext(), H5Activity.class);
        String url = data.getUrl();
        intent.putExtra("url", url);
        intent.putExtra("title", data.getTitle());
        intent.putExtra("picPath", ServerConfig.BASE_PIC_URL + data.getImg());
        intent.putExtra("canShare", true);
        intent.putStringArrayListExtra("menuList", data.getMenuList());
        intent.putExtra("id", data.getID());
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page-tracking start here and its end in onPause use the same name, so each
        // resume-to-pause span is recorded as one visit.
        MobclickAgent.onPageStart("MainScreen");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the null bind then tells pending network callbacks not to
        // touch the views.
        bind.unbind();
        bind = null;
    }
}
