/*
 * A lazily created singleton keeps a list of the dialogs it managed to show: addDialog appends to
 * it, and removeDialog dismisses them all and empties it. Both methods lock the instance, so the
 * list is never iterated while another thread adds to it.
 */
package com.dradevia.genearchDev.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.WindowManager;

import com.dradevia.genearchDev.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the loading dialogs of running requests. Requests can overlap, and a request only asks
 * to remove when its own dialog is still showing, so removeDialog closes every dialog shown.
 */
public class HttpDialogManager {

    private static volatile HttpDialogManager sInstance;

    private final List<LoadingDialog> mDialogs = new ArrayList<>();

    public static HttpDialogManager getInstance() {
        if (sInstance == null) {
            synchronized (HttpDialogManager.class) {
                if (sInstance == null) {
                    sInstance = new HttpDialogManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Shows the dialog, unless its activity is closing.
     */
    public synchronized void addDialog(LoadingDialog dialog) {
        // Walks the context wrappers to the activity; a dialog on a finishing activity is neither
        // shown nor listed.
        Activity activity = activityOf(dialog.getContext());
        if (activity != null && activity.isFinishing()) {
            return;
        }
        try {
            dialog.show();
            // A dialog is listed only after show succeeds, so a BadTokenException leaves the list
            // unchanged.
            mDialogs.add(dialog);
        } catch (WindowManager.BadTokenException e) {
            LogUtils.w("loading dialog not shown: " + e.getMessage());
        }
    }

    public synchronized void removeDialog() {
        for (LoadingDialog dialog : mDialogs) {
            // A dialog already closed is skipped here, but the clear below still drops it.
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException e) {
                    LogUtils.w("loading dialog already gone: " + e.getMessage());
                }
            }
        }
        mDialogs.clear();
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        // A context that is neither an Activity nor a wrapper ends the walk with null, and in that
        // case the dialog is still shown.
        return null;
    }
}
