/*
 * Stand-in for the Gensee SDK's VOD site: getVodObject looks the recording (liveId) up among the
 * recordings published in this process (VodRecordings) and answers, on the main thread, with its id
 * (onVodObject, the id VODPlayer.play takes) and details (onVodDetail), or with onVodErr(ERR_NOT_FOUND).
 */
package com.gensee.vod;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.taskret.OnTaskRet;

import java.util.List;

public class VodSite {
    public static final int ERR_NOT_FOUND = -1;

    public interface OnVodListener {
        void onChatHistory(String nickName, List<ChatMsg> chatMsgList, int allHistoryCount, boolean isLast);

        void onQaHistory(String atName, List<QAMsg> qaMsgList, int allHistoryCount, boolean isLast);

        void onVodErr(int errCode);

        void onVodObject(String vodId);

        void onVodDetail(VodObject vodObject);
    }

    private OnVodListener vodListener;

    public VodSite(Context context) {
    }

    /**
     * The stand-in needs no set-up: answers ready.
     */
    public static void init(Context context, final OnTaskRet onTaskRet) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onTaskRet.onTaskRet(true, 0, null);
            }
        });
    }

    public void setVodListener(OnVodListener listener) {
        this.vodListener = listener;
    }

    public void getVodObject(InitParam initParam) {
        final OnVodListener listener = vodListener;
        final String liveId = initParam.getLiveId();
        final VodObject recording = VodRecordings.find(liveId);
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (recording == null) {
                    listener.onVodErr(ERR_NOT_FOUND);
                } else {
                    listener.onVodObject(liveId);
                    listener.onVodDetail(recording);
                }
            }
        });
    }
}
