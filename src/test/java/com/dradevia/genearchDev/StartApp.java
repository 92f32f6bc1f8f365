package com.dradevia.genearchDev;

import android.app.Activity;
import android.content.Intent;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the app as a user would open it, on Robolectric as its host, against the backend stand-in.
 * It launches the manifest's launcher activity with the manifest's Application, runs the main looper, follows the
 * screens the app opens by itself and prints each one (activity, visible texts).
 * Run with:  mvn -B -ntp test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Backend.reset();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        System.out.println("== application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Activity screen = AppRun.open(launch);
        for (int i = 0; i < 5 && screen != null; i++) {
            Intent next = null;
            for (int s = 0; s < 10 && next == null; s++) {
                AppRun.waitForAnswers();
                print(screen);
                AppRun.passSeconds(1);
                next = AppRun.nextStarted();
                if (next != null && next.getComponent() == null) {
                    System.out.println("== asks the system for: " + next.getAction());
                    next = null;
                }
            }
            print(screen);
            screen = next == null ? null : AppRun.open(next);
        }
    }

    private static String last = "";

    private static void print(Activity a) {
        String line = "== screen " + a.getClass().getSimpleName() + ": " + AppRun.texts(a);
        if (!line.equals(last)) System.out.println(line);
        last = line;
    }
}
