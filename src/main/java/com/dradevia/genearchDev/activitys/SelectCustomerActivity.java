/*
 * Runs a debounced keyword search for customer-service entries and lists the results. Text from
 * the search box is stored in teacherName, and getDataFromServer sends it with a page number and a
 * page size of 1000. The response fills the shared mBeans list that the adapter shows. Refresh and
 * load-more state are kept in mSmartRefreshLayout, mPageNo and mTotalPages. Tapping a row opens
 * the customer-info screen through Router with that row's oaId.
 */
package com.dradevia.genearchDev.activitys;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.base.BaseFragmentActivity;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.config.ServerConfig;
import com.dradevia.genearchDev.fragments.CustomerInfoActivityFragment;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.ServerStarInfoBean;
import com.dradevia.genearchDev.response.settings.AppButtonBean;
import com.dradevia.genearchDev.service.NovateManager;
import com.dradevia.genearchDev.service.SkyApi;
import com.dradevia.genearchDev.service.SkyBaseSubscriber;
import com.dradevia.genearchDev.utils.ClearEditText;
import com.dradevia.genearchDev.utils.DelayedTextWatcher;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.dradevia.genearchDev.widget.NavigationBar;
import com.tamic.novate.Novate;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectCustomerActivity extends BaseFragmentActivity {
    @BindView(R.id.nav_bar)
    NavigationBar navBar;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search)
    ClearEditText mEtSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rv)
    RecyclerView mRvClass;

    /**
     * 刷新Layout
     */
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Adapter
     */
    private CommonAdapter<ServerStarInfoBean> mCommonAdapter;

    /**
     * 总页码
     */
    private int mTotalPages = 10;

    /**
     * 当前页码
     */
    private int mPageNo = 1;

    /*1000--满页的数目
     * */
    private int pageSize = 1000;

    /*文本框输入得内容---老师姓名*/
    private String teacherName = "";

    /*Recycle绑定的数据
     * */
    private List<ServerStarInfoBean> mBeans = new ArrayList<>();
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the @BindView fields can be found, and
        // bind must run before the init methods because they use those fields.
        setContentView(R.layout.activity_select_customer);
        ButterKnife.bind(this);

        // initRecycleView must run before initEditTextChange, because the text callback calls
        // mCommonAdapter.notifyDataSetChanged when the box is cleared.
        initRefreshView();
        initRecycleView();
        initEditTextChange();
        // The navigation back arrow and the cancel text both just close this screen.
        navBar.setOnNavBackListener(new NavigationBar.OnNavBackListener() {
            @Override
            public void onNavBackClick() {
                finish();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /******************************************************************
     * 文本输入框相关 START *
     ******************************************************************/
    /*初始化---输入框
     * */
    private void initEditTextChange() {
        // The callback runs once the text has been still for 500 ms. Empty text clears the list
        // without a request and resets teacherName, so late responses for older keywords are dropped.
        mEtSearch.addTextChangedListener(new DelayedTextWatcher(new DelayedTextWatcher.TextChangedListener() {
            @Override
            public void onTextChanged(CharSequence message) {
                if (TextUtils.isEmpty(message)) {
                    teacherName = "";
                    mSmartRefreshLayout.setEnableLoadMore(false);
                    mBeans.clear();
                    mCommonAdapter.notifyDataSetChanged();
                } else {
                    teacherName = message.toString();
                    // Passing true asks for page 1 whatever mPageNo holds, and lets the response
                    // replace the current list.
                    getDataFromServer(true);
                }
            }
        }, 500L));
        // Focus and a forced soft keyboard let the user start typing as soon as the screen opens.
        mEtSearch.requestFocus();

        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);   //强制显示键盘
    }

    /******************************************************************
     * 文本输入框相关 END *
     ******************************************************************/


    /******************************************************************
     * RecyclerView初始化 START *
     ******************************************************************/
    /**
     * 初始化RecyclerView
     */
    private void initRecycleView() {
        // Rows come from mBeans: the code changes mBeans and then calls notifyDataSetChanged, and
        // never passes the adapter a new list.
        mCommonAdapter = new CommonAdapter<ServerStarInfoBean>(this, R.layout.list_item_kf, mBeans) {


            @Override
            protected void convert(ViewHolder holder, ServerStarInfoBean o, final int position) {
                //每个item中的内容
                holder.setText(R.id.tv_name, o.getServerName() + " " + o.getDept());
                holder.setText(R.id.tv_introduction, o.getIntroduction());
                // For example, a satisfaction status of 5 and 12 reviews gives "评分 5     评论 12".
                holder.setText(R.id.tv_num, "评分 " + o.getSatisfactionStatus()+"     "+"评论 "+o.getReviewSum());
                ImageView iv=holder.getView(R.id.iv_teacher);
                // The image URL is BASE_URL_ACTIONSKY_PCI followed by the bean's img path, cropped
                // to a circle; default_pic is shown while loading and if the load fails.
                Glide.with(SelectCustomerActivity.this).load(ServerConfig.BASE_URL_ACTIONSKY_PCI+o.getImg())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.default_pic).placeholder(R.drawable.default_pic))
                        .into(iv);

            }
        };
        mCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                AppButtonBean selectBean = new AppButtonBean();
                selectBean.setClazz(CustomerInfoActivityFragment.class);
                selectBean.setAppKey(Router.KEY_CUSTOMER_INFO);
                // position indexes mBeans directly, and the oaId is passed to Router as a string,
                // e.g. 42 becomes "42".
                Router.doJump(SelectCustomerActivity.this, selectBean, "" + mBeans.get(position).getOaId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        mRvClass.setAdapter(mCommonAdapter);
        mRvClass.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * 初始化RefreshView
     */
    private void initRefreshView() {
        // 刚开始不让加载数据
        mSmartRefreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        mSmartRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);//是否要在加载更多完成后组件跟随变化
        // Auto load, load more and pull-to-refresh all start off; load more is turned on only
        // after a refresh response arrives.
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableRefresh(false);

        //设置监听器
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Load more asks for page mPageNo; refresh asks for page 1.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载更多
                getDataFromServer(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新
                getDataFromServer(true);
            }
        });

    }
    /******************************************************************
     * RecyclerView初始化 END *
     ******************************************************************/


    /**
     * 从服务器请求数据
     *
     * @param refresh 是刷新还是加载
     */
    public void getDataFromServer(final boolean refresh) {

        // With no keyword there is no request and no change to the list or the refresh layout.
        if (TextUtils.isEmpty(teacherName)) {
            return;
        }
        // The keyword is captured here so onNext can compare it with teacherName and drop replies
        // to an older search.
        final String keyword = teacherName;
        Novate novate = NovateManager.createNovateWithToken(this);
        SkyApi skyApi = novate.create(SkyApi.class);
        HashMap<String, String> map = new HashMap<>();
        // For example, a refresh sends "1", and a load more after a first non-empty page sends
        // "2".
        map.put("pageNumber", "" + (refresh ? 1 : mPageNo));//当前页
        map.put("pageSize", "" + pageSize);//每页几条
        map.put("keyword", "" + teacherName);

        novate.call(skyApi.getServerStarInfoList(map), new SkyBaseSubscriber<BaseResponse<List<ServerStarInfoBean>>>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                e.printStackTrace();
                // On failure the user sees a toast and the current list is kept; only the refresh
                // or load-more indicator is ended as failed.
                ToastUtils.show("获取失败");

                setRefreshLayoutState(refresh, false);
            }

            @Override
            public void onNext(BaseResponse<List<ServerStarInfoBean>> listBaseResponse) {
                // A response for a keyword that is no longer current is ignored.
                if (!keyword.equals(teacherName)) {
                    // The indicator is still ended so it does not keep spinning, but the stale
                    // data is not added.
                    setRefreshLayoutState(refresh, true);
                    return;
                }
                if (listBaseResponse.getData() != null) {
                    if (refresh) {
                        // The old results are cleared only after a usable response, so they stay
                        // visible while the request is in flight. A refresh restarts at page 1
                        // and re-enables load more.
                        mBeans.clear();
                        mPageNo = 1;//默认从1开始
                        mSmartRefreshLayout.setEnableLoadMore(true);
                    }
                    //更新当前页码
                    setCurrentPageState(1);
                    // By here setCurrentPageState(1) has set mTotalPages to 1 and, because mPageNo
                    // is 1 or more, has turned load more off. An empty page keeps it off; a
                    // non-empty page moves mPageNo on, e.g. from 1 to 2 after a refresh.
                    if (listBaseResponse.getData().size() == 0) {
                        mSmartRefreshLayout.setEnableLoadMore(false);
                    } else {
                        mPageNo++;
                    }
                    // 5.1.设置刷新状态，上拉下拉状态
                    setRefreshLayoutState(refresh, true);
                    // Rows are appended after the indicator is finished; on a refresh the list was
                    // already cleared above, so this replaces the old results.
                    mBeans.addAll(listBaseResponse.getData());
                    mCommonAdapter.notifyDataSetChanged();
                } else {
                    // 5.1.设置刷新状态，上拉下拉状态
                    setRefreshLayoutState(refresh, false);
                }
            }
        });
    }


    /**
     * The refresh flag picks which indicator to end: the header for a refresh, the footer for a
     * load more.
     */
    protected void setRefreshLayoutState(boolean refresh, boolean success) {
        // 4.刷新结束刷新状态
        if (refresh) {
            mSmartRefreshLayout.finishRefresh(success);
        } else {
            mSmartRefreshLayout.finishLoadMore(success);
        }
    }

    /**
     * 加载更多Data时候设置当前页数
     *
     * @param currentPage 总页码
     */
    protected void setCurrentPageState(int currentPage) {
        // Example: with currentPage 3 and mPageNo 2, mPageNo becomes 3 and load more stays on;
        // with mPageNo 3 load more is turned off.
        mTotalPages = currentPage;
        // 3. 设置当前页码
        if (mPageNo >= mTotalPages) {
            // 2.1.如果当前页码大于或等于总页码禁用加载更多
            mSmartRefreshLayout.setEnableLoadMore(false);
        } else {
            // 2.2.否则更新当前页码
            mPageNo++;
        }
    }

    @Override
    protected int getContextViewId() {
        // Returns the same layout that onCreate sets.
        return R.layout.activity_select_customer;
    }


}
