/*
 * Static helpers for paid state, configured sale values, time formatting, network state, opening
 * system settings and short interface sounds. The sound helpers share one SoundPool, built on
 * first use, and a map from resource id to loaded sound id. A sound is loaded on its first request
 * and played from the map on every later one.
 */
package com.vr9.cv62.tvl.utils;

import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.util.SparseIntArray;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.application.App;

import java.util.Locale;

public class CommonUtil {
    /**
     * Created on the first playSound call and then kept for the life of the process.
     */
    private static SoundPool soundPool;
    /**
     * Maps a raw resource id to its SoundPool sound id; get with default -1 means not requested
     * yet.
     */
    private static final SparseIntArray sounds = new SparseIntArray();

    /** Ads are shown to a user who has not paid, unless the remote switch turns them off. */
    public static boolean isShowAd() {
        // A missing "isShowAd" key counts as "on"; ads also need the "isPro" preference to be
        // false.
        return !isVip() && !BFYConfig.getOtherParamsForKey("isShowAd", "on").equals("off");
    }

    public static boolean isVip() {
        return PreferenceUtil.getBoolean("isPro", false);
    }

    /**
     * This and the four getters below return the config value for their key, or the default shown
     * when the key is absent.
     */
    public static String getPopAdSwitch() {
        return BFYConfig.getOtherParamsForKey("popAd", "on");
    }

    public static String getPrice() {
        return BFYConfig.getOtherParamsForKey("price", "18");
    }

    public static String getOriginPrice() {
        return BFYConfig.getOtherParamsForKey("originPrice", "38");
    }

    public static String getGoodCode() {
        return BFYConfig.getOtherParamsForKey("goodCode", "pro");
    }

    public static String getGoodName() {
        return BFYConfig.getOtherParamsForKey("goodName", "会员");
    }

    /** 75 seconds gives "01:15"; an hour or more gives "01:00:00". */
    public static String getFormatHMS(int seconds) {
        // Integer division splits the seconds: 3725 gives h 1, m 2, s 5, so "01:02:05". Locale.US
        // keeps ASCII digits whatever the device locale.
        int h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** A stored puzzle or solution is its 81 digits between a leading and a trailing bracket. */
    public static String removeTopAndBottom(String stored) {
        // Drops the first and last characters, so the input needs at least two.
        return stored.substring(1, stored.length() - 1);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and no active network both count as unavailable.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Opens this app's notification settings. */
    public static void toSetting(Context context) {
        // The intent opens this app's details page in system settings, chosen by a package: URI.
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)));
    }

    public static void showClickSound() {
        playSound(R.raw.click);
    }

    public static void showLevelVictorySound() {
        playSound(R.raw.level_victory);
    }

    private static void playSound(int res) {
        if (soundPool == null) {
            // Two streams let a click and the victory sound overlap.
            soundPool = new SoundPool.Builder().setMaxStreams(2).setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()).build();
            // Loading is asynchronous, so the first request for a sound is played here once its
            // load completes.
            soundPool.setOnLoadCompleteListener((pool, soundId, status) -> pool.play(soundId, 1, 1, 0, 0, 1));
        }
        int soundId = sounds.get(res, -1);
        // The id is stored as soon as loading starts, so a repeat request plays instead of loading
        // the file again.
        if (soundId == -1) {
            sounds.put(res, soundPool.load(App.getInstance(), res, 1));
        } else {
            soundPool.play(soundId, 1, 1, 0, 0, 1);
        }
    }
}
