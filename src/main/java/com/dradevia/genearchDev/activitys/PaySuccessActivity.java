/*
 * Shows the screen after an order has been paid: it reads the order held by SkyApplication, shows
 * its number and amount, and fetches share settings from the server to fill the share title, link,
 * image, remark text and right-hand button. What that button does depends on clicckType. With its
 * starting value of 2 it opens a bottom sheet of six share targets. The first target goes to
 * CommunicationActivity and the other five go through OnekeyShare, and a completed share asks the
 * server to award points for the order. Every exit path here (nav back, the back key, the
 * view-order button) clears the order stored on SkyApplication. onResume and onPause register and
 * unregister the screen with DemoHelper.
 */
package com.dradevia.genearchDev.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hyphenate.chatuidemo.DemoHelper;
import com.dradevia.genearch.utils.MinUtils;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.activitys.my.CommonFragmentActivity;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.fragments.my.MyOrderFragment;
import com.dradevia.genearchDev.h5.CommunicationActivity;
import com.dradevia.genearchDev.h5.H5Activity;
import com.dradevia.genearchDev.h5.ShareInfoBean;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.SaveVideoInfo;
import com.dradevia.genearchDev.response.settings.AppButtonBean;
import com.dradevia.genearchDev.service.NovateManager;
import com.dradevia.genearchDev.service.SkyApi;
import com.dradevia.genearchDev.service.SkyBaseSubscriber;
import com.dradevia.genearchDev.skyResponse.order.Order;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.dradevia.genearchDev.video.MyAdapter1;
import com.dradevia.genearchDev.widget.NavigationBar;
import com.tamic.novate.Novate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

public class PaySuccessActivity extends AppCompatActivity {

	    @BindView(R.id.iv_gou)
        ImageView mIvGou;
	    @BindView(R.id.tv_1)
        TextView mTv1;
	    @BindView(R.id.tv_total_money)
        TextView mTvTotalMoney;
	    @BindView(R.id.tv_order_no)
        TextView mTvOrderNo;
	    @BindView(R.id.btn_view_order)
        Button mBtnViewOrder;
	 @BindView(R.id.iv_ad)
    ImageView mIvAd;
    @BindView(R.id.nav_bar)
    NavigationBar mNavBar;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_share)
    TextView tvShare;
    Order mOrder;

    public static final String BOOL_PAY_SUCCESS = "BOOL_PAY_SUCCESS";
    /**
     * Tag under which the view-order click posts the value 1 on EventBus's default bus, before the
     * order list opens.
     */
    public static final String CLOSE_MY_ORDER_ACTIVITY = "CLOSE_MY_ORDER_ACTIVITY";
    //分享
    private int clicckType=2;
    private int clickAppkey=0;
    private String clickUrl="";
    String poster;

    /**
     * When non-null, showShare sets this as image data after the picPath choice, so it replaces
     * both the launcher icon and the image URL.
     */
    Bitmap mBitmap;
    /**
     * Default link, title and text, used for sharing until getShareInfo succeeds and overwrites
     * them.
     */
    String url="http://share.example/Daemon/appConfigure/redirect/1";
    String mTitle="好课程收入囊中";
    String picPath="";
    String info="嗨，伙伴，结伴学习，相伴成长，我已成功购买星河学堂课程，赶紧进入为孩子选购班级报，点击进入！";

    /**
     * Toast text for a failed or cancelled share; it stays empty until getShareInfo fills it.
     */
    String shareFailedMessage="";
    List<ShareInfoBean> mlist=new ArrayList<>();

    /**
     * nameArray and nameArrayImgs are parallel: index i gives the label and icon of grid cell i,
     * and the click switch in showDialog2 relies on the same order, so both arrays must keep six
     * entries in matching order.
     */
    private String[] nameArray = {"好友", "微信好友","微信朋友圈", "微信收藏", "QQ","QQ空间"};
    private int[] nameArrayImgs={R.drawable. ic_friend,R.drawable. ic_wx,R.drawable. ic_wx_friend,R.drawable. ic_collet,R.drawable. ic_qq,R.drawable. ic_qq_zone};

    /**
     * Kept as a field so the share-complete callback can dismiss the sheet that opened it.
     */
    private BottomSheetDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_pay_success);
        // Must follow setContentView, because the bindings look the views up in the content that
        // has just been set.
        ButterKnife.bind(this);
        MinUtils.setViewPaddingTop(findViewById(R.id.rl_content));

        // Runs after binding because it uses mNavBar and the order labels.
        initViews();

        Window window = getWindow();
        // Lets the layout extend under the status bar. On API 21 and up the bar is also drawn
        // transparent.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // The request is asynchronous, so a tap on tvShare before the reply arrives uses the
        // default link, title and text.
        getShareInfo();
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (clicckType) {
                    case 0:
                        //跳转
                        AppButtonBean appButtonBean = new AppButtonBean();
                        appButtonBean.setAppKey(Router.KEY_COURESE);
                        Router.doJump(PaySuccessActivity.this, appButtonBean);
                        break;
                    case 1:
                        Intent intent =new Intent(PaySuccessActivity.this,H5Activity.class);
                        intent.putExtra("url",clickUrl);
                        startActivity(intent);
                        break;
                    case 2:
                        //分享
                        showDialog2();
                        break;
                }

            }
        });
    }
    //分享
    public void getShareInfo() {
        Novate novate = NovateManager.createNovateWithToken(this);
        // Asks for share info of type 1 on a Novate client that carries the login token.
        novate.call(novate.create(SkyApi.class).getShareInfo(1),
                new SkyBaseSubscriber<BaseResponse<com.dradevia.genearchDev.response.ShareInfoBean>>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        e.printStackTrace();
                    }
                    @Override
                    public void onNext(BaseResponse<com.dradevia.genearchDev.response.ShareInfoBean> data) {
                        // Fields are overwritten only on the success code. On any other code or on
                        // an error, the defaults remain and tvShare keeps the visibility and text
                        // given by the layout.
                        if (data.getCode() == BaseResponse.SUCCESS) {
                          url=data.getData().getUrl();
                            mTitle=data.getData().getTitle();
                            info=data.getData().getSubTitle();
                            poster=data.getData().getPosterRedirect();

                            picPath=data.getData().getImg();

                            tvInfo.setText(data.getData().getRemark());
                            shareFailedMessage=data.getData().getShareFailedMessage();


                            //  1.不显示 0.显示
                            tvShare.setVisibility(data.getData().getHiddenBtn()==0?View.VISIBLE:View.INVISIBLE);
                            //右边按钮跳转标题
                            tvShare.setText(data.getData().getBtnTitle());
                        }

                    }

                });
    }

    //分享获取积分接口
    public void addIntegral(int status) {
        // Awards points for a finished share. Nothing is requested without an order, and the
        // logged-in student is dereferenced here, so it may not be null.
        if (mOrder == null) {
            return;
        }
        // Sends the logged-in student's code and the order's sn with the same token-bearing client
        // as getShareInfo.
        Novate novate = NovateManager.createNovateWithToken(this);
        novate.call(novate.create(SkyApi.class).addIntegral(
                SkyApplication.getInstance().getLoginStudent().getStudentCode(),mOrder.getSn()),
                new SkyBaseSubscriber<BaseResponse<SaveVideoInfo>>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        ToastUtils.show(e.getMessage());
                    }
                    @Override
                    public void onNext(BaseResponse<SaveVideoInfo> data) {
                        super.onNext(data);
                        // Calls the base handler first, then shows the message the server
                        // returned.
                        ToastUtils.show(data.getData().getMessage());
                    }

                });
    }

    //显示九宫格分享
    public void showDialog2() {
        // The list is rebuilt on every open; without the clear, each open would append six more
        // cells.
        mlist.clear();
        for (int i = 0; i < nameArray.length; i++) {
            ShareInfoBean bean=new ShareInfoBean();
            bean.setName(nameArray[i]);
            bean.setPhoto(nameArrayImgs[i]);
            mlist.add(bean);
        }
        // Screen height in pixels, used for the sheet's peek height. For example, 1920 gives a
        // peek of (int)(1920 * 0.4) = 768.
        int height = getWindowManager().getDefaultDisplay().getHeight();
        // A new dialog is made on each open and replaces the field, so later callbacks dismiss the
        // newest sheet.
        dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.item_share_bottom, null);
       RecyclerView rv = view.findViewById(R.id.rv);
        TextView tvCancel = view.findViewById(R.id.iv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        MyAdapter1 adapter = new MyAdapter1(this,mlist);

        rv.setLayoutManager(new GridLayoutManager(this,3));
        rv.setAdapter(adapter);
        dialog.setContentView(view);
        dialog.show();
        // The parent exists only once setContentView has placed the view in the dialog, so this
        // lookup has to follow it.
        final BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) view.getParent());
        mBehavior.setPeekHeight((int) (height * 0.4));
        // position is the grid index, so it follows the order of nameArray.
        adapter.setOnItemClickListener(new MyAdapter1.ItemClickListener() {
            @Override
            public void onItemClick(int position, ShareInfoBean data) {
                //0好友 1微信好友 2微信朋友圈 3微信收藏 4QQ 5QQ空间
                switch (position) {
                    case 0:
                        //好友
                        Intent intent1=new Intent(PaySuccessActivity.this, CommunicationActivity.class);
                        intent1.putExtra("text",mTitle);
                        intent1.putExtra("url",url);
                        // recordType 2 is passed to CommunicationActivity together with the share
                        // title and link.
                        intent1.putExtra("recordType",2);
                        startActivity(intent1);
                        break;
                    case 1:
                        //微信好友
                        showShare(Wechat.NAME,2);
                        break;
                    case 2:
                        //微信朋友圈
                        showShare(WechatMoments.NAME,3);
                        break;
                    case 3:
                        //微信收藏
                        showShare(WechatFavorite.NAME,4);
                        break;
                    case 4:
                        //QQ
                        showShare(QQ.NAME,5);
                        break;
                    case 5:
                        //QQ空间
                        showShare(QZone.NAME,6);
                        break;
                }

            }
        });
        mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int newState) {
                // Any drag is forced back to collapsed, so the sheet stays at its peek height and
                // cannot be dragged larger or smaller.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {

            }
        });

    }

    private void showShare(String platform,int status) {
        OnekeyShare onekeyShare = new OnekeyShare();
        // With a null platform no target is preset, and OnekeyShare shows its own choice.
        if (platform != null) {
            onekeyShare.setPlatform(platform);
        }
        //关闭sso授权
        onekeyShare.disableSSOWhenAuthorize();

        onekeyShare.setTitle(mTitle);
        onekeyShare.setTitleUrl(url);
        onekeyShare.setText(mTitle);
        // An empty or null picPath falls back to the decoded launcher icon; otherwise the image is
        // loaded from picPath's URL.
        if (TextUtils.isEmpty(picPath)){
            onekeyShare.setImageData(BitmapFactory.decodeResource(getResources(),R.mipmap.ic_launcher));
        }else {
            onekeyShare.setImageUrl(picPath);
        }
        onekeyShare.setUrl(url);
        onekeyShare.setSite(getString(R.string.app_name));
        onekeyShare.setSiteUrl(url);
        if(mBitmap!=null){
            onekeyShare.setImageData(mBitmap);
        }

        // For moments, favorite, QQ and QZone, the text and title are set to mTitle again for each
        // platform. Other platforms keep the values set above.
        onekeyShare.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams shareParams) {
                if ("WechatMoments".equalsIgnoreCase(platform.getName())
                        || "WechatFavorite".equalsIgnoreCase(platform.getName())){
                    shareParams.setText(mTitle);
                    shareParams.setTitle(mTitle);
                }else if("QQ".equalsIgnoreCase(platform.getName())){
                    shareParams.setText(mTitle);
                    shareParams.setTitle(mTitle);
                }else if("QZone".equalsIgnoreCase(platform.getName())){
                    shareParams.setText(mTitle);
                    shareParams.setTitle(mTitle);
                }
            }
        });
        onekeyShare.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
                // Dismisses the sheet and toasts a favorite-specific or general success message.
                // addIntegral then returns early if there is no order.
                dialog.dismiss();
                if (WechatFavorite.NAME.equalsIgnoreCase(platform.getName())) {
                    ToastUtils.show("收藏成功");
                }else {
                    ToastUtils.show("分享成功");
                }
                addIntegral(status);
            }

            @Override
            public void onError(Platform platform, int status, Throwable throwable) {
                // Both error and cancel show shareFailedMessage and leave the sheet open.
                ToastUtils.show(shareFailedMessage);
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int status) {
                ToastUtils.show(shareFailedMessage);
            }
        });
        // 启动分享GUI
        onekeyShare.show(this);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Pushed while visible and popped in onPause, so DemoHelper holds this activity only
        // between resume and pause.
        DemoHelper.getInstance().pushActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DemoHelper.getInstance().popActivity(this);
    }

    private void initViews() {
        mNavBar.setOnNavBackListener(new NavigationBar.OnNavBackListener() {
            @Override
            public void onNavBackClick() {
                finish();
                // The order is cleared after finish, on the nav-bar back path.
                SkyApplication.getInstance().setOrder(null);
            }
        });
        // With no stored order, both labels keep their layout text, and addIntegral later sends
        // nothing.
        mOrder = SkyApplication.getInstance().getOrder();
        if (mOrder == null) {
            return;
        }
        mTvOrderNo.setText("订单编号 " + mOrder.getSn());
        mTvTotalMoney.setText("￥ " + mOrder.getAmount());
    }




    @OnClick({R.id.btn_view_order,R.id.iv_ad})
    public void onViewClicked(View view) {
        // iv_ad is bound to this method too, but only btn_view_order is handled, so a tap on the
        // ad does nothing.
        if (view.getId() == R.id.btn_view_order) {
            EventBus.getDefault().post(1, CLOSE_MY_ORDER_ACTIVITY);
            AppButtonBean bean = new AppButtonBean();
            // The bean carries MyOrderFragment's class and is handed to CommonFragmentActivity
            // together with the pay-success flag.
            bean.setClazz(MyOrderFragment.class);
            Intent intent = new Intent(this, CommonFragmentActivity.class);
            intent.putExtra("AppButtonBean", bean);
            intent.putExtra(BOOL_PAY_SUCCESS, true);
            startActivity(intent);
            // The order is cleared, but this activity is not finished here.
            SkyApplication.getInstance().setOrder(null);
        }
    }

	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key clears the stored order first. Both branches then fall through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SkyApplication.getInstance().setOrder(null);
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
