/*
 * Stand-in for the EaseUI module's file-URI helper: sets an intent's data to a file, through the app's
 * FileProvider (authority "<package>.android7.fileprovider", declared in the manifest) from Android 7
 * on, with read (and write) permission granted to the receiver.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileProvider7 {
    public static void setIntentDataAndType(Context context, Intent intent, String type, File file, boolean writeAble) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".android7.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, type);
    }
}
