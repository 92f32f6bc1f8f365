/*
 * Gates the activity's storage work behind the read and write external-storage permissions. The
 * check method runs the handler at once when both are held and otherwise asks the system for them.
 * The result callback then sends the answer to the activity's grant, denial or never-ask-again
 * handler.
 */
package cwj.androidfilemanage.base;

import android.os.Build;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class baseActivityPermissionsDispatcher {

    /**
     * Request code sent with the permission request; onRequestPermissionsResult only acts on
     * results that carry this same code and ignores all others.
     */
    private static final int REQUEST_HANDLEREADANDWRITESDPERMISSION = 0;
    private static final String[] PERMISSION_HANDLEREADANDWRITESDPERMISSION = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private baseActivityPermissionsDispatcher() {
    }

    static void handleReadAndWriteSDPermissionWithCheck(baseActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_HANDLEREADANDWRITESDPERMISSION)) {
            target.handleReadAndWriteSDPermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_HANDLEREADANDWRITESDPERMISSION, REQUEST_HANDLEREADANDWRITESDPERMISSION);
        }
    }

    static void onRequestPermissionsResult(baseActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_HANDLEREADANDWRITESDPERMISSION:
                // For apps targeting below API 23, grantResults is not consulted; the current
                // permission state decides, so a missing permission means denial.
                if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_HANDLEREADANDWRITESDPERMISSION)) {
                    target.deniedReadAndWriteSDPermission();
                } else if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.handleReadAndWriteSDPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_HANDLEREADANDWRITESDPERMISSION)) {
                    target.OnReadAndWriteSDNeverAskAgain();
                } else {
                    target.deniedReadAndWriteSDPermission();
                }
            default:
                break;
        }
    }
}
