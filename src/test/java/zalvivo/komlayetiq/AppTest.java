/*
 * Gives every test a fresh-process baseline before it runs. It cancels the running timers, clears
 * the quiz counters and lists, and restores the settings to their defaults. It also fixes the
 * device id the activation code is built from and gives every fake MediaPlayer a length. The
 * helpers let tests advance the main looper and wait for, or name, the next activity an activity
 * started.
 */
package zalvivo.komlayetiq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

/**
 * Base of the tests: puts the app's static state back as a fresh process has it, and does the
 * host's part (a device id, media info for the fake MediaPlayer).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void freshProcess() {
        // Timers are cancelled before their references are dropped, so a timer left by an earlier
        // test cannot fire into this one.
        if (AppConfig._timer != null) AppConfig._timer.cancel();
        if (AppConfig._next != null) AppConfig._next.cancel();
        AppConfig._timer = null;
        AppConfig._next = null;
        AppConfig.b_sh = null;
        AppConfig._result.clear();
        AppConfig.list.clear();
        AppConfig.t_right = 0;
        AppConfig.t_false = 0;
        AppConfig.t_current = 0;
        AppConfig.ch_tow = 0;
        AppConfig.ch_assist = 0;
        AppConfig.chk = 0;
        AppConfig.ch_mu = 0;
        AppConfig._from = 0;
        AppConfig._end = 0;
        AppConfig.q_t = 0;
        // Non-zero defaults: a fresh process starts with 20, 46 and 3, not zero.
        AppConfig._t_quation = 20;
        AppConfig._time = 46;
        AppConfig._Ntime = 3;
        AppConfig.them_color_sel = "#013e70";
        AppConfig.allow_M = "yes";
        AppConfig.just_answer = "yes";
        AppConfig.back_music = "yes";
        AppConfig.all_music = "yes";
        AppConfig.askExit = "yes";
        AppConfig.selected_music = "one";
        AppConfig.fontName = "amozhgary";
        AppConfig.catagory = "soran";
        AppConfig.cat = 0;
        AppConfig.img_selected = null;
        AppConfig.wordB = null;
        AppConfig.dialog = null;
        QuizUtils.mp1 = null;
        QuizUtils.mp2 = null;
        // A fixed ANDROID_ID makes the non-random characters of the request code predictable.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // Every data source reports 600,000 ms of media and no preparation delay, so prepare
        // finishes at once.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
    }

    /** Runs the main looper for the given time, as the clock of a device would. */
    static void idle(long ms) {
        // Advances the fake clock by ms and runs every task that falls due, including delayed
        // posts.
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    /**
     * The next screen of this app that was started, waiting up to timeoutMs of real time; intents
     * to other apps (the permission dialog) are passed over.
     */
    static Intent nextStarted(Activity activity, long timeoutMs) throws InterruptedException {
        // Wall-clock deadline: with timeoutMs 0 the loop polls once and returns null if nothing
        // started.
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // An intent without a component targets another app; the loop drops it and polls again
            // at once, without sleeping.
            if (intent != null && intent.getComponent() != null) return intent;
            if (intent == null) {
                if (System.currentTimeMillis() > end) return null;
                // Sleeping lets work on other threads post its start before the next poll.
                Thread.sleep(50);
            }
        }
    }

    static String classOf(Intent intent) {
        // Null-safe, so "nothing started" compares as null in assertEquals.
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
