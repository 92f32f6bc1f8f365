/*
 * Stand-in for GalleryFinal: no picker or camera screen is shown. openGallerySingle picks the newest
 * jpg/jpeg/png photo in the device's public Pictures and DCIM folders and answers onHanlderSuccess
 * with its path, or onHanlderFailure when there is none; openCamera stands in for a device's
 * camera: it writes a one-colour JPEG into the app's own storage and answers success with its path.
 * Answers come on the main looper (onHanlderFailure also when GalleryFinal was not initialised).
 */
package cn.finalteam.galleryfinal;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

public class GalleryFinal {
    private static CoreConfig sCoreConfig;

    public static void init(CoreConfig coreConfig) {
        sCoreConfig = coreConfig;
    }

    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        File newest = null;
        for (String dir : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM}) {
            newest = newestPhoto(Environment.getExternalStoragePublicDirectory(dir), newest);
        }
        answer(requestCode, newest, "没有可选的照片", callback);
    }

    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        File photo = null;
        if (sCoreConfig != null) {
            File dir = sCoreConfig.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            photo = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GRAY);
            try (OutputStream out = new FileOutputStream(photo)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                photo = null;
            }
        }
        answer(requestCode, photo, "没有可用的相机", callback);
    }

    /** The newest photo file under dir (its subfolders too), or best when none is newer. */
    private static File newestPhoto(File dir, File best) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return best;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                best = newestPhoto(f, best);
            } else if (f.getName().toLowerCase().matches(".*\\.(jpg|jpeg|png)")
                    && (best == null || f.lastModified() > best.lastModified())) {
                best = f;
            }
        }
        return best;
    }

    private static void answer(final int requestCode, final File photo, String reason, final OnHanlderResultCallback callback) {
        if (callback == null) {
            return;
        }
        final String errorMsg = sCoreConfig == null ? "GalleryFinal 未初始化" : reason;
        final boolean picked = sCoreConfig != null && photo != null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (picked) {
                    callback.onHanlderSuccess(requestCode, Collections.singletonList(new PhotoInfo(photo.getAbsolutePath())));
                } else {
                    callback.onHanlderFailure(requestCode, errorMsg);
                }
            }
        });
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
