/*
 * Tests the settings screen reached from the main screen: switches that persist across a reopen,
 * the pro row and its purchase sheet, the about and contact pages, and FirstActivity's way into
 * the main screen. next() follows the last started intent, checks its target class and builds that
 * activity the way the app started it.
 */
package com.vr9.cv62.tvl;

import static com.vr9.cv62.tvl.Screens.idle;
import static com.vr9.cv62.tvl.Screens.openMain;
import static com.vr9.cv62.tvl.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sd.lib.switchbutton.FSwitchButton;
import com.vr9.cv62.tvl.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /** Follows the intent the activity started. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Robolectric removes the intent it returns, so each call follows a newer start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        idle();
        return activity;
    }

    private SettingActivity openSettings() throws Exception {
        MainActivity main = openMain();
        // Waits in real time so that the settings tap is not dropped by the click guard.
        Screens.pastDebounce();
        tap(main, R.id.cl_main_setting_into);
        return next(main, SettingActivity.class);
    }

    @Test
    public void switchesAreKeptAcrossAReopen() throws Exception {
        SettingActivity settings = openSettings();
        // The background-play switch starts checked. The defaults in the reads are the opposite of
        // the expected values, so the asserts show what was stored.
        FSwitchButton background = settings.findViewById(R.id.sb_rect);
        assertTrue(background.isChecked());
        background.performClick();
        ((FSwitchButton) settings.findViewById(R.id.sb_shock)).performClick();
        assertFalse(PreferenceUtil.getBoolean("backstage_play", true));
        assertTrue(PreferenceUtil.getBoolean("vibrator_switch", false));

        // A fresh settings screen shows the switches as they were stored.
        SettingActivity again = Robolectric.setupActivity(SettingActivity.class);
        assertFalse(((FSwitchButton) again.findViewById(R.id.sb_rect)).isChecked());
        assertTrue(((FSwitchButton) again.findViewById(R.id.sb_shock)).isChecked());
    }

    @Test
    public void proRowShowsForUnpaidUsersAndBuyingLeavesThemUnpaid() throws Exception {
        SettingActivity settings = openSettings();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.csl_setting_pro).getVisibility());
        tap(settings, R.id.csl_setting_pro);
        assertTrue(settings.findViewById(R.id.vp_pro).isShown());
        // Tapping the bottom purchase button leaves isPro false here.
        tap(settings, R.id.ll_pro_bottom);
        assertFalse(PreferenceUtil.getBoolean("isPro", false));

        // With pro stored, a fresh screen hides the pro row.
        PreferenceUtil.put("isPro", true);
        SettingActivity pro = Robolectric.setupActivity(SettingActivity.class);
        assertEquals(View.GONE, pro.findViewById(R.id.csl_setting_pro).getVisibility());
    }

    @Test
    public void aboutLeadsToContactUsAndBack() throws Exception {
        SettingActivity settings = openSettings();
        tap(settings, R.id.rly_l_about);
        AboutActivity about = next(settings, AboutActivity.class);
        tap(about, R.id.tv_contact_us);
        ContactUsActivity contact = next(about, ContactUsActivity.class);
        // The back icon finishes the contact screen.
        tap(contact, R.id.iv_back);
        assertTrue(contact.isFinishing());
    }

    @Test
    public void firstActivityOpensTheMainScreen() throws Exception {
        // Needed because this test starts FirstActivity directly instead of going through
        // openMain().
        AppStart.prepareHost();
        FirstActivity first = Robolectric.setupActivity(FirstActivity.class);
        tap(first, R.id.tv_start);
        next(first, MainActivity.class);
        assertTrue(first.isFinishing());
    }
}
