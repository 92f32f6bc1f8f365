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
        String json = backend.Backend.start().signIn(tel);
        String token = com.google.gson.JsonParser.parseString(json).getAsJsonObject().get("token").getAsString();
        com.blankj.utilcode.util.SPUtils.getInstance().put("token", token);
        com.blankj.utilcode.util.SPUtils.getInstance().put("token-id", token);
        com.blankj.utilcode.util.SPUtils.getInstance().put("user", json);
        // the app holds the user and the chosen student in static fields and SPUtils outlives a test: start afresh
        com.blankj.utilcode.util.SPUtils.getInstance().remove("student_select");
        SkyApplication.getInstance().setLoginUser(null);
        SkyApplication.getInstance().setLoginStudent(null);
        SkyApplication.getInstance().getLoginUser();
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

    /** The texts a user sees in the view (e.g. a dialog's window), in layout order. */
    public static List<String> textsIn(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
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

    /** The intent of the first started screen of the class (others started before it are skipped), within 10 s. */
    public static Intent startedScreen(Class<?> screen) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i = nextStarted(); i != null && found[0] == null; i = nextStarted()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        if (found[0] == null) throw new AssertionError(screen.getSimpleName() + " was not started");
        return found[0];
    }

    /** The shown TextView under the root whose text is the text, for a tap; fails when there is none. */
    public static TextView viewWithText(View root, String text) {
        TextView v = findText(root, text);
        if (v == null) throw new AssertionError("no view shows " + text);
        return v;
    }

    /** The text of the latest toast, also of one shown with its own view (blankj ToastUtils), or null. */
    public static String toastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        List<String> out = new ArrayList<>();
        collect(toast.getView(), out);
        return out.isEmpty() ? null : String.join(" ", out);
    }

    /** Taps the text as a user would: the nearest view from it up that handles clicks. */
    public static void tapText(View root, String text) {
        View v = viewWithText(root, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    private static TextView findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
