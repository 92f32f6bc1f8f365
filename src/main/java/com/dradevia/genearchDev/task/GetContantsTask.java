package com.dradevia.genearchDev.task;

import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.response.msg.Contacts;
import com.dradevia.genearchDev.service.NovateManager;
import com.dradevia.genearchDev.service.SkyApi;
import com.tamic.novate.Novate;

/**
 * Fetches the logged-in user's chat contacts (teachers, staff, course and grade groups) by the
 * user's phone number.
 */
public class GetContantsTask {

    private final TaskCallback<Contacts> mCallback;

    public GetContantsTask(TaskCallback<Contacts> callback) {
        mCallback = callback;
    }

    public void doTask() {
        String tel = SkyApplication.getInstance().getLoginUser().getTel();
        Novate novate = NovateManager.createNovateWithToken(SkyApplication.getInstance());
        novate.call(novate.create(SkyApi.class).chatRelation(tel), new TaskSubscriber<Contacts>(mCallback));
    }
}
