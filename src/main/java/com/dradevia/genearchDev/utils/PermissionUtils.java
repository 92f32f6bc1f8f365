package com.dradevia.genearchDev.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: ask for several at once and sort out the answer.
 */
public class PermissionUtils {

    public interface PermissionCheckCallBack {
        /**
         * Every permission is granted.
         */
        void onHasPermission();

        /**
         * These were refused; asking again is still possible.
         */
        void onUserHasAlreadyTurnedDown(String... permission);

        /**
         * These were refused with "don't ask again"; only the app settings can grant them.
         */
        void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
    }

    /**
     * Asks for the permissions not yet granted (the answer comes to the activity's
     * onRequestPermissionsResult with requestCode); when all are granted, tells the callback, if
     * any.
     */
    public static void checkAndRequestMorePermissions(Activity activity, String[] permissions, int requestCode,
                                                      PermissionCheckCallBack callBack) {
        List<String> missing = denied(activity, permissions);
        if (missing.isEmpty()) {
            if (callBack != null) {
                callBack.onHasPermission();
            }
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    /**
     * Sorts out the state after the user answered the request for these permissions.
     */
    public static void onRequestMorePermissionsResult(Activity activity, String[] permissions,
                                                      PermissionCheckCallBack callBack) {
        List<String> refused = denied(activity, permissions);
        if (refused.isEmpty()) {
            callBack.onHasPermission();
            return;
        }
        List<String> neverAsk = new ArrayList<>();
        for (String permission : refused) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                neverAsk.add(permission);
            }
        }
        if (neverAsk.isEmpty()) {
            callBack.onUserHasAlreadyTurnedDown(refused.toArray(new String[0]));
        } else {
            callBack.onUserHasAlreadyTurnedDownAndDontAsk(neverAsk.toArray(new String[0]));
        }
    }

    /**
     * Opens the system settings page of this app.
     */
    public static void toAppSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static List<String> denied(Context context, String[] permissions) {
        List<String> result = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                result.add(permission);
            }
        }
        return result;
    }
}
