/*
 * Stand-in for Sophix (com.taobao.sophix): hot patching needs Aliyun's patch server and native code,
 * neither of which exists here. The settings are kept; initialize() and queryAndLoadNewPatch() tell
 * the listener that no patch was loaded.
 */
package com.taobao.sophix;

import android.app.Application;
import android.util.Log;

import com.taobao.sophix.listener.PatchLoadStatusListener;

public final class SophixManager {
    /** The code given to the listener: no patch was found, nothing changed. */
    private static final int CODE_NO_PATCH = 0;

    private static final String TAG = "Sophix";
    private static final SophixManager INSTANCE = new SophixManager();

    private Application context;
    private String appVersion;
    private boolean debug;
    private PatchLoadStatusListener listener;

    private SophixManager() {
    }

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application context) {
        this.context = context;
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public SophixManager setSecretMetaData(String appId, String appSecret, String rsaSecret) {
        return this;
    }

    public SophixManager setEnableDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public SophixManager setEnableFullLog() {
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.listener = listener;
        return this;
    }

    public void initialize() {
        report("no local patch for version " + appVersion);
    }

    public void queryAndLoadNewPatch() {
        report("no patch server: no new patch for version " + appVersion);
    }

    public void killProcessSafely() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void report(String info) {
        if (debug) {
            Log.d(TAG, info + " (" + (context == null ? "no context" : context.getPackageName()) + ")");
        }
        if (listener != null) {
            listener.onLoad(0, CODE_NO_PATCH, info, 0);
        }
    }
}
