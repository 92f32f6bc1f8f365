/*
 * Abstract base for GSOLPlayer play listeners. It gives empty bodies to the video size and start,
 * audio level, chat, chat censor, broadcast, page size and layout callbacks, so a subclass
 * overrides only the ones it uses. Any other interface methods are left abstract for the subclass.
 * onError only logs the error code.
 */
package com.dradevia.genearch.interfaces;

import com.blankj.utilcode.util.LogUtils;
import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.ChatMsg;
import com.gensee.media.GSOLPlayer;

import java.util.List;

public abstract class CustomOnOLPlayListener implements GSOLPlayer.OnOLPlayListener {
    @Override
    public void onVideoSize(int height, int width, int screenMode) {

    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onAudioLevel(int level) {

    }

    @Override
    public void onChatCensor(String nick, String content) {

    }

    @Override
    public void onBroadCastMsg(List<BroadCastMsg> list) {

    }

    @Override
    public void onPageSize(int width, int height, int pageId) {

    }

    @Override
    public void onLayoutSet(int layoutMode, int width) {

    }

    @Override
    public void onChat(List<ChatMsg> list) {

    }

    @Override
    public void onError(int errCode) {
        // Logs the code at debug level with a fixed note; no recovery or retry happens here.
        LogUtils.d(errCode+"错误了什么情况");
    }
}
