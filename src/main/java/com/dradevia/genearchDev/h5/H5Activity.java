/*
 * Hosts one web page in a WebView built in code and links it to native features. onCreate reads
 * the page URL and share options from the intent and fills tokens <1> to <6> with the logged-in
 * student's data. initViewWebview then sets up the WebView and its two clients and loads the page.
 * While pages load, the clients inject scripts that hide the page header and install a bridge
 * script read from assets. They also send some in-page links to native screens, the dialer or an
 * image viewer. EventBus subscribers take pay, share and menu requests that start in page
 * JavaScript and answer through JKEventHandler.callBack. A share bottom sheet, a long-press image
 * menu with QR decoding and a camera or gallery file chooser complete the screen.
 */
package com.dradevia.genearchDev.h5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.czt.mp3recorder.util.FileUtils;
import com.dtr.zxing.utils.DecodeImage;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.zxing.Result;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.base.BaseFragmentActivity;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.data.AppButtonCacheManager;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.HideMenuItem;
import com.dradevia.genearchDev.response.ShareWebInfo;
import com.dradevia.genearchDev.response.login.Student;
import com.dradevia.genearchDev.response.settings.AppButtonBean;
import com.dradevia.genearchDev.response.settings.AppStructureResponse;
import com.dradevia.genearchDev.service.NovateManager;
import com.dradevia.genearchDev.service.SkyApi;
import com.dradevia.genearchDev.service.SkyBaseSubscriber;
import com.dradevia.genearchDev.skyResponse.H5OpenBean;
import com.dradevia.genearchDev.skyResponse.order.ParameterMapBean;
import com.dradevia.genearchDev.task.ActionSkyLoginTask;
import com.dradevia.genearchDev.utils.LogUtils;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.dradevia.genearchDev.video.MyAdapter1;
import com.dradevia.genearchDev.widget.BottomPopWindow;
import com.dradevia.genearchDev.widget.NavigationBar;
import com.tamic.novate.Novate;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

@Route(path = "/activity/1901")
public class H5Activity extends BaseFragmentActivity implements Handler.Callback, View.OnLongClickListener {
    /**
     * Holds the intent URL with its tokens still in place. After a student switch on the
     * special-course page, the URL is rebuilt from it for the new student, because url itself has
     * already had its tokens replaced.
     */
    private String staticUrl;
    private static final String TAG = "H5Activity";
    /**
     * Built in onPageFinished from the "imageJS" preference string followed by a getImages() call,
     * then evaluated in the page.
     */
    private static String imgClick = "";
    /**
     * Each script runs inside try/catch, so a page without the target element or function ignores
     * it. script1 adds the 'nohead' class to body. script2 and script3 remove the first
     * 'formovehead' element, one through the DOM and one through jQuery.
     */
    private static final String script1 = "javascript:try{document.getElementsByTagName('body')[0].classList.add('nohead');}catch (e) {}";
    private static final String script2 = "javascript:try{document.getElementsByClassName('formovehead')[0].parentNode.removeChild(document.getElementsByClassName('formovehead')[0])}catch (e) {}";
    private static final String script3 = "javascript:try{$('.formovehead').remove()}catch (e) {}";
    /**
     * Calls the page's own onLoad(). It is injected only from onPageCommitVisible, after the
     * header-hiding scripts.
     */
    private static final String script4 = "javascript:try{onLoad()}catch (e) {}";
    //获取点击数据的js
    private static String navScript = "javascript: var objs = document.getElementsByClassName('map'); for(var i=0;i<objs.length;i++) { console.log('进入添加地图js的方法');   objs[i].onclick=function(){ window.SKYJsInterface.bigImage(this.getAttribute('data-content')); console.log(this.getAttribute('data-content'));}   } ";
    /**
     * Filled by loadLocakJS with the text of the JKEventHandler.js asset. It stays empty if the
     * read fails and is evaluated at page start and again at commit.
     */
    private String script5 = "";
    @BindView(R.id.myProgressBar)
    ProgressBar mMyProgressBar;
    WebView webview;
    /**
     * Of these, only isJsShare starts as "". A non-empty isJsShare is the callback ID of a share
     * request from JavaScript, and the share result is then reported back to the page. callBackID
     * plays the same role for payment.
     */
    private String desc, callBackID, picPath, url, shareUrl, isJsShare ="";
    /**
     * Taken from the intent extra "id" (default 0). It is sent as the poster ID in the share log
     * call and in the extras given to CommunicationActivity.
     */
    private int id;
    /**
     * Set by requestBitmap. When not null it replaces the share image chosen in showShare, because
     * setImageData runs last.
     */
    private Bitmap mBitmap;
    String mTitle;
    @BindView(R.id.nav_bar)
    NavigationBar mNavBar;
    @BindView(R.id.rl_share)
    RelativeLayout mRlShare;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv_reload)
    ImageView ivReload;
    @BindView(R.id.iv_wifi)
    ImageView ivwifi;
    private BottomSheetDialog dialog;
    public IWXAPI api;
    private String mPlatform;
    /**
     * Controls whether the share button shows. onPageStarted resets it from the intent on every
     * navigation, so a value set by the hideMenu event lasts only until the next page starts.
     */
    private boolean canShare;
    private FrameLayout mFlContent;
    private AppStructureResponse mAppStructureResponse;
    /**
     * A flat list of the cached app buttons (every center group, then consultation, then home).
     * findByKey searches it in that order.
     */
    private List<AppButtonBean> mAppButtonBeans = new ArrayList<>();
    /**
     * Both flags are worked out once from the token-filled start URL. onPageFinished uses them to
     * choose between injecting navScript and injecting the image script.
     */
    private boolean isSchoolPage = false;
    private boolean isReturnFeePage = false;
    /**
     * Static and untyped: it holds a ValueCallback<Uri> from an openFileChooser overload or a
     * ValueCallback<Uri[]> from onShowFileChooser. The result code picks the argument type by SDK
     * level, and handlerFailure clears it after delivering null.
     */
    public static ValueCallback mFilePathCallback;

    /**
     * Request codes passed to GalleryFinal for the camera and gallery pickers.
     */
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;
    private CustomDialog mCustomDialog;
    /**
     * Written by decodeImage on the AsyncTask's worker thread. They are read later on the main
     * thread by onPostExecute and by goIntent.
     */
    private Result result;
    private boolean isQR;
    private boolean flag = false;
    /**
     * The last bitmap that getBitmap saved. The name is always "code", so each save overwrites the
     * same JPEG. saveImageToGallery refuses to run while this is null.
     */
    private File file;
    /**
     * Options for the long-press dialog. Each showDialog rebuilds it with only the save item.
     * handler1 appends the QR item later if decoding finds a code.
     */
    private ArrayAdapter<String> adapter;
    private ImageView mImageView;
    /**
     * Menu keys to hide from the share sheet. The intent's "menuList" extra fills it first, and
     * each hideMenu event replaces it completely.
     */
    private List<String> menuList = new ArrayList<>();
    SKYJsInterface mPartyJsInterface;
    @SuppressLint("HandlerLeak")
    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (isQR) {
                    adapter.add("识别图中二维码");
                }
                adapter.notifyDataSetChanged();

            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because bind looks up the @BindView
        // fields in the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mFlContent = findViewById(R.id.fl_content);
        // The WebView is created in code and placed in fl_content. onDestroy therefore removes it
        // from this parent before destroying it.
        webview = new WebView(this);
        mFlContent.addView(webview);

        url = getIntent().getStringExtra("url");
        staticUrl = url;
        canShare = getIntent().getBooleanExtra("canShare", true);
        picPath = getIntent().getStringExtra("picPath");
        id = getIntent().getIntExtra("id", 0);
        if (getIntent().getStringArrayListExtra("menuList") != null) {
            menuList.addAll(getIntent().getStringArrayListExtra("menuList"));
        }
        webview.setOnLongClickListener(this);
        if (TextUtils.isEmpty(picPath)) {
            picPath = "";
        }
        // Runs before the null-URL check, so the share button's visibility is set even when the
        // method returns early. With no URL the WebView is never set up or loaded, and the WeChat
        // API is never created.
        initShareButton();
        if (url == null) {
            return;
        }
        mTitle = getIntent().getStringExtra("title");
        desc = mTitle;
        if (SkyApplication.getInstance().getLoginStudent() != null) {
            // Decodes %3C and %3E first, so a token written as %3C1%3E becomes <1> and is then
            // replaced. For example, "?c=%3C1%3E" ends up as "?c=" plus the student code.
            url = url.replace("%3C", "<");
            url = url.replace("%3E", ">");
            url = url.replace("<1>", SkyApplication.getInstance().getLoginStudent().getStudentCode());
            url = url.replace("<2>", SkyApplication.getInstance().getLoginStudent().getStudentId() + "");
            if (SkyApplication.getInstance().getContacts() != null) {
                // Replaces <3> with the teacherId of each contact entry whose studentId equals the
                // logged-in student's. String.replace changes every occurrence, so only the first
                // match has any effect.
                for (int i = 0; i < SkyApplication.getInstance().getContacts().getTeacherList().size(); i++) {
                    if (SkyApplication.getInstance().getLoginStudent().getStudentId() == SkyApplication.getInstance().getContacts().getTeacherList().get(i).getStudentId()) {
                        url = url.replace("<3>", SkyApplication.getInstance().getContacts().getTeacherList().get(i).getTeacherId() + "");
                    }
                }
            }
            // <4> becomes the ID of the first course only when the course list exists and is not
            // empty. Otherwise the token stays in the URL.
            if (SkyApplication.getInstance().getLoginUser().getCourseList() != null && SkyApplication.getInstance().getLoginUser().getCourseList().size() != 0) {
                url = url.replace("<4>", SkyApplication.getInstance().getLoginUser().getCourseList().get(0).getCourseId() + "");
            }
            url = url.replace("<5>", SkyApplication.getInstance().getLoginStudent().getStudentName());
            url = url.replace("<6>", System.currentTimeMillis() + "");


            //specialCourse/index页面的链接中没有学生编码时补上
            if (url.contains("brightlane.example/specialCourse/index") &&
                !url.contains("sz_app_studentCode")) {
                if (url.contains("?")) {
                    url = url + "&sz_app_studentCode=" + SkyApplication.getInstance().getLoginStudent().getStudentCode();
                } else {
                    url = url + "?sz_app_studentCode=" + SkyApplication.getInstance().getLoginStudent().getStudentCode();
                }
            }

            // Any existing "studentCode" substring, in any parameter, stops the append. The
            // separator is chosen the same way as in the branch above.
            if (url.contains("/skyEditor/") &&
                !url.contains("studentCode")) {
                url = url + (url.contains("?") ? "&" : "?") + "studentCode=" + SkyApplication.getInstance().getLoginStudent().getStudentCode();
            }

        }

        //如果是老师简介的页面
        if (url.contains("/teacher/info")) {
            // This title is shown in the nav bar by initViewWebview and used by showShare.
            // showShare also gives this page a fixed share description.
            mTitle = "晨光学堂老师";
        }


        LogUtils.d(url);
        // Must run before initViewWebview, because the first onPageStarted evaluates script5. If
        // it ran later, the first page would get an empty script.
        loadLocakJS();    //读取本地资源

        initViewWebview();

        // Any exception, such as a missing cache, stops the filling where it is. mAppButtonBeans
        // keeps whatever was already added, and findByKey then returns null for keys it lacks.
        try {
            mAppStructureResponse = AppButtonCacheManager.getInstance().getLocalCacheData();
            for (int i = 0; i < mAppStructureResponse.getCenter().size(); i++) {
                mAppButtonBeans.addAll(mAppStructureResponse.getCenter().get(i));
            }

            mAppButtonBeans.addAll(mAppStructureResponse.getConsultation());
            mAppButtonBeans.addAll(mAppStructureResponse.getHome());
        } catch (Exception e) {
            e.printStackTrace();
        }

        isSchoolPage = url.contains("m-sky/addr.html");
        isReturnFeePage = url.contains("returnfee.brightlane.example/ApplyReturnFee");

        // The registered API object is what doPay sends its PayReq through. The payment result
        // comes back later as the "pay_params" event.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        EventBus.getDefault().register(this);

        // Reloads url, which onPageCommitVisible keeps set to the last committed page. The retry
        // therefore shows the current page, not the start page.
        ivReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webview.loadUrl(url);
            }
        });
    }

    @Override
    public boolean onLongClick(View v) {
        // Only image hits go further. For IMAGE_TYPE the hit result's extra is the image URL. The
        // return value is false, so the view's default long-press handling is not consumed.
        WebView.HitTestResult result = webview.getHitTestResult();
        String imgUrl = result.getExtra();
        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE) {
            // Decoding starts in the background while the dialog opens at once with only the save
            // option. The QR option appears later only if a code is found.
            new MyAsyncTask().execute(imgUrl);
            showDialog();
        }
        return false;
    }

    /**
     * Does a GET with a 5-second connect timeout and decodes the body only on HTTP 200. It also
     * saves the image as "code.jpg", which sets the file used by the save option. It returns null
     * on any other status or on an exception.
     */
    public Bitmap getBitmap(String path) {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(path);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            conn.setRequestMethod("GET");
            if (conn.getResponseCode() == 200) {
                InputStream inputStream = conn.getInputStream();
                try {
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    saveMyBitmap(bitmap, "code");
                    return bitmap;
                } finally {
                    inputStream.close();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }

    /**
     * 保存到本地
     *
     * @param mBitmap
     * @param bitName
     */
    public void saveMyBitmap(Bitmap mBitmap, String bitName) {


        // The folder sits under the external storage root. The file is always named after bitName,
        // so a second save replaces the first.
        FileUtils.createFolder(Environment.getExternalStorageDirectory().getPath() + "//SkyApp");
        file = new File(Environment.getExternalStorageDirectory().getPath() + "//SkyApp/" + bitName + ".jpg");
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        // Quality 100 is the top of the 0–100 JPEG scale. The stream is flushed and closed
        // separately, so a flush failure still closes it.
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The argument is the image URL, not a file name. It is downloaded (and saved) by getBitmap.
     * isQR ends up true only when a QR result was decoded, and that result is kept in result for
     * goIntent.
     */
    private boolean decodeImage(String bitName) {
        Result result1 = DecodeImage.handleQRCodeFormBitmap(getBitmap(bitName));
        result = result1;
        if (result1 == null) {
            isQR = false;

        } else {
            isQR = true;
        }

        return isQR;
    }

    /**
     * Position 0 of this list is always save-to-phone. Position 1 exists only after handler1 adds
     * the QR item, which matches the switch in showDialog.
     */
    private void initAdapter() {
        adapter = new ArrayAdapter<>(this, R.layout.item_dialog);
        adapter.add("保存到手机");
    }

    private void showDialog() {
        initAdapter();
        mCustomDialog = new CustomDialog(this) {
            @Override
            public void initViews() {
                ListView lv = (ListView) findViewById(R.id.lv_dialog);
                lv.setAdapter(adapter);

                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0: //保存图片
                                saveImageToGallery(H5Activity.this);
                                closeDialog();
                                break;
                            case 1://识别二维码
                                goIntent();
                                closeDialog();
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        };
        mCustomDialog.show();
    }

    /**
     * Reads result, which is set only when decoding found a code. Text containing the prefix
     * checked here opens ScanResultActivity. Any other text is parsed as a URI and opened with
     * ACTION_VIEW.
     */
    public void goIntent() {

        if (result.toString().contains("http://weixin.qq.com/r/")) {
            Intent intent = new Intent(this, ScanResultActivity.class);
            startActivity(intent);
        } else {
            Log.d("qwer", result.toString() + "          89");
            Uri uri = Uri.parse(result.toString());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }

    }

    /**
     * 保存到相册
     *
     * @param context
     */
    public void saveImageToGallery(Context context) {
        // file is set only by saveMyBitmap. If no long-pressed image has been downloaded yet, a
        // failure toast is shown instead.
        if (file == null) {
            Toast.makeText(context, "保存失败", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // 保存图片至相册（绝对路径）
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(),
                "code", null);

            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file)));
            Toast.makeText(context, "保存成功", Toast.LENGTH_LONG).show();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(context, "保存失败", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Copies the asset in 1024-byte chunks until read returns 0 or less. toString decodes the
     * bytes with the platform default charset.
     */
    private void loadLocakJS() {
        try {
            InputStream is = getAssets().open("JKEventHandler.js");
            int BUFFER_SIZE = 1024;
            byte[] buffer = new byte[BUFFER_SIZE];
            int count;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            while ((count = is.read(buffer)) > 0) {
                bos.write(buffer, 0, count);
            }
            script5 = bos.toString();
            is.close();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //下载图片
    public void requestBitmap() {

        // The check is repeated inside the thread because the worker reads the field again.
        // Glide's submit().get() blocks until the bitmap is ready, so it must not run on the main
        // thread.
        if (TextUtils.isEmpty(picPath)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    if (!TextUtils.isEmpty(picPath)) {
                        FutureTarget<Bitmap> future = Glide.with(H5Activity.this).asBitmap().load(picPath).submit();
                        Bitmap bitmap = null;
                        try {
                            bitmap = future.get();
                            mBitmap = bitmap;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Toasts must show on the main thread, so the toast is posted through
                        // handler1. It is posted even when future.get() failed and mBitmap was not
                        // set.
                        handler1.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(H5Activity.this, "图片下载完成", Toast.LENGTH_SHORT).show();

                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //根据appkey查询相关数据跳转至对应页面
    public AppButtonBean findByKey(int key) {
        // Linear search that returns the first bean whose appKey equals key, or null if none
        // matches or the cache failed to load.
        AppButtonBean appButtonBean = null;
        for (int i = 0; i < mAppButtonBeans.size(); i++) {
            if (key == mAppButtonBeans.get(i).getAppKey()) {
                appButtonBean = mAppButtonBeans.get(i);
                return appButtonBean;
            }
        }

        return appButtonBean;
    }


    //接受JS事件的通知
    @Subscriber(tag = "jsToNativePay")
    public void wxPay(ParameterMapBean parameterMapBean) {
        // The callback ID must be stored before paying, because receiverPayResult later uses it to
        // address the page's waiting callback.
        callBackID = parameterMapBean.getCallBackID();
        doPay(parameterMapBean);
    }

    //微信支付结果的回调
    @Subscriber(tag = "pay_params")
    public void receiverPayResult(int payResult) {
        // Only 0 counts as success. For payResult 0 the page gets JKEventHandler.callBack(id,
        // '{"code":"0","msg":"..."}') with the success message. For -2 it gets code "-2" with the
        // failure message.
        String msg = "支付失败";
        if (payResult == 0) {
            msg = "支付成功";
        }

        webview.loadUrl("javascript:JKEventHandler.callBack('" + callBackID + "','{\"code\":\""
            + payResult + "\",\"msg\":\"" + msg + "\"}')");
    }

    @Subscriber(tag = "shareWebInfo")
    public void nativeShare(ShareWebInfo shareWebInfo) {
        // Only stores what the page sent. Nothing is shown here. The next share from the sheet
        // uses this title, link, image and description, and isJsShare makes the share result go
        // back to the page.
        mTitle = shareWebInfo.getParams().getTitle();
        shareUrl = shareWebInfo.getParams().getLink();
        picPath = shareWebInfo.getParams().getImgUrl();
        desc = shareWebInfo.getParams().getDesc();
        isJsShare = shareWebInfo.getCallBackID();
    }

    //接受自定义菜单的json串
    @Subscriber(tag = "hideMenu")
    public void hideMemu(HideMenuItem hideMenuItem) {
        // isExtension decides whether the share button shows. The page's menu list then replaces
        // the hidden-item list used by showDialog2.
        canShare = hideMenuItem.getParams().isExtension();
        initShareButton();
        menuList.clear();
        menuList.addAll(hideMenuItem.getParams().getMenuList());
    }

    //微信支付
    public void doPay(ParameterMapBean parameterMapBean) {

        // Copies the page-supplied order fields into a PayReq unchanged. Nothing is checked here
        // before sendReq.
        PayReq request = new PayReq();
        request.appId = parameterMapBean.getAppid();
        request.partnerId = parameterMapBean.getPartnerid();
        request.prepayId = parameterMapBean.getPrepayid();
        request.packageValue = parameterMapBean.getPackageX();
        request.nonceStr = parameterMapBean.getNoncestr();
        request.timeStamp = parameterMapBean.getTimestamp();
        request.sign = parameterMapBean.getSign();
        api.sendReq(request);
    }

    @SuppressLint({"JavascriptInterface", "NewApi", "JsResult"})
    private void initViewWebview() {
        mNavBar.setText(mTitle);
        mNavBar.setOnNavBackListener(new NavigationBar.OnNavBackListener() {
            @Override
            public void onNavBackClick() {
                backWebview();
            }
        });

        WebSettings settings = webview.getSettings();
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDefaultTextEncodingName("utf-8");//设置字体编码
        // The appended " skyeduapp/true" marker lets loaded pages tell they are inside this app.
        settings.setUserAgentString(settings.getUserAgentString() + " skyeduapp/true");
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);//缓存
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上允许加载http和https混合的页面(5.0以下默认允许，5.0+默认禁止)
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mImageView = findViewById(R.id.iv_close);
        settings.setJavaScriptEnabled(true);
        webview.getSettings().setAppCacheEnabled(true);
        webview.getSettings().setDefaultTextEncodingName("utf-8");
        webview.getSettings().setSupportMultipleWindows(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // Two separate SKYJsInterface objects are registered. This one answers to
        // "SKYJsInterface", which navScript calls for bigImage, and the one below answers to
        // "AndroidParty".
        webview.addJavascriptInterface(new SKYJsInterface(this, webview), "SKYJsInterface");
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {

                // Returning true means the app handles the alert itself. result.cancel() in the
                // dismiss listener releases the page's blocked alert() call once the dialog
                // closes.
                QMUIDialog qmuiDialog = new QMUIDialog.MessageDialogBuilder(H5Activity.this).setMessage(message).create();
                qmuiDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        result.cancel();
                    }
                });
                qmuiDialog.show();
                return true;
            }

            // These overloads carry no @Override and take a single-Uri callback. The shared field
            // then holds that callback type, and the picker result sends a bare Uri when the SDK
            // is KITKAT or below.
            public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType) {
                mFilePathCallback = filePathCallback;
                showPicChooseMenu();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                mFilePathCallback = valueCallback;
                showPicChooseMenu();
            }


            public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
                Log.e(TAG, "--------调用openFileChooser");
                mFilePathCallback = filePathCallback;
                showPicChooseMenu();
            }

            @Override
            public boolean onShowFileChooser(WebView webview, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams2) {
                // Returning true takes charge of the request. The callback must later get a value
                // (a Uri array or null) from the picker result or from handlerFailure.
                mFilePathCallback = filePathCallback;
                showPicChooseMenu();
                return true;
            }


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtils.e(TAG, "newProgress=" + newProgress);
                try {
                    // The header-hiding scripts are re-injected on every progress step, so header
                    // elements that appear partway through loading are also removed.
                    webview.loadUrl(script1);
                    webview.loadUrl(script2);
                    webview.loadUrl(script3);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // At 100 the bar is set to GONE. The other branch only turns INVISIBLE back to
                // VISIBLE, so it updates the progress of a bar that is already showing.
                if (newProgress == 100) {
                    mMyProgressBar.setVisibility(View.GONE);
                } else {
                    if (View.INVISIBLE == mMyProgressBar.getVisibility()) {
                        mMyProgressBar.setVisibility(View.VISIBLE);
                    }
                    mMyProgressBar.setProgress(newProgress);
                }
            }

        });
        //JS调起原生方法
        mPartyJsInterface = new SKYJsInterface(this, webview);
        webview.addJavascriptInterface(mPartyJsInterface, "AndroidParty");


        webview.setWebViewClient(new WebViewClient() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                int errCode = errorResponse.getStatusCode();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Shows the no-network icon and hides the page. handler.cancel() then stops the
                // load of the page whose certificate failed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }
                flag = true;
                if (flag) {
                    ivwifi.setImageResource(R.drawable.icon_no_network);
                    ivwifi.setVisibility(View.VISIBLE);
                    webview.setVisibility(View.GONE);
                }
                handler.cancel();  //证书有误时不继续加载
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                super.onReceivedError(view, errorCode, description, failingUrl);
                // A load error switches to the same no-network view. onPageStarted undoes this on
                // the next navigation.
                flag = true;
                if (flag) {
                    ivwifi.setImageResource(R.drawable.icon_no_network);
                    ivwifi.setVisibility(View.VISIBLE);
                    webview.setVisibility(View.GONE);
                }
            }


            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);

            }


            private WebResourceResponse editResponse() {
                try {
                    return new WebResourceResponse("application/x-javascript", "utf-8", getAssets().open("jquery.js"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                //点击图片时打开大图页面
                if (url.startsWith("myweb:imageClick")) {
                    Intent intent = new Intent();
                    intent.putExtra("image", url.substring(17, url.length()));
                    intent.setClass(H5Activity.this, ShowImgActivity.class);
                    H5Activity.this.startActivity(intent);
                    return true;
                }

                // Every navigated URL gets the same token replacement as the start URL, so links
                // in the page may also carry <1> to <6>.
                if (SkyApplication.getInstance().getLoginStudent() != null) {
                    url = url.replace("%3C", "<");
                    url = url.replace("%3E", ">");
                    url = url.replace("<1>", SkyApplication.getInstance().getLoginStudent().getStudentCode());
                    url = url.replace("<2>", SkyApplication.getInstance().getLoginStudent().getStudentId() + "");

                    if (SkyApplication.getInstance().getContacts() != null) {
                        for (int i = 0; i < SkyApplication.getInstance().getContacts().getTeacherList().size(); i++) {
                            if (SkyApplication.getInstance().getLoginStudent().getStudentId() == SkyApplication.getInstance().getContacts().getTeacherList().get(i).getStudentId()) {
                                url = url.replace("<3>", SkyApplication.getInstance().getContacts().getTeacherList().get(i).getTeacherId() + "");
                            }
                        }
                    }

                    if (SkyApplication.getInstance().getLoginUser().getCourseList() != null && SkyApplication.getInstance().getLoginUser().getCourseList().size() != 0) {
                        url = url.replace("<4>", SkyApplication.getInstance().getLoginUser().getCourseList().get(0).getCourseId() + "");
                    }

                    url = url.replace("<5>", SkyApplication.getInstance().getLoginStudent().getStudentName());
                    url = url.replace("<6>", System.currentTimeMillis() + "");

                }

                LogUtils.d(url);

                AppButtonBean appButtonBean = new AppButtonBean();//特殊处理分类页的内部链接
                boolean isInner = false;

                //百度地图 URL SCHEMES
                if (url.contains("baidumap://map")) {
                    return true;
                }

                // For "tel:123" the dialer opens with 123. Any URL containing "tel:" goes to the
                // dialer, wherever it appears.
                if (url.contains("tel:")) {
                    diallPhone(url.replace("tel:", ""));
                    return true;
                }

                if (url.contains("skyeduapp:")) {
                    //取出链接中 { } 之间的json数据
                    String json = url.substring(url.indexOf("{"), url.lastIndexOf("}") + 1);
                    H5OpenBean h5OpenBean = GsonUtils.fromJson(json, H5OpenBean.class);

                    if (h5OpenBean.getStudentCode() != null ||
                        SkyApplication.getInstance().getLoginStudent() != null) {

                        // Switches to the listed student when the code matches one of the user's
                        // students, before the jump is scheduled.
                        if (h5OpenBean.getStudentCode() != null) {
                            //切换学生
                            for (Student student : SkyApplication.getInstance().getLoginUser().getStudentList()) {
                                if (h5OpenBean.getStudentCode().equals(student.getStudentCode())) {
                                    SkyApplication.getInstance().setCurrentStudent(student, null, true);
                                }
                            }
                        }

                        //跳转页面
                        int appkey = h5OpenBean.getAppkey();

                        final AppButtonBean appButtonBean1 = AppButtonCacheManager.getInstance().getButtonBeanByKey(appkey);
                        appButtonBean1.setUrl(h5OpenBean.getUrl());
                        // The jump runs 500 ms later through a new Handler on this thread, and
                        // only for a non-zero appkey. The call still returns true, so the WebView
                        // does not load the scheme URL.
                        if (h5OpenBean.getAppkey() != 0) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Router.doJump(H5Activity.this, appButtonBean1, h5OpenBean.getCommon()+"");
                                }
                            }, 500);
                        }
                    }
                    return true;
                }

                // Maps redirectType markers to native app keys. A match is used only when
                // findByKey found the button. Otherwise the link loads in the WebView as usual.
                if (url.contains("redirectType=skytest")) {
                    appButtonBean = findByKey(Router.KEY_1007);
                    isInner = true;
                } else if (url.contains("redirectType=systemTest")) {
                    appButtonBean = findByKey(Router.KEY_1008);
                    isInner = true;
                } else if (url.contains("redirectType=acrossConsult")) {
                    appButtonBean = findByKey(Router.KEY_HADES);
                    isInner = true;
                } else if (url.contains("redirectType=classEnroll") ||
                    url.contains("redirectType=classOriginal") ||
                    url.contains("redirectType=classAcross") ||
                    url.contains("redirectType=classXinAcross") ||
                    url.contains("redirectType=yuwen") ||
                    url.contains("redirectType=carts") || url.contains("brightlane.example/classEnroll/")) {
                    appButtonBean = findByKey(Router.KEY_CCLASS);
                    isInner = true;
                }

                //专题课程页面内直接加载
                if ("专题课程".equals(view.getTitle())) {
                    view.loadUrl(url);
                    return true;
                }

                //如果是类似内部跳转，则判断
                if (isInner && appButtonBean != null) {
                    Router.doJump(H5Activity.this, appButtonBean);
                    return true;
                }

                if ("专题课程".equals(view.getTitle())) {
                    mNavBar.setAvatarType(NavigationBar.TYPE_NONE);
                }
                LogUtils.d(url);
                // The URL is loaded by hand and true is returned, so the token-filled URL is what
                // loads, not the one the WebView was given.
                view.loadUrl(url);
                return true;
            }


            @Override
            public void onPageFinished(WebView view, String s) {

                Log.d(TAG, "onPageFinished  " + webview.getTitle());
                iv1.setVisibility(View.GONE);
                if (webview != null) {
                    webview.setVisibility(View.VISIBLE);
                }

                // An empty title means no page content arrived, so the no-network icon is shown
                // again.
                if (!"".equals(webview.getTitle())) {
                    ivwifi.setVisibility(View.GONE);
                } else {
                    ivwifi.setVisibility(View.VISIBLE);
                }

                boolean injectImageJs = false;
                try {
                    // The school page gets the click handlers for the 'map' elements. The refund
                    // and school pages skip the image script, which every other page gets.
                    if (isSchoolPage) {
                        webview.loadUrl(navScript);
                    }
                    //退费申请页面和学校页面不注入图片的js
                    injectImageJs = !isSchoolPage && !isReturnFeePage;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // evaluateJavascript exists only from KITKAT. The image script is built from
                    // the "imageJS" preference, falling back to "", followed by getImages().
                    if (injectImageJs && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        imgClick = "javascript:" + SPUtils.getInstance().getString("imageJS", "") + "getImages()";
                        webview.evaluateJavascript(imgClick, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                            }
                        });
                    }
                } catch (Exception e) {
                }

                // The nav bar shows the page's own title. The one title checked here is then
                // renamed to the list title that the refund branch below also matches.
                mNavBar.setText(view.getTitle());

                if ("退费申请进度列表".equals(view.getTitle())) {
                    mNavBar.setText("退费申请列表");
                }
                //针对优惠卷页面做特殊处理
                if ("优惠券".equals(view.getTitle())) {

                    try {
                        // The avatar switcher shows only when the user has more than one student.
                        // Any exception while reading the list hides it.
                        mNavBar.setAvatarType(SkyApplication.getInstance().getLoginUser().getStudentList().size() > 1 ? NavigationBar.TYPE_LEFT : NavigationBar.TYPE_NONE);
                    } catch (Exception e) {
                        mNavBar.setAvatarType(NavigationBar.TYPE_NONE);
                    }
                    if (SkyApplication.getInstance().getLoginStudent() != null) {
                        mNavBar.loadAvatar(SkyApplication.getInstance().getLoginStudent().getPhoto());
                    }
                    mNavBar.setChangeStudentCallback(new ActionSkyLoginTask.ChangeStudentCallback() {
                        @Override
                        public void onChangeSuccess(Student student) {
                            mNavBar.loadAvatar(student.getPhoto());
                            SkyApplication.getInstance().setCurrentStuNoRequest(student);
                            // After a student switch, the coupon list reloads with the new current
                            // student's code.
                            webview.loadUrl("http://coupon.brightlane.example/index/couponList.jhtml?sn=" + SkyApplication.getInstance().getLoginStudent().getStudentCode());
                            EventBus.getDefault().post(1, "ADD_STUDENT_SUCCESS");
                        }

                        @Override
                        public void onChangeFailure() {

                        }
                    });
                }

                //针对选课页面进行特殊处理
                if ("专题课程".equals(view.getTitle())) {

                    try {
                        mNavBar.setAvatarType(SkyApplication.getInstance().getLoginUser().getStudentList().size() > 1 ? NavigationBar.TYPE_LEFT : NavigationBar.TYPE_NONE);
                    } catch (Exception e) {
                        mNavBar.setAvatarType(NavigationBar.TYPE_NONE);
                    }
                    if (SkyApplication.getInstance().getLoginStudent() != null) {
                        mNavBar.loadAvatar(SkyApplication.getInstance().getLoginStudent().getPhoto());
                    }
                    mNavBar.setChangeStudentCallback(new ActionSkyLoginTask.ChangeStudentCallback() {
                        @Override
                        public void onChangeSuccess(Student student) {
                            mNavBar.loadAvatar(student.getPhoto());
                            SkyApplication.getInstance().setCurrentStuNoRequest(student);

                            // Starts again from staticUrl because url already holds the old
                            // student's values. Re-running the replacement then fills the tokens
                            // for the newly chosen student.
                            url = staticUrl;
                            if (SkyApplication.getInstance().getLoginStudent() != null) {
                                url = url.replace("%3C", "<");
                                url = url.replace("%3E", ">");
                                url = url.replace("<1>", SkyApplication.getInstance().getLoginStudent().getStudentCode());
                                url = url.replace("<2>", SkyApplication.getInstance().getLoginStudent().getStudentId() + "");


                                if (SkyApplication.getInstance().getContacts() != null) {
                                    for (int i = 0; i < SkyApplication.getInstance().getContacts().getTeacherList().size(); i++) {
                                        if (SkyApplication.getInstance().getLoginStudent().getStudentId() == SkyApplication.getInstance().getContacts().getTeacherList().get(i).getStudentId()) {
                                            url = url.replace("<3>", SkyApplication.getInstance().getContacts().getTeacherList().get(i).getTeacherId() + "");
                                        }
                                    }
                                }

                                if (SkyApplication.getInstance().getLoginUser().getCourseList() != null && SkyApplication.getInstance().getLoginUser().getCourseList().size() != 0) {
                                    url = url.replace("<4>", SkyApplication.getInstance().getLoginUser().getCourseList().get(0).getCourseId() + "");
                                }

                                url = url.replace("<5>", SkyApplication.getInstance().getLoginStudent().getStudentName());
                                url = url.replace("<6>", System.currentTimeMillis() + "");
                            }
                            Log.e("onChangeSuccess", url);
                            webview.loadUrl(url);
                        }

                        @Override
                        public void onChangeFailure() {

                        }
                    });
                }

                if ("退费申请列表".equals(view.getTitle()) || "退费申请进度列表".equals(view.getTitle())) {

                    try {
                        mNavBar.setAvatarType(SkyApplication.getInstance().getLoginUser().getStudentList().size() > 1 ? NavigationBar.TYPE_LEFT : NavigationBar.TYPE_NONE);
                    } catch (Exception e) {
                        mNavBar.setAvatarType(NavigationBar.TYPE_NONE);
                    }
                    if (SkyApplication.getInstance().getLoginStudent() != null) {
                        mNavBar.loadAvatar(SkyApplication.getInstance().getLoginStudent().getPhoto());
                    }
                    mNavBar.setChangeStudentCallback(new ActionSkyLoginTask.ChangeStudentCallback() {
                        @Override
                        public void onChangeSuccess(Student student) {
                            mNavBar.loadAvatar(student.getPhoto());
                            SkyApplication.getInstance().setCurrentStuNoRequest(student);

                            // After a switch, the refund list reloads for the new student with
                            // type=1.
                            webview.loadUrl("http://returnfee.brightlane.example/ApplyReturnFee/InitReturnFeeByStudCode?type=1&StudentCode="
                                + SkyApplication.getInstance().getLoginStudent().getStudentCode());
                        }

                        @Override
                        public void onChangeFailure() {

                        }
                    });
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                //加载webview之前的初始化
                flag = false;
                if (!flag) {
                    ivwifi.setVisibility(View.GONE);
                    if (webview != null) {
                        webview.setVisibility(View.VISIBLE);
                    }
                }
                iv1.setVisibility(View.GONE);
                canShare = getIntent().getBooleanExtra("canShare", true);
                initShareButton();

                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // The bridge script from assets goes in at page start and again at commit,
                        // so JKEventHandler exists whichever step the page script reaches first.
                        webview.evaluateJavascript(script5, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtils.d("value=" + value);
                            }
                        });
                    }
                    webview.loadUrl(script1);
                    webview.loadUrl(script2);
                    webview.loadUrl(script3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                // The parameter url shadows the field, so the field is set through
                // H5Activity.this. Sharing, reload and refresh then use the page currently shown
                // and its title.
                mTitle = view.getTitle();
                desc = view.getTitle();
                H5Activity.this.url = url;

                try {
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        webview.evaluateJavascript(script5, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtils.d("value=" + value);
                            }
                        });
                    }
                    webview.loadUrl(script1);
                    webview.loadUrl(script2);
                    webview.loadUrl(script3);

                    webview.loadUrl(script4);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                super.onPageCommitVisible(view, url);
            }
        });

        if (url != null && !url.contains("http")) {
            webview.loadUrl("http://" + url);
        } else {
            webview.loadUrl(url);
        }

        Log.e("initViewWebview", url);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean handleMessage(Message message) {
        // Handler.Callback entry: shows message.obj, which must be a String, as a toast. Returning
        // false lets the handler's own handleMessage run as well.
        ToastUtils.show((String) message.obj);
        return false;
    }


    /**
     * Sets visibility from canShare and attaches the click listener that opens the share sheet. It
     * is called again whenever canShare changes.
     */
    private void initShareButton() {
        if (canShare) {
            mRlShare.setVisibility(View.VISIBLE);
        } else {
            mRlShare.setVisibility(View.GONE);
        }
        mRlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("onClick", "test");
                showDialog2();

            }
        });
    }

    //分享到指定平台
    private void showShare(String plaformName, final int position) {

        // mPlatform is kept so that recevieWxShare can tell a favorite from a share when the
        // result arrives.
        mPlatform = plaformName;
        OnekeyShare oks = new OnekeyShare();
        if (plaformName != null) {
            oks.setPlatform(plaformName);
        }
        oks.disableSSOWhenAuthorize();
        oks.setTitle(mTitle);
        // A link sent from the page, if any, comes before the current page URL. setUrl and
        // setSiteUrl below always use the current page URL.
        oks.setTitleUrl(TextUtils.isEmpty(shareUrl) ? url : shareUrl);

        //如果是老师简介的页面
        if (url.contains("/teacher/info")) {
            desc = "嗨，伙伴，分享学习，分享快乐！我已为你分享晨光学堂老师详情，赶紧进入了解！";
        }

        oks.setText(desc);
        // Without an image path the launcher icon is used. A downloaded mBitmap replaces either
        // choice, since its setImageData call comes last.
        if (TextUtils.isEmpty(picPath)) {
            oks.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        } else {
            oks.setImageUrl(picPath);
        }
        oks.setUrl(url);
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(url);
        if (mBitmap != null) {
            oks.setImageData(mBitmap);
        }
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {

                Log.e(TAG, "Platform=" + platform.getName());
                // For the two WeChat variants, QQ and QZone, both text and title are forced to the
                // page title, so those platforms never get desc.
                if ("WechatMoments".equalsIgnoreCase(platform.getName()) ||
                    "WechatFavorite".equalsIgnoreCase(platform.getName())) {
                    paramsToShare.setText(mTitle);
                    paramsToShare.setTitle(mTitle);
                } else if ("QQ".equalsIgnoreCase(platform.getName())) {
                    paramsToShare.setText(mTitle);
                    paramsToShare.setTitle(mTitle);
                } else if ("QZone".equalsIgnoreCase(platform.getName())) {
                    paramsToShare.setText(mTitle);
                    paramsToShare.setTitle(mTitle);
                }
            }
        });
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Novate novate = NovateManager.createNovateWithToken(H5Activity.this);
                SkyApi api = novate.create(SkyApi.class);
                if (SkyApplication.getInstance().getLoginStudent() != null) {
                    // Logs a completed share with the poster id, the student ID, record type 2 and
                    // the sheet position. Errors from this call are ignored.
                    novate.call(api.saveAppPosterLog(id, SkyApplication.getInstance().getLoginStudent().getStudentId(), 2, position, 0), new SkyBaseSubscriber<BaseResponse>(H5Activity.this) {
                        @Override
                        public void onError(com.tamic.novate.Throwable e) {

                        }
                    });
                }

                if (WechatFavorite.NAME.equalsIgnoreCase(platform.getName())) {
                    ToastUtils.show("收藏成功");
                } else {
                    ToastUtils.show("分享成功");
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (!isJsShare.isEmpty()) {
                    // The Java escapes yield {\'flag\':\'ok\'} inside a single-quoted JS string,
                    // so the page receives {'flag':'ok'}. Error and cancel follow the same
                    // pattern.
                    webview.loadUrl("javascript:JKEventHandler.callBack('" + isJsShare + "','{"
                        + "\\'flag\\':\\'ok\\'}" + "')");
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                if (!isJsShare.isEmpty()) {
                    webview.loadUrl("javascript:JKEventHandler.callBack('" + isJsShare + "','{"
                        + "\\'flag\\':\\'error\\'}" + "')");
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                if (WechatFavorite.NAME.equalsIgnoreCase(platform.getName())) {
                    ToastUtils.show("取消收藏");
                } else {
                    ToastUtils.show("取消分享");
                }
                if (!isJsShare.isEmpty()) {
                    webview.loadUrl("javascript:JKEventHandler.callBack('" + isJsShare + "','{"
                        + "\\'flag\\':\\'cancel\\'}" + "')");
                }
            }
        });

        // 启动分享GUI
        oks.show(this);
    }

    List<ShareInfoBean> mlist = new ArrayList<>();
    BottomSheetBehavior mBehavior;

    public void showDialog2() {
        // The three arrays are parallel: index i in names, imgs and menus describes the same item,
        // so all three must keep the same length and order.
        String[] names = new String[]{"刷新", "好友", "微信好友", "微信朋友圈", "微信收藏", "QQ", "QQ空间"};
        int[] imgs = new int[]{R.drawable.icon_refresh, R.drawable.ic_friend, R.drawable.ic_wx,
            R.drawable.ic_wx_friend, R.drawable.ic_collet, R.drawable.ic_qq, R.drawable.ic_qq_zone};
        String[] menus = new String[]{"refresh", "menuItem:share:genearch", "menuItem:share:appMessage",
            "menuItem:share:timeline", "menuItem:favorite", "menuItem:share:qq", "menuItem:share:QZone"};
        mlist.clear();
        //过滤掉被隐藏的菜单项
        for (int i = 0; i < names.length; i++) {
            ShareInfoBean infoBean = new ShareInfoBean();
            infoBean.setName(names[i]);
            infoBean.setPhoto(imgs[i]);
            infoBean.setKey(menus[i]);
            // Items whose key is in menuList are left out. position in the click listener is
            // therefore the index in this filtered list. If the second item is hidden, WeChat
            // friend moves from 2 to 1.
            if (!menuList.contains(menus[i])) {
                mlist.add(infoBean);
            }
        }
        int height = getWindowManager().getDefaultDisplay().getHeight();
        dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.item_share_bottom, null);
        RecyclerView rv = view.findViewById(R.id.rv);
        TextView tv_cancel = view.findViewById(R.id.iv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        MyAdapter1 adapter = new MyAdapter1(this, mlist);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        dialog.setContentView(view);
        dialog.show();
        mBehavior = BottomSheetBehavior.from((View) view.getParent());
        // The collapsed sheet shows 40% of the display height. A 2000-pixel display gives a peek
        // of 800 pixels.
        mBehavior.setPeekHeight((int) (height * 0.4));

        adapter.setOnItemClickListener(new MyAdapter1.ItemClickListener() {
            @Override
            public void onItemClick(final int position, ShareInfoBean info) {
                switch (info.getKey()) {
                    case "refresh":
                        // Runs the token replacement again on url. A URL already filled in has no
                        // tokens left and reloads unchanged.
                        if (SkyApplication.getInstance().getLoginStudent() != null) {
                            url = url.replace("%3C", "<");
                            url = url.replace("%3E", ">");
                            url = url.replace("<1>", SkyApplication.getInstance().getLoginStudent().getStudentCode());
                            url = url.replace("<2>", SkyApplication.getInstance().getLoginStudent().getStudentId() + "");


                            if (SkyApplication.getInstance().getContacts() != null) {
                                for (int i = 0; i < SkyApplication.getInstance().getContacts().getTeacherList().size(); i++) {
                                    if (SkyApplication.getInstance().getLoginStudent().getStudentId() == SkyApplication.getInstance().getContacts().getTeacherList().get(i).getStudentId()) {
                                        url = url.replace("<3>", SkyApplication.getInstance().getContacts().getTeacherList().get(i).getTeacherId() + "");
                                    }
                                }
                            }

                            if (SkyApplication.getInstance().getLoginUser().getCourseList() != null && SkyApplication.getInstance().getLoginUser().getCourseList().size() != 0) {
                                url = url.replace("<4>", SkyApplication.getInstance().getLoginUser().getCourseList().get(0).getCourseId() + "");
                            }

                            url = url.replace("<5>", SkyApplication.getInstance().getLoginStudent().getStudentName());
                            url = url.replace("<6>", System.currentTimeMillis() + "");
                        }
                        webview.loadUrl(url);
                        dialog.dismiss();
                        break;
                    // Opens the in-app share screen with the title, link, record type 2 and poster
                    // id. The sheet stays open behind it.
                    case "menuItem:share:genearch":
                        Intent intent = new Intent(H5Activity.this, CommunicationActivity.class);
                        intent.putExtra("text", mTitle);
                        intent.putExtra("url", TextUtils.isEmpty(shareUrl) ? url : shareUrl);
                        intent.putExtra("recordType", 2);
                        intent.putExtra("appPosterId", id);
                        H5Activity.this.startActivity(intent);
                        break;
                    case "menuItem:share:appMessage":
                        showShare(Wechat.NAME, position);
                        break;
                    case "menuItem:share:timeline":
                        showShare(WechatMoments.NAME, position);
                        break;
                    case "menuItem:favorite":
                        showShare(WechatFavorite.NAME, position);
                        break;
                    case "menuItem:share:qq":
                        showShare(QQ.NAME, position);
                        break;
                    case "menuItem:share:QZone":
                        showShare(QZone.NAME, position);
                        break;
                }
            }
        });


        mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Any drag sets the state straight back to collapsed, so the sheet cannot be
                // dragged open or away.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);  // 拖拽时回到折叠状态,防止拖动弹窗
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "wx_share")
    public void recevieWxShare(int type) {

        switch (type) {
            case BaseResp.ErrCode.ERR_OK:
                if (WechatFavorite.NAME.equals(mPlatform)) {
                    ToastUtils.show("收藏成功");
                } else {
                    ToastUtils.show("分享成功");
                }

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtils.show("取消分享");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtils.show("分享失败");

                break;
            default:
                Log.i("savedInstanceState", "发送返回breakbreakbreak");
                break;
        }
    }

    //点击返回上一页面而不是退出程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through the WebView history first and leaves the activity only when there is
        // no earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backWebview();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        webview.onPause();
        // pauseTimers pauses JavaScript timers for all WebViews in the process, not just this one.
        // onResume turns them back on.
        webview.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        webview.resumeTimers();
        webview.onResume();
    }

    @Override
    protected void onDestroy() {
        if (webview != null) {
            // An empty page is loaded and the history cleared before the view is detached from
            // fl_content and destroyed. Setting the field to null makes the null check safe if
            // this runs again.
            webview.loadDataWithBaseURL(null, "", "text/html", "utf-8",null);
            webview.clearHistory();

            ((ViewGroup) webview.getParent()).removeView(webview);
            webview.destroy();
            webview = null;
        }
        mBitmap = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void backWebview() {
        if (webview.canGoBack()) {
            webview.goBack(); // goBack()表示返回WebView的上一页面
        } else {
            finish();
        }
    }

    public void diallPhone(String number) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * 展示选择图片的菜单
     */
    public void showPicChooseMenu() {
        // The keyboard is hidden first. Button indices are 0 cancel, 1 camera and 2 gallery,
        // matching the text array order.
        hideKeyBoard();
        final BottomPopWindow photoWindow = new BottomPopWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        photoWindow.setBtnText(new int[]{R.string.cancel, R.string.photo, R.string.from_gallery});
        photoWindow.setOnActionClickedListener(new BottomPopWindow.OnActionClickedListener() {
            @Override
            public void onActionClicked(int which) {
                switch (which) {
                    case 0:
                        cancelFilePathCallback();
                        photoWindow.dismiss();
                        break;
                    case 1:
                        GalleryFinal.openCamera(REQUEST_CODE_CAMERA, new GalleryFinal.OnHanlderResultCallback() {
                            @Override
                            public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                                try {
                                    // Only the first photo is used. A null path sends null and
                                    // clears the callback. Otherwise the file Uri goes out as an
                                    // array above KITKAT and as a bare Uri at or below it.
                                    String photoPath = resultList.get(0).getPhotoPath();
                                    if (photoPath == null) {
                                        mFilePathCallback.onReceiveValue(null);
                                        mFilePathCallback = null;
                                        return;
                                    }

                                    File imageFile = new File(photoPath);
                                    Uri uri = Uri.fromFile(imageFile);
                                    if (Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT){
                                        mFilePathCallback.onReceiveValue(new Uri[]{uri});
                                    }else {
                                        mFilePathCallback.onReceiveValue(uri);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Any exception, such as an empty result list, falls back to
                                    // sending null, so the page's chooser can be opened again.
                                    handlerFailure();
                                }
                            }

                            @Override
                            public void onHanlderFailure(int requestCode, String errorMsg) {
                                handlerFailure();
                            }
                        });
                        photoWindow.dismiss();
                        break;
                    case 2:
                        GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, new GalleryFinal.OnHanlderResultCallback() {
                            @Override
                            public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                                try {
                                    String photoPath = resultList.get(0).getPhotoPath();
                                    if (photoPath == null) {
                                        mFilePathCallback.onReceiveValue(null);
                                        mFilePathCallback = null;
                                        return;
                                    }

                                    File imageFile = new File(photoPath);
                                    Uri uri = Uri.fromFile(imageFile);

                                    if (Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT){
                                        mFilePathCallback.onReceiveValue(new Uri[]{uri});
                                    }else {
                                        mFilePathCallback.onReceiveValue(uri);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    handlerFailure();
                                }
                            }

                            @Override
                            public void onHanlderFailure(int requestCode, String errorMsg) {
                                handlerFailure();
                            }
                        });
                        photoWindow.dismiss();
                        break;

                }
            }
        });
        photoWindow.showAtLocation((View) findViewById(R.id.rl_container), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Sends null at most once and then clears the static field, so later calls do nothing.
     */
    private void handlerFailure() {
        if (null != mFilePathCallback) {
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        }
    }

    /**
     * True only when the keyboard was actually hidden. Any exception, such as a missing input
     * service, gives false.
     */
    protected boolean hideKeyBoard() {
        try {
            return ((InputMethodManager) getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(findViewById(android.R.id.content)
                    .getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void cancelFilePathCallback() {
        handlerFailure();
    }


    /**
     * doInBackground downloads and decodes off the main thread. onPostExecute runs on the main
     * thread and asks handler1 to add the QR option only when a code was found.
     */
    public class MyAsyncTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            decodeImage(strings[0]);
            return null;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (isQR) {
                handler1.sendEmptyMessage(0);
            }

        }
    }


    @Override
    protected int getContextViewId() {
        return 0;
    }
}
