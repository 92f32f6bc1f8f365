/*
 * Shows a pull-to-refresh list of service staff loaded from the server, and opens a detail screen
 * for whichever entry is tapped. onCreateView inflates and binds the layout, sets up the share
 * icon and then calls init. init prepares the refresh layout and the adapter, starts the first
 * fetch and loads the avatar. Every fetch goes through getDataFromServer, whose callback fills the
 * shared mBeans list and settles the refresh or load-more gesture. Tapping the avatar lets the
 * user switch the current student, which reloads the avatar and refetches the list from page 1.
 */
package com.dradevia;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.secure.pay.R;
import com.dradevia.genearch.dialog.ShareDialog;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.activitys.SelectCustomerActivity;
import com.dradevia.genearchDev.base.BaseFragment;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.config.ServerConfig;
import com.dradevia.genearchDev.fragments.CustomerInfoActivityFragment;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.ServerStarInfoBean;
import com.dradevia.genearchDev.response.login.Student;
import com.dradevia.genearchDev.response.settings.AppButtonBean;
import com.dradevia.genearchDev.service.NovateManager;
import com.dradevia.genearchDev.service.SkyApi;
import com.dradevia.genearchDev.service.SkyBaseSubscriber;
import com.dradevia.genearchDev.task.ActionSkyLoginTask;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.dradevia.genearchDev.widget.ListViewDialog;
import com.tamic.novate.Novate;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 专属客服界面
 */
public class CustomerServiceFragment extends BaseFragment {

    @BindView(com.dradevia.genearch.R.id.navigationbar_drawable_left)
    ImageView navigationbarDrawableLeft;
    @BindView(com.dradevia.genearch.R.id.navigationbar_left_avatar)
    RoundedImageView navigationbarLeftAvatar;
    @BindView(com.dradevia.genearch.R.id.navigationbar_text)
    TextView navigationbarText;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(com.dradevia.genearch.R.id.nav_bar)
    RelativeLayout navBar;

    @BindView(com.dradevia.genearch.R.id.ry)
    RecyclerView ry;

    @BindView(com.dradevia.genearch.R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Built over mBeans itself, so adding to or clearing mBeans and then calling
     * notifyDataSetChanged is how the list on screen is updated.
     */
    private CommonAdapter<ServerStarInfoBean> mCommonAdapter;

    private ShareDialog mShareDialog;
    private ImageView mIvShare;

    /**
     * Shared by the adapter, the item click handler and the server callback; a click position is
     * used directly as an index into this list.
     */
    private List<ServerStarInfoBean> mBeans = new ArrayList<>();

    @Override
    protected View onCreateView() {
        // The layout is inflated without a parent, and ButterKnife.bind must run before init
        // because init uses the bound views.
        View view = LayoutInflater.from(getContext()).inflate(com.dradevia.genearch.R.layout.activity_customer_service, null);
        ButterKnife.bind(this, view);
        // The share icon is not among the ButterKnife bindings, so it is looked up by hand.
        mIvShare = view.findViewById(com.dradevia.genearch.R.id.iv_share);
        // The application hands back a dialog for this screen's key, or null; when it is null the
        // icon is hidden and the click handler below does nothing.
        mShareDialog = SkyApplication.getInstance().getShareInfo(getActivity(), Router.KEY_CUSTOMER_SERVICE);
        mIvShare.setVisibility(mShareDialog == null ? View.GONE : View.VISIBLE);
        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareDialog != null) {
                    mShareDialog.showDialog();
                }
            }
        });
        init();
        return view;
    }

    /**
     * Order matters: the refresh layout and the adapter must exist before the fetch, because its
     * callback calls finishLoadMore and notifyDataSetChanged. The first fetch is not a refresh, so
     * it requests mPageNo (1), appends to the empty list and ends as a load-more.
     */
    private void init() {
        initRefreshView();
        initRecycleView();
        getDataFromServer(false);

        // The avatar, which is the student switcher, is shown only when the user has two or more
        // students. With exactly one it is hidden, and with a null list its layout visibility is
        // left unchanged.
        if (SkyApplication.getInstance().getLoginUser().getStudentList() != null) {
            if (SkyApplication.getInstance().getLoginUser().getStudentList().size() > 1) {
                navigationbarLeftAvatar.setVisibility(View.VISIBLE);
            } else {
                navigationbarLeftAvatar.setVisibility(View.GONE);
            }
        }

        //设置头像
        Glide.with(getActivity()).load(SkyApplication.getInstance().getLoginStudent().getPhoto())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .error(com.dradevia.genearch.R.drawable.default_pic)
                        .placeholder(com.dradevia.genearch.R.drawable.default_pic))
                .into(navigationbarLeftAvatar);
    }


    /**
     * 初始化recycleView
     */
    private void initRecycleView() {

        mCommonAdapter = new CommonAdapter<ServerStarInfoBean>(getActivity(), com.dradevia.genearch.R.layout.list_item_kf, mBeans) {
            @Override
            protected void convert(ViewHolder holder, ServerStarInfoBean bean, int position) {
                // Name and department are joined by one space, for example "A B".
                holder.setText(com.dradevia.genearch.R.id.tv_name, bean.getServerName() + " " + bean.getDept());
                holder.setText(com.dradevia.genearch.R.id.tv_introduction, bean.getIntroduction());
                // Renders as "评分 <status>     评论 <count>", with five spaces between the two parts.
                holder.setText(com.dradevia.genearch.R.id.tv_num, "评分 " + bean.getSatisfactionStatus() + "     " + "评论 " + bean.getReviewSum());
                Log.d("qwer", "评分 " + bean.getSatisfactionStatus() + "     " + "评论 " + bean.getReviewSum() + "       " + bean.getServerName());
                ImageView imageView = holder.getView(com.dradevia.genearch.R.id.iv_teacher);
                // bean.getImg() is appended to the base URL, so it must be a relative path; failed
                // loads fall back to default_pic.
                Glide.with(getActivity()).load(ServerConfig.BASE_URL_ACTIONSKY_PCI + bean.getImg())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())
                                .error(com.dradevia.genearch.R.drawable.default_pic)
                                .placeholder(com.dradevia.genearch.R.drawable.default_pic))
                        .into(imageView);
            }
        };
        mCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                AppButtonBean appButtonBean = new AppButtonBean();
                appButtonBean.setClazz(CustomerInfoActivityFragment.class);
                appButtonBean.setAppKey(Router.KEY_CUSTOMER_INFO);
                // The staff member's oaId is turned into a String and passed to Router.doJump,
                // along with the detail fragment class and the customer-info key.
                Router.doJump(getActivity(), appButtonBean, mBeans.get(position).getOaId() + "");
            }


            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });

        ry.setAdapter(mCommonAdapter);
        ry.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * 初始化refreshView
     */
    private void initRefreshView() {
        // Load more starts disabled, and only a successful refresh switches it on.
        mSmartRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mSmartRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getDataFromServer(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getDataFromServer(true);
            }
        });
    }

    //每一页显示的条目数
    private int pageSize = 1000;
    /**
     * Page requested by non-refresh loads; it starts at 1 and is advanced only by
     * setCurrentPageState.
     */
    private int mPageNo = 1;
    private int mTotalPages = 10;

    /**
     * Builds a token-bearing Novate client and requests one page of staff. The isRefresh flag
     * picks the page and which gesture the callback finishes.
     */
    public void getDataFromServer(boolean isRefresh) {
        Novate novate = NovateManager.createNovateWithToken(getActivity());
        SkyApi skyApi = novate.create(SkyApi.class);
        HashMap<String, String> param = new HashMap<>();
        // A refresh always asks for page 1; otherwise the current mPageNo is sent. With a pageSize
        // of 1000, one page normally holds the whole list.
        param.put("pageNumber", "" + (isRefresh ? 1 : mPageNo));
        param.put("pageSize", "" + pageSize);
        novate.call(skyApi.getServerStarInfoList(param), new SkyBaseSubscriber<BaseResponse<List<ServerStarInfoBean>>>(getActivity()) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                e.printStackTrace();
                // On failure mBeans is left untouched, so whatever is already on screen stays.
                ToastUtils.show("获取失败");
                setRefreshLayoutState(isRefresh, false);
            }

            @Override
            public void onNext(BaseResponse<List<ServerStarInfoBean>> response) {
                // A response with null data is treated as a failure and leaves the list unchanged.
                if (response.getData() != null) {
                    if (isRefresh) {
                        // The list is cleared only once data has arrived, so a failed refresh
                        // keeps the old items on screen. Resetting the page here also re-enables
                        // load more; setCurrentPageState switches it off again at the last page.
                        mBeans.clear();
                        mPageNo = 1;
                        mSmartRefreshLayout.setEnableLoadMore(true);
                    }
                    // Total pages is fixed at 1 here. With mPageNo at 1, 1 >= 1 disables load more
                    // and leaves mPageNo at 1, so each successful response ends paging.
                    setCurrentPageState(1);
                    Log.d("qwer", response.getData().size() + "    898989");
                    for (int i = 0; i < response.getData().size(); i++) {
                        Log.d("qwer", "111评分 " +response.getData().get(i).getSatisfactionStatus() + "     " + "评论 " + response.getData().get(i).getReviewSum() + "       " + response.getData().get(i).getServerName()+ " id  " + response.getData().get(i).getKeyId());
                    }
                    // The gesture is finished before the new items are added. The adapter is then
                    // notified so the appended rows appear.
                    setRefreshLayoutState(isRefresh, true);
                    mBeans.addAll(response.getData());
                    mCommonAdapter.notifyDataSetChanged();
                } else {
                    setRefreshLayoutState(isRefresh, false);
                }
            }
        });
    }

    /**
     * Records the total page count, then either moves to the next page or turns off load more. For
     * example, with a total of 3 and mPageNo at 1, mPageNo becomes 2; at 3 load more is switched
     * off.
     */
    protected void setCurrentPageState(int totalPages) {
        mTotalPages = totalPages;
        if (mPageNo >= mTotalPages) {
            mSmartRefreshLayout.setEnableLoadMore(false);
        } else {
            mPageNo++;
        }
    }

    /**
     * Finishes whichever gesture started the request; isSuccess sets how the refresh or load-more
     * completes.
     */
    protected void setRefreshLayoutState(boolean isRefresh, boolean isSuccess) {
        if (isRefresh) {
            mSmartRefreshLayout.finishRefresh(isSuccess);
        } else {
            mSmartRefreshLayout.finishLoadMore(isSuccess);
        }
    }


    /**
     * Opens the student picker. When a switch succeeds it reloads the avatar, stores the student
     * without a further request, reloads the list from page 1 and posts 1 on EventBus under
     * ADD_STUDENT_SUCCESS; a failure does nothing.
     */
    private void changeStudent() {
        ListViewDialog dialog = new ListViewDialog(getActivity());
        dialog.setOnItemClickListener(new ListViewDialog.OnItemClickListener() {
            @Override
            public void itemClicked(Student student) {
                SkyApplication.getInstance().setCurrentStudent(student, new ActionSkyLoginTask.ChangeStudentCallback() {
                    @Override
                    public void onChangeSuccess(Student loginStudent) {
                        //设置切换孩子后的头像
                        Glide.with(getActivity()).load(loginStudent.getPhoto())
                                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                                        .error(com.dradevia.genearch.R.drawable.default_pic)
                                        .placeholder(com.dradevia.genearch.R.drawable.default_pic))
                                .into(navigationbarLeftAvatar);
                        // Runs after the callback has already delivered loginStudent, and stores
                        // it as current without another server request.
                        SkyApplication.getInstance().setCurrentStuNoRequest(loginStudent);

                        // Refresh mode clears the old student's staff list once the new data
                        // arrives.
                        getDataFromServer(true);
                        EventBus.getDefault().post(1, SkyApplication.getInstance().ADD_STUDENT_SUCCESS);
                    }

                    @Override
                    public void onChangeFailure() {

                    }
                }, true);
            }
        });
        dialog.show();

    }

    /**
     * One handler serves three views and branches on the clicked view's id. iv_select comes from a
     * different R class than the other two ids.
     */
    @OnClick({com.dradevia.genearch.R.id.navigationbar_drawable_left,
            com.dradevia.genearch.R.id.navigationbar_left_avatar,
            R.id.iv_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.dradevia.genearch.R.id.navigationbar_drawable_left:
                popBackStack();
                break;
            case com.dradevia.genearch.R.id.navigationbar_left_avatar:
                changeStudent();
                break;
            case R.id.iv_select:
                Intent intent = new Intent(getActivity(), SelectCustomerActivity.class);
                startActivity(intent);
                break;
        }
    }
}
