/*
 * Wraps the default SharedPreferences of App.getInstance() in static helpers, so App must be
 * initialized before any call. Each call fetches the preferences again. Writes go through apply,
 * which updates memory at once and writes to disk in the background. The overloaded put chooses
 * the typed setter from the static type of its argument.
 */
package com.vr9.cv62.tvl.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.vr9.cv62.tvl.application.App;

import java.util.Set;

public class PreferenceUtil {

    /**
     * Overload choice matters. put(key, 1000) stores an int and put(key, 1000L) stores a long, and
     * a getter of the other type then throws ClassCastException for that key.
     */
    public static void put(String key, String value) {
        putString(key, value);
    }

    public static void put(String key, int value) {
        putInt(key, value);
    }

    public static void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public static void put(String key, float value) {
        putFloat(key, value);
    }

    public static void put(String key, long value) {
        putLong(key, value);
    }

    public static void put(String key, Set<String> values) {
        putStringSet(key, values);
    }

    private static void putString(String key, String value) {
        SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit();
        sp.putString(key, value);
        // apply does not report failure, so a lost disk write goes unnoticed.
        sp.apply();
    }

    private static void putInt(String key, int value) {
        SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit();
        sp.putInt(key, value);
        sp.apply();
    }

    private static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit();
        sp.putBoolean(key, value);
        sp.apply();
    }

    private static void putFloat(String key, float value) {
        SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit();
        sp.putFloat(key, value);
        sp.apply();
    }

    /**
     * Public, unlike the other typed setters, so callers can store longs directly.
     */
    public static void putLong(String key, long value) {
        SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit();
        sp.putLong(key, value);
        sp.apply();
    }

    private static void putStringSet(String key, Set<String> values) {
        SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit();
        sp.putStringSet(key, values);
        sp.apply();
    }

    /**
     * Each getter returns the default when the key is absent.
     */
    public static long getLong(String key, long defValue) {
        return PreferenceManager.getDefaultSharedPreferences(App.getInstance()).getLong(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return PreferenceManager.getDefaultSharedPreferences(App.getInstance()).getInt(key, defValue);
    }

    public static float getFloat(String key, float defValue) {
        return PreferenceManager.getDefaultSharedPreferences(App.getInstance()).getFloat(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(App.getInstance()).getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(App.getInstance()).getBoolean(key, defValue);
    }

    public static Set<String> getStringSet(String key, Set<String> defValues) {
        return PreferenceManager.getDefaultSharedPreferences(App.getInstance()).getStringSet(key, defValues);
    }

    /**
     * A null array does nothing. Every name is removed in one editor, and one apply commits them
     * together.
     */
    public static void remove(String... names) {
        if (names != null) {
            SharedPreferences.Editor sharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit();
            for (String name : names)
                sharedPreferences.remove(name);
            sharedPreferences.apply();
        }
    }

}
