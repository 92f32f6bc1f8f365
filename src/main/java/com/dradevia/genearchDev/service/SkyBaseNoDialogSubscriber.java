/*
 * Base RxJava subscriber that checks connectivity when it starts and, for every response, looks
 * for the session-expired code and sends the user back to the login screen with a toast. onNext
 * serialises the response with Gson to read its integer code field, so the check works for any T
 * whose JSON has that field. Subclasses that override onNext keep the check only if they call
 * super.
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
import com.dradevia.genearchDev.utils.ToastUtils;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.util.NetworkUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public abstract class SkyBaseNoDialogSubscriber<T> extends BaseSubscriber<T> {


    private Context context;
    /**
     * Static and shared by every instance. Gson instances can be used from many threads at once.
     */
    public static Gson gson=new Gson();
    public SkyBaseNoDialogSubscriber(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!NetworkUtil.isNetworkAvailable(context)) {
            //这里是默认的网络异常处理，也可以自己处理
            Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
            // With no network, the subscriber shows the toast and runs its completion path
            // straight away.
            onCompleted();
        }
    }
    @Override
    public void onNext(T response) {
        // A null response becomes the text null, which JSONObject rejects with a JSONException
        // caught below, so nothing happens.
        String responseStr=gson.toJson(response);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(responseStr);
            // getInt throws when code is missing or not numeric. The catch below swallows that, so
            // such responses pass without the expiry check.
            if (jsonObject.getInt("code") == BaseResponse.TOKEN_EXPIRED) {
                Log.e("LoginActivity", "1010");
                Intent msgIntent = new Intent(SkyApplication.getInstance(), LoginActivity.class);
                // NEW_TASK lets the login screen start even when context is not an Activity.
                msgIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                msgIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                msgIntent.putExtra("isBeKICKED",true);
                // Listeners registered on the LOGOUT_BY_HUANXIN tag receive the value 1. The tag
                // must match exactly for them to be called.
                EventBus.getDefault().post(1,"LOGOUT_BY_HUANXIN");
                context.startActivity(msgIntent);
                // Only an Activity can be finished, so for other contexts the current screen stays
                // on the back stack.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                ToastUtils.show("用户账号在另外一台设备登录");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
    }

}
