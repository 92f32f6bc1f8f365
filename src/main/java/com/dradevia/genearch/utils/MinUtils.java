/*
 * Static helpers used across screens. They cover window and padding setup for drawing behind the
 * status bar, a search of a city's app structure for the course feedback key, relaunching into one
 * activity, and loading course information from the disk cache or the assets. They also build
 * empty-list views, save a view as a PNG, set up RxJava threads and check whether two apps are
 * installed. Several helpers read the SkyApplication singleton, so it must exist before they run.
 */
package com.dradevia.genearch.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.dradevia.genearch.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.courseInfo.CourseInfo;
import com.dradevia.genearchDev.response.settings.AppButtonBean;
import com.dradevia.genearchDev.response.settings.AppStructureResponse;
import com.dradevia.genearchDev.utils.AssetsUtils;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Small helpers shared by the screens.
 */
public class MinUtils {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    /**
     * Result of saveImage.
     */
    public interface saveImageCallBack {
        void onFinish(String path);

        void onError(String errMsg);
    }

    /**
     * Lays the activity out behind a transparent status bar; views at the top then take
     * setViewPaddingTop.
     */
    public static void fullScreen(Activity activity) {
        Window window = activity.getWindow();
        // Clearing the translucent flag and letting the window draw system bar backgrounds is what
        // lets setStatusBarColor below take effect. The layout flags then extend the content under
        // the bar while keeping its insets stable.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Adds the status bar's height to the view's top padding.
     */
    public static void setViewPaddingTop(View view) {
        if (view == null) {
            return;
        }
        // The height is added to the padding already there, so calling this twice on one view pads
        // it twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + BarUtils.getStatusBarHeight(),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Whether the city's app structure offers the study feedback (course feedback) button.
     */
    public static boolean isContainStudyBack(AppStructureResponse structure) {
        if (structure == null) {
            return false;
        }
        // Buttons from every section, including each group of the centre grid, are pooled so the
        // key is found wherever the structure places it. addAll skips null sections, and the loop
        // below passes over null buttons.
        List<AppButtonBean> buttons = new ArrayList<>();
        addAll(buttons, structure.getAllKeys());
        addAll(buttons, structure.getHomePage());
        addAll(buttons, structure.getHome());
        addAll(buttons, structure.getAddition());
        addAll(buttons, structure.getWebcourse());
        addAll(buttons, structure.getPartner());
        if (structure.getCenter() != null) {
            for (List<AppButtonBean> group : structure.getCenter()) {
                addAll(buttons, group);
            }
        }
        for (AppButtonBean button : buttons) {
            if (button != null && button.getAppKey() == Router.KEY_COURSE_FEED_BACK) {
                return true;
            }
        }
        return false;
    }

    private static void addAll(List<AppButtonBean> to, List<AppButtonBean> from) {
        if (from != null) {
            to.addAll(from);
        }
    }

    public static void finishOtherActivity(Context context, Class<?> clazz) {
        finishOtherActivity(context, clazz, null);
    }

    /**
     * Starts clazz (with the bundle as extras) and finishes every activity open before it.
     */
    public static void finishOtherActivity(Context context, Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A context that is not an activity has no task to launch into, so the new activity needs
        // a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // startActivity only queues the launch, so the new activity is created after this call and
        // is not yet among the activities that finishAllActivity finishes.
        SkyApplication.getInstance().finishAllActivity();
    }

    /**
     * The text of an asset file, or null when there is no such file.
     */
    public static String readAssetsConifgAsTxt(String path) {
        return AssetsUtils.readAssetsConifgAsTxt(SkyApplication.getInstance(), path);
    }

    /**
     * The selected city's course information: the copy cached from the server, else the one
     * bundled in the assets; empty when there is neither.
     */
    public static CourseInfo getCourseInfo() {
        // getSelectCity must return a city here. Its id picks both sources: for example, city 2
        // reads cache key course_info2 and asset config/base_course_info_2.json.
        int cityId = SkyApplication.getInstance().getSelectCity().getCityId();
        Object cached = CacheDiskUtils.getInstance().getSerializable("course_info" + cityId);
        // Only a cached BaseResponse whose data is a CourseInfo is used; an absent entry or any
        // other stored type falls through to the asset.
        if (cached instanceof BaseResponse && ((BaseResponse<?>) cached).getData() instanceof CourseInfo) {
            return (CourseInfo) ((BaseResponse<?>) cached).getData();
        }
        String json = readAssetsConifgAsTxt("config/base_course_info_" + cityId + ".json");
        if (!TextUtils.isEmpty(json)) {
            BaseResponse<CourseInfo> response = GsonUtils.fromJson(json, new TypeToken<BaseResponse<CourseInfo>>() {
            }.getType());
            if (response != null && response.getData() != null) {
                return response.getData();
            }
        }
        // A blank CourseInfo rather than null, so callers need no null check.
        return new CourseInfo();
    }

    /**
     * Empty view for lists with no data.
     */
    public static View getNodataView(Context context) {
        return noDataView(context, "暂无数据");
    }

    /**
     * Empty view for the class list.
     */
    public static View getCartNoData(Context context) {
        return noDataView(context, "暂无班级");
    }

    private static View noDataView(Context context, String text) {
        // Inflated without a parent, so the layout params set on the root in XML are not applied;
        // the caller or the container supplies them.
        View view = LayoutInflater.from(context).inflate(R.layout.view_no_data, null);
        ((TextView) view.findViewById(R.id.tv_no_data_hint)).setText(text);
        return view;
    }

    /**
     * Draws the view into a PNG under the app's pictures folder.
     */
    public static void saveImage(View view, saveImageCallBack callBack) {
        // A view not yet laid out has zero size, and createBitmap rejects a zero width or height,
        // so this fails early.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            callBack.onError("图片生成失败");
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White is painted first so that transparent areas of the view do not stay transparent in
        // the PNG.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        Context context = view.getContext();
        // getExternalFilesDir returns null when shared storage is unavailable; the app's internal
        // files folder is then used.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            callBack.onError("图片保存失败");
            return;
        }
        // The millisecond timestamp keeps successive saves from overwriting each other.
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            // onFinish fires after flush but before the stream is closed in finally; both
            // callbacks run on the calling thread before saveImage returns.
            callBack.onFinish(file.getAbsolutePath());
        } catch (IOException e) {
            callBack.onError("图片保存失败");
        } finally {
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Work on an IO thread, results on the main thread, with no lifecycle binding.
     */
    public static <T> Observable<T> setRxAttributesNoLife(Observable<T> upstream) {
        // subscribeOn sets where the upstream work runs wherever it sits in the chain. observeOn
        // moves results to the main thread, and unsubscribeOn moves disposal work onto an IO
        // thread.
        return upstream.unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, WECHAT_PACKAGE);
    }

    public static boolean isAliPayInstalled(Context context) {
        return isInstalled(context, ALIPAY_PACKAGE);
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
