/*
 * Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare): a share is handed over to the
 * target's app when the package manager knows it (com.tencent.mm for Wechat, WechatMoments and
 * WechatFavorite, com.tencent.mobileqq for QQ and QZone). show() lets the app's
 * ShareContentCustomizeCallback change the content, then, with the app installed, prints one line
 * with the platform, title, text and url and tells the PlatformActionListener, on the main thread,
 * that the share is complete; with no such app it tells the listener that the share failed.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

public class OnekeyShare {
    /** The action code given to the listener for a share. */
    private static final int ACTION_SHARE = 1;

    private String platform;
    private String title;
    private String text;
    private String url;
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback customizeCallback;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageData(Bitmap image) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setImagePath(String imagePath) {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback customizeCallback) {
        this.customizeCallback = customizeCallback;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        final Platform target = new Platform(platform == null ? "" : platform);
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(text);
        if (customizeCallback != null) {
            customizeCallback.onShare(target, params);
        }
        final boolean handedOver = installed(context, appOf(target.getName()));
        if (handedOver) {
            System.out.println("[share] " + target.getName() + ": title=" + params.getTitle()
                    + " text=" + params.getText() + " url=" + url);
        }
        final PlatformActionListener listener = callback;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (handedOver) {
                    listener.onComplete(target, ACTION_SHARE, new HashMap<String, Object>());
                    return;
                }
                listener.onError(target, ACTION_SHARE, new IllegalStateException(
                        "Share to " + target.getName() + " not done: its app is not installed"));
            }
        });
    }

    /** The package of the app that takes shares to the platform, or null. */
    private static String appOf(String platformName) {
        switch (platformName) {
            case "Wechat":
            case "WechatMoments":
            case "WechatFavorite":
                return "com.tencent.mm";
            case "QQ":
            case "QZone":
                return "com.tencent.mobileqq";
            default:
                return null;
        }
    }

    private static boolean installed(Context context, String packageName) {
        if (packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
