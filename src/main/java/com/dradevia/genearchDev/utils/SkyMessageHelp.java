/*
 * Holds two notification conversations, system and attend, that are fetched from the server, and
 * records which message ids have been read. getDataFromServer sends two GetNotificationTask
 * requests, type 0 and type 1. Each request passes a timestamp stored in preferences under the
 * conversation id plus the login user's hx username, or three days ago when none is stored. Each
 * success replaces the matching field and reports it through MessageCallback, so the callback runs
 * once per task outcome. Read ids are kept as a JSON array string in SPUtils under
 * SP_MESSAGE_READED. The instance is a lazily created singleton that deInit discards.
 */
package com.dradevia.genearchDev.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.SkyConversation;
import com.dradevia.genearchDev.response.SkyMessage;
import com.dradevia.genearchDev.response.SkyMsgWrap;
import com.dradevia.genearchDev.task.GetNotificationTask;
import com.dradevia.genearchDev.task.TaskCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SkyMessageHelp {
    /**
     * Also the prefix of the preference key holding this conversation's last update time.
     */
    public static final String SYSTEM_CONVERSION_ID = "-10000";
    public static final String ATTEND_CONVERSION_ID = "-20000";
    /**
     * Null until getDataFromServer succeeds, and again after deInit.
     */
    protected SkyConversation systemNotifyConversion;
    protected SkyConversation attendNotifyConversion;

    public SkyConversation getSystemNotifyConversion() {
        return systemNotifyConversion;
    }

    public void setSystemNotifyConversion(SkyConversation systemNotifyConversion) {
        this.systemNotifyConversion = systemNotifyConversion;
    }

    public SkyConversation getAttendNotifyConversion() {
        return attendNotifyConversion;
    }

    public void setAttendNotifyConversion(SkyConversation attendNotifyConversion) {
        this.attendNotifyConversion = attendNotifyConversion;
    }

    private static SkyMessageHelp singleton;
    public static SkyMessageHelp getInstance(){
        // Created on first use; the second check inside the lock stops two threads that both saw
        // null from each constructing one.
        if(singleton == null) {
            // 同步代码块，并再次判断是否已初始化
            synchronized(SkyMessageHelp.class){
                if(singleton == null) {
                    singleton = new SkyMessageHelp();
                }
            }
        }
        return singleton;
    }

    /**
     * Clears the cached conversations and drops the singleton, so the next getInstance builds a
     * new instance.
     */
    public void deInit() {
        systemNotifyConversion = null;
        attendNotifyConversion = null;
        singleton = null;

    }
    private static final Gson sGson = new Gson();

    /**
     * 根据id，判断message是不是被读过
     * @param messageId
     */
    public static boolean isMessageReaded(String messageId) {
        // The list is stored as a JSON array string; the default "[]" parses to an empty list.
        String messageList = SPUtils.getInstance().getString("SP_MESSAGE_READED", "[]");
        Type type = new TypeToken<List<String>>() {}.getType();
        List<String> list = sGson.fromJson(messageList,type);
        // Guards against a stored value that Gson parses to null.
        if(list == null) return false;
        return list.contains(messageId);
    }

    /**
     * Calls markReaded once per message with its id turned into a string, so preferences are read
     * and rewritten once per message.
     */
    public static void martReaded(List<SkyMessage> messages) {
        if(messages == null) return;
        for (int i = 0; i < messages.size(); i++) {
            markReaded(""+messages.get(i).getId());
        }
    }

    /**
     * 记录已读message的id
     * @param messageId
     */
    public static void markReaded(String messageId) {
        String messageList = SPUtils.getInstance().getString("SP_MESSAGE_READED", "[]");
        Type type = new TypeToken<List<String>>() {}.getType();
        List<String> list = sGson.fromJson(messageList,type);
        if(list == null) list = new ArrayList<>();
        // Appends without checking, so an id can be stored more than once; contains still finds
        // it.
        list.add(messageId);
        SPUtils.getInstance().put("SP_MESSAGE_READED", sGson.toJson(list));
    }

    public void getDataFromServer(final MessageCallback messageCallback) {
        GetNotificationTask getNotificationTask = new GetNotificationTask(new TaskCallback<SkyMsgWrap>() {
            @Override
            public void onSuccess(BaseResponse<SkyMsgWrap> response) {
                // A missing response, a non-success code or missing data is all reported as
                // failure with a null conversation.
                if (response == null || response.getCode() != BaseResponse.SUCCESS || response.getData() == null) {
                    if (messageCallback != null) {
                        messageCallback.refresh(false, null);
                    }
                    return;
                }
                // A new conversation is built each time, replacing the previous one rather than
                // merging into it.
                systemNotifyConversion = new SkyConversation();
                systemNotifyConversion.setConversationId(SYSTEM_CONVERSION_ID);
                systemNotifyConversion.setMessageList(response.getData().getNotificationList());
                if (messageCallback != null) {
                    messageCallback.refresh(true, systemNotifyConversion);
                }
            }

            @Override
            public void onfailed() {
                if (messageCallback != null) {
                    messageCallback.refresh(false, null);
                }
            }
        });
        // Type 0 is paired with the system conversation's stored time and fills
        // systemNotifyConversion.
        getNotificationTask.setType(0);
        getNotificationTask.setTime(getSystemConversionTime());
        getNotificationTask.doTask();

        // Mirrors the request above with type 1, its own stored time and attendNotifyConversion.
        GetNotificationTask getAttendTask = new GetNotificationTask(new TaskCallback<SkyMsgWrap>() {
            @Override
            public void onSuccess(BaseResponse<SkyMsgWrap> response) {
                if (response == null || response.getCode() != BaseResponse.SUCCESS || response.getData() == null) {
                    if (messageCallback != null) {
                        messageCallback.refresh(false, null);
                    }
                    return;
                }
                attendNotifyConversion = new SkyConversation();
                attendNotifyConversion.setConversationId(ATTEND_CONVERSION_ID);
                attendNotifyConversion.setMessageList(response.getData().getNotificationList());
                if (messageCallback != null) {
                    messageCallback.refresh(true, attendNotifyConversion);
                }
            }

            @Override
            public void onfailed() {
                if (messageCallback != null) {
                    messageCallback.refresh(false, null);
                }
            }
        });
        getAttendTask.setType(1);
        getAttendTask.setTime(getAttendConversionTime());
        getAttendTask.doTask();
    }

    /**
     * 获取上次更新System消息的时间戳
     */
    public static String getSystemConversionTime() {
        // The key is the conversation id joined to the hx username, for example "-10000" + "user1"
        // gives "-10000user1". Nothing in this class writes these keys.
        String systemConversionTime = SPUtils.getInstance().getString(SYSTEM_CONVERSION_ID + SkyApplication.getInstance().getLoginUser().getHxusername(), "");
        if(TextUtils.isEmpty(systemConversionTime)) {
            systemConversionTime = getThreeDayAgoTimestamp();
        }
        return systemConversionTime;
    }

    /**
     * 获取上次更新Attend消息的时间戳
     */
    public static String getAttendConversionTime() {
        String systemConversionTime = SPUtils.getInstance().getString(ATTEND_CONVERSION_ID + SkyApplication.getInstance().getLoginUser().getHxusername(), "");
        if(TextUtils.isEmpty(systemConversionTime)) {
            systemConversionTime = getThreeDayAgoTimestamp();
        }
        return systemConversionTime;
    }

    public static String getThreeDayAgoTimestamp() {
        // Current epoch seconds minus 259200 (3 × 86400). For example, 1700000000 becomes
        // 1699740800.
        int ago = (int)(System.currentTimeMillis() / 1000) - 3 * 86400 ;
        return String.valueOf(ago);
    }

    /**
     * Receives true with the updated conversation, or false with null.
     */
    public interface MessageCallback {
        void refresh(boolean success, SkyConversation messages);
    }


}
