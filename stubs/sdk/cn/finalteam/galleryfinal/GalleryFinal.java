/*
 * Stand-in for GalleryFinal: no photo picker or camera screen exists here, so opening one answers
 * the app's callback, on the main looper, with onHanlderFailure, as when no photo comes back
 * (also when GalleryFinal was not initialised).
 */
package cn.finalteam.galleryfinal;

import android.os.Handler;
import android.os.Looper;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

public class GalleryFinal {
    private static CoreConfig sCoreConfig;

    public static void init(CoreConfig coreConfig) {
        sCoreConfig = coreConfig;
    }

    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        answerNothing(requestCode, "没有可选的照片", callback);
    }

    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        answerNothing(requestCode, "没有可用的相机", callback);
    }

    private static void answerNothing(final int requestCode, String reason, final OnHanlderResultCallback callback) {
        if (callback == null) {
            return;
        }
        final String errorMsg = sCoreConfig == null ? "GalleryFinal 未初始化" : reason;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onHanlderFailure(requestCode, errorMsg);
            }
        });
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
