/*
 * Shows a dialog-styled screen offering the new app version described by an AppVersionInfo from
 * the launching intent, and either installs an APK already on disk or starts downloading it.
 * initDate reads the extras and fills the version, size and description text; changBtnState then
 * picks the OK button's action by comparing the MD5 of the file at the download path with the
 * expected hash. On a match, OK installs the file, first checking the unknown-sources permission
 * on Android 8 and later; otherwise OK goes to onClick, which asks for storage permission, empties
 * the file and starts DownAPKService. The "update" extra hides the cancel button and keeps the
 * screen open after install starts, and the back key does nothing.
 */
package com.dradevia.genearchDev.appupdate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.hyphenate.chatuidemo.DemoHelper;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.response.AppVersionInfo;
import com.dradevia.genearchDev.utils.DrawableUtils;
import com.dradevia.genearchDev.utils.MD5;
import com.dradevia.genearchDev.utils.ToastUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * 版本更新Activity
 */
public class AppUpgradeDialogActivity extends Activity implements View.OnClickListener {

    private static final String TAG = "AppUpgradeDialogActivity";
    private TextView mTitleTv;
    private TextView mContentTv;
    private TextView mApkVersionTv;
    private TextView mApkSizeTv;
    private Button mBtnOk;
    private ImageView mBtnCancel;
    /**
     * Stays null when the intent lacks the extra; initDate then sets no click listeners on OK or
     * cancel.
     */
    private AppVersionInfo newAppVersionEntity = null;
    private boolean isNeedIgnore = false;
    private boolean isCompulsionPush;

    private String downloadUrl;
    private String versionCode;
    /**
     * Comes from the "update" extra; true hides the cancel button and keeps this screen open after
     * the installer is launched.
     */
    boolean isupdate;
    private boolean isflag = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.upgrade_appversion_dialog_layout);
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The dialog takes 90% of the display width, e.g. a 1080 px wide display gives 972 px.
        p.width = (int) (d.getWidth() * 0.9);
        p.alpha = 0.95f;
        getWindow().setAttributes(p);
        setFinishOnTouchOutside(false);
        initDate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with popActivity in onPause, so DemoHelper tracks this screen only between resume
        // and pause.
        DemoHelper.getInstance().pushActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(0,0);

        DemoHelper.getInstance().popActivity(this);
    }

    /**
     * 初始化数据
     */
    public void initDate() {

        Intent intent = getIntent();
        if (intent != null) {
            newAppVersionEntity = (AppVersionInfo) intent.getSerializableExtra("newAppVersionEntity");
            isNeedIgnore = intent.getBooleanExtra("isNeedIgnore", false);
            isupdate = intent.getBooleanExtra("update",false);
        }

        mTitleTv = findViewById(R.id.tv_title);
        mContentTv = findViewById(R.id.tv_content);
        mApkVersionTv = findViewById(R.id.tv_version);
        mApkSizeTv = findViewById(R.id.tv_apk_size);
        mBtnOk = findViewById(R.id.btn_ok);
        mBtnCancel = findViewById(R.id.btn_cancel);

        // Must run after findViewById above, since mBtnCancel is null before that.
        mBtnCancel.setVisibility(isupdate ? View.GONE : View.VISIBLE);

        StateListDrawable drawable = DrawableUtils.createSelector(this);
        StateListDrawable drawable1 = DrawableUtils.createSelector(this);

        mBtnOk.setBackground(drawable);

        if (newAppVersionEntity != null) {
            changBtnState();
            isCompulsionPush = false;
            downloadUrl = newAppVersionEntity.getAppDownUrl();
            versionCode = newAppVersionEntity.getAppVersion();
            setVerNameAndCode("" + versionCode);
            setApkSize(newAppVersionEntity.getApkSize());
            setUpdateDesc(newAppVersionEntity.getUpdateDesc());

            if (isCompulsionPush) {
                isNeedIgnore = false;
            }

            if (!isupdate) {
                setCancelBtnEnable(isCompulsionPush);
            }

        }
    }

    private void changBtnState() {
        // This is the same path onClick empties before a new download starts.
        final File file = new File(AppUpdateManager.getAppDownloadFilePath(newAppVersionEntity));
        // The file counts as downloaded only if its MD5 equals getApkHash ignoring case; an empty
        // or partial file hashes differently, so OK falls back to downloading.
        if (checkFileIsDownload(file)) {
            mTitleTv.setText(R.string.new_version_downloaded);
            mBtnOk.setText(R.string.install_now);

            mBtnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If install permission is missing, the settings screen has been opened and
                    // this click stops here; the user has to tap again after returning.
                    if (checkinstallPermission()) return;
                    AppUpdateManager.installApk(AppUpgradeDialogActivity.this, file);
                    if (!isupdate) {
                        finish();
                    }
                }
            });
        } else {
            Button btn_ok = (Button) findViewById(R.id.btn_ok);

            btn_ok.setOnClickListener(this);
        }

    }


    public boolean checkinstallPermission() {
        boolean flag = false;
        // Below API 26 there is no per-app install permission check, so flag stays false and
        // installation goes ahead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //检查是否有安装未知来源应用的权限（8.0以上手机）
            boolean installAllowed = getPackageManager().canRequestPackageInstalls();
            if (!installAllowed) {
                flag = true;
                //如果没有权限，将弹出一个对话框让用户选择允许还是禁止安装未知来源应用
                Uri packageUri = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                startActivity(intent);
            }
        }
        return flag;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Recomputes the downloaded state and reassigns the OK listener whenever a result comes
        // back to this activity.
        changBtnState();
    }

    /**
     * md5校验文件是否下载完毕
     */
    private boolean checkFileIsDownload(File file) {
        boolean isFileCheckDown = false;
        try {
            // The hash is computed before the existence check; any exception from it is caught
            // below and treated as not downloaded.
            String fileMd5 = MD5.getFileMD5(file);
            Log.e("checkFileIsDownload", "fileMd5=" + fileMd5);
            if (file.exists()) {
                if (fileMd5 != null) {
                    if (fileMd5.equalsIgnoreCase(newAppVersionEntity.getApkHash())) {
                        isFileCheckDown = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isFileCheckDown;
    }

    @Override
    public void onClick(View v) {
        // Only OK and cancel use this listener, so every other id here is the cancel button and
        // just closes the screen.
        if (v.getId() == R.id.btn_ok) {
            PermissionUtils.permission(PermissionConstants.STORAGE)
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            File file = new File(AppUpdateManager.getAppDownloadFilePath(newAppVersionEntity));

                            // 清空下载文件
                            try {
                                // Opening a FileWriter without append truncates the file to zero
                                // length, or creates it, so no stale partial content remains
                                // before the new download.
                                BufferedWriter output = new BufferedWriter(new FileWriter(file));
                                output.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // Marks a download as running in AppUpdateManager before the service
                            // is started.
                            AppUpdateManager.getInstance().setDowning(true);
                            DownAPKService.startService(AppUpgradeDialogActivity.this, newAppVersionEntity);
                        }

                        @Override
                        public void onDenied() {
                            ToastUtils.show("未设置读写权限");
                        }


                    })
                    .request();


        } else {
            finish();
        }
    }

    void setCancelBtnEnable(boolean enable) {
        ImageView cancelBtn = (ImageView) findViewById(R.id.btn_cancel);

        // false means the update is optional, so cancel closes the screen; true disables the
        // cancel button.
        if (!enable) {
            cancelBtn.setOnClickListener(this);
        } else {
            cancelBtn.setEnabled(false);
        }


    }

    void setUpdateDesc(String updateDesc) {
        // A null or empty description hides the text view instead of showing an empty block.
        if (TextUtils.isEmpty(updateDesc)) {
            mContentTv.setVisibility(View.GONE);
        } else {
            mContentTv.setText(updateDesc);
        }
    }

    void setApkSize(long apkSize) {
        // Converts bytes to MB with up to two decimals, e.g. 10,000,000 bytes gives 9.5367… shown
        // as "9.54", and 15,728,640 bytes gives exactly 15, shown as "15".
        DecimalFormat df = new DecimalFormat("##.##");
        mApkSizeTv.setText(getString(R.string.apkSize) + df.format((float) (apkSize * 1.0 / 1024 / 1024)) + getResources().getString(R.string.apkSizeUnit));
    }

    void setVerNameAndCode(String versionName) {
        // The fixed text wraps the version as "(v…)", e.g. version "2.1.0" shows "(v2.1.0)".
        mApkVersionTv.setText("检测到新版蓝天教育(v" + versionName + ")");
    }

    /**
     * Left empty so the back key cannot dismiss the dialog; it closes only through its own buttons
     * or after install.
     */
    @Override
    public void onBackPressed() {
    }

}
