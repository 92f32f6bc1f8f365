package com.dradevia.genearchDev.appupdate;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.response.AppVersionInfo;
import com.hyphenate.easeui.utils.FileProvider7;

import java.io.File;

/**
 * Where an update's APK is downloaded to, whether a download is running, and installing it.
 */
public class AppUpdateManager {

    private static final String APK_MIME = "application/vnd.android.package-archive";

    private static volatile AppUpdateManager sInstance;

    private volatile boolean mDowning;

    public static AppUpdateManager getInstance() {
        if (sInstance == null) {
            synchronized (AppUpdateManager.class) {
                if (sInstance == null) {
                    sInstance = new AppUpdateManager();
                }
            }
        }
        return sInstance;
    }

    public void setDowning(boolean downing) {
        mDowning = downing;
    }

    /**
     * One file per version in the app's download folder, so a partial download can be resumed.
     */
    public static String getAppDownloadFilePath(AppVersionInfo info) {
        Context context = SkyApplication.getInstance();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, context.getPackageName() + "_" + info.getAppVersion() + ".apk").getAbsolutePath();
    }

    /**
     * Hands the APK to the system installer.
     */
    public static void installApk(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        FileProvider7.setIntentDataAndType(context, intent, APK_MIME, apk, true);
        context.startActivity(intent);
    }
}
