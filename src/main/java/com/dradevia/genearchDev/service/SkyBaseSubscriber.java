/*
 * Token-expiry handling like SkyBaseNoDialogSubscriber, plus a loading dialog tied to each
 * request. onStart creates one LoadingDialog per subscriber, only when the network is available,
 * and registers it with the shared HttpDialogManager. onCompleted and onError ask that manager to
 * remove a dialog, but only while this subscriber's dialog is showing. On expiry this class
 * redirects to login without showing the toast that the no-dialog variant shows.
 */
package com.dradevia.genearchDev.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.activitys.user.LoginActivity;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.utils.HttpDialogManager;
import com.dradevia.genearchDev.widget.LoadingDialog;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.util.NetworkUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public abstract class SkyBaseSubscriber<T> extends BaseSubscriber<T> {

    private Context context;
    public static Gson gson=new Gson();
    /**
     * Stays null when onStart finds no network, so the removal checks in onCompleted and onError
     * do nothing in that case.
     */
    private LoadingDialog progress;
    public SkyBaseSubscriber(Context context) {
        super(context);
        this.context = context;

    }
    @Override
    public void onStart() {
        super.onStart();

        if (!NetworkUtil.isNetworkAvailable(context)) {
            Toast.makeText(context, "似乎没网", Toast.LENGTH_SHORT).show();
            onCompleted();
        } else {
            // The null check means a second onStart on the same subscriber does not register a
            // second dialog.
            if (progress == null){
                progress = new LoadingDialog(context);
                // The dialog is handed to HttpDialogManager rather than shown here.
                HttpDialogManager.getInstance().addDialog(progress);
            }
        }
    }

    @Override
    public void onNext(T response) {
        String responseStr=gson.toJson(response);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(responseStr);
            if (jsonObject.getInt("code") == BaseResponse.TOKEN_EXPIRED) {
                Log.e("LoginActivity", "11-11");
                Intent msgIntent = new Intent(SkyApplication.getInstance(), LoginActivity.class);
                msgIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                msgIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                msgIntent.putExtra("isBeKICKED",true);
                EventBus.getDefault().post(1,"LOGOUT_BY_HUANXIN");
                context.startActivity(msgIntent);
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        // removeDialog is called without naming this dialog, and only when progress exists and is
        // showing.
        if (progress !=null && progress.isShowing()){
            HttpDialogManager.getInstance().removeDialog();
        }
    }

    @Override
    public void onError(java.lang.Throwable e) {
        // A failed request ends without onCompleted, so its dialog is removed here as well.
        if (progress !=null && progress.isShowing()){
            HttpDialogManager.getInstance().removeDialog();
        }
        // The dialog is removed before the base error handling runs.
        super.onError(e);
    }
}
