/*
 * Plays recording v1010101 in landscape from a start time of 600_000 ms and checks the time texts
 * the player shows. After about five seconds of playback, a back press must finish the screen with
 * result code 2 and the stopped position in extra "T". The position is checked in milliseconds
 * within a window around the expected value.
 */
package com.dradevia.genearchDev.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import backend.Backend;

import com.dradevia.genearchDev.AppRun;
import com.dradevia.genearchDev.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** Landscape player: plays the recording from the given time and hands back where it stopped. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class PlayVideoActivityTest {

    @Before
    public void setUp() {
        Backend.reset();
        // Playback is asked for by a signed-in user.
        AppRun.signIn("13800000001");
    }

    @Test
    public void playsFromTheGivenTimeAndReturnsThePosition() {
        // "time" is 600_000 ms, that is 10 minutes, and "flag" starts as false.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class)
                .putExtra("vodid", "v1010101").putExtra("time", 600_000).putExtra("flag", false);
        Activity a = AppRun.open(intent);
        // One second on the main looper lets the player get ready before the times are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView end = a.findViewById(R.id.tv_end_time);
        // The end time shows the recording's full length, 25 minutes.
        assertTrue(AppRun.waitFor(() -> "00:25:00".equals(end.getText().toString())));
        // Five more seconds of playback move the current time on from 00:10:00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TextView now = a.findViewById(R.id.tv_time);
        // The shown time is 10 minutes plus a few seconds, so only the prefix is compared.
        assertTrue(AppRun.waitFor(() -> now.getText().toString().startsWith("00:10:0")));
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowActivity shadow = shadowOf(a);
        assertTrue(a.isFinishing());
        // The player answers with result code 2 and not RESULT_OK.
        assertEquals(2, shadow.getResultCode());
        int at = shadow.getResultIntent().getIntExtra("T", 0);
        // The start 600_000 plus the 5_000 ms played gives 605_000; the check allows one second
        // either way.
        assertTrue(at >= 604_000 && at <= 606_000);
        // landscape swapped the views once at the start
        assertTrue(shadow.getResultIntent().getBooleanExtra("isflag", false));
    }
}
