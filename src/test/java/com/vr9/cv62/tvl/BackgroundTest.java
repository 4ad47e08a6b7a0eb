/*
 * Robolectric tests of beat-mode playback once the main screen is interrupted or left:
 * notification buttons, a destroyed screen, background play switched off, a phone call and the
 * back key. setUp stores the "isBeatsSchema" preference, gets the MainActivity from
 * Screens.openMain, lets time pass, then taps the play button and checks that playback has
 * started. Notification presses are simulated by calling NotificationBroadcastReceiver directly
 * and then idling so the broadcast is delivered.
 */
package com.vr9.cv62.tvl;

import static com.vr9.cv62.tvl.Screens.idle;
import static com.vr9.cv62.tvl.Screens.openMain;
import static com.vr9.cv62.tvl.Screens.pastDebounce;
import static com.vr9.cv62.tvl.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.vr9.cv62.tvl.utils.NotificationBroadcastReceiver;
import com.vr9.cv62.tvl.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
    private MainActivity main;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Stored before openMain, so the activity is created with the preference already set.
        PreferenceUtil.put("isBeatsSchema", true);
        main = openMain();
        pastDebounce();
        tap(main.beatModeFragment, R.id.cl_home_play);
        assertTrue(main.beatModeFragment.isPlaying());
    }

    private void press(String action) {
        // Builds the same intent a notification button would send, with only the action set.
        new NotificationBroadcastReceiver().onReceive(app, new Intent(app, NotificationBroadcastReceiver.class).setAction(action));
        idle();
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void notificationButtonsPauseStartAndClose() {
        // While playing, exactly one notification is posted.
        assertEquals(1, shadowOf(notifications()).getAllNotifications().size());
        press("notification_pause");
        assertFalse(main.beatModeFragment.isPlaying());
        press("notification_start");
        assertTrue(main.beatModeFragment.isPlaying());
        // Close both stops playback and removes the notification.
        press("notification_close");
        assertFalse(main.beatModeFragment.isPlaying());
        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());
    }

    @Test
    public void aClosedMainScreenNoLongerAnswersTheNotification() {
        // After the destroy, a start press posts no notification, which shows the destroyed screen
        // no longer reacts to presses.
        Screens.mainController.pause().stop().destroy();
        idle();
        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());
        press("notification_start");
        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());
    }

    @Test
    public void withBackgroundPlayOffLeavingPausesAndLeavesNoNotification() {
        // The switch is read back with default true, so a missing key also fails the check.
        main.findViewById(R.id.sb_play).performClick();
        assertFalse(PreferenceUtil.getBoolean("isInvisiblePlay", true));
        Screens.mainController.pause();
        idle();
        assertFalse(main.beatModeFragment.isPlaying());
        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());
    }

    @Test
    public void anAnsweredCallPausesAndTheReturnToTheFrontPlaysAgain() {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The ringing state alone pauses playback; the off-hook and idle states that follow do not
        // resume it, but bringing the activity back to the front does.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
        idle();
        assertFalse(main.beatModeFragment.isPlaying());
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "10086");
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, "");
        Screens.mainController.pause().resume();
        idle();
        assertTrue(main.beatModeFragment.isPlaying());
    }

    @Test
    public void aSecondBackPressWithinTwoSecondsCloses() throws Exception {
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // 2100 ms is past the two-second window, so the next press only shows the toast again; the
        // third press falls inside the window and finishes the activity, which also removes the
        // notification.
        pastDebounce(2100);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());
    }
}
