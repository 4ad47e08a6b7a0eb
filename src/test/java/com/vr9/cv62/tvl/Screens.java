package com.vr9.cv62.tvl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.time.Duration;

/** Test helpers: the app's own way in, taps, time passing. */
class Screens {
    /** Drives the lifecycle of the main screen that openMain() opened last. */
    static ActivityController<MainActivity> mainController;

    static void idle() {
        idle(100);
    }

    /** Lets time pass in steps of 10 ms, so a task that reschedules from the clock runs on time. */
    static void idle(long millis) {
        for (long t = 0; t < millis; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(10, millis - t)));
        }
    }

    /** The app's click guards read the wall clock, which idle() does not move: wait in real time. */
    static void pastDebounce(long millis) throws InterruptedException {
        Thread.sleep(millis);
    }

    static void pastDebounce() throws InterruptedException {
        pastDebounce(1010);
    }

    /** Taps the view with this id in the topmost layer of the window that holds one. */
    static void tap(Activity activity, int id) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View view = null;
        for (int i = decor.getChildCount() - 1; view == null; i--) view = decor.getChildAt(i).findViewById(id);
        view.performClick();
        idle();
    }

    static void tap(Fragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        idle();
    }

    /** Launcher → notice (agree) → permission explainer (not now) → main screen. */
    static MainActivity openMain() throws Exception {
        AppStart.prepareHost();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        idle();
        tap(splash, R.id.btn_know);
        tap(splash, R.id.btn_not_now);
        Intent next = shadowOf(splash).getNextStartedActivity();
        mainController = Robolectric.buildActivity(MainActivity.class, next).setup();
        idle();
        return mainController.get();
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    static ShadowSoundPool soundsOf(Object service) throws Exception {
        return shadowOf((android.media.SoundPool) field(service, "soundPool"));
    }
}
