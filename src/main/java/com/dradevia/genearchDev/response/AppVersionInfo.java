package com.dradevia.genearchDev.response;

import java.io.Serializable;

/**
 * The newest app version: where to download it, its size in bytes, its MD5 hash and what changed.
 */
public class AppVersionInfo implements Serializable {

    private String appVersion;
    private String appDownUrl;
    private long apkSize;
    private String apkHash;
    private String updateDesc;

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppDownUrl() {
        return appDownUrl;
    }

    public long getApkSize() {
        return apkSize;
    }

    public String getApkHash() {
        return apkHash;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }
}
