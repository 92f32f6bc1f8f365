/*
 * Shows a course page: course data fetched on each onResume fills three tabbed fragments, a Gensee
 * VODPlayer plays a webcast into a document view and a video view, and a WeChat payment flow sells
 * the course. Player callbacks that change views post to the main looper first, and the fields
 * flag, havevideo1 and isfull decide which container holds each view. Buying runs getPaymentInfo,
 * a bottom sheet, goToPay and doPay. A RESULT_PAY event then either shows a success dialog or
 * cancels the order by its stored sn. An event tagged videoattribute swaps the video, after which
 * watch progress is reported each whole minute and closed on stop.
 */
package com.dradevia.genearchDev.video;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gensee.common.ServiceType;
import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.media.GSOLPlayer;
import com.gensee.media.VODPlayer;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.gensee.vod.VodSite;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.dradevia.genearch.dialog.ShareDialog;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.base.BaseFragmentActivity;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.config.ServerConfig;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.service.NovateManager;
import com.dradevia.genearchDev.service.SkyApi;
import com.dradevia.genearchDev.service.SkyBaseSubscriber;
import com.dradevia.genearchDev.utils.LogUtils;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.dradevia.genearchDev.widget.LoadingDialog;
import com.tamic.novate.Novate;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Listens to both the VodSite set up in onCreate and the VODPlayer, since every play call passes
 * this, so all SDK callbacks below land on this activity and share its playback fields.
 */
public class VideoInfoActivity1 extends BaseFragmentActivity implements VodSite.OnVodListener, GSOLPlayer.OnOLPlayListener {

    @BindView(R.id.navigationbar_text)
    TextView navigationbarText;
    @BindView(R.id.navigationbar_drawable_left)
    ImageView navigationbarDrawableLeft;
    @BindView(R.id.nav_bar)
    RelativeLayout navBar;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.seekbar)
    SeekBar seekbar;

    /**
     * Tab titles in page order. The same list is passed to MyFragmentAdapter, so its order must
     * match the fragments built in getCourseAllInfo: details, catalogue, notice.
     */
    private List<String> mlist = new ArrayList<>();
    @BindView(R.id.iv_play_video)
    ImageView ivPlayVideo;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.iv_pause)
    ImageView ivPause;
    @BindView(R.id.full_screen)
    ImageView fullScreen;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.frame)
    FrameLayout frame;
    @BindView(R.id.frame_video)
    FrameLayout frameVideo;
    @BindView(R.id.tv_end_time1)
    TextView tvEndTime1;
    @BindView(R.id.seekbar1)
    SeekBar seekbar1;
    @BindView(R.id.iv_pause1)
    ImageView ivPause1;
    @BindView(R.id.fl_full)
    FrameLayout flFull;
    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.iv_play_video1)
    ImageView ivPlayVideo1;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.left_layout1)
    FrameLayout leftLayout1;
    @BindView(R.id.right_layout1)
    FrameLayout rightLayout1;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.ll_change)
    LinearLayout llChange;
    @BindView(R.id.frame1)
    FrameLayout frame1;
    @BindView(R.id.left_layout)
    FrameLayout leftLayout;
    @BindView(R.id.right_layout)
    FrameLayout rightLayout;
    @BindView(R.id.ll_change1)
    LinearLayout llChange1;
    @BindView(R.id.tv_change1)
    TextView tvChange1;
    @BindView(R.id.rl_year)
    RelativeLayout rlYear;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv123)
    ImageView tv123;
    @BindView(R.id.gs_video)
    GSDocViewGx gsVideo;
    @BindView(R.id.video_view)
    GSVideoView videoView;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.pb1)
    ProgressBar pb1;
    /**
     * Created in onCreate; vodPlayer is released and replaced when another video is chosen through
     * the videoattribute event.
     */
    VodSite vodSite;
    VODPlayer vodPlayer;
    /**
     * False means the next changeViewPosition puts the video view on the left and the document
     * view on the right; each call flips it.
     */
    boolean isflag = false;
    /**
     * EventBus tag under which receivervideoattributeResult receives the video to switch to.
     */
    public static final String RESULT_videoattribute = "videoattribute";
    @BindView(R.id.tv_video_name)
    TextView tvVideoName;

    /**
     * Each view is detached first because Android rejects adding a view that still has a parent.
     * removeAllViews clears every child of that parent, not only the view.
     */
    private void changeViewPosition() {
        ((FrameLayout) gsVideo.getParent()).removeAllViews();
        ((FrameLayout) videoView.getParent()).removeAllViews();

        leftLayout.addView(isflag ? gsVideo : videoView);
        rightLayout.addView(isflag ? videoView : gsVideo);
        isflag = !isflag;
    }

    /**
     * 通过反射修改tabLayout指示器宽度
     */
    public static void setTabLayoutIndicator(final TabLayout tabs) {
        // Posted so it runs after the tab strip has been laid out and getWidth usually returns
        // real sizes; the measure(0, 0) fallbacks below measure with an UNSPECIFIED spec when a
        // width is still 0.
        tabs.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Field field;
                    // Reads TabLayout's private fields by name. If a field does not exist in the
                    // TabLayout in use, NoSuchFieldException is caught below, a stack trace is
                    // printed and no further tabs are changed.
                    field = tabs.getClass().getDeclaredField("mTabStrip");
                    field.setAccessible(true);
                    LinearLayout mTabStrip = (LinearLayout) field.get(tabs);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField;
                        mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        // Zero padding leaves the tab's visible width made only of the text plus
                        // the margins set below.
                        tabView.setPadding(0, 0, 0, 0);

                        //字多宽线就多宽，所以测量mTextView的宽度
                        int width = 0;
                        width = mTextView.getWidth();
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距
                        int widthView = tabView.getWidth();
                        if (widthView == 0) {
                            tabView.measure(0, 0);
                            widthView = tabView.getMeasuredWidth();
                        }

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        int mWidth = widthView;
                        // Example: a 200 px tab holding 80 px of text gets 60 px on each side,
                        // shrinking the tab to the text width. Odd differences round down, so 81
                        // px gives 40 px per side.
                        params.leftMargin = (mWidth - width) / 2;
                        params.rightMargin = (mWidth - width) / 2;
                        tabView.setLayoutParams(params);
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int getContextViewId() {
        // Layout id handed to BaseFragmentActivity; onCreate also sets the same layout itself.
        return R.layout.activity_video_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen from turning off while this window is showing.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON

        );
        setContentView(R.layout.activity_video_info);
        // Must follow setContentView; every @BindView field is null before this call.
        ButterKnife.bind(this);
        {  //Tab
            mlist.add("课程详情");
            mlist.add("目录");
            mlist.add("报名须知");
            tabs.addTab(tabs.newTab().setText(mlist.get(0)));
            tabs.addTab(tabs.newTab().setText(mlist.get(1)));
            tabs.addTab(tabs.newTab().setText(mlist.get(2)));
            // Ties tab selection to ViewPager pages. The pager only gets an adapter once course
            // info arrives in getCourseAllInfo.
            tabs.setupWithViewPager(viewpager);      //将TabLayout和ViewPager关联起来
        }
        setTabLayoutIndicator(tabs);


        // api must exist before isWeChatAppInstalled and doPay, which both call it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        EventBus.getDefault().register(this);
        // The site and player must exist before initVideoParams runs and before onResume and
        // onPause touch vodPlayer. Both views are bound so the player draws documents and video
        // into them.
        vodSite = new VodSite(this);
        vodSite.setVodListener(this);
        vodPlayer = new VODPlayer();
        vodPlayer.setGSVideoView(videoView);
        vodPlayer.setGSDocViewGx(gsVideo);
        initVideoParams();
        // Defaults to 0 when the intent has no courseId; getPaymentInfo sends it as the target id.
        courseId = getIntent().getIntExtra("courseId", 0);
        // A null share dialog hides the share icon, and the iv_share click also checks for null.
        mShareDialog = SkyApplication.getInstance().getShareInfo(this, Router.KEY_VIDEO_INFO);
        if (mShareDialog == null) {
            ivShare.setVisibility(View.GONE);
        } else {
            ivShare.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A purchase can be started from elsewhere by posting a PayInfoBean under RESULT_PAY1. The
     * lesson id and order type come from the bean, the course id from this activity.
     */
    @Subscriber(tag = "RESULT_PAY1")
    public void receiverPayResult1(PayInfoBean bean) {
        //获取课程支付信息
        getPaymentInfo(courseId, bean.getLessonId(), bean.getOrdertype());
    }


    @Subscriber(tag = RESULT_videoattribute)
    public void receivervideoattributeResult(VideoattributeBean videoattributeBean) {
        // The old player is released and a new one bound to the same views, so the previous video
        // stops before the new one is set up.
        vodPlayer.release();
        vodPlayer = new VODPlayer();
        vodPlayer.setGSVideoView(videoView);
        vodPlayer.setGSDocViewGx(gsVideo);
        domain = videoattributeBean.getDomain();
        videoid = videoattributeBean.getVideoId();
        // vodId is the second dash-separated part of the video URL, e.g. "a-b-c" gives "b". A URL
        // without a dash throws ArrayIndexOutOfBoundsException here.
        vodId = videoattributeBean.getVideoUrl().split("-")[1];
        tvVideoName.setText(videoattributeBean.getVideoname());
        // Must follow the assignments above, since initVideoParams reads domain and vodId.
        initVideoParams();
        vodPlayer.play(vodId, this, "", false);
        vodPlayer.seekTo(0);
        ivPause.setImageResource(R.drawable.ic_video_play);
        ivPause1.setImageResource(R.drawable.ic_video_play);
        tvTime.setText("00:00:00");
        tvTime1.setText("00:00:00");
        // maxViewTime is parsed as milliseconds, e.g. "90000" shows 00:01:30. A non-numeric value
        // throws NumberFormatException.
        tvEndTime.setText(ms2HMS(Integer.parseInt(videoattributeBean.getMaxViewTime())));
        ToastUtils.show("切换视频成功");
        // With isPlay true the next tap on either pause button runs play, resume and seekTo again.
        isPlay = true;

    }

    private IWXAPI api;
    int courseId;

    /**
     * Builds and shows the checkout bottom sheet for one payment-info response. It refills the
     * shared mPaymentPluginsBeans list, so checkedPayMethod and goToPay read the methods of the
     * latest sheet. The checkout button passes the same response, course id, lesson id and order
     * type on to goToPay.
     */
    public void showDialog(View v, BaseResponse<PaymentInfoBean> response, int courseId, int lessonId, int orderbuy) {
        // 获取屏幕的高度
        int height = this.getWindowManager().getDefaultDisplay().getHeight();
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_bottom, null);
        ImageView iv_check = view.findViewById(R.id.iv_check);
        View ll_pay = view.findViewById(R.id.ll_pay);
        TextView tv_jiesuan = view.findViewById(R.id.tv_jiesuan);
        ImageView iv_cicle = view.findViewById(R.id.iv_cicle);
        TextView tv_info = view.findViewById(R.id.tv_info);
        TextView tv_sum = view.findViewById(R.id.tv_sum);
        TextView tv_youhui = view.findViewById(R.id.tv_youhui);
        TextView tv_amount = view.findViewById(R.id.tv_amount);
        ImageView iv = view.findViewById(R.id.iv);
        TextView tv_name = view.findViewById(R.id.tv_name);
        RecyclerView rvPayMethod = view.findViewById(R.id.rv_pay_method);

        // Cleared first so methods from an earlier sheet are not listed again.
        mPaymentPluginsBeans.clear();
        List<PaymentInfoBean.PayMethodBean> payMethod = response.getData().getPayMethod();
        // The first pay method is checked in advance. The header below shows payMethod.get(0)
        // when the response carries one.
        if (payMethod != null && payMethod.size() >= 1) {
            PaymentInfoBean.PayMethodBean item = payMethod.get(0);
            item.setChecked(true);
        }
        if (payMethod != null) {
            // The list holds the response's own PayMethodBean objects, so the checked state set
            // here and on clicks is stored in them.
            mPaymentPluginsBeans.addAll(payMethod);
        }
        Log.d("qwer", mPaymentPluginsBeans.size() + "             898989");
        // Each row shows the method's icon, name and a checkbox mirroring isChecked; the rows are
        // rebound from the beans after every click.
        mPluginsBeanCommonAdapter = new CommonAdapter<PaymentInfoBean.PayMethodBean>(this, R.layout.list_item_pay_method, mPaymentPluginsBeans) {
            @Override
            protected void convert(ViewHolder holder, PaymentInfoBean.PayMethodBean item, int position) {
                Log.d("qwer", item.getResId() + "             898989      " + item.getStringRes() + "             " + item.isChecked());
                holder.setImageResource(R.id.iv_pay, item.getResId());
                holder.setText(R.id.tv_pay_name, item.getStringRes());
                holder.setChecked(R.id.cb_select, item.isChecked());
            }
        };


        mPluginsBeanCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Unchecks every other method and toggles the tapped one, so at most one stays
                // checked. Tapping the checked method again leaves none checked, and goToPay then
                // stops with a toast.
                PaymentInfoBean.PayMethodBean t = mPaymentPluginsBeans.get(position);
                for (int j = 0; j < mPaymentPluginsBeans.size(); j++) {
                    if (j != position) {
                        mPaymentPluginsBeans.get(j).setChecked(false);
                    }
                }
                t.setChecked(!t.isChecked());
                // Rebinds all rows because several checkboxes may change at once.
                mPluginsBeanCommonAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvPayMethod.setAdapter(mPluginsBeanCommonAdapter);
        rvPayMethod.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        rvPayMethod.setLayoutManager(layoutManager);

        if (payMethod != null && payMethod.size() >= 1) {
            // The header always shows the first method's logo and name, whichever row is checked.
            // The WeChat pay icon shows while loading and on a load error.
            Glide.with(this).load(response.getData().getPayMethod().get(0).getLogo()).apply(new RequestOptions().placeholder(R.drawable.icon_wx_pay).error(R.drawable.icon_wx_pay)).into(iv);
            tv_name.setText(response.getData().getPayMethod().get(0).getName());
        }
        tv_info.setText(response.getData().getNotice());
        // tv_sum gets the price to pay, tv_youhui the original total and tv_amount the discount.
        tv_sum.setText(response.getData().getPayPrice() + "");
        tv_youhui.setText("总额 ￥" + response.getData().getOriginalPrice());
        tv_amount.setText("已优惠 ￥" + response.getData().getDiscountedPrices());
        iv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkflag) {
                    iv_check.setImageResource(R.drawable.ic_rd_press);
                    checkflag = true;
                } else {
                    iv_check.setImageResource(R.drawable.ic_rd_normal);
                    checkflag = false;
                }
            }
        });
        ll_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!payflag) {
                    iv_cicle.setImageResource(R.drawable.ic_check_n);
                    payflag = true;
                } else {
                    iv_cicle.setImageResource(R.drawable.ic_check);
                    payflag = false;
                }
            }
        });
        tv_jiesuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before goToPay so its loading dialog appears over the page.
                mBottomSheetDialog.dismiss();
                goToPay(response, courseId, lessonId, orderbuy);
            }
        });
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.show();
        //得到behavior
        final BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) view.getParent());
        //dialog的默认高度为屏幕高度的0.7倍
        mBehavior.setPeekHeight((int) (height * 0.7));
        //拖动时保持折叠状态
        mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });


    }

    /**
     * Returns the index of the first checked method, or -1 when none is checked or the list is
     * empty. For methods [unchecked, checked] it returns 1.
     */
    public int checkedPayMethod() {
        for (int i = 0; i < mPaymentPluginsBeans.size(); i++) {
            if (mPaymentPluginsBeans.get(i).isChecked()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Fetches prices and pay methods for one purchase and opens the checkout sheet with the reply.
     * ordertype is 1 from the buy button, or whatever a RESULT_PAY1 event supplies. Errors are
     * only logged, so no sheet appears.
     */
    private void getPaymentInfo(int targetId, int lessonId, int ordertype) {
        Log.d("qwer", targetId + "      h          " + lessonId);
        Novate novate = NovateManager.createNovateWithToken(this);
        novate.call(novate.create(SkyApi.class).getPaymentInfo(ordertype, SkyApplication.getInstance().getLoginStudent().getStudentCode(), targetId, lessonId), new SkyBaseSubscriber<BaseResponse<PaymentInfoBean>>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                Log.d("qwer", e.getMessage() + "                 666");
            }

            @Override
            public void onNext(BaseResponse<PaymentInfoBean> response) {
                Log.d("qwer", response.getData().getNotice() + "                 6eqweqwe66");
                if (response != null) {
                    // targetId, lessonId and ordertype are carried unchanged through the sheet
                    // into goToPay.
                    showDialog(tvBuy, response, targetId, lessonId, ordertype);
                }

            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }

    private boolean isChangedPayMethod = false; //是否改变过支付方式
    private boolean checkflag = false;
    private boolean payflag = false;
    /**
     * Pay methods of the latest checkout sheet. Its indexes match adapter positions and the value
     * checkedPayMethod returns.
     */
    List<PaymentInfoBean.PayMethodBean> mPaymentPluginsBeans = new ArrayList<>();
    CommonAdapter<PaymentInfoBean.PayMethodBean> mPluginsBeanCommonAdapter;
    /**
     * Creates an order for the checked pay method and, once the server replies, hands it to
     * WeChat. Nothing is sent when no method is checked.
     */
    private void goToPay(BaseResponse<PaymentInfoBean> response, int targetId, int lessonId, int orderbuy) {
        if (checkedPayMethod() < 0) {
            Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
            return;
        }
        LoadingDialog tipDialog = new LoadingDialog(this);
        // The loading dialog cannot be cancelled by the user. It is dismissed in onCompleted or
        // onError.
        tipDialog.setCancelable(false);
        tipDialog.show();
        Novate novate = NovateManager.createNovateWithToken(this);
        SkyApi skyApi = novate.create(SkyApi.class);
        Log.d("qwer", response.getData().getPayMethod().get(0).getId() + "         " + targetId + "         " + orderbuy);
        // Chooses the order target by order type: 1 keeps the course id, 2 uses the lesson id, and
        // any other type sends 0. E.g. orderbuy 2 with course 15 and lesson 7 sends 7.
        if (orderbuy == 1) {
        } else if (orderbuy == 2) {
            targetId = lessonId;
        } else {
            targetId = 0;
        }


        // createOrder receives the id of the pay method checked in the list.
        novate.call(skyApi.createOrder(mPaymentPluginsBeans.get(checkedPayMethod()).getId(), orderbuy, SkyApplication.getInstance().getLoginStudent().getStudentCode(), targetId), new SkyBaseSubscriber<BaseResponse<SignUpBean>>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                Log.d("qwer", e.getMessage() + "        dsad          ");
                tipDialog.dismiss();
            }

            @Override
            public void onNext(BaseResponse<SignUpBean> response) {
                if (response != null) {
                    // sn is kept in a field for cancelPay. A reply without sn leaves the previous
                    // value in place.
                    if (response.getData().getSn() != null) {
                        sn = response.getData().getSn();
                    }
                    Log.d("qwer", sn + "                   dsadsadas");
                    try {
                        // The install check runs after the order exists, so without WeChat the
                        // order stays created and only a toast follows.
                        if (isWeChatAppInstalled(SkyApplication.getInstance())) {
                            doPay(response);
                        } else {
                            Toast.makeText(SkyApplication.getInstance(), "请先安装微信", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                tipDialog.dismiss();
            }
        });
    }

    /**
     * Copies the server-signed prepay fields of the created order into a PayReq and sends it
     * through the api registered in onCreate. The outcome is not returned here; this activity only
     * reacts when a boolean is posted under RESULT_PAY.
     */
    public void doPay(BaseResponse<SignUpBean> response) {
        PayReq p = new PayReq();
        p.appId = response.getData().getAppid();            //设置appID
        p.partnerId = response.getData().getPartnerid();    //商户号
        p.prepayId = response.getData().getPrepayid();      //预支付交易会话ID
        p.packageValue = response.getData().getPackageX();  //扩展字段
        p.nonceStr = response.getData().getNoncestr();      //随机字符串
        p.timeStamp = response.getData().getTimestamp();    //时间戳
        p.sign = response.getData().getSign();      //签名
        api.sendReq(p);
    }

    /**
     * Order number of the latest created order; cancelPay sends it.
     */
    private String sn;
    private ShareDialog mShareDialog;

    String vodId = "";
    /**
     * Lesson id used by the buy button's order; initialised to 0.
     */
    int lessonId = 0;
    Handler handler = new Handler();
    /**
     * Domain used by initVideoParams until a videoattribute event replaces it.
     */
    String domain = "webcast.example";
    /**
     * True shows a purchase confirmation addressed to the logged-in student; false cancels the
     * stored order through cancelPay.
     */
    @Subscriber(tag = "RESULT_PAY")
    public void receiverPayResult(boolean aBoolean) {
        if (aBoolean) {
            final Dialog dialog = new Dialog(this, R.style.edit_AlertDialog_style);
            dialog.setContentView(R.layout.dialog1);
            // The widgets wired below belong to this separately inflated view, which becomes the
            // dialog content at the second setContentView call.
            View view = View.inflate(this, R.layout.dialog1, null);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvInfo = view.findViewById(R.id.tv_info);
            TextView tvName = view.findViewById(R.id.tv_name);
            TextView tvSubmit = view.findViewById(R.id.tv_submit);
            tvName.setVisibility(View.GONE);
            tvTitle.setText(SkyApplication.getInstance().getLoginStudent().getStudentName() + "你好，");
            tvInfo.setText("你的视频购买成功,下面跟我们的老师好好学习吧!\n你的视频文件请在:个人中心-我的视频中查看!");
            // With the submit button hidden, the close icon is the only button in the dialog that
            // dismisses it.
            tvSubmit.setVisibility(View.GONE);
            ImageView iv_cancel = view.findViewById(R.id.iv_cancel);
            iv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog1) {
                    dialog.dismiss();
                }
            });
            dialog.setContentView(view);
            dialog.show();
            Log.d("qwer", "支付成功");
        } else {
            Log.d("qwer", "支付失败");
            cancelPay();
        }

    }

    /**
     * Asks the server to cancel the order identified by sn. The reply is ignored and errors are
     * only printed.
     */
    public void cancelPay() {
        Novate novate = NovateManager.createNovateWithToken(this);
        novate.call(novate.create(SkyApi.class).getcancelPay(sn), new SkyBaseSubscriber<BaseResponse<CancelPayBean>>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onNext(BaseResponse<CancelPayBean> cancelPayBeanBaseResponse) {

            }
        });
    }

    /**
     * Returns true when the SDK reports WeChat installed with API support. Otherwise it scans the
     * installed packages for the WeChat package name, ignoring case, and returns true on a match
     * even if API support was what failed.
     */
    public boolean isWeChatAppInstalled(Context context) {
        boolean flag = api.isWXAppInstalled() && api.isWXAppSupportAPI();
        if (!flag) {
            final PackageManager packageManager = context.getPackageManager();
            final List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
            if (pinfo != null) {
                for (int i = 0; i < pinfo.size(); i++) {
                    if (pinfo.get(i).packageName.equalsIgnoreCase("com.tencent.mm")) {
                        return true;
                    }
                }
            }
        }
        return flag;
    }

    /**
     * Lessons of the loaded course, handed to the catalogue fragment as a serializable list.
     */
    List<CourseInfoBean.LessonsBean> mlistlesson = new ArrayList<>();
    int freeLessonCount;


    /**
     * Loads the course for the intent's courseId and rebuilds the page: background, price, lesson
     * count, names, buy button and the three tab fragments. onResume calls it every time, so each
     * return to the activity builds new fragments, a new adapter and adds one more page listener.
     */
    private void getCourseAllInfo() {
        Novate novate = NovateManager.createNovateWithToken(this);
        SkyApi skyApi = novate.create(SkyApi.class);
        int courseid = getIntent().getIntExtra("courseId", 0);
        Log.d("qwer", courseid + "          89");
        novate.call(skyApi.getCourseInfo(courseid, SkyApplication.getInstance().getLoginStudent().getStudentCode()), new SkyBaseSubscriber<BaseResponse<CourseInfoBean>>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                Log.e("qwer", e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<CourseInfoBean> response) {
                super.onNext(response);
                // Only a SUCCESS code updates the page; any other code leaves it as it was.
                if (response.getCode() == BaseResponse.SUCCESS) {
                    Log.d("qwer", "asddasdasdasd   " + response.getData().getDetails() + "          " + response.getData().getNotice() + "          " + response.getData().getVideoBackImg());
                    Glide.with(VideoInfoActivity1.this).load(ServerConfig.BASE_PIC_URL + response.getData().getVideoBackImg()).apply(new RequestOptions().placeholder(R.drawable.bg_qrc).error(R.drawable.bg_qrc)).into(ivBg);
                    for (int i = 0; i < response.getData().getLessons().size(); i++) {
                        Log.d("qwer", response.getData().getLessons().get(i).getLessonNo() + "    " + response.getData().getLessons().get(i).getVideos().size());
                    }

                    // buyStatus 1 shows the course name, hides rlRoot and, further down, hides the
                    // buy button.
                    if (response.getData().getBuyStatus() == 1) {
                        tvName.setVisibility(View.VISIBLE);
                        rlRoot.setVisibility(View.GONE);
                    }


                    tvPrice.setText("￥" + response.getData().getTotalPrice());
                    tvNum.setText(response.getData().getLessons().size() + "次");
                    navigationbarText.setText(response.getData().getCourseName());
                    tvVideoName.setText(response.getData().getCourseName());
                    tvName.setText(response.getData().getCourseName());

                    freeLessonCount = response.getData().getFreeLessonCount();
                    if (response.getData().getBuyStatus() == 1) {
                        tvBuy.setVisibility(View.GONE);
                    } else if (response.getData().getTotalPrice() < 0.01) {
                        tvBuy.setVisibility(View.GONE);
                    } else {
                        tvBuy.setVisibility(View.VISIBLE);
                    }

                    List<Fragment> mlistfragments = new ArrayList<>();
                    InfoFragment infoFragment = new InfoFragment();
                    CataLogFragment cataLogFragment = new CataLogFragment();
                    RelatedCoursesFragment relatedFragment = new RelatedCoursesFragment();
                    mlistfragments.add(infoFragment);
                    mlistfragments.add(cataLogFragment);
                    mlistfragments.add(relatedFragment);
                    Bundle data1 = new Bundle();
                    data1.putString("url1", response.getData().getDetails());
                    infoFragment.setArguments(data1);
                    Bundle data2 = new Bundle();
                    mlistlesson.clear();
                    mlistlesson.addAll(response.getData().getLessons());
                    // The cast works because mlistlesson is the ArrayList created with the field,
                    // and ArrayList is Serializable.
                    data2.putSerializable("mlist", (Serializable) mlistlesson);
                    data2.putInt("courseId", courseid);
                    cataLogFragment.setArguments(data2);
                    Bundle datat3 = new Bundle();
                    datat3.putString("url3", response.getData().getNotice());
                    relatedFragment.setArguments(datat3);

                    // The adapter receives the fragments in the same order as the titles in mlist.
                    MyFragmentAdapter adapter = new MyFragmentAdapter(getSupportFragmentManager(), mlistfragments, mlist);
                    viewpager.setAdapter(adapter);
                    viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            Log.i("qwer", "select page:" + position);
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });
                }
            }
        });
    }

    /**
     * Starts a VodSite lookup for the webcast named by domain and vodId, with the fixed login and
     * the student's name as nickname. The reply arrives later in onVodObject, which stores the
     * returned id in vodId. On the first call from onCreate, vodId is still empty.
     */
    private void initVideoParams() {
        InitParam initParam = new InitParam();
        initParam.setDomain(domain);
        initParam.setLoginAccount("YOUR_LOGIN_ACCOUNT");
        initParam.setLoginPwd("YOUR_LOGIN_PASSWORD");
        initParam.setLiveId(vodId);
        initParam.setNickName(SkyApplication.getInstance().getLoginStudent().getStudentName());
        initParam.setServiceType(ServiceType.WEBCAST);
        initParam.setDownload(false);
        vodSite.getVodObject(initParam);
        Log.d("qwer", domain + "              " + SkyApplication.getInstance().getLoginUser().getTel() + "           " + vodId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getCourseAllInfo();
        if (!isPlay) {
            vodPlayer.resume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Setting isPlay to true here means the next pause-button tap restarts with play and
        // seekTo(currentPosition) instead of a plain resume.
        vodPlayer.pause();
        isPlay = true;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Whether the recording has video, as reported to onInit; full_screen and zoom read it.
     */
    boolean havevideo1;
    /**
     * True when onInit received at least one document; full_screen and zoom read it.
     */
    private boolean flag;

    @Override
    public void onInit(int ret, boolean isHavVideo, int videoTime, List<DocInfo> docList) {
        Log.d("qwer", "我进来了0   " + docList);
        havevideo1 = isHavVideo;
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // No documents: with video, the video view alone moves into frame; with neither,
                // nothing moves. Documents with video keep the split layout; documents without
                // video put the document view alone in frame.
                if (docList == null || docList.size() == 0) {
                    flag = false;
                    if (isHavVideo) {
                        Log.d("qwer", "我进来了3");
                        gsVideo.setVisibility(View.GONE);
                        ((FrameLayout) videoView.getParent()).removeAllViews();
                        frame.addView(videoView);
                        pb.setVisibility(View.GONE);
                        pb1.setVisibility(View.GONE);
                        llChange.setVisibility(View.GONE);
                    }
                } else {
                    flag = true;
                    if (isHavVideo) {
                        Log.d("qwer", "我进来了1");
                        pb.setVisibility(View.VISIBLE);
                        pb1.setVisibility(View.VISIBLE);
                        llChange.setVisibility(View.GONE);
                    } else {
                        Log.d("qwer", "我进来了2");
                        videoView.setVisibility(View.GONE);
                        ((FrameLayout) gsVideo.getParent()).removeAllViews();
                        frame.addView(gsVideo);
                        pb.setVisibility(View.GONE);
                        pb1.setVisibility(View.GONE);
                        llChange.setVisibility(View.GONE);
                    }
                }
                ivBg.setVisibility(View.GONE);
                seekbar.setProgress(0);
                seekbar1.setProgress(0);
                vodPlayer.seekTo(0);
                tvEndTime.setText(ms2HMS(videoTime));
                tvEndTime1.setText(ms2HMS(videoTime));
                // Seek-bar maxima are in milliseconds, the unit onPosition and onSeek feed in, so
                // a bar's progress can go straight to seekTo.
                seekbar.setMax(videoTime);
                seekbar1.setMax(videoTime);
                ivPause.setImageResource(R.drawable.ic_pause);
                ivPause1.setImageResource(R.drawable.ic_pause);
                // Kept for updateRecord, which sends it converted to seconds.
                endtime = videoTime;

            }
        });

    }

    @Override
    public void onPlayStop() {
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ivPause.setImageResource(R.drawable.ic_video_play);
                ivPause1.setImageResource(R.drawable.ic_video_play);
                updateRecord(true);
            }
        });
    }

    @Override
    public void onPlayPause() {
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ivPause.setImageResource(R.drawable.ic_video_play);
                ivPause1.setImageResource(R.drawable.ic_video_play);
            }
        });
    }

    @Override
    public void onPlayResume() {

        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ivPause.setImageResource(R.drawable.ic_pause);
                ivPause1.setImageResource(R.drawable.ic_pause);
            }
        });

    }

    @Override
    public void onAudioLevel(int level) {

    }

    int currentPosition;
    /**
     * pos is in milliseconds. The posted block reads currentPosition, so it shows whatever
     * position is newest when it runs.
     */
    @Override
    public void onPosition(int pos) {
        currentPosition = pos;
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                tvTime.setText(ms2HMS(currentPosition));
                tvTime1.setText(ms2HMS(currentPosition));
                seekbar.setProgress(currentPosition);
                seekbar1.setProgress(currentPosition);
                // Both listeners are replaced on every position update. A seek only happens when a
                // drag ends, using the bar's progress in milliseconds.
                seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        vodPlayer.seekTo(seekBar.getProgress());
                    }
                });
                seekbar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        vodPlayer.seekTo(seekBar.getProgress());
                    }
                });
                Log.d("qwer",pos+"            asdasdas ");
                // 每到整分钟上报一次观看进度
                if (pos / 1000 % 60 == 0 && !videoid.equals("")) {
                    // Example: pos 120500 gives 120 seconds, and 120 % 60 is 0, so 120 is sent.
                    // pos 0 to 999 also matches and sends 0, and several callbacks inside one
                    // matching second each send a report.
                    int positoin = pos / 1000;
                    Log.d("qwer",positoin+"     dasdasdasdasdsa       asdasdas ");
                    startViewVideo1(positoin,videoid);
                }

            }
        });
        Log.i("qwer", ms2HMS(pos) + "                  8989               " + ms2HMS(endtime));
    }

    @Override
    public void onSeek(int pos) {

        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                seekbar.setProgress(pos);
                seekbar1.setProgress(pos);
                tvTime.setText(ms2HMS(pos));
                tvTime1.setText(ms2HMS(pos));
            }
        });
    }

    /**
     * Formats milliseconds as zero-padded HH:MM:SS, dropping anything under a second. Example:
     * 3723999 gives 3723 s, hour 1, minute 3723 % 3600 / 60 = 2 and second 3, so "01:02:03". Hours
     * are not capped: 360000000 ms gives "100:00:00".
     */
    public String ms2HMS(int ms) {
        int second1 = ms / 1000;
        int second = second1 % 60;
        int hour = second1 / 3600;
        int minute = second1 % 3600 / 60;
        String hourS = String.valueOf(hour);
        hourS = hour < 10 ? "0" + hourS : hourS;
        String minuteS = String.valueOf(minute);
        minuteS = minute < 10 ? "0" + minuteS : minuteS;
        String secondS = String.valueOf(second);
        secondS = second < 10 ? "0" + secondS : secondS;
        return hourS + ":" + minuteS + ":" + secondS;
    }

    @Override
    public void onChat(List<ChatMsg> list) {

    }

    @Override
    public void onChatCensor(String s, String s1) {

    }

    @Override
    public void onBroadCastMsg(List<BroadCastMsg> list) {

    }

    @Override
    public void onQaHistory(String s, List<QAMsg> list, int i, boolean b) {

    }

    @Override
    public void onCaching(boolean b) {
        // True means buffering: both spinners and the play icon show. False hides the spinners and
        // shows the pause icon.
        if (b) {
            new Handler(getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    pb.setVisibility(View.VISIBLE);
                    pb1.setVisibility(View.VISIBLE);
                    ivPause.setImageResource(R.drawable.ic_video_play);
                }
            });
        } else {
            new Handler(getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    pb.setVisibility(View.GONE);
                    pb1.setVisibility(View.GONE);
                    ivPause.setImageResource(R.drawable.ic_pause);
                }
            });
        }
    }

    @Override
    public void onVideoStart() {
        LogUtils.d("开始播放");
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                pb.setVisibility(View.GONE);
                pb1.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onDocInfo(List<DocInfo> list) {

    }

    @Override
    public void onPageSize(int i, int i1, int i2) {

    }

    @Override
    public void onVideoSize(int i, int i1, int i2) {


    }

    @Override
    public void onLayoutSet(int i, int i1) {

    }

    @Override
    public void onChatHistory(String s, List<ChatMsg> list, int i, boolean b) {

    }

    /**
     * One handler for every bound button, dispatched by view id.
     */
    @OnClick({R.id.iv_play_video, R.id.iv_pause, R.id.iv_pause1, R.id.tv_change, R.id.full_screen, R.id.iv_play_video1, R.id.tv_buy, R.id.tv123, R.id.iv_share, R.id.navigationbar_drawable_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                if (mShareDialog != null) {
                    mShareDialog.showDialog();
                }
                break;
            case R.id.tv_buy:
                // Buys the whole course: order type 1 with courseId and the lessonId field.
                getPaymentInfo(courseId, lessonId, 1);
                break;
            case R.id.navigationbar_drawable_left:
                finish();
                break;
            case R.id.iv_play_video:
                // Starts playback of the current vodId from where the player begins, without
                // seeking.
                vodPlayer.play(vodId, this, "", false);
                break;
            case R.id.tv_change:
                changeViewPosition();
                break;
            case R.id.tv123:
                zoom();
                break;
            case R.id.iv_pause:
            case R.id.iv_pause1:
                // isPlay true shows spinners and pause icons, then plays, resumes and jumps back
                // to currentPosition, the last position from onPosition. isPlay false pauses.
                // Either way the flag flips afterwards.
                if (isPlay) {
                    pb.setVisibility(View.VISIBLE);
                    pb1.setVisibility(View.VISIBLE);
                    ivPause.setImageResource(R.drawable.ic_pause);
                    ivPause1.setImageResource(R.drawable.ic_pause);
                    vodPlayer.play(vodId, this, "", false);
                    vodPlayer.resume();
                    vodPlayer.seekTo(currentPosition);

                } else {
                    vodPlayer.pause();
                    ivPause.setImageResource(R.drawable.ic_video_play);
                    ivPause1.setImageResource(R.drawable.ic_video_play);
                }
                isPlay = !isPlay;
                break;
            case R.id.full_screen:
                // Switches to landscape full screen. The views moved into the full-screen
                // containers follow the same four cases onInit stored in flag and havevideo1; with
                // neither documents nor video, only the container is shown.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                isfull = true;
                if (flag) {
                    if(havevideo1){
                        Log.d("qwer","有文档有视频");
                        ((FrameLayout) gsVideo.getParent()).removeAllViews();
                        ((FrameLayout) videoView.getParent()).removeAllViews();
                        leftLayout1.addView(gsVideo);
                        rightLayout1.addView(videoView);
                        flFull.setVisibility(View.VISIBLE);
                    }else {
                        Log.d("qwer","有文档没有有视频");
                        ((FrameLayout) gsVideo.getParent()).removeAllViews();
                        fl.addView(gsVideo);
                        flFull.setVisibility(View.VISIBLE);
                    }

                } else {
                    if(havevideo1){
                        Log.d("qwer","没有文档有视频");
                        ((FrameLayout) videoView.getParent()).removeAllViews();
                        flFull.setVisibility(View.VISIBLE);
                        fl.addView(videoView);
                    }else {
                        flFull.setVisibility(View.VISIBLE);
                    }

                }
                // View.INVISIBLE has the value 4, the same bit as SYSTEM_UI_FLAG_FULLSCREEN, so
                // this asks to hide the status bar. zoom passes View.VISIBLE, which is 0 and
                // clears the flags.
                fl.setSystemUiVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    boolean isPlay = true;
    boolean isfull = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves full screen first when isfull is set, otherwise it closes the activity. Both
        // cases consume the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isfull) {
                zoom();
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Leaves full screen: portrait orientation, isfull false, and the views return to the portrait
     * containers chosen by the same flag and havevideo1 cases. With documents and video, the
     * document view goes left and the video right, whatever order changeViewPosition had set.
     */
    private void zoom() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        isfull = false;
        if (flag) {
            if(havevideo1){
                ((FrameLayout) gsVideo.getParent()).removeAllViews();
                ((FrameLayout) videoView.getParent()).removeAllViews();
                leftLayout.addView(gsVideo);
                rightLayout.addView(videoView);
                flFull.setVisibility(View.GONE);
            }else {
                ((FrameLayout) gsVideo.getParent()).removeAllViews();
                frame.addView(gsVideo);
                flFull.setVisibility(View.GONE);
            }

        } else {
            if(havevideo1){
                ((FrameLayout) videoView.getParent()).removeAllViews();
                flFull.setVisibility(View.GONE);
                frame.addView(videoView);
            }
        }
        flFull.setVisibility(View.GONE);
        fullScreen.setSystemUiVisibility(View.VISIBLE);
        frame.setSystemUiVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Releases the current player and unregisters from EventBus, pairing with the registration
        // in onCreate so no events reach a destroyed activity.
        super.onDestroy();
        vodPlayer.release();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Reports a watch position in whole seconds. The second argument is the videoid field and must
     * parse as an int, otherwise NumberFormatException is thrown. The returned recordId is what
     * updateRecord sends later.
     */
    private void startViewVideo1(int pos,String vodId) {
        Log.d("qwer",pos+"               asdjoasijdoiasjldjasl   "+vodId+"           "+SkyApplication.getInstance().getLoginStudent().getStudentCode());
        Novate novate = NovateManager.createNovateWithToken(this);
        SkyApi skyApi = novate.create(SkyApi.class);
        novate.call(skyApi.startViewVideo(Integer.parseInt(vodId), SkyApplication.getInstance().getLoginStudent().getStudentCode(), (double) pos), new SkyBaseSubscriber<BaseResponse<StartViewVideoBean>>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                Log.e("qwer", e.getMessage() + "        8989");
                e.printStackTrace();
            }

            @Override
            public void onNext(BaseResponse<StartViewVideoBean> response) {
                if (response != null) {
                    Log.e("qwer", "dsadasdasdasd好了");
                    recordId = response.getData().getRecordId();
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }
    /**
     * Id of the latest watch record; 0 until startViewVideo1 gets a reply.
     */
    int recordId;
    /**
     * Recording length in milliseconds from onInit.
     */
    int endtime;
    /**
     * Set only by the videoattribute event; while empty, no progress reports or end records are
     * sent.
     */
    String videoid="";
    /**
     * Does nothing while videoid is empty. Otherwise it sends recordId, the status flag and the
     * full length in seconds, e.g. endtime 5400000 ms sends 5400.0. Errors are only logged.
     */
    private void updateRecord(boolean status) {
        if(videoid.equals("")){
        }else {
            int second = (endtime / 1000);
            Log.d("qwer", second + "              啊啊啊89");
            Novate novate = NovateManager.createNovateWithToken(this);
            SkyApi skyApi = novate.create(SkyApi.class);
            novate.call(skyApi.updateRecord(recordId, status, (double) second), new SkyBaseSubscriber<BaseResponse<UpdateRecordBean>>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    Log.e("qwer", e.getMessage() + "                opopopopop");
                    e.printStackTrace();
                }

                @Override
                public void onNext(BaseResponse<UpdateRecordBean> response) {
                    if (response != null) {
                        Log.e("qwer", response.getMessage() + "             sadasdasdasdas   opopopopop");
                    }
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }
            });
        }

    }



    @Override
    public void onError(int errorCode) {
        LogUtils.d(errorCode + "错误了什么情况");

    }

    @Override
    public void onVodObject(String vodId) {
        this.vodId = vodId;
        LogUtils.d(this.vodId);
    }

    long duration;
    @Override
    public void onVodDetail(VodObject vodObject) {
        duration = vodObject.getDuration();
        long startTime = vodObject.getStartTime();
        long endTime = vodObject.getEndTime();
    }

    @Override
    public void onVodErr(int i) {

    }
}
