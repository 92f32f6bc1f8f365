/*
 * Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare): sharing needs the target's app
 * (WeChat, QQ) and Mob's servers, neither of which is here. show() lets the app's
 * ShareContentCustomizeCallback see the content, then tells the PlatformActionListener, on the main
 * thread, that the share failed: it is never reported done.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {
    /** The action code given to the listener for a share. */
    private static final int ACTION_SHARE = 1;

    private String platform;
    private String title;
    private String text;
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
        final PlatformActionListener listener = callback;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(target, ACTION_SHARE, new IllegalStateException(
                        "Share to " + target.getName() + " not done: no share target app or share service here"));
            }
        });
    }
}
