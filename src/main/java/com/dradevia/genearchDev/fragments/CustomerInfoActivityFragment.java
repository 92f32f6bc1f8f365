/*
 * Shows one reviewed person's detail page: a header with photo, name, department, introduction and
 * star rating, four satisfaction counts drawn as bars, and a list of review entries. onCreateView
 * binds the views, reads the numeric id from the "params" argument into oaid and starts
 * getDataFromServer, which fills mBeans and the views from one response. mBeans is shared with
 * CommentAdapter2 and changed in place, and serverStarInfoBean, set by each successful load, feeds
 * the two click handlers that open other screens. A "close1" event on the default EventBus reloads
 * the same id, and an app bar offset listener fades the compact header row rl1 in and out as the
 * toolbar collapses.
 */
package com.dradevia.genearchDev.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.xlhratingbar_lib.XLHRatingBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dradevia.genearch.dialog.ShareDialog;
import com.dradevia.genearchDev.CommentAdapter2;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.activitys.ServerInfosActivity;
import com.dradevia.genearchDev.base.BaseFragment;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.config.ServerConfig;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.ReviewInfoDetailBean;
import com.dradevia.genearchDev.response.settings.AppButtonBean;
import com.dradevia.genearchDev.service.NovateManager;
import com.dradevia.genearchDev.service.SkyApi;
import com.dradevia.genearchDev.service.SkyBaseSubscriber;
import com.dradevia.genearchDev.utils.ClearEditText;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.tamic.novate.Novate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CustomerInfoActivityFragment extends BaseFragment {
    @BindView(R.id.ic_share)
    ImageView icShare;

    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    private Unbinder bind;
    @BindView(R.id.rlbg)
    RelativeLayout rlbg;
    private ShareDialog mShareDialog;
    @BindView(R.id.rv)
    RecyclerView rv;
    private int pageSize = 20;

    CommentAdapter2 commentAdapter;
    @BindView(R.id.mCtbarLayout)
    CollapsingToolbarLayout mCtbarLayout;

    @Override
    protected View onCreateView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_customer_infos, null);
        bind = ButterKnife.bind(this, view);
        // A null result means no share setup exists for KEY_CUSTOMER_INFO; both share icons are
        // then hidden and their click handlers do nothing.
        mShareDialog = SkyApplication.getInstance().getShareInfo(getActivity(), Router.KEY_CUSTOMER_INFO);

        ivShare1.setVisibility(mShareDialog == null ? View.GONE : View.VISIBLE);
        icShare.setVisibility(mShareDialog == null ? View.GONE : View.VISIBLE);
        // Registration lasts until onDestroy, not onDestroyView, so a "close1" event is received
        // for the whole life of the fragment.
        EventBus.getDefault().register(this);
        // Precondition: the arguments must hold "params" as a decimal integer string, or parseInt
        // throws NumberFormatException and the view is never returned.
        oaid = Integer.parseInt(getArguments().getString("params"));
        getDataFromServer(oaid);
        icBack1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBackStack();
            }
        });

        ivBack2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBackStack();
            }
        });
        ivShare1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareDialog != null) {
                    mShareDialog.showDialog();
                }
            }
        });
        icShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareDialog != null) {
                    mShareDialog.showDialog();
                }
            }
        });

        tvLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ServerInfosActivity.class);
                // serverStarInfoBean stays null until a load succeeds, so a tap before then starts
                // ServerInfosActivity with a null "ser" extra.
                intent.putExtra("ser",serverStarInfoBean);
                startActivity(intent);

            }
        });

        // The adapter keeps this same list object; getDataFromServer clears and refills it rather
        // than replacing it, so the adapter sees new data after notifyDataSetChanged.
        commentAdapter = new CommentAdapter2(getActivity(), mBeans);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setAutoMeasureEnabled(true);
        rv.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL));
        rv.setLayoutManager(manager);
        rv.setAdapter(commentAdapter);




        mAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // i is 0 when fully expanded and minus the total scroll range when collapsed. With
                // a range of 400 the half is 200: at v = 100 the background alpha is 255 * 100 /
                // 400 = 63 and rl1 is gone; at v = 300 rl1 is shown with alpha (300 - 200) / 200 =
                // 0.5. At exactly v = 200 neither branch runs and rl1 keeps its last state.
                int v=Math.abs(i);
                rl1.setBackgroundColor(
                        changeAlpha(getResources().getColor(R.color.white),Math.abs(i*1.f)/appBarLayout.getTotalScrollRange())
                );
                // The half range uses integer division, so an odd range of 401 also gives 200.
                if (v<appBarLayout.getTotalScrollRange()/2){
                    rl1.setAlpha((appBarLayout.getTotalScrollRange()/2-v*1.f)/(appBarLayout.getTotalScrollRange()/2));
                    rl1.setVisibility(View.GONE);
                }else if (v>appBarLayout.getTotalScrollRange()/2){
                    rl1.setVisibility(View.VISIBLE);
                    float alpha=(v-appBarLayout.getTotalScrollRange()/2)*1.f/(appBarLayout.getTotalScrollRange()/2);
                    rl1.setAlpha(alpha);
                }


            }
        });


        return view;
    }

    /**
     * @param originalColor 原始颜色
     * @param scale         要设置的透明度的比例
     * @return 按比例设置透明度后的白色
     */
    public int changeAlpha(int originalColor, float scale) {
        // Only the alpha of originalColor is used; its RGB is dropped and the result is always
        // white. Opaque white at scale 0.25 gives alpha 255 * 0.25 = 63.75, truncated to 63.
        int alpha = (int) (Color.alpha(originalColor) * scale);
        return Color.argb(alpha, 255, 255, 255);
    }




    /**
     * The boolean is ignored; any "close1" event reloads the current oaid with the same page
     * settings.
     */
    @Subscriber(tag = "close1")
    public void receiverPayResult(boolean flag) {
        getDataFromServer(oaid);

    }

    /**
     * Set once in onCreateView and reused by every reload.
     */
    int oaid;
    @BindView(R.id.ic_back1)
    ImageView icBack1;
    @BindView(R.id.iv_back2)
    ImageView ivBack2;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_share1)
    ImageView ivShare1;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.rl2)
    LinearLayout rl2;
    @BindView(R.id.mAppbarLayout)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_look)
    TextView tvLook;
    private List<ReviewInfoDetailBean.ReviewInfoDetailInfoBean> mBeans = new ArrayList<>();

    /**
     * mPageNo is only assigned at its declaration, so each request asks for page 1 with 20
     * entries.
     */
    public void getDataFromServer(int oaid) {
        Novate novate = NovateManager.createNovateWithToken(getActivity());
        SkyApi api = novate.create(SkyApi.class);
        HashMap<String, String> params = new HashMap<>();

        params.put("pageNumber", "" + mPageNo);
        params.put("pageSize", "" + pageSize);
        params.put("oaId", "" + oaid);

        // The request is sent with a token-carrying client; failures end in onError with a toast,
        // and a response with null data shows the server's message in onNext.
        novate.call(api.getReviewInfoDetailLists(params), new SkyBaseSubscriber<BaseResponse<ReviewInfoDetailBean>>(getActivity()) {

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                e.printStackTrace();
                ToastUtils.show("获取失败");
            }

            @Override
            public void onNext(BaseResponse<ReviewInfoDetailBean> homeWrapperBeanBaseResponse) {

                if (homeWrapperBeanBaseResponse.getData() != null) {


                    Log.d("qwer", "" + homeWrapperBeanBaseResponse.getData().getReviewInfoDetailInfo().size() + "    898989");

                    // Clearing before addAll makes each load replace the list, so a reload after
                    // "close1" does not duplicate entries.
                    mBeans.clear();
                    mBeans.addAll(homeWrapperBeanBaseResponse.getData().getReviewInfoDetailInfo());
                    commentAdapter.notifyDataSetChanged();
                    // Kept for the tvLook and edit click handlers.
                    serverStarInfoBean = homeWrapperBeanBaseResponse.getData().getBaseServerInfo();
                    // rlbg is hidden only here, so it stays visible after a failed or empty-data
                    // response.
                    rlbg.setVisibility(View.GONE);
                    tvCount.setText("(" + homeWrapperBeanBaseResponse.getData().getBaseServerInfo().getReviewSum() + "条)");
                    tv1.setText(homeWrapperBeanBaseResponse.getData().getBaseServerInfo().getSatisfactionStatusMax() + "");
                    tv2.setText(homeWrapperBeanBaseResponse.getData().getBaseServerInfo().getSatisfactionStatusGood() + "");
                    tv3.setText(homeWrapperBeanBaseResponse.getData().getBaseServerInfo().getSatisfactionStatusGeneral() + "");
                    tv4.setText(homeWrapperBeanBaseResponse.getData().getBaseServerInfo().getSatisfactionStatusBad() + "");
                    // Each bar's maximum is the total review count, so its fill is that level's
                    // share: with 50 reviews and 40 at the top level, pb1 is 80% full.
                    pb1.setMax(homeWrapperBeanBaseResponse.getData().getBaseServerInfo().getReviewSum());
                    pb2.setMax(homeWrapperBeanBaseResponse.getData().getBaseServerInfo().getReviewSum());
                    pb3.setMax(homeWrapperBeanBaseResponse.getData().getBaseServerInfo().getReviewSum());
                    pb4.setMax(homeWrapperBeanBaseResponse.getData().getBaseServerInfo().getReviewSum());
                    pb1.setProgress(homeWrapperBeanBaseResponse.getData().getBaseServerInfo().getSatisfactionStatusMax());
                    pb2.setProgress(homeWrapperBeanBaseResponse.getData().getBaseServerInfo().getSatisfactionStatusGood());
                    pb3.setProgress(homeWrapperBeanBaseResponse.getData().getBaseServerInfo().getSatisfactionStatusGeneral());
                    pb4.setProgress(homeWrapperBeanBaseResponse.getData().getBaseServerInfo().getSatisfactionStatusBad());
                    tvName.setText(serverStarInfoBean.getServerName()+"    "+serverStarInfoBean.getDept());
                    tvName1.setText(serverStarInfoBean.getServerName()+"    "+serverStarInfoBean.getDept());
                    tvInfo.setText(serverStarInfoBean.getIntroduction());
                    tvNum.setText(""+serverStarInfoBean.getSatisfactionStatus());
                    // The image path from the response is appended to BASE_URL_ACTIONSKY_PCI;
                    // default_pic shows while loading and on error.
                    Glide.with(getActivity())
                            .load(ServerConfig.BASE_URL_ACTIONSKY_PCI + serverStarInfoBean.getImg())
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.default_pic).placeholder(R.drawable.default_pic)).into(ivPhoto);
                    // intValue drops the fraction, so a satisfaction value of 4.7 selects 4 items
                    // while tvNum shows the full value.
                    ratingBar.setCountSelected(new Double(serverStarInfoBean.getSatisfactionStatus()).intValue());
                    ratingBar.setEnabled(false);


                } else {
                    ToastUtils.show(homeWrapperBeanBaseResponse.getMessage());
                }


            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Matches the register call in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @BindView(R.id.ratingBar)
    XLHRatingBar ratingBar;
    @BindView(R.id.pb1)
    ProgressBar pb1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.pb2)
    ProgressBar pb2;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.pb3)
    ProgressBar pb3;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.pb4)
    ProgressBar pb4;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.edit)
    ClearEditText edit;
    private int mPageNo = 1;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    /**
     * Null until the first successful response.
     */
    ReviewInfoDetailBean.BaseServerInfoBean serverStarInfoBean;
    @BindView(R.id.tv_num)
    TextView tvNum;

    /**
     * Reached through the debounced click listener that the ViewBinding class puts on the edit
     * view.
     */
    @OnClick(R.id.edit)
    public void onViewClicked() {
        // Router.doJump gets CustomerListFragment under KEY_CUSTOMER_LIST as the target.
        AppButtonBean bean = new AppButtonBean();
        bean.setClazz(CustomerListFragment.class);
        bean.setAppKey(Router.KEY_CUSTOMER_LIST);
        // Passes one colon-joined string: oaId:img:serverName:dept. A colon inside any field
        // shifts the fields for a receiver that splits on ':'. Does nothing until a successful load
        // has set serverStarInfoBean.
        if (serverStarInfoBean == null) {
            return;
        }
        Router.doJump(getActivity(), bean,serverStarInfoBean.getOaId()+":"+serverStarInfoBean.getImg()+":"+serverStarInfoBean.getServerName()+":"+serverStarInfoBean.getDept());
    }
}
