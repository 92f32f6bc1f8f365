/*
 * Stand-in for the Gensee SDK: the base of the players, with the listener a player reports to.
 * Times and positions are in ms.
 */
package com.gensee.media;

import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;

import java.util.List;

public abstract class GSOLPlayer {
    public interface OnOLPlayListener {
        void onInit(int ret, boolean haveVideo, int duration, List<DocInfo> docInfos);

        void onPlayStop();

        void onPlayPause();

        void onPlayResume();

        void onPosition(int position);

        void onVideoSize(int height, int width, int screenMode);

        void onPageSize(int width, int height, int pageId);

        void onAudioLevel(int level);

        void onCaching(boolean caching);

        void onSeek(int position);

        void onVideoStart();

        void onError(int errCode);

        void onChat(List<ChatMsg> chatMsgs);

        void onChatCensor(String nick, String content);

        void onBroadCastMsg(List<BroadCastMsg> msgs);

        void onLayoutSet(int layoutMode, int width);

        void onDocInfo(List<DocInfo> docInfos);
    }
}
