/*
 * Shows a teacher's profile page. On view creation it sends two RxJava requests together, one for
 * the teacher's details and one asking whether the user may post a review; both run on the io
 * scheduler and deliver on the main thread. The details response fills the header texts, rating,
 * photo, an embedded video web view and the review list. It also stores the name, photo URL and
 * share image path in fields that later clicks pass to other screens. The review answer decides
 * whether the bottom bar with the edit box shows, and tapping that box repeats the check and opens
 * the comment screen when allowed. A collapsing app bar drives the toolbar fade, and an EventBus
 * "close" event hides the bottom bar.
 */
package com.dradevia.genearchDev.fragments;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.xlhratingbar_lib.XLHRatingBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.dradevia.TeacherInfoBean;
import com.dradevia.genearch.base.CustomObserver;
import com.dradevia.genearch.base.HttpMmService;
import com.dradevia.genearch.dialog.ShareDialog;
import com.dradevia.genearch.utils.GlideUtils;
import com.dradevia.genearch.utils.RestUtils;
import com.dradevia.genearchDev.CanReviewBean;
import com.dradevia.genearchDev.CommentAdapter;
import com.dradevia.genearchDev.MyWebView;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.activitys.TeacherCommentActivity;
import com.dradevia.genearchDev.activitys.TeacherInfoActivity;
import com.dradevia.genearchDev.base.BaseFragment;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.config.ServerConfig;
import com.dradevia.genearchDev.utils.ClearEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class TeacherEvaluateFragment extends BaseFragment {

    @BindView(R.id.mCtbarLayout)
    CollapsingToolbarLayout mCtbarLayout;
    @BindView(R.id.mAppbarLayout)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.rl2)
    LinearLayout rl2;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ratingBar)
    XLHRatingBar ratingBar;
    @BindView(R.id.ic_back1)
    ImageView icBack1;
    @BindView(R.id.iv_back2)
    ImageView ivBack2;
    @BindView(R.id.tv_look)
    TextView tvLook;
    @BindView(R.id.edit)
    ClearEditText edit;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_cls)
    TextView tvCls;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_teacher_info)
    TextView tvTeacherInfo;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.webview)
    MyWebView webview;
    @BindView(R.id.ic_share)
    ImageView icShare;
    @BindView(R.id.iv_share1)
    ImageView ivShare1;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    /**
     * Holds the last can-review answer from getCanReview. The parameter of receiverPayResult
     * shadows it, and that method does not read its own value either.
     */
    boolean flag = false;
    private Unbinder bind;
    private ShareDialog mShareDialog;
    String mTitle = "";
    Bitmap mBitmap;
    /**
     * Holds the full photo URL built in getTeacherInfo and handed to the share dialog, so it is
     * still null if sharing is tapped before that response arrives.
     */
    String picPath;
    String teacherid;
    /**
     * Gets the teacher id appended to it in onCreateView.
     */
    String url = "http://wq.school-portal.example/teacher/info.jhtml?teacherId=";
    private String isJsShare = "";
    /**
     * Is false for the automatic check at view creation and true once the edit box is tapped.
     * getCanReview only opens the comment screen when it is true.
     */
    private boolean isFlag = false;

    /**
     * These three are filled by getTeacherInfo and passed as extras to TeacherInfoActivity and
     * TeacherCommentActivity. They stay null until that response is handled.
     */
    String nameinfo;
    String  desc;
    String photourl;

    @SuppressLint("ObsoleteSdkInt")
    @Override
    protected View onCreateView() {
        setImmersave();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_teacher_evaluate, null);
        bind = ButterKnife.bind(this, view);
        // Below Lollipop, the status-bar allowance is removed from the layout: the collapsing
        // toolbar, each child of rl1 and rl1's height are each pulled up by the status bar height.
        // The cast requires the collapsing toolbar's parent to be a LinearLayout.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            int statusbarHeight = QMUIStatusBarHelper.getStatusbarHeight(getContext());
            LinearLayout.LayoutParams mLayoutParams = null;
            if (mCtbarLayout.getLayoutParams() != null) {
                mLayoutParams = (LinearLayout.LayoutParams) mCtbarLayout.getLayoutParams();
            } else {
                mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            mLayoutParams.topMargin = mLayoutParams.topMargin - statusbarHeight;
            mCtbarLayout.setLayoutParams(mLayoutParams);

            int childCount = rl1.getChildCount();
            for (int i = 0; i < childCount; i++) {
                resizeTopMargin(rl1.getChildAt(i), -statusbarHeight);
            }
            ViewGroup.LayoutParams toolBLayoutParams = null;
            if (rl1.getLayoutParams() != null) {
                toolBLayoutParams = rl1.getLayoutParams();
            } else {
                toolBLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // A fixed positive height loses the status bar height. Otherwise (WRAP_CONTENT and
            // MATCH_PARENT are negative constants, or 0) a 60dp height is assumed; for example,
            // density 2 and a 50px status bar give 120 - 50 = 70px.
            toolBLayoutParams.height = toolBLayoutParams.height > 0 ? toolBLayoutParams.height - statusbarHeight : (int) (60 * getResources().getDisplayMetrics().density - statusbarHeight);
            rl1.setLayoutParams(toolBLayoutParams);
        }

        // Requires arguments that carry the teacher id under "params". Both requests below depend
        // on it, so it must be set before they start.
        teacherid = getArguments().getString("params");
        url = url + teacherid;
        // The rating bar is display only; getTeacherInfo sets the count and disables it again.
        ratingBar.setEnabled(false);

        // Paired with the unregister in onDestroyView, so receiverPayResult gets "close" events
        // only while the view exists.
        EventBus.getDefault().register(this);
        mShareDialog = SkyApplication.getInstance().getShareInfo(getActivity(), Router.KEY_TEACHER_EVALUATE);
        // With no share configuration for this page, both share icons are hidden and the click
        // handler finds mShareDialog null.
        if (mShareDialog == null) {
            icShare.setVisibility(View.GONE);
            ivShare1.setVisibility(View.GONE);
        } else {
            icShare.setVisibility(View.VISIBLE);
            ivShare1.setVisibility(View.VISIBLE);
        }

        mAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when fully expanded and goes down to -totalScrollRange when
                // collapsed, so abs grows as the bar collapses.
                int abs = Math.abs(verticalOffset);
                float alpha = abs * 1.0f;
                // Toolbar background opacity tracks the collapse. With a range of 400, an offset
                // of -100 gives fraction 0.25, which is white at alpha 63.
                rl1.setBackgroundColor(changeAlpha(getResources().getColor(R.color.white), Math.abs(alpha) / appBarLayout.getTotalScrollRange()));
                // Half the range is integer-divided. Exactly at the midpoint neither branch runs,
                // so the previous icon tint and title visibility stay.
                if (abs < (appBarLayout.getTotalScrollRange() / 2)) {
                    ivShare1.setColorFilter(getResources().getColor(R.color.white));
                    tvName.setVisibility(View.GONE);
                } else if (abs > appBarLayout.getTotalScrollRange() / 2) {
                    tvName.setVisibility(View.VISIBLE);
                    // The title fades in over the second half of the range: with range 400 and abs
                    // 300, (300 - 200) / 200 = 0.5.
                    float v1 = (abs - appBarLayout.getTotalScrollRange() / 2) * 1.0f / (appBarLayout.getTotalScrollRange() / 2);
                    tvName.setAlpha(v1);
                    ivShare1.setColorFilter(getResources().getColor(R.color.share_gray));
                }
            }
        });
        // Both requests start together, so their responses may arrive in either order. isFlag is
        // reset first so this check only toggles the bottom bar and never opens the comment
        // screen.
        getTeacherInfo();
        isFlag = false;
        getCanReview();
        return view;
    }

    /**
     * Adds i to the view's top margin; negative values pull the view up. The cast requires the
     * view to sit in a RelativeLayout, which holds for children of rl1.
     */
    private void resizeTopMargin(View childB, int i) {
        RelativeLayout.LayoutParams lParams = null;
        if (childB.getLayoutParams() != null) {
            lParams = (RelativeLayout.LayoutParams) childB.getLayoutParams();
        } else {
            lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        lParams.topMargin = lParams.topMargin + i;
        childB.setLayoutParams(lParams);
    }

    /**
     * Hides the activity's action bar if there is one. On Lollipop and later it also clears
     * fullscreen, lets the window lay out without limits and colours the status bar. Nothing
     * happens to the window when no activity is attached.
     */
    private void setImmersave() {
        Window window = null;
        if (getActivity() != null) {
            window = getActivity().getWindow();
            ActionBar actionBar = getActivity().getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
        if (window != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
            }
        }
    }

    /**
     * Scales only the alpha of color by fraction and always returns white; the RGB of color is
     * ignored. For example, an opaque color with fraction 0.5 gives white at alpha 127.
     */
    public int changeAlpha(int color, float fraction) {
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, 255, 255, 255);
    }

    @OnClick({R.id.ic_back1, R.id.iv_back2, R.id.tv_look, R.id.edit, R.id.ic_share, R.id.iv_share1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_back1:
                popBackStack();
                break;
            case R.id.iv_back2:
                popBackStack();
                break;
            // Uses fields set by getTeacherInfo, so before that response arrives these extras are
            // null.
            case R.id.tv_look:
                Intent intent = new Intent(getActivity(), TeacherInfoActivity.class);
                intent.putExtra("photourl", photourl);
                intent.putExtra("nameinfo", nameinfo);
                intent.putExtra("teacherid", teacherid);
                startActivity(intent);
                break;
            // Tapping the edit box does not edit in place. It asks the server again and opens the
            // comment screen only if reviewing is allowed.
            case R.id.edit:
                isFlag = true;
                getCanReview();
                break;
            case R.id.ic_share:
            case R.id.iv_share1:
                // mShareDialog is null when the icons were hidden in onCreateView.
                if (mShareDialog != null) {
                    mShareDialog.showDialog(picPath);
                }
                break;
        }
    }

    /**
     * Fetches the teacher record and fills the whole page in onNext. It requires teacherid to be
     * set.
     */
    public void getTeacherInfo() {
        RestUtils.getMmInstance().create(HttpMmService.class).getTeacherInfos(teacherid).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new CustomObserver<TeacherInfoBean>() {
                    @SuppressLint("JavascriptInterface")
                    @Override
                    public void onNext(TeacherInfoBean value) {
                        super.onNext(value);
                        // Only the first subject is shown. An empty list gives an empty subject,
                        // so the line ends in a space followed by 老师.
                        String subject = value.getTeacher().getSubjects().isEmpty() ? "" : String.valueOf(value.getTeacher().getSubjects().get(0));
                        tvName1.setText(value.getTeacher().getName() + " " + value.getTeacher().getEnglishName() + " " + subject + "老师");
                        tvName.setText(value.getTeacher().getName());
                        nameinfo = value.getTeacher().getName() + " " + value.getTeacher().getEnglishName() + " " + subject + "老师";
                        photourl = ServerConfig.BASE_URL_ACTIONSKY_PCI + value.getTeacher().getPhoto();
                        // Only the first video is loaded, and only when one exists. The web view
                        // settings below are applied after loadUrl has been called.
                        if (!value.getTeacher().getTeacherVideos().isEmpty()) {
                            webview.loadUrl(value.getTeacher().getTeacherVideos().get(0).getIfrUrl());
                        }
                        mTitle = "老师详情 ";

                        // Exposes this observer object to page scripts under the name "android".
                        webview.addJavascriptInterface(this, "android");//添加js监听
                        WebSettings settings2 = webview.getSettings();
                        settings2.setJavaScriptEnabled(true);
                        settings2.setCacheMode(WebSettings.LOAD_NO_CACHE);// 缓存模式
                        settings2.setSupportMultipleWindows(true);
                        // 开启DOM storage API功能
                        settings2.setDomStorageEnabled(true);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            settings2.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                        }
                        webview.setWebChromeClient(new WebChromeClient());
                        //支持缩放
                        settings2.setSupportZoom(true);
                        settings2.setBuiltInZoomControls(true);
                        // Any SSL error cancels the page load instead of proceeding.
                        webview.setWebViewClient(new WebViewClient() {
                            @Override
                            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                                super.onReceivedSslError(view, handler, error);
                                handler.cancel();
                            }
                        });
                        String grade = "";
                        List<String> grades = value.getTeacher().getGrades();
                        // Joins the grades with 、 and then drops the trailing one: [A, B] gives
                        // "A、B、" and then "A、B". An empty list stays empty, so substring is never
                        // called on it.
                        for (int i = 0; i < grades.size(); i++) {
                            grade += grades.get(i) + "、";
                        }
                        String sgrade = grade.isEmpty() ? grade : grade.substring(0, grade.length() - 1);
                        tvCls.setText(sgrade);

                        String campu = "";
                        List<String> campus = value.getTeacher().getCampuses();
                        for (int i = 0; i < campus.size(); i++) {
                            campu += campus.get(i) + "、";
                        }
                        String scampu = campu.isEmpty() ? campu : campu.substring(0, campu.length() - 1);
                        tvSchool.setText(scampu);
                        tvTeacherInfo.setText(value.getTeacher().getIntroduce());
                        tvCount.setText("(" + value.getReviewCount() + ")");
                        // The score is rounded to a whole star count by DoubleFormatInt.
                        ratingBar.setCountSelected(DoubleFormatInt(value.getTeacher().getScore()));
                        ratingBar.setEnabled(false);

                        picPath = ServerConfig.BASE_URL_ACTIONSKY_PCI + value.getTeacher().getPhoto();
                        GlideUtils.setViewUrl(picPath, ivPhoto);

                        // The reviews from the same response fill the list. Auto-measure lets the
                        // RecyclerView size itself to its content.
                        CommentAdapter adapter = new CommentAdapter(getActivity(), value.getReviews());
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                        mLayoutManager.setAutoMeasureEnabled(true);
                        rv.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
                        rv.setLayoutManager(mLayoutManager);
                        rv.setAdapter(adapter);
                    }
                });
    }

    /**
     * Asks whether the user may review this teacher. If allowed, it shows the bottom bar and, when
     * isFlag was set by tapping the edit box, opens TeacherCommentActivity with the stored name
     * and photo. If not allowed, the bar becomes INVISIBLE and keeps its space.
     */
    public void getCanReview() {
        RestUtils.getMmInstance().create(HttpMmService.class).getReview(teacherid).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new CustomObserver<CanReviewBean>() {
                    @SuppressLint("JavascriptInterface")
                    @Override
                    public void onNext(CanReviewBean value) {
                        super.onNext(value);
                        flag = value.isIsCanReview();
                        if (flag) {
                            rlBottom.setVisibility(View.VISIBLE);
                            if (isFlag) {
                                Intent intent = new Intent(getActivity(), TeacherCommentActivity.class);
                                intent.putExtra("photourl", photourl);
                                intent.putExtra("nameinfo", nameinfo);
                                intent.putExtra("teacherid", teacherid);
                                startActivity(intent);
                            }
                        } else {
                            rlBottom.setVisibility(View.INVISIBLE);
                        }
                    }
                });
    }

    /**
     * Hides the bottom bar with GONE on any "close" event; the boolean payload is not read.
     */
    @Subscriber(tag = "close")
    public void receiverPayResult(boolean flag) {
        rlBottom.setVisibility(View.GONE);
    }

    /**
     * Rounds to no decimals with DecimalFormat's default HALF_EVEN mode and then parses the text:
     * 4.6 gives 5, 2.5 gives 2 and 3.5 gives 4.
     */
    public static int DoubleFormatInt(Double enter) {
        DecimalFormat df = new DecimalFormat("######0");
        return Integer.parseInt(df.format(enter));
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers pauses timers for every WebView in the process, so onResume must resume
        // them; onResume does the steps in reverse order.
        webview.onPause();
        webview.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        webview.resumeTimers();
        webview.onResume();
    }

    /**
     * Tears down the web view and nulls the field. The null check keeps a later call from touching
     * a destroyed view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webview != null) {
            webview.reload();
            webview.onPause();
            webview.freeMemory();
            webview.removeAllViews();
            webview.destroy();
            webview = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here matches the registration in onCreateView, so a recreated view can
        // register again.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
