/*
 * Shows a paged list of comments for one teacher, whose id, photo url and name arrive as intent
 * extras, and decides whether the review bar at the bottom is offered. onCreate binds the views,
 * builds the list and refresh layout, then fires the first page request and the can-review check.
 * Pull-to-refresh and load-more both go through getDataFromServer, which shares mPageNo,
 * mTotalPages and mlist with setCurrentPageState. Tapping the edit box re-runs the can-review
 * check with isFlag set, so a positive answer opens TeacherCommentActivity with the same three
 * extras. A "close" EventBus event hides the bottom bar.
 */
package com.dradevia.genearchDev.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.dradevia.CommentInfoBean;
import com.dradevia.genearch.base.CustomObserver;
import com.dradevia.genearch.base.HttpMmService;
import com.dradevia.genearch.utils.MinUtils;
import com.dradevia.genearch.utils.RestUtils;
import com.dradevia.genearchDev.CanReviewBean;
import com.dradevia.genearchDev.CommentAdapter1;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.base.BaseFragmentActivity;
import com.dradevia.genearchDev.utils.ClearEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class TeacherInfoActivity extends BaseFragmentActivity {
    @BindView(R.id.navigationbar_drawable_left)
    ImageView navigationbarDrawableLeft;
    @BindView(R.id.navigationbar_text)
    TextView navigationbarText;
    @BindView(R.id.nav_bar)
    RelativeLayout navBar;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ry)
    RecyclerView ry;
    @BindView(R.id.smartRefreshLayout_class)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.edit)
    ClearEditText edit;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.iv_no)
    ImageView ivNo;
    /**
     * mTotalPages starts at 10 and is replaced by the server's total on each successful response;
     * mPageNo is the next page to request, starting at 1.
     */
    private CommentAdapter1 commentAdapter;
    private int mTotalPages = 10;
    private int mPageNo = 1;
    String photourl;
    String nameinfo;
    String teacherid;
    List<CommentInfoBean.ContentBean> mlist = new ArrayList<>();
    /**
     * Holds the last answer from the can-review request.
     */
    boolean flag = false;
    /**
     * Set only when the edit box is tapped, so the check made from onCreate just toggles the
     * bottom bar and never opens the comment screen; nothing resets it afterwards.
     */
    private boolean isFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_info);
        // Registered here and unregistered in onDestroy, so "close" events reach this activity
        // only while it exists.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        MinUtils.setViewPaddingTop(findViewById(R.id.rl_content));
        photourl = getIntent().getStringExtra("photourl");
        nameinfo = getIntent().getStringExtra("nameinfo");
        teacherid = getIntent().getStringExtra("teacherid");
        initRecycleView();
        initRefreshView();
        // Must follow initRecycleView, because the refresh path calls notifyDataSetChanged on
        // commentAdapter.
        getDataFromServer(true);
        getCanReview();
    }

    /**
     * Receives events posted with the "close" tag; the boolean is ignored and the bar is hidden in
     * every case.
     */
    @Subscriber(tag = "close")
    public void receiverPayResult(boolean payResult) {
        rlBottom.setVisibility(View.GONE);
    }

    private void initRecycleView() {
        // The adapter holds mlist itself, so the clear and addAll calls on mlist plus
        // notifyDataSetChanged are what update the list on screen.
        commentAdapter = new CommentAdapter1(this, mlist);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setAutoMeasureEnabled(true);
        ry.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        ry.setLayoutManager(manager);
        ry.setAdapter(commentAdapter);
    }

    private void initRefreshView() {
        mSmartRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mSmartRefreshLayout.setEnableFooterFollowWhenLoadFinished(false);
        //禁止自动加载更多
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        // Both gestures share one loader: refresh restarts from page 1, load more asks for the
        // current mPageNo.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getDataFromServer(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getDataFromServer(false);
            }
        });
    }

    private void getDataFromServer(final boolean refresh) {
        // A refresh empties the list and re-enables load more, which setCurrentPageState turns off
        // once the last page has arrived.
        if (refresh) {
            mPageNo = 1;
            mlist.clear();
            commentAdapter.notifyDataSetChanged();
            mSmartRefreshLayout.setEnableLoadMore(true);
        }
        RestUtils.getMmInstance()
                .create(HttpMmService.class)
                .getComment(teacherid, mPageNo + "", "20")
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CustomObserver<CommentInfoBean>() {
                    @Override
                    public void onNext(CommentInfoBean classesBean) {
                        super.onNext(classesBean);
                        mTotalPages = classesBean.getTotalPages();
                        // A non-empty page hides the empty image; for an empty page it stays
                        // visible only while mPageNo is below mTotalPages. The check after addAll
                        // shows it again whenever the whole list is empty, e.g. an empty first
                        // page with totalPages 1 ends with the image visible.
                        if (classesBean.getContent().size() != 0) {
                            ivNo.setVisibility(View.GONE);
                        } else {
                            ivNo.setVisibility(View.VISIBLE);
                            if (mPageNo < mTotalPages) {
                            } else {
                                ivNo.setVisibility(View.GONE);
                            }
                        }
                        // Advances mPageNo before the items are appended, so the next load more
                        // asks for the following page.
                        setCurrentPageState(mTotalPages);
                        setRefreshLayoutState(refresh, true);
                        // Items are appended, so a refresh depends on the clear done before the
                        // request was sent.
                        mlist.addAll(classesBean.getContent());
                        commentAdapter.notifyDataSetChanged();
                        if (mlist.size() == 0) {
                            ivNo.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure only the animation is ended; mPageNo is not advanced, so the
                        // next load more requests the same page again.
                        setRefreshLayoutState(refresh, false);
                    }
                });
    }

    /**
     * Asks the server whether the current user may review this teacher; called from onCreate and
     * from a tap on the edit box.
     */
    public void getCanReview() {
        RestUtils.getMmInstance().create(HttpMmService.class)
                .getReview(
                        teacherid)
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CustomObserver<CanReviewBean>() {
                    @SuppressLint("JavascriptInterface")
                    @Override
                    public void onNext(CanReviewBean canReviewBean) {
                        super.onNext(canReviewBean);
                        Log.d("qwer", "错误信息aaaaaaa：" + canReviewBean.isIsCanReview());
                        flag = canReviewBean.isIsCanReview();
                        // When reviewing is allowed the bar is shown, and if isFlag is set the
                        // comment screen is opened with the same photo url, name and teacher id.
                        if (flag) {
                            rlBottom.setVisibility(View.VISIBLE);
                            if(isFlag){
                                Intent intent = new Intent(TeacherInfoActivity.this, TeacherCommentActivity.class);
                                intent.putExtra("photourl", photourl);
                                intent.putExtra("nameinfo", nameinfo);
                                intent.putExtra("teacherid", teacherid);
                                startActivity(intent);
                            }

                        } else {
                            rlBottom.setVisibility(View.GONE);
                        }
                    }
                });
    }


    /**
     * Ends whichever animation started the request; isRefresh carries the refresh argument given
     * to getDataFromServer.
     */
    protected void setRefreshLayoutState(boolean isRefresh, boolean isSuccess) {
        if (isRefresh) {
            mSmartRefreshLayout.finishRefresh(isSuccess);
        } else {
            mSmartRefreshLayout.finishLoadMore(isSuccess);
        }
    }

    /**
     * Example with totalPages 3: after page 1 mPageNo becomes 2, after page 2 it becomes 3, and
     * after page 3 load more is disabled while mPageNo stays at 3.
     */
    protected void setCurrentPageState(int totalPages) {
        mTotalPages = totalPages;
        if (mPageNo >= mTotalPages) {
            mSmartRefreshLayout.setEnableLoadMore(false);
        } else {
            mPageNo++;
        }
    }

    @Override
    protected int getContextViewId() {
        return R.layout.activity_teacher_info;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.navigationbar_drawable_left, R.id.edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navigationbar_drawable_left:
                finish();
                break;
            // No network call is made on the tap itself beyond the can-review check; the comment
            // screen opens only if that check answers yes.
            case R.id.edit:
                isFlag = true;
                getCanReview();
        }
    }
}
