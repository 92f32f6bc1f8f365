package com.dradevia.genearchDev;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test support: runs the main looper while background requests finish, follows started screens, reads them. */
public final class AppRun {
    private AppRun() {
    }

    /** Runs the main looper, and lets background threads work, until the condition holds (at most 10 s). */
    public static boolean waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Lets the app's clock run on by the given seconds, one second at a time, with background work in between. */
    public static void passSeconds(int seconds) {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            settle(100);
        }
    }

    /** Runs the main looper for the given real time, so that background requests can answer. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Saves a signed-in user as the login screen does (SP "user" and the token), from the backend's session. */
    public static void signIn(String tel) {
        freshInstall();
        String json = backend.Backend.start().signIn(tel);
        String token = com.google.gson.JsonParser.parseString(json).getAsJsonObject().get("token").getAsString();
        com.blankj.utilcode.util.SPUtils.getInstance().put("token", token);
        com.blankj.utilcode.util.SPUtils.getInstance().put("token-id", token);
        com.blankj.utilcode.util.SPUtils.getInstance().put("user", json);
    }

    /** As a newly installed app: no saved settings (utilcode's SPUtils holds its preferences across tests) and no
     *  user left in the app's statics by an earlier test. */
    public static void freshInstall() {
        com.blankj.utilcode.util.SPUtils.getInstance().clear();
        SkyApplication.getInstance().setLoginUser(null);
        SkyApplication.getInstance().setLoginStudent(null);
    }

    /** The next activity the app asked to start (from any context), or null. */
    public static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Creates, starts and resumes the activity of a started intent, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts a user sees on the activity's window, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
            CharSequence hint = ((TextView) v).getHint();
            if ((t == null || t.length() == 0) && hint != null) out.add("[" + hint + "]");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** The text of the latest toast once the main looper has shown it: Toast.makeText's, or the text view of a toast
     *  with its own view (utilcode's ToastUtils). */
    public static String toast() {
        settle(100);
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) return null;
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (text != null || t.getView() == null) return text;
        List<String> out = new ArrayList<>();
        collect(t.getView(), out);
        return out.isEmpty() ? null : out.get(0);
    }

    /** The app's request to start that screen, passing over others (e.g. the system's settings), or null within 10 s. */
    public static Intent waitForScreen(Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i;
            while ((i = nextStarted()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }
}
