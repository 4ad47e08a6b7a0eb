/*
 * Walks the splash screen the way a user would, and setUp() prepares the host before each test.
 * Agreeing to the notice and declining the permission explainer starts MainActivity. A run of
 * declines ends the splash without starting anything. A stored version equal to the current one
 * skips the dialogs.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.vr9.cv62.tvl.Screens.idle;
import static com.vr9.cv62.tvl.Screens.tap;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Before
    public void setUp() throws Exception {
        AppStart.prepareHost();
    }

    @Test
    public void newUserAgreesAndLandsOnTheMainScreen() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        idle();
        // btn_know agrees to the notice and btn_not_now declines the explainer. After that the
        // splash finishes, and its last intent names MainActivity, which is built from that very
        // intent.
        tap(splash, R.id.btn_know);
        tap(splash, R.id.btn_not_now);
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        // A new user has no mode stored yet (isBeatsSchema unset), so rhythm mode shows first.
        assertTrue(main.rhythmFragment.isVisible());
        // In rhythm mode tv_time_1 shows while tv_time_2 is INVISIBLE, so it keeps its space.
        assertEquals(View.VISIBLE, main.tv_time_1.getVisibility());
        assertEquals(View.INVISIBLE, main.tv_time_2.getVisibility());
    }

    @Test
    public void backFromTheSecondNoticeThenDisagreeingTwiceLeavesTheApp() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        idle();
        // After this decline, agree, decline sequence the splash is still open, and one more
        // decline finishes it with no next activity.
        tap(splash, R.id.btn_not_now);
        tap(splash, R.id.btn_know);
        tap(splash, R.id.btn_not_now);
        assertFalse(splash.isFinishing());
        tap(splash, R.id.btn_not_now);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void secondStartOfTheSameVersionGoesStraightToMain() {
        // Storing the current version name under app_version marks this version as already
        // started, so the splash moves on with no taps.
        SPUtils.getInstance().put("app_version", AppUtils.getAppVersionName());
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
