/*
 * Receives calls from web pages through the JavaScript bridge and turns them into events or
 * activity starts on the main thread. callNativeFunction parses the JSON message and picks an
 * event class by methodName. It converts the message with Gson and posts it to the EventBus with
 * methodName as the tag; missing or unknown names are dropped. bigImage opens ShowImgActivity for
 * an image address. Both hand their work to a Handler on the main looper, because bridge methods
 * are invoked on a background thread.
 */
package com.dradevia.genearchDev.h5;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.dradevia.genearchDev.response.HideMenuItem;
import com.dradevia.genearchDev.response.ShareWebInfo;
import com.dradevia.genearchDev.skyResponse.order.ParameterMapBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.simple.eventbus.EventBus;

/**
 * 网页调用原生的桥。网页（经 assets/JKEventHandler.js）把 {methodName, params, callBackID} 的 JSON 交给 callNativeFunction：
 * jsToNativePay 发起微信支付，shareWebInfo 设置分享内容，hideMenu 设置分享菜单；结果由页面通过 JKEventHandler.callBack 收到。
 * bigImage 打开大图页。消息在主线程以同名 tag 发到事件总线，由 H5Activity 处理。
 */
public class SKYJsInterface {
    private final Activity mActivity;
    /**
     * Bridge calls arrive off the main thread, so all UI and bus work is posted through this
     * handler.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Gson mGson = new Gson();

    public SKYJsInterface(Activity activity, WebView webView) {
        mActivity = activity;
    }

    @JavascriptInterface
    public void callNativeFunction(String json) {
        // The message must be a JSON object; any other JSON throws here.
        JsonObject message = JsonParser.parseString(json).getAsJsonObject();
        JsonElement method = message.get("methodName");
        if (method == null || method.isJsonNull()) {
            return;
        }
        final String methodName = method.getAsString();
        final Object event;
        switch (methodName) {
            case "jsToNativePay":
                // The pay fields sit in params; the callback id travels with them.
                JsonObject pay = message.has("params") && message.get("params").isJsonObject()
                        ? message.getAsJsonObject("params").deepCopy() : new JsonObject();
                if (message.has("callBackID")) {
                    pay.add("callBackID", message.get("callBackID"));
                }
                event = mGson.fromJson(pay, ParameterMapBean.class);
                break;
            case "shareWebInfo":
                // Here the whole message, not only params, is mapped onto the event class.
                event = mGson.fromJson(message, ShareWebInfo.class);
                break;
            case "hideMenu":
                event = mGson.fromJson(message, HideMenuItem.class);
                break;
            default:
                return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The tag is methodName itself, so subscribers must use exactly the case names
                // above.
                EventBus.getDefault().post(event, methodName);
            }
        });
    }

    @JavascriptInterface
    public void bigImage(final String url) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // ShowImgActivity reads the address from the "image" extra; showSave is not
                // passed, so the save button stays visible.
                Intent intent = new Intent(mActivity, ShowImgActivity.class);
                intent.putExtra("image", url);
                mActivity.startActivity(intent);
            }
        });
    }
}
