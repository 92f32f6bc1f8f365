/*
 * Shows the paged review list for one service entry passed in the "ser" intent extra. The entry's
 * oaId and a page size of 100 go to getReviewInfoDetailLists. Each reply is appended to mBeans,
 * which CommentAdapter3 displays. Whether more pages follow is inferred from whether a page came
 * back full. A "close1" event bus message reloads from page 1, and tapping the edit box opens the
 * customer list for the same entry.
 */
package com.dradevia.genearchDev.activitys;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dradevia.genearch.utils.MinUtils;
import com.dradevia.genearchDev.CommentAdapter3;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.base.BaseFragmentActivity;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.fragments.CustomerListFragment;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.ReviewInfoDetailBean;
import com.dradevia.genearchDev.response.settings.AppButtonBean;
import com.dradevia.genearchDev.service.NovateManager;
import com.dradevia.genearchDev.service.SkyApi;
import com.dradevia.genearchDev.service.SkyBaseSubscriber;
import com.dradevia.genearchDev.utils.ClearEditText;
import com.tamic.novate.Novate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ServerInfosActivity extends BaseFragmentActivity {
    @BindView(R.id.navigationbar_drawable_left)
    ImageView navigationbarDrawableLeft;
    @BindView(R.id.navigationbar_text)
    TextView navigationbarText;
    @BindView(R.id.nav_bar)
    RelativeLayout navBar;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ry)
    RecyclerView rv;
    @BindView(R.id.smartRefreshLayout_class)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.edit)
    ClearEditText edit;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.iv_no)
    ImageView ivNo;
    /**
     * This holds the entry from the intent; it supplies oaid for requests and the fields joined
     * into the Router argument on click.
     */
    ReviewInfoDetailBean.BaseServerInfoBean serverStarInfoBean;
    CommentAdapter3 commentAdapter;
    /*总页码
    */
    private int mTotalPages = 1;

    /*当前页码
     * */
    private int mPageNo = 1;

    /*满页的数目
     * */
    private int pageSize = 100;

    /*Recycle绑定的数据
     * */
    private List<ReviewInfoDetailBean.ReviewInfoDetailInfoBean> mBeans = new ArrayList<>();

    /**
     * oaid is sent as "oaId" with every request and is copied from serverStarInfoBean in onCreate.
     */
    int oaid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_infos);
        // The second setContentView replaces the first, so the views bound below come from
        // activity_teacher_info.
        setContentView(R.layout.activity_teacher_info);
        // Registration here is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        MinUtils.setViewPaddingTop(findViewById(R.id.rl_content));

        // If the "ser" extra is absent, the refresh listeners, adapter and first request are all
        // skipped.
        serverStarInfoBean = (ReviewInfoDetailBean.BaseServerInfoBean) getIntent().getSerializableExtra("ser");
        if (serverStarInfoBean != null) {
            oaid = serverStarInfoBean.getOaId();

            initRefreshView();
            commentAdapter = new CommentAdapter3(this, mBeans);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ServerInfosActivity.this);
            linearLayoutManager.setAutoMeasureEnabled(true);


            rv.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

            rv.setLayoutManager(linearLayoutManager);
            rv.setAdapter(commentAdapter);

            // The first load passes false, so it reads page 1 without clearing and ends through
            // finishLoadMore.
            getDataFromServer(false);
        }
    }

    /**
     * The boolean payload is not read; any "close1" event reloads from page 1.
     */
    @Subscriber(tag = "close1")
    public void receiverPayResult(boolean result) {
        getDataFromServer(true);
    }


    /******************************************************************
     * RecyclerView初始化 START *
     ******************************************************************/

    private void initRefreshView() {
        // The footer does not follow loaded content and auto load is off, so load more runs only
        // when the user asks.
        mSmartRefreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        mSmartRefreshLayout.setEnableFooterFollowWhenLoadFinished(false);//是否要在加载更多完成后组件跟随变化
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        //设置监听器
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Load more sends the current mPageNo; refresh resets to page 1 first.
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


    /*
     * 请求数据*/
    private void getDataFromServer(final boolean refresh) {

        // A refresh empties the list at once, before the request is sent, and turns load more back
        // on.
        if (refresh) {
            mPageNo = 1;
            mBeans.clear();
            commentAdapter.notifyDataSetChanged();
            mSmartRefreshLayout.setEnableLoadMore(true);
        }
        Novate novate = NovateManager.createNovateWithToken(ServerInfosActivity.this);
        SkyApi skyApi = novate.create(SkyApi.class);
        HashMap<String, String> map = new HashMap<>();
        // For example, the first load sends pageNumber "1", pageSize "100" and the entry's oaId.
        map.put("pageNumber", "" + mPageNo);//当前页
        map.put("pageSize", "" + (pageSize));//每页几条
        map.put("oaId", "" + oaid);
        novate.call(skyApi.getReviewInfoDetailLists(map),
                new SkyBaseSubscriber<BaseResponse<ReviewInfoDetailBean>>(ServerInfosActivity.this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        // Errors are logged and end the refresh or load-more as failed; the list is
                        // left as it was.
                        Log.e("qwer", "sadassssssssssssssssss         " + e.getMessage());
                        setRefreshLayoutState(refresh, false);

                    }

                    @Override
                    public void onNext(BaseResponse<ReviewInfoDetailBean> listBaseResponse) {
                        // The base subscriber's onNext runs before the page is handled here.
                        super.onNext(listBaseResponse);
                        // Example with pageSize 100: 100 rows on page 1 give mTotalPages 2, so
                        // mPageNo becomes 2 and load more stays on. 40 rows give mTotalPages 1, so
                        // load more is turned off.
                        if (listBaseResponse.getData().getReviewInfoDetailInfo().size() != 0) {
                            ivNo.setVisibility(View.GONE);
                            // The reply holds no page count: a full page may have another after it.
                            mTotalPages = listBaseResponse.getData().getReviewInfoDetailInfo().size() < pageSize ? mPageNo : mPageNo + 1;
                            //更新当前页码
                            if (mPageNo >= mTotalPages) {
                                mSmartRefreshLayout.setEnableLoadMore(false);
                            } else {
                                mPageNo++;
                            }
                            // 5.1.设置刷新状态，上拉下拉状态
                            setRefreshLayoutState(refresh, true);

                            // Rows are appended after the indicator is ended; earlier pages stay
                            // in mBeans.
                            mBeans.addAll(listBaseResponse.getData().getReviewInfoDetailInfo());
                            commentAdapter.notifyDataSetChanged();

                        } else {
                            // An empty page shows the ivNo image, leaves the list unchanged and
                            // ends the refresh or load more.
                            ivNo.setVisibility(View.VISIBLE);
                            setRefreshLayoutState(refresh, true);
                        }
                    }
                });
    }


    /**
     * The refresh flag decides whether the header refresh or the footer load more is ended.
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
        // This applies the same rule onNext applies inline: if the page number has reached the
        // total, load more is turned off; otherwise mPageNo moves on by one.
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


    /******************************************************************
     * 自己加的点击事件 START *
     ******************************************************************/
    @OnClick({R.id.navigationbar_drawable_left, R.id.edit})
    public void onViewClicked(View view) {
        // Both bound views send their clicks here, and the view id picks the action.
        switch (view.getId()) {
            case R.id.navigationbar_drawable_left:
                finish();
                break;
            case R.id.edit:
                // Without an entry there is nothing to pass on, so the click does nothing.
                if (serverStarInfoBean == null) {
                    break;
                }
                AppButtonBean selectBean = new AppButtonBean();
                selectBean.setClazz(CustomerListFragment.class);
                selectBean.setAppKey(Router.KEY_CUSTOMER_LIST);
                // The argument joins oaId, img, serverName and dept with colons, e.g. 7, "a.png",
                // "Ann" and "Sales" give "7:a.png:Ann:Sales".
                Router.doJump(ServerInfosActivity.this, selectBean,
                        serverStarInfoBean.getOaId() + ":" + serverStarInfoBean.getImg() + ":" +
                                serverStarInfoBean.getServerName() + ":" + serverStarInfoBean.getDept());
                break;
        }
    }
    /******************************************************************
     * 自己加的点击事件 END *
     ******************************************************************/

    @Override
    protected int getContextViewId() {
        // Returns activity_server_infos, while onCreate ends with activity_teacher_info set as the
        // content.
        return R.layout.activity_server_infos;
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops "close1" events from reaching this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
