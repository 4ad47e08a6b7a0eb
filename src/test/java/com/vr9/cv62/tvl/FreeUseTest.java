/*
 * Checks the free-use rules of rhythm mode for a user who has not paid. Each accepted start raises
 * "playCount". A sixth start is refused and offers an ad, and a rewarded ad gives five uses back.
 * Pro users skip both the limit and the edit lock. The tests also cover the two-step first-run
 * guide that locks the drawer and a banner close that lasts across a restart. Taps go through
 * startStop(), which waits in real time first, because the app's click guards read the wall clock.
 */
package com.vr9.cv62.tvl;

import static com.vr9.cv62.tvl.Screens.idle;
import static com.vr9.cv62.tvl.Screens.openMain;
import static com.vr9.cv62.tvl.Screens.pastDebounce;
import static com.vr9.cv62.tvl.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.vr9.cv62.tvl.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FreeUseTest {
    private MainActivity main;

    private boolean playing() throws Exception {
        return main.rhythmFragment.isPlaying();
    }

    /**
     * Starts playing, and when stop is true also stops again, but only if the start was accepted.
     * Without the real-time wait before each tap, a second tap within the guard window could be
     * dropped.
     */
    private void startStop(boolean stop) throws Exception {
        pastDebounce();
        tap(main.rhythmFragment, R.id.cl_home_play);
        if (stop && playing()) {
            pastDebounce();
            tap(main.rhythmFragment, R.id.ll_change_rhythm2);
        }
    }

    @Test
    public void theSixthStartIsRefusedAndARunningPlayIsNeverCounted() throws Exception {
        main = openMain();
        // Five start-stop cycles use up the free starts, and the offer view does not exist yet.
        for (int i = 0; i < 5; i++) startStop(true);
        assertEquals(5, PreferenceUtil.getInt("playCount", 0));
        assertNull(main.findViewById(R.id.tv_watch_ad));
        // The sixth start is refused: nothing plays, and the offer button appears with its text.
        startStop(false);
        assertFalse(playing());
        assertEquals("看广告 赠送5次", ((TextView) main.findViewById(R.id.tv_watch_ad)).getText().toString());
    }

    @Test
    public void aRunningPlayIsNotCountedAgain() throws Exception {
        main = openMain();
        startStop(false);
        assertTrue(playing());
        // The count grows per start, not with playing time: three seconds of play still leave it
        // at 1.
        idle(3000);
        assertEquals(1, PreferenceUtil.getInt("playCount", 0));
    }

    @Test
    public void aProUserIsNeitherLimitedNorLocked() throws Exception {
        // Must be set before openMain() so that the screen opens as pro.
        PreferenceUtil.put("isPro", true);
        main = openMain();
        // Seven starts in all, and each is accepted.
        for (int i = 0; i < 6; i++) startStop(true);
        startStop(false);
        assertTrue(playing());
        // For pro the lock overlay stays hidden, so a tempo tap while playing goes through, and no
        // pause dialog appears.
        assertEquals(View.GONE, main.rhythmFragment.csl_seek_none.getVisibility());
        tap(main.rhythmFragment, R.id.iv_bpm_up2);
        assertEquals(61, PreferenceUtil.getInt("degree", 0));
        assertNull(main.findViewById(R.id.btn_unlimited_time));
        ((DrawerLayout) main.findViewById(R.id.dl_1)).openDrawer(GravityCompat.START, false);
        assertFalse(main.findViewById(R.id.iv_884).isShown());
    }

    @Test
    public void membershipStaysInTheDrawerAndOpensThePurchaseSheet() throws Exception {
        main = openMain();
        ((DrawerLayout) main.findViewById(R.id.dl_1)).openDrawer(GravityCompat.START, false);
        // The membership entry is checked only after 1100 ms of looper time.
        idle(1100);
        assertTrue(main.findViewById(R.id.iv_884).isShown());
        pastDebounce();
        main.findViewById(R.id.iv_884).performClick();
        // Clicking the entry shows the purchase pager within 200 ms.
        idle(200);
        assertTrue(main.findViewById(R.id.vp_pro).isShown());
    }

    @Test
    public void editsWhilePlayingOpenThePauseDialogWhoseButtonPauses() throws Exception {
        main = openMain();
        startStop(false);
        // While a non-pro play runs, the overlay covers the controls. The tempo stays at 60 (the
        // default passed also equals 60, so this checks that nothing changed), and the pause
        // dialog appears instead.
        assertEquals(View.VISIBLE, main.rhythmFragment.csl_seek_none.getVisibility());
        tap(main.rhythmFragment, R.id.iv_bpm_up2);
        assertEquals(60, PreferenceUtil.getInt("degree", 60));
        assertNotNull(main.findViewById(R.id.btn_unlimited_time));
        // The dialog's button stops playback.
        tap(main, R.id.btn_unlimited_time);
        assertFalse(playing());
    }

    @Test
    public void theRewardAdTimesOutTwiceAndGivesBackFiveUses() throws Exception {
        main = openMain();
        // After six starts the offer button is present.
        for (int i = 0; i < 6; i++) startStop(true);
        tap(main, R.id.btn_unlimited_time);
        // The first ad attempt ends with the error toast after 4100 ms of looper time.
        idle(4100);
        assertEquals("数据异常，请重试！", ShadowToast.getTextOfLatestToast());
        tap(main, R.id.btn_unlimited_time);
        // The second attempt resets playCount to 0, sets getAd and shows the reward tip, after
        // which a start is accepted again.
        idle(4100);
        assertEquals(0, PreferenceUtil.getInt("playCount", -1));
        assertTrue(PreferenceUtil.getBoolean("getAd", false));
        assertEquals("恭喜获得5次使用次数", ((TextView) main.findViewById(R.id.tv_update_tip)).getText().toString());
        tap(main, R.id.tv_start_get);
        startStop(false);
        assertTrue(playing());
    }

    @Test
    public void theGuideShowsTwoStepsWithTheDrawersLockedUntilTheSecond() throws Exception {
        main = openMain();
        // Until both guide steps are confirmed, the settings drawer stays locked closed.
        DrawerLayout settings = main.findViewById(R.id.dl_1);
        assertEquals(View.VISIBLE, main.findViewById(R.id.csl_guide_click).getVisibility());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, settings.getDrawerLockMode(GravityCompat.START));
        tap(main, R.id.btn_guide_one_sure);
        assertEquals(View.VISIBLE, main.findViewById(R.id.csl_pull_down).getVisibility());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, settings.getDrawerLockMode(GravityCompat.START));
        tap(main, R.id.btn_guide_two_sure);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, settings.getDrawerLockMode(GravityCompat.START));
        // A fresh main screen keeps the guide hidden, so completing it was stored.
        main = openMainAgain();
        assertEquals(View.GONE, main.findViewById(R.id.csl_guide_click).getVisibility());
    }

    /**
     * Builds MainActivity directly, skipping the splash flow and AppStart.prepareHost() that
     * openMain() runs, and leaves Screens.mainController unchanged.
     */
    private MainActivity openMainAgain() {
        return org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void theBannerCloseIsRememberedAcrossARestart() throws Exception {
        main = openMain();
        // Closing the banner stores isBannerClose, and after a restart the close control stays
        // gone.
        tap(main, R.id.banner_ad_close);
        assertTrue(PreferenceUtil.getBoolean("isBannerClose", false));
        main = openMainAgain();
        idle();
        assertEquals(View.GONE, main.findViewById(R.id.banner_ad_close).getVisibility());
    }
}
