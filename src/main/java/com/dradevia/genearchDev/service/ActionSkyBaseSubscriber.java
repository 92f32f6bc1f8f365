/*
 * Base Novate subscriber that calls onCompleted at once when there is no network. It re-runs the
 * Sky login for the stored student when a response's code is "1001".
 */
package com.dradevia.genearchDev.service;

import android.content.Context;

import com.google.gson.Gson;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.task.ActionSkyLoginManager;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.util.NetworkUtil;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ActionSkyBaseSubscriber<T> extends BaseSubscriber<T> {
    private Context context;
    public ActionSkyBaseSubscriber(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Shared by all instances and used only to turn a response back into JSON.
     */
    public static Gson gson = new Gson();

    @Override
    public void onStart() {
        super.onStart();
        if (!NetworkUtil.isNetworkAvailable(context)) {
            onCompleted();
            return;
        }
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
    }


    @Override
    public void onNext(T responseBody) {
        // Re-serializing lets the "code" field be read whatever T is. A body without code, or one
        // that is not a JSON object, throws JSONException, which is ignored. Subclasses must call
        // super.onNext to keep this check.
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
