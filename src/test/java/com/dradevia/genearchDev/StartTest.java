/*
 * Robolectric tests of how the app starts: the manifest's application class, the splash countdown
 * and the screen it leads to, and the button structure bundled with the app. Each test first calls
 * Backend.reset(). Tests that need the first screen go through launch(), which opens whatever
 * activity the manifest marks as launcher. Tests that need a signed-in user call AppRun.signIn
 * before launching, and the splash then leads to the main screen instead of login.
 */
package com.dradevia.genearchDev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import backend.Backend;

import com.dradevia.genearch.SophixStubApplication;
import com.dradevia.genearchDev.Callbacks.SuperActivityLifecycleCallbacks;
import com.dradevia.genearchDev.activitys.SplashActivity;
import com.dradevia.genearchDev.activitys.user.LoginActivity;
import com.dradevia.genearchDev.data.AppButtonCacheManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Start-up and splash. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // Runs before every test, so each test starts after Backend.reset() and not from what an
        // earlier test left behind.
        Backend.reset();
    }

    /**
     * Asks the package manager for the launch intent of the app's own package, the manifest's
     * launcher activity, and opens it through AppRun as a tap on the app icon would.
     */
    private static Activity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return AppRun.open(launch);
    }

    @Test
    public void manifestApplicationHandsOnToSkyApplication() {
        // Robolectric builds the Application named in the manifest, so this checks that class and
        // not SkyApplication itself.
        assertTrue(RuntimeEnvironment.getApplication() instanceof SophixStubApplication);
        // SkyApplication.onCreate ran to its end: its activity callbacks see the app's screens as they are created
        java.util.List<Boolean> seen = new java.util.ArrayList<>();
        // Registered before launch() so that this callback also runs for the splash, the first
        // activity created.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new SuperActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity created, android.os.Bundle state) {
            }

            @Override
            public void onActivityPostCreated(Activity created, android.os.Bundle state) {
                // Post-created runs after the activity's onCreate and after every callback's
                // onActivityCreated, so this records whether SkyApplication's list already holds
                // the new screen at that point.
                seen.add(SkyApplication.getInstance().activities.contains(created));
            }
        });
        assertTrue(launch() instanceof SplashActivity);
        // The first entry belongs to the splash, the first screen created; TRUE means
        // SkyApplication recorded it.
        assertEquals(Boolean.TRUE, seen.get(0));
    }

    @Test
    public void splashCountsDownTheAdvertThenOpensLoginWithoutUser() {
        // every text the countdown shows, from the splash's creation on, however busy the machine is
        java.util.List<String> shown = new java.util.ArrayList<>();
        // The watcher is attached as soon as the splash is created, so every later change of the
        // countdown text is recorded however slowly the test runs.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new SuperActivityLifecycleCallbacks() {
            @Override
            public void onActivityPostCreated(Activity created, android.os.Bundle state) {
                // Only the splash is watched; the login screen opened afterwards is also created
                // but passes through untouched.
                if (!(created instanceof SplashActivity)) return;
                ((TextView) created.findViewById(R.id.tv_activity_time)).addTextChangedListener(new android.text.TextWatcher() {
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                    public void onTextChanged(CharSequence s, int start, int before, int count) {}
                    public void afterTextChanged(android.text.Editable s) {
                        // Each change adds the whole new text, so the list ends up with one entry
                        // per step shown.
                        shown.add(s.toString());
                    }
                });
            }
        });
        Activity splash = launch();
        TextView time = splash.findViewById(R.id.tv_activity_time);
        // the countdown runs on the clock from the advert's 3 seconds; the next screen opens when it ends
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the started intent, because a captured local
        // variable must stay final; waitFor returns true once the splash has started its next
        // screen.
        assertTrue(AppRun.waitFor(() -> (next[0] = AppRun.nextStarted()) != null));
        assertEquals(View.VISIBLE, time.getVisibility());
        // Exactly three steps from 3 down to 1, with none repeated and none skipped.
        assertEquals(java.util.Arrays.asList("跳过3", "跳过2", "跳过1"), shown);
        // No user was signed in here, so the splash's next screen is login.
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void aNewInstallHasTheBundledTabsAndButtonsBeforeTheServerAnswers() throws Exception {
        // a new process with no structure saved: the button manager, asked for the server's structure as the main
        // screen's start asks (the answer waits for the main looper)
        java.lang.reflect.Field instance = AppButtonCacheManager.class.getDeclaredField("instance");
        // Clearing the private static instance makes getInstance() build a fresh manager, as in a
        // new process with nothing saved.
        instance.setAccessible(true);
        instance.set(null, null);
        AppButtonCacheManager buttons = AppButtonCacheManager.getInstance();
        // The server's answer waits on the main looper, which this test does not run, so the
        // assertions below see only the bundled data.
        buttons.getCacheDataFromServer(null);
        assertEquals(3, buttons.getLocalCacheData().getCenter().size());
        assertEquals("投诉建议", buttons.getButtonBeanByKey(1208).getName());
        assertEquals(8, SkyApplication.getInstance().getAppStructureResponse().getData().getHomePage().size());
    }

    /**
     * A signed-in user taps the countdown: the splash should go to the main screen at once,
     * without waiting for the countdown to end.
     */
    @Test
    public void tapOnCountdownSkipsToMainWithSavedUser() {
        AppRun.signIn("13800000001");
        Activity splash = launch();
        TextView time = splash.findViewById(R.id.tv_activity_time);
        // The countdown view has to be visible before tapping it.
        assertTrue(AppRun.waitFor(() -> time.getVisibility() == View.VISIBLE));
        time.performClick();
        // The intent is read right after the tap, without any waiting, so the tap itself started
        // the main screen.
        Intent next = AppRun.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = AppRun.open(next);
        // The main screen's texts arrive after it opens, so the test waits until the first tab's
        // name appears.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(main).contains("首页")));
    }
}
