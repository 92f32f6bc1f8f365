/*
 * Starts the app through the Sophix hot-fix framework. On attach it installs MultiDex, then
 * configures and initializes SophixManager with the app version and a patch-load listener. The
 * nested stub class names the application class the framework should run. When a patch needs a
 * restart, the listener shows a toast and ends the process.
 */
package com.dradevia.genearch;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.multidex.MultiDex;

import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

public class SophixStubApplication extends SophixApplication {
    private final String TAG = "SophixStubApplication";
    @Override
    protected void attachBaseContext(Context context) {


        super.attachBaseContext(context);
        // Runs after super.attachBaseContext so a base context exists, and before initSophix so
        // classes in secondary dex files can load.
        MultiDex.install(this);


        initSophix();
    }

    @Keep
    @SophixEntry(SkyApplication.class)
    static class RealApplicationStub {
    }

    private void initSophix() {

        // Used as the version whenever the package lookup below throws.
        String appVersion = "0.0.0";

        try {

            appVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;

        } catch (Exception e) {

        }

        final SophixManager instance = SophixManager.getInstance();

        // Every setting in this chain must come before initialize(), which starts patch handling
        // with them.
        instance.setContext(this).setAppVersion(appVersion).setSecretMetaData("YOUR_APP_ID", "YOUR_APP_SECRET", "YOUR_RSA_SECRET")
                .setEnableDebug(false)
                .setEnableFullLog()
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(int mode, int code, String info, int handlePatchVersion) {
                        Log.i(TAG,"mode" + mode + "code" + code + "info" + info);
                        // 1: patch loaded; 12: patch loaded, restart needed to take effect
                        if (code == 1) {
                            Log.i(TAG,"sophix load patch success!");
                        } else if (code == 12) {
                            // 如果需要在后台重启，建议此处用SharePreference保存状态。
                            ToastUtils.show("应用修复完成，请重新开启！");
                            Log.i(TAG,"sophix preload patch success. restart app to make effect.");
                            // Ends the process after the toast, so the preloaded patch applies on
                            // the next launch.
                            instance.killProcessSafely();
                        }
                    }
                }).initialize();

    }

}
