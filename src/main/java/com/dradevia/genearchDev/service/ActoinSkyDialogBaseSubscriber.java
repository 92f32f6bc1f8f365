/*
 * Does the same offline shortcut and "1001" re-login check as ActionSkyBaseSubscriber. It adds one
 * LoadingDialog per subscriber, registered with HttpDialogManager in onStart and removed through
 * it in onCompleted or onError. Because the offline branch returns first, no dialog is created
 * without a network.
 */
package com.dradevia.genearchDev.service;

import android.content.Context;

import com.google.gson.Gson;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.task.ActionSkyLoginManager;
import com.dradevia.genearchDev.utils.HttpDialogManager;
import com.dradevia.genearchDev.widget.LoadingDialog;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.util.NetworkUtil;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ActoinSkyDialogBaseSubscriber<T> extends BaseSubscriber<T> {
    private Context context;
    /**
     * Null until onStart creates it and reset to null once removed. The null check in onStart
     * keeps a repeated call from registering a second dialog.
     */
    private LoadingDialog progress;

    public ActoinSkyDialogBaseSubscriber(Context context) {
        super(context);
        this.context = context;
    }

    public static Gson gson = new Gson();

    @Override
    public void onStart() {
        super.onStart();
        if (!NetworkUtil.isNetworkAvailable(context)) {
            onCompleted();
            return;
        }
        if (progress == null) {
            progress = new LoadingDialog(context);
            // 把Dialog添加到HttpDialogManager管理起来
            HttpDialogManager.getInstance().addDialog(progress);
        }
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        // Removal happens only while the dialog is showing; otherwise progress keeps its reference
        // and nothing is removed.
        if(null!=progress && progress.isShowing()){
            HttpDialogManager.getInstance().removeDialog();
            progress=null;
        }
    }

    @Override
    public void onError(java.lang.Throwable e) {
        // A failed request ends without onCompleted, so its dialog is removed here as well.
        if(null!=progress && progress.isShowing()){
            // The dialog is cleared before super.onError runs the parent's error handling.
            HttpDialogManager.getInstance().removeDialog();
            progress=null;
        }
        super.onError(e);
    }


    @Override
    public void onNext(T responseBody) {
        // Same JSON round trip as the non-dialog subscriber: only code "1001" triggers a login,
        // and parse failures are ignored.
        String token = gson.toJson(responseBody);
        try {
            JSONObject jsonObject = new JSONObject(token);
            String code = jsonObject.getString("code");
            // 登录失效时重新登录
            if ("1001".equals(code)) {
                ActionSkyLoginManager.getInstance().doSkyLogin(SkyApplication.getInstance().getLoginStudent());
            }
        } catch (JSONException e) {
        }
    }


}
