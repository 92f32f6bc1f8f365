/*
 * Abstract base for VodSite listeners. onVodDetail copies the video's duration, start time and end
 * time into public fields for later reading, while the chat history, Q&A history and error
 * callbacks do nothing. The fields stay 0 until a detail callback arrives.
 */
package com.dradevia.genearch.interfaces;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.vod.VodSite;

import java.util.List;

public abstract class CustomOnVodListener implements VodSite.OnVodListener {
    /**
     * 视频时长
     */
    public long duration;

    /**
     * 上课时间
     */
    public long startTime;

    /**
     * 下课时间
     */
    public long endTime;

    @Override
    public void onVodDetail(VodObject vodObject) {
        // Overwritten on every detail callback; a subclass that overrides onVodDetail must call
        // super to keep these fields filled.
        duration = vodObject.getDuration();
        startTime = vodObject.getStartTime();
        endTime = vodObject.getEndTime();
    }

    @Override
    public void onChatHistory(String nickName, List<ChatMsg> chatMsgeList, int allHistoryCount, boolean isLast) {

    }

    @Override
    public void onQaHistory(String atName, List<QAMsg> qaMsgList, int allHistoryCount, boolean isLast) {

    }

    @Override
    public void onVodErr(int errCode) {

    }
}
