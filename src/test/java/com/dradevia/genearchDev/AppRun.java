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
        // a fresh install: SPUtils keeps its preferences in a static map from one test to the next
        com.blankj.utilcode.util.SPUtils.getInstance().clear();
        // and no user in memory: SkyApplication keeps the user and student in static fields
        SkyApplication.getInstance().setLoginUser(null);
        SkyApplication.getInstance().setLoginStudent(null);
        String token = com.google.gson.JsonParser.parseString(json).getAsJsonObject().get("token").getAsString();
        com.blankj.utilcode.util.SPUtils.getInstance().put("token", token);
        com.blankj.utilcode.util.SPUtils.getInstance().put("token-id", token);
        com.blankj.utilcode.util.SPUtils.getInstance().put("user", json);
    }

    /** The last activity the app asked to start (from any context) since the last look, or null. */
    public static Intent lastStarted() {
        Intent last = null;
        for (Intent i; (i = nextStarted()) != null; ) last = i;
        return last;
    }

    /** The last start of that activity the app asked for since the last look, or null. */
    public static Intent started(Class<? extends Activity> activity) {
        Intent found = null;
        for (Intent i; (i = nextStarted()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(activity.getName())) found = i;
        }
        return found;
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

    /**
     * Signs the user in and starts the app as right after the login screen (the user in memory, so that MainActivity
     * also logs the student into the shop), the first student chosen: splash, skip, main screen with its first tab.
     */
    public static Activity signedInMain(String tel) {
        signIn(tel);
        // the first student is the one chosen, as a switch of student leaves it
        java.util.List<com.dradevia.genearchDev.response.login.Student> students = SkyApplication.getInstance().getLoginUser().getStudentList();
        if (students != null && !students.isEmpty()) SkyApplication.getInstance().setCurrentStuNoRequest(students.get(0));
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        View skip = splash.findViewById(R.id.tv_activity_time);
        // the advert's skip when it shows; without it (a start reply later than the splash's 3 s) the splash goes on
        // by itself. The first screen of a test JVM loads most classes: up to 30 s.
        Intent[] next = new Intent[1];
        for (int i = 0; i < 3 && next[0] == null; i++) {
            waitFor(() -> {
                if (skip.getVisibility() == View.VISIBLE) skip.performClick();
                next[0] = lastStarted();
                return next[0] != null;
            });
        }
        if (next[0] == null) throw new AssertionError("the splash went nowhere");
        // the share list the splash fetched (the screens' share icons)
        waitFor(() -> !com.blankj.utilcode.util.SPUtils.getInstance().getString("/Daemon/appManager/getShareList").isEmpty());
        Activity main = open(next[0]);
        if (!waitFor(() -> texts(main).contains("首页"))) throw new AssertionError("no main screen");
        return main;
    }

    /** The visible view under root whose text is the given one, or null. */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = find(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Taps the text as a user does: the first clickable view that holds it (a row, a tab, a button). */
    public static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no text on screen: " + text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a user sees under a view (a dialog's or popup's window), in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /** Taps the row of the first list (AdapterView) under root whose row shows the text: a picker, a dialog's list. */
    public static void pickItem(View root, String text) {
        android.widget.AdapterView<?> list = adapterView(root);
        if (list == null) throw new AssertionError("no list on screen");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (find(row, text) != null) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row shows: " + text);
    }

    private static android.widget.AdapterView<?> adapterView(View v) {
        if (v instanceof android.widget.AdapterView) return (android.widget.AdapterView<?>) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.widget.AdapterView<?> a = adapterView(((ViewGroup) v).getChildAt(i));
                if (a != null) return a;
            }
        }
        return null;
    }

    /** The text of the last toast shown (the app's toasts carry their text in their own view), or null. */
    public static String lastToast() {
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) return null;
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return text != null || toast.getView() == null ? text : String.join(" ", texts(toast.getView()));
    }
}
