package com.dradevia.genearchDev.task;

import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.response.login.Student;

/**
 * Logs the current student into the shop site again, e.g. at start or when the shop answers that
 * the login expired.
 */
public class ActionSkyLoginManager {

    private static volatile ActionSkyLoginManager sInstance;

    public static ActionSkyLoginManager getInstance() {
        if (sInstance == null) {
            synchronized (ActionSkyLoginManager.class) {
                if (sInstance == null) {
                    sInstance = new ActionSkyLoginManager();
                }
            }
        }
        return sInstance;
    }

    public void doSkyLogin(Student student) {
        if (student == null) {
            return;
        }
        SkyApplication app = SkyApplication.getInstance();
        app.getExecutorService().execute(new ActionSkyLoginTask(app, student, true));
    }
}
