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
            Activity shown = screen;
            Intent[] next = new Intent[1];
            // each screen until it starts the next one (its countdown runs in real seconds), its texts at each change
            AppRun.waitFor(() -> {
                print(shown);
                next[0] = AppRun.nextStarted();
                if (next[0] != null && next[0].getComponent() == null) {
                    System.out.println("== asks the system for: " + next[0].getAction());
                    next[0] = null;
                }
                return next[0] != null;
            });
            print(screen);
            screen = next[0] == null ? null : AppRun.open(next[0]);
        }
    }

    private static String last = "";

    private static void print(Activity a) {
        String line = "== screen " + a.getClass().getSimpleName() + ": " + AppRun.texts(a);
        if (!line.equals(last)) System.out.println(line);
        last = line;
    }
}
