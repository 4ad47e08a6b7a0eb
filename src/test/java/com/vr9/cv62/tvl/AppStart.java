package com.vr9.cv62.tvl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.SPUtils;
import com.vr9.cv62.tvl.service.MetronomeService;
import com.vr9.cv62.tvl.service.ProfessionService;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app as a new user: the launcher entry labelled -Dlabel (the app's own name when unset),
 * agree on the first-run notice, "not now" on the permission explainer, and each screen that
 * shows is printed with the visible texts of its views.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * What the device would do: frames come only as time passes (the guide's endless animations
     * would otherwise keep the looper busy), a fresh store for the static SPUtils and a fresh LocalBroadcastManager (as in a new process), sound files that play, and each fragment's bound service is created and handed
     * over, which Robolectric leaves to its host.
     */
    public static void prepareHost() throws Exception {
        ShadowChoreographer.setPaused(true);
        SPUtils.getInstance().clear();
        Field localBroadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        localBroadcasts.setAccessible(true);
        localBroadcasts.set(null, null);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        Application app = RuntimeEnvironment.getApplication();
        for (Class<? extends Service> cls : Arrays.asList(ProfessionService.class, MetronomeService.class)) {
            Service service = Robolectric.setupService(cls);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, cls),
                    new ComponentName(app, cls), service.onBind(null));
        }
    }

    @Test
    public void start() throws Exception {
        prepareHost();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String label = System.getProperty("label", "");
        if (label.isEmpty()) label = RuntimeEnvironment.getApplication().getApplicationInfo().loadLabel(pm).toString();
        ResolveInfo entry = null;
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            if (info.loadLabel(pm).toString().equals(label)) entry = info;
        }
        Intent intent = new Intent(launcher).setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
        Activity activity = Robolectric.buildActivity(Class.forName(entry.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
        print(activity);
        for (int id : new int[]{R.id.btn_know, R.id.btn_not_now}) {
            View button = activity.getWindow().getDecorView().findViewById(id);
            if (button == null) break;
            System.out.println("> tap \"" + ((TextView) button).getText() + "\"");
            button.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            print(activity);
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            print(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get());
        }
    }

    private static void print(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println(texts);
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  [").append(((TextView) view).getText()).append("]\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
