/*
 * Builds a notification request from the type and time set beforehand and the logged-in user's
 * phone number. The reply goes through TaskSubscriber to the callback.
 */
package com.dradevia.genearchDev.task;

import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.response.SkyMsgWrap;
import com.dradevia.genearchDev.service.NovateManager;
import com.dradevia.genearchDev.service.SkyApi;
import com.tamic.novate.Novate;

/**
 * Fetches the logged-in user's notifications of one type (0 system, 1 attendance) since a time
 * (epoch seconds, as text).
 */
public class GetNotificationTask {

    private final TaskCallback<SkyMsgWrap> mCallback;
    /**
     * Stays 0 (system notifications) unless setType is called; mTime stays null unless setTime is
     * called.
     */
    private int mType;
    private String mTime;

    public GetNotificationTask(TaskCallback<SkyMsgWrap> callback) {
        mCallback = callback;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setTime(String time) {
        mTime = time;
    }

    public void doTask() {
        // Needs a logged-in user, because the result of getLoginUser is dereferenced directly.
        String tel = SkyApplication.getInstance().getLoginUser().getTel();
        Novate novate = NovateManager.createNovateWithToken(SkyApplication.getInstance());
        novate.call(novate.create(SkyApi.class).notificationList(mType, mTime, tel), new TaskSubscriber<SkyMsgWrap>(mCallback));
    }
}
