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

    /**
     * Runs the main looper, and lets background threads work, until the condition holds (at most 10 s). A condition
     * that cannot be read yet (a view not there yet) does not hold; its failure is thrown when the time is up.
     */
    public static boolean waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            RuntimeException unread = null;
            try {
                if (done.getAsBoolean()) return true;
            } catch (RuntimeException e) {
                unread = e;
            }
            if (System.currentTimeMillis() > end) {
                if (unread != null) throw unread;
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** The tasks that the app has handed to RxJava's schedulers for its requests (subscribeOn, e.g. on io) and for the
     *  delivery of their answers (observeOn, e.g. to the main thread) and that have not run yet, each with the task. */
    private static final java.util.Map<Object, Object> unrun = new java.util.concurrent.ConcurrentHashMap<>();

    static {
        io.reactivex.plugins.RxJavaPlugins.setScheduleHandler(task -> {
            if (!requestOrAnswer(task)) return task;
            Runnable[] counted = new Runnable[1];
            counted[0] = () -> {
                try {
                    task.run();
                } finally {
                    unrun.remove(counted[0]);
                }
            };
            unrun.put(counted[0], task);
            return counted[0];
        });
        rx.plugins.RxJavaHooks.setOnScheduleAction(AppRun::counted);
        // RxAndroid 1 hands its tasks on the main thread to a hook of its own
        rx.android.plugins.RxAndroidPlugins.getInstance().reset();
        rx.android.plugins.RxAndroidPlugins.getInstance().registerSchedulersHook(new rx.android.plugins.RxAndroidSchedulersHook() {
            @Override
            public rx.functions.Action0 onSchedule(rx.functions.Action0 task) {
                return counted(task);
            }
        });
    }

    private static rx.functions.Action0 counted(rx.functions.Action0 task) {
        if (!requestOrAnswer(task)) return task;
        rx.functions.Action0[] counted = new rx.functions.Action0[1];
        counted[0] = () -> {
            try {
                task.call();
            } finally {
                unrun.remove(counted[0]);
            }
        };
        unrun.put(counted[0], task);
        return counted[0];
    }

    private static boolean requestOrAnswer(Object task) {
        String name = task.getClass().getName();
        return name.contains("SubscribeOn") || name.contains("ObserveOn");
    }

    /** Whether the screen gave up the request or answer of the task (a screen closed first): it won't run. */
    private static boolean given(Object task) {
        if (task instanceof io.reactivex.disposables.Disposable) return ((io.reactivex.disposables.Disposable) task).isDisposed();
        if (task instanceof rx.Subscription) return ((rx.Subscription) task).isUnsubscribed();
        try {
            // subscribeOn's task of RxJava 2 holds the observer that the screen disposes
            java.lang.reflect.Field parent = task.getClass().getDeclaredField("parent");
            parent.setAccessible(true);
            return given(parent.get(task));
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    /** Runs the main looper until every request that the app has sent through RxJava (1 or 2) has answered and its
     *  answer has reached the screen, or been given up (at most 10 s). */
    public static boolean waitForAnswers() {
        return waitFor(() -> unrun.values().stream().allMatch(AppRun::given));
    }

    /** Lets the app's clock run on by the given seconds, one second at a time, each followed by the answers to what it asked. */
    public static void passSeconds(int seconds) {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            waitForAnswers();
        }
    }

    /** Runs the main looper for the given real time (for a rule of the app that reads the wall clock). */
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

    /** Saves a signed-in user as the login screen does (SP "user" and the token, from the backend's session) and
     *  has the app read it into memory, as its start does. */
    public static void signIn(String tel) {
        freshInstall();
        String json = backend.Backend.start().signIn(tel);
        String token = com.google.gson.JsonParser.parseString(json).getAsJsonObject().get("token").getAsString();
        com.blankj.utilcode.util.SPUtils.getInstance().put("token", token);
        com.blankj.utilcode.util.SPUtils.getInstance().put("token-id", token);
        com.blankj.utilcode.util.SPUtils.getInstance().put("user", json);
        SkyApplication.getInstance().getLoginUser();
    }

    /** A fresh install: no preferences (SPUtils keeps them in a static map from one test to the next), and no user,
     *  student, chat session or sticky event of an earlier test in memory, and no screen of it on the event bus. */
    public static void freshInstall() {
        // requests of an earlier test that are still running must not answer into this one
        io.reactivex.schedulers.Schedulers.shutdown();
        io.reactivex.schedulers.Schedulers.start();
        rx.schedulers.Schedulers.shutdown();
        rx.schedulers.Schedulers.start();
        unrun.clear();
        endTasksOfTheLastApp();
        // ButterKnife re-enables clicks by a post that the end of an earlier test may have dropped
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // the screens of an earlier test (never destroyed) no longer listen on the app's event bus
            java.lang.reflect.Field screens = org.simple.eventbus.EventBus.class.getDeclaredField("mSubscriptions");
            screens.setAccessible(true);
            ((java.util.List<?>) screens.get(org.simple.eventbus.EventBus.getDefault())).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        warmUp();
        com.blankj.utilcode.util.SPUtils.getInstance().clear();
        SkyApplication.getInstance().setLoginUser(null);
        SkyApplication.getInstance().setLoginStudent(null);
        com.hyphenate.chat.EMClient.getInstance().logout(true);
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        org.simple.eventbus.EventBus.getDefault().removeStickyEvent(com.dradevia.genearch.event.LogoutEvent.class);
    }

    private static SkyApplication lastApp;

    /** The app's tasks of an earlier test (student switches) end, and what they posted to the main thread for that
     *  test's user is dropped, so that it doesn't run on this test's app. */
    private static void endTasksOfTheLastApp() {
        SkyApplication app = SkyApplication.getInstance();
        if (lastApp != null && lastApp != app) {
            lastApp.getExecutorService().shutdownNow();
            try {
                lastApp.getExecutorService().awaitTermination(5, java.util.concurrent.TimeUnit.SECONDS);
                java.lang.reflect.Field messages = android.os.MessageQueue.class.getDeclaredField("mMessages");
                java.lang.reflect.Field next = android.os.Message.class.getDeclaredField("next");
                messages.setAccessible(true);
                next.setAccessible(true);
                List<android.os.Message> stale = new ArrayList<>();
                for (Object m = messages.get(Looper.getMainLooper().getQueue()); m != null; m = next.get(m)) {
                    Runnable posted = ((android.os.Message) m).getCallback();
                    if (posted != null && posted.getClass().getName().startsWith(
                            com.dradevia.genearchDev.task.ActionSkyLoginTask.class.getName() + "$")) {
                        stale.add((android.os.Message) m);
                    }
                }
                for (android.os.Message m : stale) m.getTarget().removeCallbacks(m.getCallback());
            } catch (InterruptedException | ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        lastApp = app;
    }

    private static boolean warm;

    /** Loads the app's network stack once per run with one request, so that the splash's first requests, which give
     *  up after 3 s of the real clock, don't wait for class loading on a busy machine. */
    private static void warmUp() {
        if (warm) return;
        warm = true;
        backend.Backend.start();
        try {
            com.dradevia.genearch.utils.RestUtils.getInstance().create(com.dradevia.genearch.base.HttpService.class)
                    .getStart().blockingFirst();
        } catch (RuntimeException e) {
            // the run goes on: the splash then just skips its advert
        }
    }

    /** The app of the package installed in the device's package manager (e.g. com.tencent.mm, WeChat). */
    public static void installed(String packageName) {
        android.content.pm.PackageInfo app = new android.content.pm.PackageInfo();
        app.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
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
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts a user sees in the view (e.g. a dialog's or a toast's), in layout order. */
    public static List<String> texts(View view) {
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

    /** The main screen that the splash opens for the user signed in already (the splash destroyed, as the system would). */
    public static MainActivity mainFromSplash() {
        while (nextStarted() != null) {
            // the screens an earlier screen asked for
        }
        Application app = RuntimeEnvironment.getApplication();
        org.robolectric.android.controller.ActivityController<? extends Activity> splash = Robolectric.buildActivity(
                com.dradevia.genearchDev.activitys.SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Intent[] main = new Intent[1];
        // the skip shows with the advert; the splash goes on by itself when its advert request is slow
        waitFor(() -> splash.get().findViewById(R.id.tv_activity_time).getVisibility() == View.VISIBLE
                || (main[0] = nextScreen()) != null);
        if (main[0] == null) {
            splash.get().findViewById(R.id.tv_activity_time).performClick();
            main[0] = nextStarted(MainActivity.class);
        }
        if (splash.get().isFinishing()) splash.pause().stop().destroy();
        return (MainActivity) open(main[0]);
    }

    /** Signs the user in and opens the main screen from the splash, ready as {@link #openMain()} leaves it. */
    public static MainActivity openMain(String tel) {
        signIn(tel);
        return openMain();
    }

    /**
     * The main screen that the splash opens for the signed-in user, once it is ready: its tabs built, the current
     * student logged into the shop, the chat logged in (after the contacts arrived); the screens it asked for dropped.
     */
    public static MainActivity openMain() {
        com.dradevia.genearchDev.response.login.User user = SkyApplication.getInstance().getLoginUser();
        MainActivity main = mainFromSplash();
        boolean student = user.getStudentList() != null && !user.getStudentList().isEmpty();
        if (!waitFor(() -> texts(main).contains("首页")
                && (!student || backend.Backend.start().store.obj("shopSessions").size() > 0)
                && user.getHxusername().equals(com.hyphenate.chat.EMClient.getInstance().getCurrentUser()))) {
            throw new AssertionError("main screen not ready: " + texts(main));
        }
        if (!waitForAnswers()) throw new AssertionError("the main screen's start requests did not answer");
        while (nextStarted() != null) {
            // the permission request and the screens the main screen asks for at its start
        }
        return main;
    }

    /** Shows the main screen's tab of that index (0 home, 1 chat, 2 service, 3 feedback, 4 baby). */
    public static Activity tab(Activity main, int index) {
        ((ViewGroup) main.findViewById(R.id.bnb_main)).getChildAt(index).performClick();
        if (!waitForAnswers()) throw new AssertionError("the tab's requests did not answer");
        return main;
    }

    /** The next activity of the class that the app asked to start, skipping others (waits up to 10 s), or null. */
    public static Intent nextStarted(Class<? extends Activity> activity) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i = nextStarted(); i != null; i = nextStarted()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(activity.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The text of the latest toast, once the app's requests have answered (the app's toasts show a text view of their own), or null. */
    public static String lastToast() {
        waitForAnswers();
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) return null;
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (text != null || toast.getView() == null) return text;
        List<String> out = texts(toast.getView());
        return out.isEmpty() ? null : out.get(0);
    }

    /**
     * Hands the app's button of the key (a bare one with the key where the app has none) to Router.doJump from the
     * screen, as the app's buttons do (params null: the 2-argument form), and opens the screen it starts.
     */
    public static Activity jump(Activity from, int appKey, String params) {
        com.dradevia.genearchDev.data.AppButtonCacheManager buttons = com.dradevia.genearchDev.data.AppButtonCacheManager.getInstance();
        com.dradevia.genearchDev.response.settings.AppButtonBean button = buttons.getLocalCacheData() == null ? null : buttons.getButtonBeanByKey(appKey);
        if (button == null) {
            button = new com.dradevia.genearchDev.response.settings.AppButtonBean();
            button.setAppKey(appKey);
        }
        if (params == null) {
            com.dradevia.genearchDev.config.Router.doJump(from, button);
        } else {
            com.dradevia.genearchDev.config.Router.doJump(from, button, params);
        }
        Intent[] next = new Intent[1];
        if (!waitFor(() -> (next[0] = nextScreen()) != null)) throw new AssertionError("nothing started for key " + appKey);
        return open(next[0]);
    }

    /** The screen that Router.doJump opens for the key from a plain screen of the app (no main screen open). */
    public static Activity jump(int appKey, String params) {
        return jump(Robolectric.buildActivity(Activity.class).setup().get(), appKey, params);
    }

    /** The next screen of the app that was asked to start (system requests such as permissions skipped), or null. */
    public static Intent nextScreen() {
        for (Intent i; (i = nextStarted()) != null; ) {
            if (i.getComponent() != null) return i;
        }
        return null;
    }

    /** Opens a page that nothing in the app starts in CommonFragmentActivity, as Router hosts its fragment pages. */
    public static Activity host(Activity from, Class<?> fragment) {
        com.dradevia.genearchDev.response.settings.AppButtonBean button = new com.dradevia.genearchDev.response.settings.AppButtonBean();
        button.setClazz(fragment);
        return open(new Intent(from, com.dradevia.genearchDev.activitys.my.CommonFragmentActivity.class).putExtra("AppButtonBean", button));
    }

    /** The shown TextView under the root whose text is the text, once it shows (waits up to 10 s); fails when none does. */
    public static TextView viewWithText(View root, String text) {
        TextView[] v = new TextView[1];
        if (!waitFor(() -> (v[0] = findText(root, text)) != null)) throw new AssertionError("no view shows " + text + ": " + texts(root));
        return v[0];
    }

    /** Taps the text as a user would: the nearest view from it up that handles clicks. */
    public static void tapText(View root, String text) {
        View v = viewWithText(root, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
    }

    /** Taps the text in the latest dialog, once one shows it (a dialog shown when its list arrives); answers the dialog's window. */
    public static View tapInDialog(String text) {
        View[] dialog = new View[1];
        waitFor(() -> findText(dialog[0] = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        tapText(dialog[0], text);
        return dialog[0];
    }

    /** A tap on the view; the main looper then runs (ButterKnife's click listeners take one tap per looper turn). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown TextView under the root whose text is the text, or null. */
    public static TextView findText(View v, String text) {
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

    /** Chooses the student of that index of the signed-in user, as a switch of student leaves it (checked, saved). */
    public static void chooseStudent(int index) {
        SkyApplication.getInstance().setCurrentStuNoRequest(SkyApplication.getInstance().getLoginUser().getStudentList().get(index));
    }

    /** Taps the row of the first list (AdapterView) under root whose row shows the text, once it does (a picker, a dialog's list). */
    public static void pickItem(View root, String text) {
        android.widget.AdapterView<?>[] list = new android.widget.AdapterView<?>[1];
        View[] row = new View[1];
        int[] at = new int[1];
        if (!waitFor(() -> {
            list[0] = adapterView(root);
            for (at[0] = 0; at[0] < list[0].getAdapter().getCount(); at[0]++) {
                if (findText(row[0] = list[0].getAdapter().getView(at[0], null, list[0]), text) != null) return true;
            }
            return false;
        })) throw new AssertionError("no row shows: " + text);
        list[0].performItemClick(row[0], at[0], list[0].getAdapter().getItemId(at[0]));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first list (AdapterView) under the view, or null. */
    public static android.widget.AdapterView<?> adapterView(View v) {
        if (v instanceof android.widget.AdapterView) return (android.widget.AdapterView<?>) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.widget.AdapterView<?> a = adapterView(((ViewGroup) v).getChildAt(i));
                if (a != null) return a;
            }
        }
        return null;
    }

    /** The other side of a chat: the account sends the text to the user (or the group) through the chat stand-in. */
    public static void chatFrom(String from, String to, String text, boolean group) {
        com.hyphenate.chat.EMMessage m = com.hyphenate.chat.EMMessage.createTxtSendMessage(text, to);
        if (group) m.setChatType(com.hyphenate.chat.EMMessage.ChatType.GroupChat);
        m.setFrom(from);
        if (com.hyphenate.chat.ChatService.send(m) != 0) throw new AssertionError("not delivered: " + text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row view at the position of a list, scrolled into view and laid out. */
    public static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.scrollToPosition(position);
        if (!waitFor(() -> list.findViewHolderForAdapterPosition(position) != null)) throw new AssertionError("no row " + position);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row of a list (RecyclerView or ListView) under root that shows the text. */
    public static View row(View root, String text) {
        View v = viewWithText(root, text);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView || v.getParent() instanceof android.widget.AdapterView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
