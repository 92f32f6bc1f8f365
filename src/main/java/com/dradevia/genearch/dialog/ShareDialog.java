/*
 * Bottom sheet that lists share targets in a three-column grid. A tap either opens an in-app
 * screen with the share title and URL, or sends the share through OnekeyShare to one named
 * platform. The constructor builds the list from three index-aligned arrays and drops any tag that
 * the data bean marks as hidden. showShare fills in the title, text, link and image, and a
 * supplied bitmap overrides the image path or launcher icon. After a completed share,
 * ShareCallBackRequest fills placeholders in the bean's callback string, merges its query
 * parameters into the bean's share parameters and posts them as JSON.
 */
package com.dradevia.genearch.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dradevia.genearch.R;
import com.dradevia.genearch.base.CustomObserver;
import com.dradevia.genearch.base.HttpService;
import com.dradevia.genearch.utils.RestUtils;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.h5.CommunicationActivity;
import com.dradevia.genearchDev.h5.ShareInfoBean;
import com.dradevia.genearchDev.response.appmanager.ShareListResponse;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.dradevia.genearchDev.video.MyAdapter1;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

public class ShareDialog extends BottomSheetDialog {
    private Activity activity;
    private ShareListResponse.DataBean mDataBean;
    /**
     * Image URL used by showShare. showDialog(String) may replace it before the sheet shows, and a
     * null or empty value makes the launcher icon the image.
     */
    private String picPath;
    private List<ShareInfoBean> mListShare;
    /**
     * When non-null, this bitmap is set as image data after the path-or-icon choice in showShare.
     */
    private Bitmap mBitmap;

    /**
     * dataBean must be non-null: its hidden-item list is read right away, and the share steps
     * later read it without checks.
     */
    public ShareDialog(@NonNull Activity context, ShareListResponse.DataBean dataBean, String path, Bitmap bitmap) {
        super(context);
        activity = context;
        mDataBean = dataBean;
        picPath = path;
        mBitmap = bitmap;

        View mView = LayoutInflater.from(activity).inflate(R.layout.item_share_bottom, null);
        setContentView(mView);

        mListShare = new ArrayList<>();
        // 跳过服务端要求隐藏的分享项
        for (int i = 0; i < nameArray.length; i++) {
            // Index i picks the same entry from menus, nameArray and nameArrayImgs, so the three
            // arrays must keep the same length and order, and the hidden list is matched against
            // the menus string. Example: if the hidden items contain menuItem:favorite, index 3 is
            // skipped and five entries remain.
            if (!mDataBean.getHidenItems().contains(menus[i])) {
                ShareInfoBean shareInfoBean = new ShareInfoBean();
                shareInfoBean.setName(nameArray[i]);
                shareInfoBean.setPhoto(nameArrayImgs[i]);
                shareInfoBean.setTag(menus[i]);
                mListShare.add(shareInfoBean);
            }
        }

        RecyclerView mRv = mView.findViewById(R.id.rv);
        mView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        MyAdapter1 adapter = new MyAdapter1(activity, mListShare);
        // Three columns, so six entries make two rows.
        mRv.setLayoutManager(new GridLayoutManager(activity, 3));
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyAdapter1.ItemClickListener() {
            @Override
            public void onItemClick(int position, ShareInfoBean item) {
                // The sheet closes before the chosen action runs.
                dismiss();

                // Every tapped tag is stored under wx_share before dispatch, including the in-app
                // target.
                SPUtils.getInstance().put("wx_share", item.getTag());
                // A tag that matches no case gets only the dismiss and the stored tag.
                switch (item.getTag()) {
                    // The in-app target does not use OnekeyShare; it passes the title and URL as
                    // the text and url extras.
                    case "menuItem:share:genearch":
                        Intent intent = new Intent(activity, CommunicationActivity.class);
                        intent.putExtra("text", mDataBean.getShareTitle());
                        intent.putExtra("url", mDataBean.getShareUrl());
                        activity.startActivity(intent);
                        break;

                    case "menuItem:share:appMessage":
                        //微信好友
                        showShare(Wechat.NAME);
                        break;

                    case "menuItem:share:timeline":
                        //微信朋友圈
                        showShare(WechatMoments.NAME);
                        break;

                    case "menuItem:favorite":
                        //微信收藏
                        showShare(WechatFavorite.NAME);
                        break;

                    case "menuItem:share:qq":
                        //qq
                        showShare(QQ.NAME);
                        break;

                    case "menuItem:share:QZone":
                        //qq空间
                        showShare(QZone.NAME);
                        break;
                }
            }
        });
    }

    public void showDialog() {
        show();
    }

    /**
     * Changes only the image path used by later shares; the target list built in the constructor
     * is unchanged.
     */
    public void showDialog(String path) {
        picPath = path;
        show();
    }

    /**
     * Field initializers run after super(context) and before the rest of the constructor body, so
     * these arrays are already filled when the constructor loop reads them.
     */
    private String[] nameArray = new String[]{"好友", "微信好友", "微信朋友圈", "微信收藏", "QQ", "QQ空间"};
    private int[] nameArrayImgs = new int[]{R.drawable.ic_friend, R.drawable.ic_wx, R.drawable.ic_wx_friend,
            R.drawable.ic_collet, R.drawable.ic_qq, R.drawable.ic_qq_zone};

    /**
     * These tags are both the switch keys in the click handler and the values matched against the
     * hidden-item list.
     */
    private String[] menus = new String[]{"menuItem:share:genearch", "menuItem:share:appMessage", "menuItem:share:timeline",
            "menuItem:favorite", "menuItem:share:qq", "menuItem:share:QZone"};

    /**
     * name is one of the platform NAME constants passed by the click handler; when it is null, no
     * platform is set.
     */
    private void showShare(String name) {
        OnekeyShare oks = new OnekeyShare();
        // 指定分享的平台，如果为空，还是会调用九宫格的平台列表界面
        if (name != null) {
            oks.setPlatform(name);
        }

        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTitle(mDataBean.getShareTitle());
        oks.setTitleUrl(mDataBean.getShareUrl()); // 标题的超链接
        oks.setText(mDataBean.getShareContent());

        // 没有图片地址时使用应用图标
        if (TextUtils.isEmpty(picPath)) {
            // Used only when picPath is null or empty.
            oks.setImageData(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher));
        } else {
            oks.setImageUrl(picPath);
        }

        oks.setUrl(mDataBean.getShareUrl());
        oks.setSite(activity.getString(R.string.app_name));
        oks.setSiteUrl(mDataBean.getShareUrl());

        // 传入的图片优先
        if (mBitmap != null) {
            // Because this runs after the path-or-icon choice, the supplied bitmap replaces the
            // launcher icon data. When picPath was set, the bitmap is given in addition to that
            // image URL.
            oks.setImageData(mBitmap);
        }
        // 朋友圈、微信收藏、QQ、QQ空间的文本改用标题
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Platform names are compared ignoring case. For these four platforms the body
                // text becomes the title. Of the platforms showShare is called with, only the
                // friend chat one keeps getShareContent as its text.
                if ("WechatMoments".equalsIgnoreCase(platform.getName())
                        || "WechatFavorite".equalsIgnoreCase(platform.getName())
                        || "QQ".equalsIgnoreCase(platform.getName()) || "QZone".equalsIgnoreCase(platform.getName())) {
                    paramsToShare.setText(mDataBean.getShareTitle());
                    paramsToShare.setTitle(mDataBean.getShareTitle());
                }
            }
        });

        //设置分享回调
        oks.setCallback(new PlatformActionListener() {
            // Only a completed share reports back to the server; a cancel only shows a toast.
            @Override
            public void onComplete(Platform plat, int action, HashMap<String, Object> hashMap) {
                //分享成功定制文案
                if (WechatMoments.NAME.equalsIgnoreCase(plat.getName())
                        || WechatFavorite.NAME.equalsIgnoreCase(plat.getName())) {
                    ToastUtils.show("收藏成功");
                } else {
                    ToastUtils.show("分享成功");
                }

                //分享成功回调接口
                ShareCallBackRequest();
            }

            @Override
            public void onError(Platform plat, int action, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform plat, int action) {
                //取消分享：定制
                if (WechatMoments.NAME.equalsIgnoreCase(plat.getName())
                        || WechatFavorite.NAME.equalsIgnoreCase(plat.getName())) {
                    ToastUtils.show("取消收藏");
                } else {
                    ToastUtils.show("取消分享");
                }
            }
        });

        // Starts the share from the activity; the outcome arrives through the listener set above.
        oks.show(activity);
    }

    /**
     * Nothing happens when mDataBean is null, and the sheet is not dismissed in that case.
     */
    private void ShareCallBackRequest() {
        if (mDataBean != null) {
            /**
             *  替换掉shareCallbackField内的占位字段
             * <1>...学员学号;
             * <2>...学员id;
             * <5>...学员姓名;
             * <6>...: yyyyMMdd;
             * <8>...appKey
             */
            //shareCallbackField	分享成功通知地址
            String shareCallbackField = mDataBean.getShareCallbackField();
            // Only this first check reads the running string. The checks for <2> onward read the
            // unmodified field from the bean, while each replace acts on the running string, so
            // substitutions build up in the order <1>, <2>, <5>, <6>, <8>.
            if (shareCallbackField.contains("<1>")) {
                // Reads the logged-in student from the application instance, so a student must be
                // logged in whenever the field contains a student placeholder.
                shareCallbackField = shareCallbackField.replace("<1>", SkyApplication.getInstance().getLoginStudent().getStudentCode());
            }

            if (mDataBean.getShareCallbackField().contains("<2>")) {
                shareCallbackField = shareCallbackField.replace("<2>", String.valueOf(SkyApplication.getInstance().getLoginStudent().getStudentId()));
            }

            if (mDataBean.getShareCallbackField().contains("<5>")) {
                shareCallbackField = shareCallbackField.replace("<5>", SkyApplication.getInstance().getLoginStudent().getStudentName());
            }

            if (mDataBean.getShareCallbackField().contains("<6>")) {
                // <6> becomes today's date as yyyyMMdd, taken from the device clock in the default
                // time zone.
                shareCallbackField = shareCallbackField.replace("<6>", TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd")));
            }

            if (mDataBean.getShareCallbackField().contains("<8>")) {
                shareCallbackField = shareCallbackField.replace("<8>", String.valueOf(mDataBean.getAppKey()));
            }

            // 拆出url中?之后的查询串
            String[] split = shareCallbackField.split("\\?");
            // The query is the text between the first ? and any later ?. Example: x?a=1&b=2 yields
            // a=1 and b=2. A string without ? merges nothing.
            if (split != null && split.length >= 2) {
                //取出参数：参数d&e&f
                String[] split1 = split[1].split("&");
                if (split1 != null && split1.length > 0) {
                    for (String s : split1) {
                        String[] split2 = s.split("=");
                        // Only pieces that split into exactly two parts are kept. a=1=2 is
                        // skipped, and so is a= (the empty trailing part is dropped, leaving one
                        // part). A key already in the share parameters is overwritten.
                        if (split2 != null && split2.length == 2) {
                            mDataBean.getShareParams().put(split2[0], split2[1]);
                        }
                    }
                }
            }

            // Sends the app key and the share parameters serialised with Gson, and the observer
            // adds no handling of its own for the reply.
            RestUtils.getInstance().create(HttpService.class)
                    .shareRecord(String.valueOf(mDataBean.getAppKey()), GsonUtils.toJson(mDataBean.getShareParams()))
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new CustomObserver<ResponseBody>() {
                    });

            // Dismiss is called again here, after the request has been subscribed.
            dismiss();
        }
    }
}
